package unnamed;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A popup menu entry that runs an action.
 */
public class ActionItem implements Choice {

    /** Folder of the menu icons under the resources. */
    public static final String ICON_FOLDER = "icons/menu";

    /** Size of the menu icons. */
    public static final int ICON_SIZE = 16;

    /** Space around the icon or the text in a menu row. */
    private static final int PADDING = 6;

    private final Messages label;
    private final boolean isDefault;
    private final Icon icon;
    private final Runnable action;
    private boolean enabled = true;

    /**
     * @param label the text of the entry.
     * @param isDefault whether it is the default entry of its menu.
     * @param icon icon shown next to the label, or null.
     * @param action what the entry does, or null for nothing.
     */
    public ActionItem(Messages label, boolean isDefault, Icon icon, Runnable action) {
        this.label = label;
        this.isDefault = isDefault;
        this.icon = icon;
        this.action = action;
    }

    /**
     * @param label the text of the entry.
     * @param isDefault whether it is the default entry of its menu.
     * @param iconName name of an icon in {@link #ICON_FOLDER}, or null.
     * @param action what the entry does, or null for nothing.
     */
    public ActionItem(Messages label, boolean isDefault, String iconName, Runnable action) {
        this(label, isDefault, iconName == null ? null : IconLoader.loadIconFromParts(ICON_FOLDER, iconName, ICON_SIZE), action);
    }

    @Override
    public String getLabel() {
        return label == null ? "" : label.toString();
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public int getHeight() {
        int iconHeight = icon == null ? ICON_SIZE : icon.getIconHeight();
        return iconHeight + PADDING;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }

    @Override
    public Runnable getAction() {
        return action == null ? CollectionUtil.NO_OP : action;
    }

    @Override
    public JMenuItem createMenu() {
        JMenuItem mi = MenuItemFactory.createMenuItem(this);
        mi.addActionListener(e -> getAction().run());
        return mi;
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
