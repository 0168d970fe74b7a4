package unnamed;

import java.awt.Color;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.Node;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Cone;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * The circle a rotation handle turns along, drawn as a line with an arrow cone at its start showing
 * the positive sense of the rotation: {@link #cone} describes the circle around a frame's Z axis
 * (its direction), {@link #node} builds it.
 */
public class ConeBuilder {

    private final Point3d[] points;
    private final Vector3d tangent;

    private ConeBuilder(Point3d[] points, Vector3d tangent) {
        this.points = points;
        this.tangent = tangent;
    }

    /**
     * The circle of {@code radius} around the Z axis of {@code frame}, through the frame's origin,
     * in {@code segments} segments, turning the positive way about Z.
     */
    public static ConeBuilder cone(Frame3D frame, double radius, int segments) {
        if (segments < 3) {
            throw new IllegalArgumentException("segments " + segments);
        }
        Point3d origin = frame.getOrigin();
        Vector3d x = frame.getAxisX();
        Vector3d y = frame.getAxisY();
        Point3d[] points = new Point3d[segments];
        for (int i = 0; i < segments; i++) {
            double a = 2 * Math.PI * i / segments;
            Point3d p = new Point3d(origin);
            p.scaleAdd(radius * Math.cos(a), x, p);
            p.scaleAdd(radius * Math.sin(a), y, p);
            points[i] = p;
        }
        return new ConeBuilder(points, y);
    }

    /**
     * Builds the circle.
     *
     * @param closed
     *        whether the circle is closed (else it stops a segment short of its start).
     * @param color
     *        the line's colour.
     * @param width
     *        the line's width in pixels, 0 for the appearance's.
     * @param appearance
     *        the appearance of the handle (its material colours the arrow), may be null.
     * @param arrow
     *        whether the arrow cone is added.
     */
    public static Node node(ConeBuilder cone, boolean closed, Color color, float width, Appearance appearance,
            boolean arrow) {
        Group group = new Group();
        int count = cone.points.length + (closed ? 1 : 0);
        LineStripArray strip = new LineStripArray(count, GeometryArray.COORDINATES, new int[] { count });
        for (int i = 0; i < count; i++) {
            strip.setCoordinate(i, cone.points[i % cone.points.length]);
        }
        Appearance lineAppearance = new Appearance();
        lineAppearance.setColoringAttributes(
                new ColoringAttributes(SceneAppearances.toVector(color), ColoringAttributes.NICEST));
        LineAttributes lines = appearance != null && appearance.getLineAttributes() != null
                ? (LineAttributes) appearance.getLineAttributes().cloneNodeComponent(true)
                : new LineAttributes(1f, LineAttributes.PATTERN_SOLID, true);
        if (width > 0f) {
            lines.setLineWidth(width);
        }
        lineAppearance.setLineAttributes(lines);
        group.addChild(new Shape3D(strip, lineAppearance));

        if (arrow) {
            Appearance arrowAppearance = appearance;
            if (arrowAppearance == null || arrowAppearance.getMaterial() == null) {
                arrowAppearance = new Appearance();
                Material material = new Material();
                material.setDiffuseColor(SceneAppearances.toVector(color));
                material.setAmbientColor(SceneAppearances.toVector(color));
                arrowAppearance.setMaterial(material);
            }
            double size = cone.points[0].distance(cone.points[1]) * 4;
            // the cone's axis (Y) along the circle's tangent at the start, its tip ahead
            Vector3d along = new Vector3d(cone.tangent);
            along.normalize();
            Vector3d side = new Vector3d(cone.points[0]);
            side.sub(cone.points[cone.points.length / 2]);
            side.normalize();
            Vector3d third = new Vector3d();
            third.cross(side, along);
            Matrix4d m = new Matrix4d(side.x, along.x, third.x, cone.points[0].x + along.x * size / 2,
                    side.y, along.y, third.y, cone.points[0].y + along.y * size / 2,
                    side.z, along.z, third.z, cone.points[0].z + along.z * size / 2,
                    0, 0, 0, 1);
            TransformGroup tip = new TransformGroup(new Transform3D(m));
            tip.addChild(new Cone((float) (size / 3), (float) size, Cone.GENERATE_NORMALS, arrowAppearance));
            group.addChild(tip);
        }
        return group;
    }
}
