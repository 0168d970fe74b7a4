package unnamed;

import javax.swing.Icon;

/**
 * The tabs of the preferences dialog, in their order: title and icon (icons/settings/normal/&lt;name&gt;.png,
 * the selected tab's from icons/settings/selected).
 */
public enum SettingsTab {
    GENERAL("settings.tab.general", "general"),
    SHARING("settings.tab.sharing", "sharing"),
    BINDINGS("settings.tab.bindings", "bindings"),
    INTERFACE("settings.tab.interface", "interface"),
    SYSTEM("settings.tab.system", "system");

    private final String titleKey;
    private final String iconName;

    SettingsTab(String titleKey, String iconName) {
        this.titleKey = titleKey;
        this.iconName = iconName;
    }

    /** The tab at an index, or null. */
    public static SettingsTab fromIndex(int index) {
        SettingsTab[] tabs = values();
        return index >= 0 && index < tabs.length ? tabs[index] : null;
    }

    public String getTitle() {
        return Messages2.translate(titleKey);
    }

    public String getIconName() {
        return iconName;
    }

    public Icon getIcon() {
        return IconLoader.loadIconFromParts("icons/settings/normal", iconName, 24);
    }
}
