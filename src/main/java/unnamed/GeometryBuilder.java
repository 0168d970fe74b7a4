package unnamed;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.QuadArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TriangleFanArray;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.jogamp.java3d.utils.geometry.GeometryInfo;
import org.jogamp.java3d.utils.geometry.NormalGenerator;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;

/**
 * The built-in geometries of the gizmo handles, by name:
 * <ul>
 * <li>{@code arrow}: the band of a rotation handle, a ring of radius 1 around the Y axis, one unit
 * high and centred on the XZ plane (scaled along Y to the band's width);</li>
 * <li>{@code disc}: the marker of the rotation centre, a disc of radius 0.1 on the XY plane.</li>
 * </ul>
 */
public class GeometryBuilder {

    private static final int SEGMENTS = 64;

    private GeometryBuilder() {
    }

    /**
     * The geometry of a name, or null (logged) for a name that is not built in.
     */
    public static Object loadGeometry(String name) {
        if ("arrow".equals(name)) {
            return ring(1.0, SEGMENTS);
        }
        if ("disc".equals(name)) {
            return disc(0.1, SEGMENTS);
        }
        Log.logger.warn("No built-in geometry named " + name);
        return null;
    }

    /** A shape of a geometry of {@link #loadGeometry}. */
    public static Shape3D createShape(Object geometry, Appearance appearance) {
        Shape3D shape = new Shape3D();
        setGeometry(shape, geometry);
        shape.setAppearance(appearance);
        return shape;
    }

    /** Gives a shape a geometry of {@link #loadGeometry} (null leaves the shape empty). */
    public static void setGeometry(Shape3D shape, Object geometry) {
        shape.setGeometry((Geometry) geometry);
    }

    private static GeometryArray ring(double radius, int segments) {
        QuadArray quads = new QuadArray(4 * segments, GeometryArray.COORDINATES | GeometryArray.NORMALS);
        int vertex = 0;
        for (int i = 0; i < segments; i++) {
            double a0 = 2 * Math.PI * i / segments;
            double a1 = 2 * Math.PI * (i + 1) / segments;
            double[][] corners = { { a0, -0.5 }, { a1, -0.5 }, { a1, 0.5 }, { a0, 0.5 } };
            for (double[] corner : corners) {
                double cos = Math.cos(corner[0]);
                double sin = Math.sin(corner[0]);
                quads.setCoordinate(vertex, new double[] { radius * cos, corner[1], -radius * sin });
                quads.setNormal(vertex, new float[] { (float) cos, 0f, (float) -sin });
                vertex++;
            }
        }
        return quads;
    }

    private static GeometryArray disc(double radius, int segments) {
        int count = segments + 2;
        TriangleFanArray fan = new TriangleFanArray(count, GeometryArray.COORDINATES | GeometryArray.NORMALS,
                new int[] { count });
        fan.setCoordinate(0, new double[] { 0, 0, 0 });
        fan.setNormal(0, new float[] { 0f, 0f, 1f });
        for (int i = 0; i <= segments; i++) {
            double a = 2 * Math.PI * i / segments;
            fan.setCoordinate(i + 1, new double[] { radius * Math.cos(a), radius * Math.sin(a), 0 });
            fan.setNormal(i + 1, new float[] { 0f, 0f, 1f });
        }
        return fan;
    }

    /** Adds a geometry to a list unless it is null; the list. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static List append(List list, Object geometry) {
        if (geometry != null) {
            list.add(geometry);
        }
        return list;
    }

    // ---- the collision volumes of the scene items

    /** The hull of points (world coordinates), moved by a transform when one is given. */
    public static CollisionShape hull(List<Point3f> points,
            Matrix4d transform) {
        List<Point3d> list = new ArrayList<>();
        if (points != null) {
            for (Point3f p : points) {
                Point3d q = new Point3d(p);
                if (transform != null) {
                    transform.transform(q);
                }
                list.add(q);
            }
        }
        return new CollisionShape(list);
    }

    /** A flat rectangle of a size centred on a frame, in its X-Y plane. */
    public static CollisionShape rectangle(Frame3D frame, double length, double width) {
        return hull(frame.rectangleCorners(0.0, 0.0, 0.0, length, width), null);
    }

    /** A flat disc of a radius centred on a frame, in its X-Y plane. */
    public static CollisionShape disc(Frame3D frame, double radius) {
        return hull(Arrays.asList(Curves.sample(frame, radius, SEGMENTS)), null);
    }

