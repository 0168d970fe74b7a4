package unnamed;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

import java.util.Set;

/**
 * The colour switch of a POV dock's title: hands the switch's state to the dock, unless the dock
 * is setting the switch itself.
 */
public class ColorActionListener implements SelectableDockActionListener {

    private final PovDockable dock;

    public ColorActionListener(PovDockable dock) {
        this.dock = dock;
    }

    @Override
    public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables) {
        if (!dock.suppressEvents) {
            dock.setColorMode(dock.colorAction.isSelected());
        }
    }
}
