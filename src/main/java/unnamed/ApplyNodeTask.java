package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * The work of the command that shows a node in an {@link HtmlPagePanel}: the context runs it when
 * the command is executed.
 */
public class ApplyNodeTask implements Runnable {

    private final HtmlPagePanel panel;
    private final Dataset node;
    private final boolean view3D;
    private final boolean resetNavigation;
    private final Point3d pick;
    private final Project2 project;

    /**
     * @param panel the panel the node is shown in
     * @param node the node
     * @param view3D whether the node is shown in the 3D view (else as its page)
     * @param resetNavigation whether the panel's navigation starts again from the node
     * @param pick the point the view looks at, or null
     * @param project the node's project, or null for its own
     */
    public ApplyNodeTask(HtmlPagePanel panel, Dataset node, boolean view3D, boolean resetNavigation, Point3d pick, Project2 project) {
        this.panel = panel;
        this.node = node;
        this.view3D = view3D;
        this.resetNavigation = resetNavigation;
        this.pick = pick;
        this.project = project;
    }

    @Override
    public void run() {
        panel.showNode(project != null ? project : node.getProject(), node, pick);
    }
}
