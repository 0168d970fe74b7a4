package unnamed;

/**
 * The settings the 4D schedule window ({@link MainWindow}) starts with: where its toolbar's icons
 * lie ("icon.&lt;name&gt;" = the icon's resource path).
 */
public final class ScheduleSettings {

    private static final String[] ICONS = { "step", "zoom", "image", "export", "archive", "refresh", "copy", "open", "save", "print", "help" };

    private ScheduleSettings() {
    }

    /** The default settings: each toolbar icon in {@code icons/4d}. */
    public static Settings2 defaults() {
        Settings2 settings = new Settings2();
        for (String icon : ICONS) {
            settings.put("icon." + icon, "icons/4d/" + icon + ".png");
        }
        return settings;
    }

    /** Shows the 4D schedule window of a session (made on a new, empty schedule the first time). */
    public static MainWindow show(ActiveProject app) {
        MainWindow window = MainWindow.getInstance();
        if (window == null) {
            window = new MainWindow(app, defaults());
        }
        window.setVisible(true);
        return window;
    }
}
