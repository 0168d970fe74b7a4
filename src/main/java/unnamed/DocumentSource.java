package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.jogamp.vecmath.Point3d;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * The view of a data set node: a plan (seen from above, X to the right, Y up) of the node's located
 * items around the point the view looks at, at the view's scale, with the selected item marked.
 */
public class DocumentSource extends AppContext implements DocumentView, KeyEventHandler {

    private final Context2 context;
    private final LoadMode loadMode;
    private final Viewport viewport = new Viewport();
    private Dataset dataset;
    private Project2 project;
    private String title;
    private String subtitle;
    private boolean active;
    private int selectedIndex = -1;
    /** Pixels per metre. */
    private double scale = 20;

    /**
     * @param context the context whose documents the view shows
     * @param loadMode when the view loads the node it is given
     * @param name the view's name
     */
    public DocumentSource(Context2 context, LoadMode loadMode, String name) {
        this.context = context;
        this.loadMode = loadMode;
        setName(name);
        setBackground(Color.WHITE);
    }

    /**
     * Shows a node.
     *
     * @param node the node, or null for none
     * @param target the point to look at, or null to keep the view's
     * @param project the node's project, or null for its own
     */
    public void load(Dataset node, Point3d target, Project2 project) {
        this.dataset = node;
        this.project = project != null ? project : node == null ? null : node.getProject();
        selectedIndex = -1;
        if (target != null) {
            viewport.setCenter(target);
        }
        if (loadMode != LoadMode.MANUAL) {
            refreshView();
        }
    }

    /** The node shown, or null. */
    public Dataset getDataset() {
        return dataset;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setTitle(String title) {
        this.title = title;
        repaint();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        repaint();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** Marks one of the node's items (-1 for none). */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        repaint();
    }

    /** Pixels per metre. */
    public double getScale() {
        return scale;
    }

    /**
     * Looks at a point.
     *
     * @param point the point
     * @param project the project the point is given in, or null for the view's
     * @param distance unused by a plan (the scale stays); negative keeps the view's
     */
    public void lookAt(Point3d point, Project2 project, double distance) {
        viewport.setCenter(point);
        refreshView();
    }

    /**
     * Looks at a point at a scale.
     *
     * @param point the point
     * @param project the project the point is given in, or null for the view's
     * @param scale pixels per metre; not positive keeps the view's
     */
    public void focusOn(Point3d point, Project2 project, float scale) {
        if (scale > 0) {
            this.scale = scale;
        }
        lookAt(point, project, -1);
    }

    @Override
    public void refreshView() {
        revalidate();
        repaint();
    }

    /** Where a point of the plan is drawn. */
    Point toScreen(Point3d point) {
        Point3d center = viewport.getCenter(null);
        return new Point((int) Math.round(getWidth() / 2.0 + (point.x - center.x) * scale),
                (int) Math.round(getHeight() / 2.0 - (point.y - center.y) * scale));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        paintPlan(g2);
        g2.setColor(Color.DARK_GRAY);
        int line = 0;
        for (String text : new String[] { title, subtitle, dataset == null ? null : dataset.getLabel() }) {
            if (text != null) {
                g2.drawString(text, 8, 16 + 16 * line++);
            }
        }
        if (dataset == null) {
            return;
        }
        List<DataItem> items = dataset.getItems();
        for (int i = 0; i < items.size(); i++) {
            DataItem item = items.get(i);
            if (item.getPosition() == null) {
                continue;
            }
            Point p = toScreen(item.getPosition());
            g2.setColor(i == selectedIndex ? Color.RED : Color.BLUE);
            g2.fillOval(p.x - 4, p.y - 4, 9, 9);
            if (labelsShown) {
                g2.drawString(item.getName(), p.x + 7, p.y + 4);
            }
        }
    }

    private boolean gridVisible;
    private boolean rulerVisible;
    private boolean labelsShown = true;
    private final LayoutSettings layoutSettings = new LayoutSettings();
    private final List<double[]> marks = new ArrayList<>();
    private AppContext model;
    private Dataset selectedNode;

    /** Shows a grid of one metre. */
    public void setGridVisible(boolean visible) {
        gridVisible = visible;
        repaint();
    }

    /** Shows a scale bar. */
    public void setRulerVisible(boolean visible) {
        rulerVisible = visible;
        repaint();
    }

    public LayoutSettings getLayoutSettings() {
        return layoutSettings;
    }

    /**
     * Marks a point of the plan and looks at it.
     *
     * @param point the point
     * @param project the project the point is given in, or null for the view's
     * @param size the mark's diameter, in pixels
     * @param zoom the scale to show it at, in pixels per metre; not positive keeps the view's
     */
    public void paint(Point3d point, Project2 project, float size, float zoom) {
        marks.add(new double[] { point.x, point.y, size });
        focusOn(point, project, zoom);
    }

    /** The view whose selection this one follows, or null. */
    public AppContext getModel() {
        return model;
    }

    public void setModel(AppContext model) {
        this.model = model;
    }

    /** The node chosen in the view, or null. */
    public Dataset getSelectedNode() {
        return selectedNode;
    }

    public void setSelectedNode(Dataset node) {
        selectedNode = node;
        repaint();
    }

    /** Shows or hides the names of the items. */
    public void switchMode() {
        labelsShown = !labelsShown;
        repaint();
    }

    /**
     * Looks at a point of the plan.
     *
     * @return whether the view moved
     */
    public boolean focusOn(double x, double y, double scale) {
        Point3d center = viewport.getCenter(null);
        if (center.x == x && center.y == y && this.scale == scale) {
            return false;
        }
        focusOn(new Point3d(x, y, center.z), null, (float) scale);
        return true;
    }

    /** Draws the grid, the marks and the scale bar. */
    private void paintPlan(Graphics2D g2) {
        if (gridVisible && scale >= 4) {
            g2.setColor(new Color(0xe0e0e0));
            Point3d center = viewport.getCenter(null);
            double left = center.x - getWidth() / 2.0 / scale;
            double bottom = center.y - getHeight() / 2.0 / scale;
            for (double x = Math.floor(left); x <= left + getWidth() / scale; x++) {
                int px = toScreen(new Point3d(x, 0, 0)).x;
                g2.drawLine(px, 0, px, getHeight());
            }
            for (double y = Math.floor(bottom); y <= bottom + getHeight() / scale; y++) {
                int py = toScreen(new Point3d(0, y, 0)).y;
                g2.drawLine(0, py, getWidth(), py);
            }
        }
        g2.setColor(Color.ORANGE);
        for (double[] mark : marks) {
            Point p = toScreen(new Point3d(mark[0], mark[1], 0));
            int r = (int) Math.round(mark[2] / 2);
            g2.fillOval(p.x - r, p.y - r, 2 * r + 1, 2 * r + 1);
        }
        if (rulerVisible) {
            g2.setColor(Color.BLACK);
            int length = (int) Math.round(scale);
            g2.drawLine(10, getHeight() - 10, 10 + length, getHeight() - 10);
            g2.drawString("1 m", 14 + length, getHeight() - 6);
        }
    }

    /** How the node shown is displayed, or null when the view shows none. */
    public DisplaySettings getDisplaySettings() {
        return dataset == null ? null : dataset.getDisplaySettings();
    }
}
