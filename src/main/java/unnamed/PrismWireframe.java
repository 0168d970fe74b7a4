package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

import org.jogamp.java3d.Group;
import org.jogamp.java3d.Shape3D;

/**
 * Wireframe representation of a prism spanned by two opposite corners and
 * three box axes.
 *
 */
public class PrismWireframe {
    private static final String[] labels;

    public Env.Point3 anchorA;
    public Env.Point3 anchorB;

    public Env.Point3 projectionA1;
    public Env.Point3 projectionA2;
    public Env.Point3 projectionA3;

    public Env.Point3 projectionB1;
    public Env.Point3 projectionB2;
    public Env.Point3 projectionB3;

    public boolean initialized;

    public Frame3D model;

    static {
        // Unpack the label table: length-prefixed segments, XOR-masked
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int segmentLength = '\u0011';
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
            packed = "";
            segmentLength = '\u000b';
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
        Env.TargetPoint xAxis = new Env.TargetPoint(model.getAxisX());
        Env.TargetPoint yAxis = new Env.TargetPoint(model.getAxisY());
        Env.TargetPoint zAxis = new Env.TargetPoint(model.getAxisZ());

        // Transform the axes with the route's transform
        Env.Matrix2 t = new Env.Matrix2(route.getTransform());
        t.transform(xAxis);
        t.transform(yAxis);
        t.transform(zAxis);

        // Corner points of the box
        List<Env.Bounds> aabb = route.getGeometry().getBoundsList(labels[0], (Env.Matrix4) null);

        // Get two corners on opposite sides of the box
        Env.Bounds p0 = (Env.Bounds) aabb.get(0);
        Env.Bounds p1 = (Env.Bounds) aabb.get(1);

        if (Geometry2.pointDotProduct(p0, yAxis) < Geometry2.pointDotProduct(p1, yAxis)) {
            Env.Bounds v = p0;
            p0 = p1;
            p1 = v;
        }

        anchorA = new Env.Point3(p0);
        anchorB = new Env.Point3(p1);

        // Compute projections of corners on each box axis
        Env.TargetPoint w = Geometry2.difference(anchorA, anchorB);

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
            Env.Matrix2 transform) {
        if (!initialized) {
            return;
        }

        Env.Point3 scaledOrigin = new Env.Point3(anchorA);
        if (transform != null) {
            transform.transform(scaledOrigin);
        }

        Env.Point3 RED = new Env.Point3(anchorB);
        if (transform != null) {
            transform.transform(RED);
        }

        Env.Point3 BLUE = new Env.Point3(projectionB1);
        if (transform != null) {
            transform.transform(BLUE);
        }

        Env.Point3 GREEN = new Env.Point3(projectionB2);
        if (transform != null) {
            transform.transform(GREEN);
        }

        Env.Point3 COLOR = new Env.Point3(projectionB3);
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
    public Env.TargetPoint computeExtents(Env.Matrix2 transform) {
        Env.TargetPoint extents = new Env.TargetPoint();

        if (initialized) {
            Env.Point3 scaledOrigin = new Env.Point3(anchorA);
            if (transform != null) {
                transform.transform(scaledOrigin);
            }

            Env.Point3 RED = new Env.Point3(anchorB);
            if (transform != null) {
                transform.transform(RED);
            }

            Env.Point3 BLUE = new Env.Point3(projectionB1);
            if (transform != null) {
                transform.transform(BLUE);
            }

            Env.Point3 GREEN = new Env.Point3(projectionB2);
            if (transform != null) {
                transform.transform(GREEN);
            }

            Env.Point3 COLOR = new Env.Point3(projectionB3);
            if (transform != null) {
                transform.transform(COLOR);
            }

            extents.x = Geometry2.distance(RED, BLUE);
            extents.z = Geometry2.distance(RED, GREEN);
            extents.y = Geometry2.distance(RED, COLOR);
        }

        return extents;
    }
}
