package unnamed;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

import java.util.Set;

/**
 * The hide-nodes switch of a POV dock's title: hands the switch's state to the dock, unless the dock
 * is setting the switch itself.
 */
public class ShowNodesActionListener implements SelectableDockActionListener {

    private final PovDockable dock;

    public ShowNodesActionListener(PovDockable dock) {
        this.dock = dock;
    }

    @Override
    public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables) {
        if (!dock.suppressEvents) {
            dock.setShowNodes(!dock.showNodesAction.isSelected());
        }
    }
}
