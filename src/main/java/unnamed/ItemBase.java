package unnamed;

import javax.swing.Icon;

/**
 * Base of the popup menu entries that are more than an action: a label, an optional icon and
 * whether the entry stays at its place when the menu's entries are sorted (pinned).
 */
public abstract class ItemBase implements Choice {

    protected final Messages label;
    protected final Messages tooltip;
    private boolean pinned;

    protected ItemBase(Messages label, Messages tooltip) {
        this.label = label;
        this.tooltip = tooltip;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public String getLabel() {
        return label == null ? "" : label.toString();
    }

    @Override
    public Icon getIcon() {
        return null;
    }

    @Override
    public int getHeight() {
        return ActionItem.ICON_SIZE + 6;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isDefault() {
        return false;
    }
}
