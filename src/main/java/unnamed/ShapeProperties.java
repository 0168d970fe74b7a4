package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;

import cache.CacheMode;

/**
 * How a planar quad's projected image is shown as a layer (scale and margins around the quad, fill,
 * outline, order, axes, line width, opacity, grid), and the refit of a quad's corners from that image.
 */
public class ShapeProperties {

    public double scaleX = 1.0;
    public double scaleY = 1.0;
    public double marginX;
    public double marginY;
    public boolean filled;
    public boolean outlined = true;
    public int layerOrder;
    public CacheMode cacheMode = CacheMode.STANDARD;
    public boolean showOnTop;
    public boolean showAxes;
    public int lineWidth = 1;
    public double opacity = 1.0;
    public double gridStep;
    public double baseOffset;

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public void setMarginX(double marginX) {
        this.marginX = marginX;
    }

    public void setMarginY(double marginY) {
        this.marginY = marginY;
    }

    /**
     * Moves a quad's corners onto the plane an image projected onto a frame holds (see
     * {@link TexturingHelper#traceRectangle} for the image's heights). The heights are read in a rectangle
     * of half size {@code outer} around the quad's frame, leaving out the half size {@code inner} (a band
     * around the quad; null for the whole rectangle).
     *
     * @param scale the size of a pixel in metres
     * @param sampling every how many pixels a height is read (1 for all)
     * @param quad the quad's frame
     * @param points the corners, moved in place
     * @return whether the heights make a plane (within {@link MathConstants#FIT_TOLERANCE}) and the corners moved
     */
    public static boolean mapImage(BufferedImage image, double scale, Frame3D frame, int sampling, Frame3D quad,
            List<Point3f> points, double width, double height, Point2d outer, Point2d inner) {
        Point3d centre = frame.toLocal(quad.getOrigin());
        int step = Math.max(1, sampling);
        int w = image.getWidth();
        int h = image.getHeight();
        List<Constraint> samples = new ArrayList<>();
        for (int j = 0; j < h; j += step) {
            for (int i = 0; i < w; i += step) {
                int argb = image.getRGB(i, j);
                if ((argb >>> 24) < Settings3.imageThreshold) {
                    continue;
                }
                double u = (i + 0.5 - w / 2.0) * scale;
                double v = (h / 2.0 - j - 0.5) * scale;
                double du = Math.abs(u - centre.x);
                double dv = Math.abs(v - centre.y);
                if (du > outer.x || dv > outer.y || inner != null && du <= inner.x && dv <= inner.y) {
                    continue;
                }
                samples.add(new Constraint(frame.pointAt(u, v, ((argb & 0xFFFFFF) - 0x800000) * 1.0e-6)));
            }
        }
        GraphFactory plane = GraphFactory.create(samples, MathConstants.FIT_TOLERANCE, true);
        if (plane == null || plane.normal == null) {
            return false;
        }
        List<Point3f> moved = new ArrayList<>();
        for (Point3f p : points) {
            Point3d m = Geometry2.projectPoint(plane.origin, plane.normal, p, plane.normal);
            if (m == null) {
                return false;
            }
            moved.add(new Point3f(m));
        }
        for (int i = 0; i < points.size(); i++) {
            points.get(i).set(moved.get(i));
        }
        return true;
    }

    /**
     * Turns points about an origin by the rotation that takes one direction to another (a quad's normal to
     * its image's), in place.
     *
     * @param width the quad's size along its X, @param height along its Y: points farther from the origin
     *        than the quad's diagonal are left where they are
     */
    public static void alignPoints(Vector3d from, Point3d origin, Vector3d to, List<Point3f> points, double width,
            double height) {
        Vector3d a = new Vector3d(from);
        Vector3d b = new Vector3d(to);
        if (a.length() < 1.0e-12 || b.length() < 1.0e-12) {
            return;
        }
        a.normalize();
        b.normalize();
        Vector3d axis = new Vector3d();
        axis.cross(a, b);
        double angle = Math.atan2(axis.length(), a.dot(b));
        if (axis.length() < 1.0e-12) {
            return;
        }
        Matrix3d rotation = new Matrix3d();
        rotation.set(new AxisAngle4d(axis, angle));
        double reach = Math.hypot(width, height);
        for (Point3f p : points) {
            Vector3d d = new Vector3d(p.x - origin.x, p.y - origin.y, p.z - origin.z);
            if (d.length() > reach) {
                continue;
            }
            rotation.transform(d);
            p.set((float) (origin.x + d.x), (float) (origin.y + d.y), (float) (origin.z + d.z));
        }
    }
}
