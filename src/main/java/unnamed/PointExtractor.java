package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3d;

/**
 * The points an image layer holds: a point for each pixel of its height mask (see
 * {@link TexturingHelper#pixelToPoint}), coloured as the image there.
 */
public final class PointExtractor {

    private PointExtractor() {
    }

    /**
     * @param mask the height mask
     * @param image the image draped over it (it may have another size)
     * @param frame the frame the mask is centred on
     * @param spacing the size of a mask pixel in metres
     * @return the points.
     */
    public static List<Constraint> extract(BufferedImage mask, BufferedImage image, Frame3D frame, double spacing) {
        List<Constraint> points = new ArrayList<>();
        int w = mask.getWidth();
        int h = mask.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                Point3d p = TexturingHelper.pixelToPoint(mask, frame, spacing, x, y);
                if (p != null) {
                    Constraint c = new Constraint(p);
                    c.setColor(image.getRGB(Math.min(x * image.getWidth() / w, image.getWidth() - 1),
                            Math.min(y * image.getHeight() / h, image.getHeight() - 1)));
                    points.add(c);
                }
            }
        }
        return points;
    }
}
