package unnamed;

import com.jtattoo.plaf.aero.AeroLookAndFeel;
import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;
import com.jtattoo.plaf.fast.FastLookAndFeel;
import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;
import com.jtattoo.plaf.hifi.HiFiLookAndFeel;
import com.jtattoo.plaf.mcwin.McWinLookAndFeel;
import com.jtattoo.plaf.noire.NoireLookAndFeel;
import com.jtattoo.plaf.texture.TextureLookAndFeel;

import java.awt.Color;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

public class ThemeManager {
	private static Properties createProperties() {
		Properties themeProperties = new Properties();
		return themeProperties;
	}

	private static final String[] strings;
	private static final String themeKey;

	public static final String[] themeNames;
	public static final String[] themeClassNames;
	public static String currentTheme;
	private static String themeOverride;

	static {
		String[] strArray = new String[36];
		int count = 0;
		String string = "";
		int length = string.length();
		char ch = 19;
		int caseIndex = -1;
		int key = 82;
		boolean secondBlock = false;
		// Two encoded blocks of length-prefixed parts; each part is XOR-decoded with the block's key
		while (true) {
			String s = string.substring(++caseIndex, caseIndex + ch);
			char[] charArray = s.toCharArray();
			int index = 0;
			do {
				int n2;
				switch (index % 7) {
					case 0 -> n2 = 42;
					case 1 -> n2 = 78;
					case 2 -> n2 = 28;
					case 3 -> n2 = 96;
					case 4 -> n2 = 33;
					case 5 -> n2 = 59;
					default -> n2 = 69;
				}

				char c = charArray[index];
				charArray[index] = (char) (c ^ (key ^ n2));
				index++;
			} while (index < charArray.length);

			strArray[count++] = new String(charArray).intern();
			if ((caseIndex += ch) < length) {
				ch = string.charAt(caseIndex);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			string = "";
			length = string.length();
			ch = 18;
			caseIndex = -1;
			key = 22;
		}
		strings = strArray;
		themeKey = strings[18];

		themeNames = new String[]{
				Theme.AERO.themeName(),
				Theme.FAST.themeName(),
				Theme.MCWIN.themeName(),
				Theme.ALUMINIUM.themeName(),
				Theme.GRAPHITE.themeName(),
				Theme.HIFI.themeName(),
				Theme.NOIRE.themeName(),
				Theme.TEXTURE.themeName(),
				Theme.NIMBUS.themeName(),
		};
		themeClassNames = new String[]{
				Theme.AERO.className(),
				Theme.FAST.className(),
				Theme.MCWIN.className(),
				Theme.ALUMINIUM.className(),
				Theme.GRAPHITE.className(),
				Theme.HIFI.className(),
				Theme.NOIRE.className(),
				Theme.TEXTURE.className(),
				Theme.NIMBUS.className(),
		};
		currentTheme = Theme.ALUMINIUM.themeName();
		themeOverride = "";
	}

	public static String getThemeName() {
		if ("".equals(themeOverride)) {
			return getCurrentTheme();
		} else {
			return themeOverride;
		}
	}

	private static String getCurrentTheme() {
		return currentTheme;
	}

	public static void setThemeByName(String themeName) {
		int index = 0;

		for (String theme : themeNames) {
			if (theme.equals(themeName)) {
				boolean applied = setThemeByIndex(index);
				if (applied) {
					if (Log.logger != null) {
						Log.logger.info(String.format("%s%s", Messages2.translate(strings[23]), themeName));
					} else return;
				} else {
					if (Log.logger != null) {
						Log.logger.error(String.format("%s%s", Messages2.translate(strings[2]), themeName));
					} else return;
				}
				return;
			}
			index++;
		}
		int classIndex = 0;
		for (String themeClassName : themeClassNames) {
			if (themeClassName.equals(themeName)) {
				boolean applied = setThemeByIndex(classIndex);
				if (applied) {
					if (Log.logger != null) {
						Log.logger.info(String.format("%s%s", Messages2.translate(strings[3]), themeName));
					} else return;
				} else {
					if (Log.logger != null) {
						Log.logger.error(String.format("%s%s", Messages2.translate(strings[29]), themeName));
					} else return;
				}
				return;
			}
			classIndex++;
		}
	}

	public static boolean setThemeByIndex(int themeIndex) {
		Theme theme = Theme.fromIndex(themeIndex);
		return applyTheme(theme);
	}

	public static boolean applyTheme(Theme theme) {
		boolean result = true;

		try {
			Properties props = createProperties();
			props.put(strings[32], strings[0]);
			props.put(strings[5], "");
			props.put(strings[16], strings[24]);
			props.put(strings[20], strings[1]);
			props.put(strings[33], strings[1]);
			props.put(strings[12], strings[15]);
			props.put(strings[19], strings[26]);
			props.put(strings[22], strings[1]);
			props.put(strings[27], strings[21]);
			props.put(strings[9], strings[25]);
			props.put(strings[7], strings[21]);

			switch (theme) {
				case AERO:
					AeroLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[14]);
					break;
				case ALUMINIUM:
					AluminiumLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[4]);
					break;
				case GRAPHITE:
					GraphiteLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[8]);
					break;
				case HIFI:
					HiFiLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[17]);
					break;
				case NOIRE:
					NoireLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[13]);
					break;
				case TEXTURE:
					TextureLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[28]);
					break;
				case FAST:
					FastLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[30]);
					break;
				case MCWIN:
					McWinLookAndFeel.setTheme(props);
					UIManager.setLookAndFeel(strings[10]);
					break;
				case NIMBUS:
					UIManager.setLookAndFeel(strings[31]);
					break;
				default:
					// unknown theme: nothing is set, but the rest still runs and the result is false
					result = false;
			}
			ThemeChangeNotifier.themeChanged(theme.toString());
			currentTheme = themeNames[theme.index()];
			ActiveProject.forEachProject((Consumer<ActiveProject>) project -> {
						boolean contained = project.getState().contains(WindowState.INITIALIZED);
						if (contained)
							if (project instanceof ActiveProject)
								SwingUtilities.updateComponentTreeUI(((ActiveProject) project).getTree().getRoot());
					}
			);
			UIDefaults defaults = UIManager.getDefaults();
			defaults.put(strings[35], strings[11]);
			UIManager.put(strings[34], new ColorUIResource(255, 247, 200));
			Border border = BorderFactory.createLineBorder(new Color(76, 79, 83));
			UIManager.put(strings[6], border);
			ToolTipManager.sharedInstance().setDismissDelay(15000);
		} catch (Exception e) {
			result = false;
			Log.logger.error(e.getMessage());
			Log.logger.debug(Log.stackTrace(e));
		}
		return result;
	}
}