    /**
     * The volume between two rectangles, each centred on its frame.
     *
     * @param relative whether the second frame is given in the first one's coordinates (else in the world's)
     */
    public static CollisionShape rectangleBetween(Frame3D a, double lengthA, double widthA, Frame3D b, double lengthB,
            double widthB, boolean relative) {
        List<Point3f> points = new ArrayList<>(
                a.rectangleCorners(0.0, 0.0, 0.0, lengthA, widthA));
        points.addAll(hull(b.rectangleCorners(0.0, 0.0, 0.0, lengthB, widthB), relative ? a.getMatrix() : null)
                .points.stream().map(Point3f::new).collect(Collectors.toList()));
        return hull(points, null);
    }

    /**
     * The volume between two discs, each centred on its frame.
     *
     * @param relative whether the second frame is given in the first one's coordinates (else in the world's)
     */
    public static CollisionShape discBetween(Frame3D a, double radiusA, Frame3D b, double radiusB, boolean relative) {
        List<Point3f> points = new ArrayList<>(
                Arrays.asList(Curves.sample(a, radiusA, SEGMENTS)));
        points.addAll(hull(Arrays.asList(Curves.sample(b, radiusB, SEGMENTS)), relative ? a.getMatrix() : null)
                .points.stream().map(Point3f::new).collect(Collectors.toList()));
        return hull(points, null);
    }

    // ---- prisms

    /** Gives a shape the geometries of a list (replacing those it has). */
    public static void assign(Shape3D shape, List<Geometry> geometries) {
        shape.removeAllGeometries();
        if (geometries != null) {
            for (Geometry g : geometries) {
                shape.addGeometry(g);
            }
        }
    }

    /**
     * The faces of a prism over a base polygon (with holes), raised {@code height} along the base's
     * turning normal: face 0 the base, faces 1..n the sides (side k between corners k - 1 and k), face
     * n + 1 the top.
     *
     * @param faceIndices the faces wanted, or null for all
     */
    public static List<Geometry> build(List<Point3f> base,
            List<Contour> holes, double height, List<Integer> faceIndices) {
        List<Geometry> result = new ArrayList<>();
        Vector3d normal = PathUtil.normalOf(base);
        if (normal == null) {
            return result;
        }
        Vector3f up = new Vector3f(normal);
        up.scale((float) height);
        int n = base.size();
        List<List<Point3f>> rings = new ArrayList<>();
        rings.add(base);
        if (holes != null) {
            for (Contour h : holes) {
                rings.add(h.getVertices());
            }
        }
        if (faceIndices == null || faceIndices.contains(0)) {
            result.add(cap(rings, null, true));
        }
        for (int k = 1; k <= n; k++) {
            if (faceIndices == null || faceIndices.contains(k)) {
                Point3f a = base.get(k - 1);
                Point3f b = base.get(k % n);
                List<Point3f> quad = new ArrayList<>();
                quad.add(a);
                quad.add(b);
                quad.add(Geometry2.translate(b, up, 1.0));
                quad.add(Geometry2.translate(a, up, 1.0));
                List<List<Point3f>> one = new ArrayList<>();
                one.add(quad);
                result.add(cap(one, null, false));
            }
        }
        if (faceIndices == null || faceIndices.contains(n + 1)) {
            result.add(cap(rings, up, false));
        }
        return result;
    }

    /** A triangulated polygon (first ring the outline, the others holes), raised by {@code offset}, reversed for a base. */
    private static Geometry cap(List<List<Point3f>> rings,
            Vector3f offset, boolean reverse) {
        List<Point3f> all = new ArrayList<>();
        int[] strips = new int[rings.size()];
        for (int r = 0; r < rings.size(); r++) {
            List<Point3f> ring = new ArrayList<>(rings.get(r));
            if (reverse) {
                Collections.reverse(ring);
            }
            for (Point3f p : ring) {
                all.add(offset != null ? Geometry2.translate(p, offset, 1.0) : new Point3f(p));
            }
            strips[r] = ring.size();
        }
        GeometryInfo info = new GeometryInfo(
                GeometryInfo.POLYGON_ARRAY);
        info.setCoordinates(all.toArray(new Point3f[0]));
        info.setStripCounts(strips);
        info.setContourCounts(new int[] {rings.size()});
        new NormalGenerator().generateNormals(info);
        return info.getGeometryArray();
    }
}
