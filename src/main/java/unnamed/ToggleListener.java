package unnamed;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

import java.util.Set;

/**
 * The rotation switch of the 3D view's dock: the view turns around its target by itself while it is
 * on, and the switch's text says what a click does.
 */
public class ToggleListener implements SelectableDockActionListener {

    private final ViewPanel panel;

    public ToggleListener(ViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables) {
        if (panel.getView() != null) {
            panel.getView().setAutoRotating(panel.toggleAction.isSelected());
        }
        panel.updateToggleText();
    }
}
