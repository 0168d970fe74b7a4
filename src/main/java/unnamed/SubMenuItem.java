package unnamed;

import annotations.NotNull;

import java.awt.Font;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenu;

/**
 * Item in menu popup that represents a hierarchical list of nested menu items,
 * and delegates display and actions to its children.
 */
public class SubMenuItem extends ActionItem implements ExpandableMenuItem {

    private final List<Choice> delegates;
    private final MouseListener mouseListener = new SubMenuMouseListener(this);

    @Override
    @NotNull
    public Runnable getAction() {
        String debugTag = PopupMenuController.getTag();
        if ( isEnabled()) {
            for (Choice delegate : delegates) {
                if (delegate.isDefault() && delegate.isEnabled()) {
                    return delegate.getAction();
                }
            }
        }
        return CollectionUtil.NO_OP;
    }

    public SubMenuItem(Messages label) {
        this(label, (Icon)null);
    }

    /**
     * @param label - the "1st level" label in the menu item.
     * @param iconName - name of the icon to load.
     */
    public SubMenuItem(Messages label, String iconName) {
        this(label, IconLoader.loadIconFromParts("icons/menu", iconName, 16));
    }

    /**
     * @param label - the "1st level" label in the menu item.
     * @param icon - optional icon to display next to text label, null if none.
     */
    public SubMenuItem(Messages label, Icon icon) {
        super(label, false, icon, null);
        delegates = new ArrayList<>();
    }

    /**
     * Add all the delegates for this entry.
     * @param delegates - actions that might display and or run when this entry chosen.
     * @return same entry, for method chaining.
     */
    public SubMenuItem addChildren( Choice... delegates) {
        return addAllChildren(Arrays.asList(delegates));
    }

    public boolean hasNoChildren() { return delegates.isEmpty(); }

    public SubMenuItem addAllChildren(Collection<Choice> delegates) {
        this.delegates.addAll(delegates);
        return this;
    }

    /**
     * Show all the delegates in the menu.
     * @return menu for this entry along with any delegates.
     */
    @Override
    public JMenu createMenu() {
        String debugTag = PopupMenuController.getTag();
        JMenu mi = new JMenu(getLabel());
        mi.setIcon(getIcon());
        mi.setEnabled(isEnabled());
        for ( Choice delegate : delegates) {
            if ( delegate == null ) {
                continue;
            }
            mi.add(delegate.createMenu());
        }
        mi.addMouseListener(mouseListener);
        if ( isDefault() ) {
            Font font = mi.getFont();
            mi.setFont(font.deriveFont(Font.BOLD));
        }
        return mi;
    }

    private boolean expanded;

    /** Marks the entry as the menu's main entry (see {@link ExpandableMenuItem}). */
    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /** An expanded entry is the menu's default one: shown in bold, its default child runs when it is chosen. */
    @Override
    public boolean isDefault() {
        return expanded || super.isDefault();
    }
}
