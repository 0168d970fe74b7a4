package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the transform gizmo ({@link TransformGizmo}) as the transform toolbar shows and
 * switches it: move or rotate mode, snapping to the grid, mirroring, the highlight (flipped gizmo)
 * and the selection it works on. Each switch redraws the application's views.
 */
public class GizmoControls {

    private final AppContext4 context;
    private boolean mirror;

    public GizmoControls(AppContext4 context) {
        this.context = context;
    }

    private static TransformGizmo gizmo() {
        return TransformGizmo.getInstance();
    }

    /** Whether the user's profile is in simple mode (fewer controls). */
    public boolean isSimpleMode() {
        return context != null && context.isSimpleMode();
    }

    /** Whether something is selected for the gizmo to work on. */
    public boolean isPanelActive() {
        return !getSelection().isEmpty();
    }

    /** The selected items. */
    public List<Node2> getSelection() {
        List<Node2> selection = new ArrayList<>();
        Node2 node = Application.getSelectedNode();
        if (node != null) {
            selection.add(node);
        }
        return selection;
    }

    public boolean isTranslate() {
        return gizmo().mode == TransformMode.TRANSLATE;
    }

    public boolean isRotate() {
        return gizmo().mode == TransformMode.ROTATE;
    }

    public boolean isSnap() {
        return gizmo().snapToGrid;
    }

    public boolean isMirror() {
        return mirror;
    }

    public boolean isLocked() {
        return gizmo().locked;
    }

    /** Switches the gizmo on or off for the selection. */
    public void apply(boolean activate) {
        gizmo().setSelected(activate);
        redraw();
    }

    public void toggleTranslate() {
        setMode(TransformMode.TRANSLATE);
    }

    public void toggleRotate() {
        setMode(TransformMode.ROTATE);
    }

    public void toggleSnap() {
        gizmo().snapToGrid = !gizmo().snapToGrid;
        redraw();
    }

    public void toggleMirror() {
        mirror = !mirror;
        redraw();
    }

    public void toggleHighlight() {
        gizmo().setFlipped(!gizmo().getFlipped());
        redraw();
    }

    /** Switches the selected item's own move mode (its labels show the offset). */
    public void toggleLabel() {
        gizmo().showLabels = gizmo().mode != TransformMode.TRANSLATE;
        setMode(TransformMode.TRANSLATE);
    }

    /** Switches the selected item's own rotate mode. */
    public void toggleScale() {
        setMode(TransformMode.ROTATE);
    }

    private void setMode(TransformMode mode) {
        gizmo().mode = gizmo().mode == mode ? TransformMode.DEFAULT : mode;
        redraw();
    }

    private void redraw() {
        if (context != null) {
            context.refreshViews();
        }
    }
}
