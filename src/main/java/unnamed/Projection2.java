package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector4d;

/**
 * Equirectangular (panorama) projection of directions seen from a camera (Y up). A direction has
 * a longitude, {@code atan2(z, -x)} in [0, 2&pi;), and a latitude, {@code asin(y)} in
 * [-&pi;/2, &pi;/2]. On the angle grid ({@link #toPixel}) the column grows with the longitude; in
 * the panorama image, seen from inside the sphere ({@link #sample}, {@link #toImagePoint}), it
 * falls with it. Rows run from the top (latitude &pi;/2) down.
 */
public final class Projection2 {

    /** Settings key of {@link #projectSegment}: the longitude of the segment's start (Double). */
    public static final String ANGLE_START = "angle.start";
    /** Settings key of {@link #projectSegment}: the longitude of the segment's end (Double). */
    public static final String ANGLE_END = "angle.end";
    /** Settings key of {@link #projectSegment}: the (longitude, latitude) of both ends (Point2d[2]). */
    public static final String ANGLES = "angles";
    /** Settings key of {@link #projectSegment}: the segment's point nearest the camera (Point3d). */
    public static final String NEAREST = "nearest";
    /** Settings key of {@link #projectSegment}: the (longitude, latitude) along the segment (ArrayList of Point2d). */
    public static final String PATH = "path";

    private Projection2() {
    }

    /**
     * The (longitude, latitude) of a direction.
     *
     * @param d the direction, not zero
     * @return the angles in radians.
     */
    public static Point2d toAngles(Tuple3d d) {
        double length = Math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z);
        double longitude = Math.atan2(d.z, -d.x);
        if (longitude < 0) {
            longitude += 2 * Math.PI;
        }
        return new Point2d(longitude, Math.asin(Math.max(-1, Math.min(1, d.y / length))));
    }

    /**
     * The pixel of the panorama image that shows a direction.
     *
     * @param x the direction's x
     * @param y the direction's y
     * @param z the direction's z
     * @param width the image width
     * @param height the image height
     * @return the pixel position (column, row), inside the image.
     */
    public static Point2d toImagePoint(double x, double y, double z, int width, int height) {
        Point2d angles = toAngles(new Vector3d(x, y, z));
        double column = (1 - angles.x / (2 * Math.PI)) * width;
        double row = (0.5 - angles.y / Math.PI) * height;
        column = column - Math.floor(column / width) * width;
        return new Point2d(Math.min(column, width - 1), Math.max(0, Math.min(row, height - 1)));
    }

    /**
     * The colour a panorama image shows in a direction.
     *
     * @param direction the direction
     * @param image the panorama image
     * @param channels the channels kept: 1 grey, 3 colour, 4 colour with alpha
     * @param fallback the colour of a zero direction, or null for black
     * @return the colour.
     */
    public static Color sample(Vector3d direction, BufferedImage image, int channels, Color fallback) {
        if (direction.lengthSquared() == 0) {
            return fallback == null ? Color.BLACK : fallback;
        }
        Point2d pixel = toImagePoint(direction.x, direction.y, direction.z, image.getWidth(), image.getHeight());
        return toChannels(new Color(image.getRGB((int) pixel.x, (int) pixel.y), true), channels);
    }

    /**
     * Keeps the given channels of a colour: grey for one, no alpha for three.
     *
     * @param color the colour
     * @param channels 1, 3 or 4
     * @return the colour with those channels.
     */
    public static Color toChannels(Color color, int channels) {
        if (channels == 1) {
            int grey = (int) Math.round(0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue());
            return new Color(grey, grey, grey);
        }
        if (channels == 4) {
            return color;
        }
        return new Color(color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * The cell of the angle grid of a {@code width} x {@code height} texture holding the given
     * (longitude, latitude).
     *
     * @param angles the angles in radians
     * @param width the texture width
     * @param height the texture height
     * @return the cell (column, row), inside the texture.
     */
    public static Point2i toPixel(Point2d angles, int width, int height) {
        int column = (int) Math.floor(angles.x / (2 * Math.PI) * width);
        int row = (int) Math.floor((0.5 - angles.y / Math.PI) * height);
        return new Point2i(Math.floorMod(column, width), Math.max(0, Math.min(row, height - 1)));
    }

    /**
     * Projects a segment onto the angle grid of a camera's panorama texture. The result holds
     * {@link #ANGLE_START}, {@link #ANGLE_END}, {@link #ANGLES}, {@link #NEAREST} (in world
     * coordinates; one of the given points when an end is nearest) and {@link #PATH}, sampled
     * about one texture column apart.
     *
     * @param width the texture width
     * @param height the texture height
     * @param camera the camera's pose (camera to world)
     * @param cameraInverse its inverse (world to camera)
     * @param p1 the segment's start, in world coordinates
     * @param p2 the segment's end
     * @return the projection.
     */
    public static Settings2 projectSegment(int width, int height, Matrix4d camera, Matrix4d cameraInverse, Point3d p1, Point3d p2) {
        Point3d q1 = new Point3d(p1);
        Point3d q2 = new Point3d(p2);
        cameraInverse.transform(q1);
        cameraInverse.transform(q2);
        Point2d a1 = toAngles(q1);
        Point2d a2 = toAngles(q2);

        Vector3d along = new Vector3d();
        along.sub(q2, q1);
        double t = along.lengthSquared() == 0 ? 0 : -new Vector3d(q1).dot(along) / along.lengthSquared();
        Point3d nearest;
        if (t <= 0) {
            nearest = p1;
        } else if (t >= 1) {
            nearest = p2;
        } else {
            nearest = new Point3d(q1);
            nearest.scaleAdd(t, along, nearest);
            camera.transform(nearest);
        }

        int steps = Math.max(1, (int) Math.ceil(new Vector3d(q1).angle(new Vector3d(q2)) / (2 * Math.PI) * width));
        ArrayList<Point2d> path = new ArrayList<Point2d>();
        for (int i = 0; i <= steps; i++) {
            Point3d q = new Point3d(q1);
            q.scaleAdd((double) i / steps, along, q);
            path.add(toAngles(q));
        }

        Settings2 result = new Settings2();
        result.put(ANGLE_START, a1.x);
        result.put(ANGLE_END, a2.x);
        result.put(ANGLES, new Point2d[] { a1, a2 });
        result.put(NEAREST, nearest);
        result.put(PATH, path);
        return result;
    }

    /**
     * The cells of a camera's panorama texture that a set of points covers.
     *
     * @param width the texture width
     * @param height the texture height
     * @param camera the camera's pose (camera to world; the bounds need only its inverse)
     * @param cameraInverse its inverse (world to camera)
     * @param points the points, in world coordinates
     * @return the bounds: x the first column, y the first row, z the last column, w the last row.
     */
    public static Vector4d projectQuad(int width, int height, Matrix4d camera, Matrix4d cameraInverse, List<Point3d> points) {
        Vector4d bounds = new Vector4d(Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE);
        for (Point3d point : points) {
            Point3d q = new Point3d(point);
            cameraInverse.transform(q);
            Point2i cell = toPixel(toAngles(q), width, height);
            bounds.x = Math.min(bounds.x, cell.x);
            bounds.y = Math.min(bounds.y, cell.y);
            bounds.z = Math.max(bounds.z, cell.x);
            bounds.w = Math.max(bounds.w, cell.y);
        }
        return bounds;
    }
}
