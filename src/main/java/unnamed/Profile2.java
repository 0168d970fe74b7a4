package unnamed;

import java.util.List;

/**
 * The profile's settings group of the bindings: how many recent projects are kept and how often
 * (minutes, 0 for never) an open project is saved on its own.
 */
public final class Profile2 {

    private static final config.Setting RECENT = new config.Setting("profile.recent", "profile2.recent", 8, 0, 30);
    private static final config.Setting AUTOSAVE = new config.Setting("profile.autosave", "profile2.autosave", 10, 0,
            240);

    private Profile2() {
    }

    public static int getRecentCount() {
        return RECENT.getValue();
    }

    public static int getAutosaveMinutes() {
        return AUTOSAVE.getValue();
    }

    public static List<config.Setting> getGroupSettings() {
        return List.of(RECENT, AUTOSAVE);
    }

    public static Messages getGroupName() {
        return new Messages("profile2.group");
    }
}
