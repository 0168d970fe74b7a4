package unnamed;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * A line between groups of popup menu entries; it cannot be chosen.
 */
public class Separator implements Choice {

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public Icon getIcon() {
        return null;
    }

    @Override
    public int getHeight() {
        return new JPopupMenu.Separator().getPreferredSize().height;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public Runnable getAction() {
        return CollectionUtil.NO_OP;
    }

    @Override
    public JComponent createMenu() {
        return new JPopupMenu.Separator();
    }
}
