package unnamed;

import javax.swing.AbstractAction;

/**
 * The base of the 4D schedule window's toolbar actions: each acts on the window that owns it.
 */
public abstract class MainWindowAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    protected final transient MainWindow window;

    protected MainWindowAction(MainWindow owner, String name) {
        this(owner, name, owner);
    }

    protected MainWindowAction(Object owner, String name, MainWindow window) {
        super(name);
        this.window = window;
    }

    /** Brings a tab's entries up to date and shows the tab. */
    protected void showTab(BundleSource source, String tab) {
        source.changed();
        Integer index = window.getTabIndices().get(tab);
        if (index != null) {
            window.getTabs().setSelectedIndex(index);
        }
    }
}
