package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

import org.jogamp.java3d.Group;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Wireframe representation of a prism spanned by two opposite corners and
 * three box axes.
 *
 */
public class PrismWireframe {
    private static final String[] labels;

    public Point3d anchorA;
    public Point3d anchorB;

    public Point3d projectionA1;
    public Point3d projectionA2;
    public Point3d projectionA3;

    public Point3d projectionB1;
    public Point3d projectionB2;
    public Point3d projectionB3;

    public boolean initialized;

    public Frame3D model;

    static {
        // Unpack the label table: length-prefixed segments, XOR-masked
        String[] decoded = new String[6];
        int count = 0;
        String packed = "icmql,I\nz~vld\rNk~k\u0006z~vld\u0007";
        int segmentLength = '\u0007';
        int key = 50;
        boolean lastPart = false;
        int position = 0;
        while (true) {
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 56;
                        break;
                    case 1:
                        mask = 62;
                        break;
                    case 2:
                        mask = 45;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    case 4:
                        mask = 59;
                        break;
                    case 5:
                        mask = 108;
                        break;
                    default:
                        mask = 8;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < packed.length()) {
                segmentLength = packed.charAt(position);
                position++;
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "408\"*U\u0010#'\u0006408\"*H\u0006408\"*J";
            segmentLength = '\u0009';
            key = 124;
            position = 0;
            lastPart = true;
        }
        labels = decoded;
    }

    /**
     * Compute the corner coordinates of the slanted box.
     *
     * @param route the route containing the box model
     */
    public PrismWireframe(CompositeRoute route) {
        initialized = false;

        if (!route.isValid() || route.getKind() != 2) {
            return;
        }

        // Load the model
        model = Application.loadModel((Project2) route.getRoot());

        // Compute the box axes
        Vector3d xAxis = new Vector3d(model.getAxisX());
        Vector3d yAxis = new Vector3d(model.getAxisY());
        Vector3d zAxis = new Vector3d(model.getAxisZ());

        // Transform the axes with the route's transform
        Matrix4d t = new Matrix4d(route.getTransform());
        t.transform(xAxis);
        t.transform(yAxis);
        t.transform(zAxis);

        // Corner points of the box
        List<Point3d> aabb = route.getGeometry().getBoundsList(labels[0], (Matrix4d) null);

        // Get two corners on opposite sides of the box
        Point3d p0 = aabb.get(0);
        Point3d p1 = aabb.get(1);

        if (Geometry2.pointDotProduct(p0, yAxis) < Geometry2.pointDotProduct(p1, yAxis)) {
            Point3d v = p0;
            p0 = p1;
            p1 = v;
        }

        anchorA = new Point3d(p0);
        anchorB = new Point3d(p1);

        // Compute projections of corners on each box axis
        Vector3d w = Geometry2.difference(anchorA, anchorB);

        double ex = Geometry2.dotProduct(w, xAxis);
        double ey = Geometry2.dotProduct(w, yAxis);
        double ez = Geometry2.dotProduct(w, zAxis);

        projectionA1 = Geometry2.offset(anchorA, xAxis, +ex);
        projectionA2 = Geometry2.offset(anchorA, yAxis, +ey);
        projectionA3 = Geometry2.offset(anchorA, zAxis, +ez);

        projectionB1 = Geometry2.offset(anchorB, xAxis, -ex);
        projectionB2 = Geometry2.offset(anchorB, yAxis, -ey);
        projectionB3 = Geometry2.offset(anchorB, zAxis, -ez);

        initialized = true;
    }

