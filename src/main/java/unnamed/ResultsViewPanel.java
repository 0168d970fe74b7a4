package unnamed;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Point3d;

/**
 * The 3D view of the results dialog ({@link ResultsDialog}): a walk view that draws the model of the
 * chosen result, each part in a branch group of its own (registered with
 * {@link SceneLookup}) below a transform group the dialog's filter places; it has a header and a
 * hint, and follows the other views only when synchronised.
 */
public class ResultsViewPanel extends WalkView {

    private static final long serialVersionUID = 1L;

    private final ResultsDialog dialog;
    private boolean syncEnabled = true;
    private String headerText;
    private BranchGroup modelBranch;

    public ResultsViewPanel(ResultsDialog dialog, ActiveProject controller, LoadMode loadMode, boolean restore, String label) {
        super(controller, loadMode, restore, label);
        this.dialog = dialog;
    }

    /** The dialog the view belongs to. */
    public ResultsDialog getDialog() {
        return dialog;
    }

    /** The text over the view: its title. */
    public void setHeaderText(String text) {
        this.headerText = text;
        setViewTitle(text);
    }

    public String getHeaderText() {
        return headerText;
    }

    /** The hint the view shows under the mouse. */
    public void setHintText(String text) {
        setToolTipText(text);
    }

    /** Whether the view goes back to its start with the other views. */
    public void setSyncEnabled(boolean enabled) {
        this.syncEnabled = enabled;
    }

    @Override
    public void synchronize() {
        if (syncEnabled) {
            super.synchronize();
        }
    }

    /** Draws a model in place of the one drawn before (nothing for null): the box of each part. */
    public void showModel(Document2 model) {
        if (modelBranch != null) {
            modelBranch.detach();
            modelBranch = null;
        }
        SceneLookup.clear(getCanvas());
        if (model == null) {
            refreshView();
            return;
        }
        modelBranch = new BranchGroup();
        modelBranch.setCapability(BranchGroup.ALLOW_DETACH);
        model.forEachPart(part -> {
            Point3d[] corners = part.getCorners();
            if (corners.length < 8) {
                return;
            }
            TransformGroup placement = new TransformGroup();
            placement.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
            BranchGroup group = new BranchGroup();
            group.setUserData(part);
            group.addChild(boxOutline(corners, part.getColor()));
            placement.addChild(group);
            SceneLookup.register(getCanvas(), part, group, placement);
            modelBranch.addChild(placement);
        });
        addScene(modelBranch);
        refreshView();
    }
}
