package unnamed;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Point3d;

/**
 * The top view: a 3D view of a data set's scene seen from above, the session's parts in it, in which
 * the POV views showing one of its stations draw their view cones.
 */
public class TopViewPanel extends AppContext {

    /**
     * How high above the cones the view looks down from: high enough that the parts below them are drawn
     * nearly to the cones' scale.
     */
    private static final double HEIGHT = 2000.0;

    /** The field of view: about 66 metres across at the cones. */
    private static final double FIELD_OF_VIEW = 2 * Math.atan(33.0 / HEIGHT);

    private final ConeOptions coneOptions = ConeOptions.getInstance();
    private final Dataset dataset;
    private BranchGroup cones;

    /**
     * @param context the context the view belongs to, or null for the running one
     * @param dataset the data set the view shows
     */
    public TopViewPanel(Context2 context, Dataset dataset) {
        super(context, false, false, ViewMode.TOP_VIEW);
        this.dataset = dataset;
        setLayout(new BorderLayout());
        add(getCanvas(), BorderLayout.CENTER);
        getCanvas().setSceneAppearance(SceneAppearances.whiteColor);
        getCanvas().setFarDistance(2 * HEIGHT);
        getCanvas().setNearDistance(HEIGHT / 2);
        getCanvas().setFieldOfView(FIELD_OF_VIEW);
    }

    /** Opens a window with the top view of the active project's data sets. */
    public static TopViewPanel open(Context2 context) {
        TopViewPanel view = new TopViewPanel(context, AppContext3.getInstance().findDataset(""));
        JFrame frame = new JFrame(Messages.get("topview.title"));
        frame.add(view, BorderLayout.CENTER);
        frame.setSize(600, 600);
        frame.setLocationRelativeTo(context == null ? null : context.getFrame());
        frame.setVisible(true);
        view.refreshView();
        return view;
    }

    /** How the POV views' cones are drawn in this view. */
    public ConeOptions getConeOptions() {
        return coneOptions;
    }

    /** The data set the view shows. */
    @Override
    public Dataset getDataset() {
        return dataset;
    }

    /**
     * Draws the session's parts (the box of each) and the view cones of the POV views again, and looks down on the
     * station of the first, or on the parts when no POV view shows a station.
     */
    @Override
    public void refreshView() {
        if (cones != null) {
            cones.detach();
        }
        cones = new BranchGroup();
        cones.setCapability(BranchGroup.ALLOW_DETACH);
        Box2 parts = new Box2();
        Document2 document = Application.getDocument();
        if (document != null) {
            document.forEachPart(part -> {
                Point3d[] corners = part.getCorners();
                if (corners.length == 8) {
                    cones.addChild(WalkView.boxOutline(corners, part.getColor()));
                    for (Point3d corner : corners) {
                        parts.include(corner);
                    }
                }
            });
        }
        Point3d eye = null;
        for (PovPanel pov : PovPanel.getInstances()) {
            BranchGroup cone = pov.buildScene(this, cones);
            if (cone != null) {
                cones.addChild(cone);
                if (eye == null) {
                    eye = pov.getCanvas().getEyePoint(null);
                }
            }
        }
        addScene(cones);
        if (eye == null && !parts.isEmpty()) {
            eye = parts.getCenter();
        }
        if (eye != null) {
            getCanvas().setView(new Point3d(eye.x, eye.y + 100 + HEIGHT, eye.z), null, new Point3d(eye.x, eye.y + 100, eye.z), null, false, true);
        }
        super.refreshView();
    }
}
