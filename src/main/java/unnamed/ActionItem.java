package unnamed;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.AbstractButton;

/**
 * A popup menu entry that runs an action.
 */
public class ActionItem extends PropertyItem implements Choice {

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
        super(null, null, null, null);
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

    /* As an item of a sharing panel (SharingActions): a button its ButtonFactory makes, acting on a
       target; a toggle sets the target's property of the key. */

    private ButtonFactory buttons;
    private ValidationContext validation;

    public ActionItem(TextLabel label, Object key, Target target, ButtonFactory buttons, ValidationContext validation) {
        this(label == null || label.getText() == null || label.getText().isEmpty() ? null : new Messages(label.getText()),
                false, (Icon) null, null);
        bind(key, target, null);
        this.buttons = buttons;
        this.validation = validation;
    }

    public ButtonFactory getButtons() {
        return buttons;
    }

    @Override
    public JComponent createComponent() {
        if (buttons == null) {
            return super.createComponent();
        }
        JPanel panel = createRowPanel(layout);
        AbstractButton button = buttons.build();
        button.putClientProperty("target", target);
        if (buttons.isToggle() && target != null) {
            button.setSelected(Boolean.parseBoolean(String.valueOf(target.getProperty(key))));
            button.addActionListener(e -> target.setProperty(key, button.isSelected()));
        }
        panel.add(button);
        return panel;
    }

    /**
     * An entry that is not the default of its menu.
     *
     * @param iconName name of an icon in {@link #ICON_FOLDER}, or null.
     */
    public ActionItem(Messages label, String iconName, Runnable action) {
        this(label, false, iconName, action);
    }
}
