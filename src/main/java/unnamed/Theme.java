package unnamed;

/**
 * The look and feel themes the program offers: JTattoo's and Nimbus, each with the name shown to
 * the user and the class of its look and feel. {@link #index()} is the theme's place in
 * {@link ThemeManager#themeNames}.
 */
public enum Theme {
	AERO("Aero", "com.jtattoo.plaf.aero.AeroLookAndFeel"),
	FAST("Fast", "com.jtattoo.plaf.fast.FastLookAndFeel"),
	MCWIN("McWin", "com.jtattoo.plaf.mcwin.McWinLookAndFeel"),
	ALUMINIUM("Aluminium", "com.jtattoo.plaf.aluminium.AluminiumLookAndFeel"),
	GRAPHITE("Graphite", "com.jtattoo.plaf.graphite.GraphiteLookAndFeel"),
	HIFI("HiFi", "com.jtattoo.plaf.hifi.HiFiLookAndFeel"),
	NOIRE("Noire", "com.jtattoo.plaf.noire.NoireLookAndFeel"),
	TEXTURE("Texture", "com.jtattoo.plaf.texture.TextureLookAndFeel"),
	NIMBUS("Nimbus", "javax.swing.plaf.nimbus.NimbusLookAndFeel");

	private final String themeName;
	private final String className;

	Theme(String themeName, String className) {
		this.themeName = themeName;
		this.className = className;
	}

	public String themeName() {
		return themeName;
	}

	public String className() {
		return className;
	}

	public int index() {
		return ordinal();
	}

	/** The theme at an index, or null where there is none. */
	public static Theme fromIndex(int index) {
		Theme[] themes = values();
		return index >= 0 && index < themes.length ? themes[index] : null;
	}
}
