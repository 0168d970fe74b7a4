package unnamed;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Point3d;

/**
 * The top view: a 3D view of a data set's scene seen from above, in which the POV views showing
 * one of its stations draw their view cones.
 */
public class TopViewPanel extends AppContext {

    /** How high above the cones the view looks down from. */
    private static final double HEIGHT = 80.0;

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

    /** Draws the view cones of the POV views again and looks down on the station of the first. */
    @Override
    public void refreshView() {
        if (cones != null) {
            cones.detach();
        }
        cones = new BranchGroup();
        cones.setCapability(BranchGroup.ALLOW_DETACH);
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
        if (eye != null) {
            getCanvas().setView(new Point3d(eye.x, eye.y + 100 + HEIGHT, eye.z), null, new Point3d(eye.x, eye.y + 100, eye.z), null, false, true);
        }
        super.refreshView();
    }
}