    /**
     * Add a wireframe description of the prism giving a visual hint
     *
     * @param group   3D group to add to
     * @param overlay render context
     * @param name    name passed on to each created shape
     * @param color   prism color
     */
    public void addToGroup(Group group, RenderContext overlay, String name,
            Color color, boolean cfg, boolean seed) {
        if (!initialized) {
            return;
        }

        ViewMode viewMode = ViewMode.VIEW3D;

        if (overlay.getOverlay() != null) {
            overlay.getOverlay().refresh();
        }

        Shape3D ab = ConfigParser.createShape(anchorA.x, anchorA.y, anchorA.z,
                projectionA1.x, projectionA1.y, projectionA1.z, color,
                labels[1], false, 0.0f, true, overlay, cfg, seed, name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(anchorA.x, anchorA.y, anchorA.z,
                projectionA2.x, projectionA2.y, projectionA2.z, color,
                labels[3], false, 0.0f, true, overlay, cfg, seed, name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(anchorA.x, anchorA.y, anchorA.z,
                projectionA3.x, projectionA3.y, projectionA3.z, color,
                labels[3], false, 0.0f, true, overlay, cfg, seed, name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(projectionA2.x, projectionA2.y,
                projectionA2.z, projectionB1.x, projectionB1.y, projectionB1.z,
                color, labels[3], false, 0.0f, true, overlay, cfg, seed,
                name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(projectionA3.x, projectionA3.y,
                projectionA3.z, projectionB1.x, projectionB1.y, projectionB1.z,
                color, labels[3], false, 0.0f, true, overlay, cfg, seed,
                name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(anchorB.x, anchorB.y, anchorB.z,
                projectionB1.x, projectionB1.y, projectionB1.z, color,
                labels[4], false, 0.0f, true, overlay, cfg, seed, name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(anchorB.x, anchorB.y, anchorB.z,
                projectionB2.x, projectionB2.y, projectionB2.z, color,
                labels[2], false, 0.0f, true, overlay, cfg, seed, name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(anchorB.x, anchorB.y, anchorB.z,
                projectionB3.x, projectionB3.y, projectionB3.z, color,
                labels[5], false, 0.0f, true, overlay, cfg, seed, name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(projectionB2.x, projectionB2.y,
                projectionB2.z, projectionA1.x, projectionA1.y, projectionA1.z,
                color, labels[3], false, 0.0f, true, overlay, cfg, seed,
                name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(projectionB3.x, projectionB3.y,
                projectionB3.z, projectionA1.x, projectionA1.y, projectionA1.z,
                color, labels[3], false, 0.0f, true, overlay, cfg, seed,
                name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(projectionA3.x, projectionA3.y,
                projectionA3.z, projectionB2.x, projectionB2.y, projectionB2.z,
                color, labels[3], false, 0.0f, true, overlay, cfg, seed,
                name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(projectionA2.x, projectionA2.y,
                projectionA2.z, projectionB3.x, projectionB3.y, projectionB3.z,
                color, labels[3], false, 0.0f, true, overlay, cfg, seed,
                name);
        if (ab != null) {
            group.addChild(ab);
        }

        ab = ConfigParser.createShape(anchorA.x, anchorA.y, anchorA.z,
                anchorB.x, anchorB.y, anchorB.z, color, "", true, 0.0f,
                false, overlay, cfg, seed, name);
        if (ab != null) {
            group.addChild(ab);
        }
    }

    /**
     * Paint the prism axes as colored edges (as an informational hint only).
     *
     * @param cfg        render context
     * @param graphics2d Graphics2D to paint on
     * @param transform  optional transform applied to the points
     */
    public void paintAxes(RenderContext cfg, Graphics2D graphics2d,
            Matrix4d transform) {
        if (!initialized) {
            return;
        }

        Point3d scaledOrigin = new Point3d(anchorA);
        if (transform != null) {
            transform.transform(scaledOrigin);
        }

        Point3d RED = new Point3d(anchorB);
        if (transform != null) {
            transform.transform(RED);
        }

        Point3d BLUE = new Point3d(projectionB1);
        if (transform != null) {
            transform.transform(BLUE);
        }

        Point3d GREEN = new Point3d(projectionB2);
        if (transform != null) {
            transform.transform(GREEN);
        }

        Point3d COLOR = new Point3d(projectionB3);
        if (transform != null) {
            transform.transform(COLOR);
        }

        // Draw X edge
        EdgePainter.drawEdge(RED, BLUE, 0.01, Color.RED, cfg, graphics2d, null);

        // Draw Y edge
        EdgePainter.drawEdge(RED, GREEN, 0.01, Color.BLUE, cfg, graphics2d,
                null);

        // Draw Z edge
        EdgePainter.drawEdge(RED, COLOR, 0.01, Color.GREEN, cfg, graphics2d,
                null);

        // Draw diagonal edge
        EdgePainter.drawEdge(scaledOrigin, RED, 0.01, Color.white, cfg,
                graphics2d);
    }

    /**
     * Compute the extent of the prism along its projected dimensions.
     *
     * @param transform optional transform applied to the points
     * @return extent along the projection dimensions
     */
    public Vector3d computeExtents(Matrix4d transform) {
        Vector3d extents = new Vector3d();

        if (initialized) {
            Point3d scaledOrigin = new Point3d(anchorA);
            if (transform != null) {
                transform.transform(scaledOrigin);
            }

            Point3d RED = new Point3d(anchorB);
            if (transform != null) {
                transform.transform(RED);
            }

            Point3d BLUE = new Point3d(projectionB1);
            if (transform != null) {
                transform.transform(BLUE);
            }

            Point3d GREEN = new Point3d(projectionB2);
            if (transform != null) {
                transform.transform(GREEN);
            }

            Point3d COLOR = new Point3d(projectionB3);
            if (transform != null) {
                transform.transform(COLOR);
            }

            extents.x = Geometry2.distance(RED, BLUE);
            extents.y = Geometry2.distance(RED, GREEN);
            extents.z = Geometry2.distance(RED, COLOR);
        }

        return extents;
    }
}
