package unnamed;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import java.util.Collections;

/**
 * The 3D view below the inspection workbench's side tabs ({@link MainFrame4}), with the view-mode
 * toolbar ({@link ToolbarPanel}) over it. It shows the item selected in the workbench's tables, in a
 * mode: type 1 a 3D view (simple 1 or full 2), type 2 a projection (axonometric 2 from the top, 1 from
 * the front). The panels added as listeners are told when the mode changes.
 */
public class ModeProvider extends WalkView implements KeyEventHandler {

    private final MainFrame4 workbench;
    private final ToolbarPanel toolbar;
    private final List<KeyEventHandler> listeners = new CopyOnWriteArrayList<>();
    private Item selectedItem;
    private int type = 1;
    private int simple3d = 1;
    private int axonometric = 2;
    private boolean framing = true;

    /**
     * @param workbench the workbench it is shown in
     * @param session the session whose documents it shows
     * @param restore whether the view takes its last settings
     */
    public ModeProvider(MainFrame4 workbench, AppContext3 session, boolean restore) {
        super(Context2.current(), LoadMode.MANUAL, restore, null);
        this.workbench = workbench;
        setDocked(true);
        setAutoScale(framing);
        toolbar = new ToolbarPanel(this);
        add(toolbar.getToolBar(), BorderLayout.NORTH);
    }

    public MainFrame4 getWorkbench() {
        return workbench;
    }

    public ToolbarPanel getToolbarPanel() {
        return toolbar;
    }

    /** The item the view shows, or null. */
    public Item getSelectedItem() {
        return selectedItem;
    }

    public Item getCurrentItem() {
        return selectedItem;
    }

    /** Shows an item (null: none); the toolbar follows it. */
    public void setSelectedItem(Item item) {
        selectedItem = item;
        toolbar.refresh();
    }

    /** The canvas the view draws on. */
    public RenderContext getView() {
        return getCanvas();
    }

    /** Whether the view is in use (it is walked and drawn). */
    public void setActive(boolean active) {
        setWalkable(active);
    }

    /** Shows the selected item again (its part's box), and the toolbar with it. */
    public void refreshSelection() {
        DocumentHandle shape = selectedItem == null ? null : selectedItem.getPickShape();
        displayItems(shape == null ? Collections.emptySet() : Collections.singleton(shape),
                selectedItem == null ? null : selectedItem.getConfig(), true);
        toolbar.refresh();
    }

    /** Shows parts (their boxes) in place of those shown before. */
    public void displayItems(Set<DocumentHandle> handles, Config config, boolean keepCamera) {
        showDocuments(handles, config, keepCamera);
    }

    public void addListener(KeyEventHandler listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getMode() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSimple3d() {
        return simple3d;
    }

    public void setSimple3d(int simple3d) {
        this.simple3d = simple3d;
    }

    public int getAxonometric() {
        return axonometric;
    }

    public void setAxonometric(int axonometric) {
        this.axonometric = axonometric;
    }

    /** Whether the view frames the item it shows. */
    public boolean isEighthModeSelected() {
        return framing;
    }

    public void setFraming(boolean framing) {
        this.framing = framing;
        setAutoScale(framing);
    }

    /**
     * Puts the mode in force: a projection is drawn parallel and seen from the top or the front of
     * the item (the origin when none is placed), a 3D view in perspective; the simple 3D view hides
     * the grid. The listeners are told.
     */
    public void applyViewSettings() {
        RenderContext canvas = getCanvas();
        canvas.setProjection(type == 2 ? ProjectionType.ORTHOGRAPHIC : ProjectionType.PERSPECTIVE);
        setShowGrid(type == 2 || simple3d != 1);
        if (type == 2) {
            Point3f center = selectedItem == null ? null : selectedItem.getCenter();
            Point3d target = center == null ? new Point3d() : new Point3d(center);
            Point3d eye = new Point3d(target);
            if (axonometric == 2) {
                eye.z += 10;
            } else {
                eye.y -= 10;
            }
            canvas.setView(eye, null, target, null, false, axonometric != 2);
        }
        ModelEvent event = new ModelEvent(this, ChangeType.STRUCTURE_MODIFIED, false);
        for (KeyEventHandler listener : listeners) {
            listener.onModelChanged(event);
        }
    }
}
