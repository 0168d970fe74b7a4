package unnamed;

import java.util.List;

import javax.swing.JButton;

/**
 * A tool of the tool layout panel ({@link ToolLayoutPanel}): a button of an {@link OverflowToolBar}
 * that works on the transform gizmo; it adds itself to its toolbar's list. Its text and tooltip are
 * the message keys {@code toollayout.<name>} and {@code toollayout.<name>.tip}, its icon
 * {@code icons/toollayout/<name with _ for .>.png}.
 */
public class ToolItem extends ButtonFactory {

    protected ToolItem(String name, int size, List<ButtonFactory> list, Runnable work) {
        super(new Messages("toollayout." + name), new Messages("toollayout." + name + ".tip"), "icons/toollayout/" + name.replace('.', '_'),
                size, Access.ENABLED, false, JButton.class);
        setAction(toAction(() -> {
            work.run();
            redraw();
        }));
        list.add(this);
    }

    /** The gizmo the tools work on. */
    protected static TransformGizmo gizmo() {
        return TransformGizmo.getInstance();
    }

    /** Switches the gizmo to the mode, or back to none when it is in it already. */
    protected static void toggleMode(TransformMode mode) {
        gizmo().mode = gizmo().mode == mode ? TransformMode.DEFAULT : mode;
    }

    /** Draws the views again (the gizmo shows its new state). */
    protected static void redraw() {
        Context2 context = Context2.current();
        if (context != null) {
            context.refreshViews();
        }
    }
}
