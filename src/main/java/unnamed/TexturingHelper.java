package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;

/**
 * Marks a route search's result as to be textured from the surface it lies on (its "textured"
 * property); the texture itself is made when the handle is drawn.
 */
public class TexturingHelper {

    /**
     * @param result the search's result
     * @param config the configuration of the obstacles, or null
     * @param request the search (its obstacles give the colours)
     * @param copy whether to give a new element (the result stays as it is)
     * @return the textured element, or null when the result has no outline
     */
    public static ElementSpec apply(RouteResult result, Config config, RouteRequest request, boolean copy) {
        if (result == null || result.segments.isEmpty()) {
            return null;
        }
        RouteResult textured = result;
        if (copy) {
            textured = new RouteResult(result.owner);
            textured.segments = result.segments;
            textured.id = result.id;
            textured.properties.putAll(result.properties);
        }
        textured.properties.put("textured", Boolean.TRUE);
        return textured;
    }

    // ---- the heights an image projected onto a surface holds

    /** The height of a pixel whose colour is mid grey (0x800000): the colour counts micrometres from it. */
    private static final int ZERO_HEIGHT = 0x800000;
    private static final double HEIGHT_STEP = 1.0e-6;

    /**
     * The points an image projected onto a frame holds inside a rectangle centred on the frame. The image
     * is centred on the frame's origin, its X along the frame's X, its rows down the frame's Y; each pixel
     * of at least {@code threshold} alpha holds a height over the frame's X-Y plane in its RGB value
     * (micrometres from mid grey 0x800000).
     *
     * @param spacing the size of a pixel in metres
     * @param config the configuration the frame is given in (the points are taken to the world's), or null
     * @param size the rectangle's size along the frame's X and Y
     * @param into the list the points are added to, or null for a new one
     * @return the points ({@link Constraint}s)
     */
    public static List<Constraint> traceRectangle(BufferedImage image, double spacing, Frame3D frame,
            int threshold, Config config, Point2d size, List<Constraint> into) {
        return trace(image, spacing, frame, threshold, config, into,
                (u, v) -> Math.abs(u) <= size.x / 2.0 && Math.abs(v) <= size.y / 2.0);
    }

    /**
     * The points an image projected onto a frame holds inside a ring around the frame's origin (see
     * {@link #traceRectangle}).
     *
     * @param radius the ring's outer radius, @param inner its inner radius (0 for a disc)
     */
    public static List<Constraint> traceCircle(BufferedImage image, double spacing, Frame3D frame,
            int threshold, Config config, double radius, double inner) {
        return trace(image, spacing, frame, threshold, config, null, (u, v) -> {
            double r = Math.hypot(u, v);
            return r <= radius && r >= inner;
        });
    }

    private static List<Constraint> trace(BufferedImage image, double spacing, Frame3D frame,
            int threshold, Config config, List<Constraint> into, BiPredicate<Double, Double> inside) {
        List<Constraint> points = into != null ? into : new ArrayList<>();
        int w = image.getWidth();
        int h = image.getHeight();
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int argb = image.getRGB(i, j);
                if ((argb >>> 24) < threshold) {
                    continue;
                }
                double u = (i + 0.5 - w / 2.0) * spacing;
                double v = (h / 2.0 - j - 0.5) * spacing;
                if (!inside.test(u, v)) {
                    continue;
                }
                double height = ((argb & 0xFFFFFF) - ZERO_HEIGHT) * HEIGHT_STEP;
                Point3d p = frame.pointAt(u, v, height);
                if (config != null) {
                    config.transform(p, true);
                }
                points.add(new Constraint(p));
            }
        }
        return points;
    }

    /**
     * The point a pixel of an image projected onto a frame holds (see {@link #traceRectangle}): the image
     * centred on the frame's origin, the pixel's height over the frame's X-Y plane in its RGB value.
     *
     * @param spacing the size of a pixel in metres
     * @return the point, or null for a pixel outside the image or fully transparent.
     */
    public static Point3d pixelToPoint(BufferedImage image, Frame3D frame, double spacing,
            int x, int y) {
        int w = image.getWidth();
        int h = image.getHeight();
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return null;
        }
        int argb = image.getRGB(x, y);
        if ((argb >>> 24) == 0) {
            return null;
        }
        double u = (x + 0.5 - w / 2.0) * spacing;
        double v = (h / 2.0 - y - 0.5) * spacing;
        return frame.pointAt(u, v, ((argb & 0xFFFFFF) - ZERO_HEIGHT) * HEIGHT_STEP);
    }
}
