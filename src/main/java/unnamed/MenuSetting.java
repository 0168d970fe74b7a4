package unnamed;

import java.util.prefs.Preferences;

/**
 * The popup menus' switch of the details entry: whether choosing an item opens its details by
 * default. Kept in the user's preferences.
 */
public final class MenuSetting {

    private static final String KEY = "menu.details.default";

    private MenuSetting() {
    }

    public static boolean isOn() {
        return Preferences.userNodeForPackage(MenuSetting.class).getBoolean(KEY, false);
    }

    public static void setOn(boolean on) {
        Preferences.userNodeForPackage(MenuSetting.class).putBoolean(KEY, on);
    }
}
