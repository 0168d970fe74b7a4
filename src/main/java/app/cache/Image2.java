package app.cache;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

import unnamed.Constraint;
import unnamed.Projection2;

/**
 * An image used as a texture: made from a buffered image with its {@link TextureOptions}, scaled to
 * a texture size, and laid onto a quad in space to project its points onto a panorama.
 */
public final class Image2 {

    private final BufferedImage image;
    private final TextureOptions options;

    private Image2(BufferedImage image, TextureOptions options) {
        this.image = image;
        this.options = options;
    }

    /**
     * Makes a texture image of a buffered image.
     *
     * @param image the image, or null
     * @param options how the image is scaled
     * @return the texture image, or null when there is no image.
     */
    public static Image2 from(BufferedImage image, TextureOptions options) {
        return image == null ? null : new Image2(image, options);
    }

    /** @return the image. */
    public BufferedImage getImage() {
        return image;
    }

    /** @return the image (as {@link #getImage()}). */
    public BufferedImage toImage() {
        return image;
    }

    /**
     * Scales the image so its longer side is {@code size} pixels.
     *
     * @param size the length of the longer side
     * @param square true to scale both sides to {@code size}, false to keep the aspect ratio
     * @return the scaled texture image.
     */
    public Image2 scaled(int size, boolean square) {
        int width = size;
        int height = size;
        if (!square) {
            if (image.getWidth() >= image.getHeight()) {
                height = Math.max(1, (int) Math.round((double) size * image.getHeight() / image.getWidth()));
            } else {
                width = Math.max(1, (int) Math.round((double) size * image.getWidth() / image.getHeight()));
            }
        }
        BufferedImage scaled = new BufferedImage(width, height,
                image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, options.isSmooth()
                ? RenderingHints.VALUE_INTERPOLATION_BICUBIC : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return new Image2(scaled, options);
    }

    /**
     * Lays this image onto a quad and gives points of the quad as constraints, each with the
     * image's colour at that point. A point whose pixel in the target panorama holds no data (fully
     * transparent, for four channels) is left out.
     *
     * @param target the panorama the points are projected onto
     * @param channels the channels of the target (1 grey, 3 colour, 4 colour with alpha)
     * @param transform moves the corners first, or null
     * @param region the part of this image laid onto the quad, or null for all of it
     * @param corners the quad's corners, in order, in the target's camera space
     * @param mode grid steps per side: the points are a (8 * mode + 1)² grid
     * @param unit true to give the points as unit directions
     * @param idPrefix the constraints' ids are this prefix and their index
     * @param into the list the constraints are added to, or null for a new list
     * @return the constraints.
     */
    public List<Constraint> projectConstraints(BufferedImage target, int channels, Matrix4d transform, Rectangle region,
            List<? extends Tuple3d> corners, int mode, boolean unit, String idPrefix, List<Constraint> into) {
        List<Constraint> result = into == null ? new ArrayList<Constraint>() : into;
        Point3d[] quad = new Point3d[4];
        for (int i = 0; i < 4; i++) {
            quad[i] = new Point3d(corners.get(i));
            if (transform != null) {
                transform.transform(quad[i]);
            }
        }
        Rectangle part = region == null ? new Rectangle(0, 0, image.getWidth(), image.getHeight()) : region;
        int steps = 8 * Math.max(1, mode);
        for (int j = 0; j <= steps; j++) {
            double t = (double) j / steps;
            for (int i = 0; i <= steps; i++) {
                double s = (double) i / steps;
                Vector3d p = new Vector3d();
                p.scaleAdd((1 - s) * (1 - t), quad[0], p);
                p.scaleAdd(s * (1 - t), quad[1], p);
                p.scaleAdd(s * t, quad[2], p);
                p.scaleAdd((1 - s) * t, quad[3], p);
                if (p.lengthSquared() == 0) {
                    continue;
                }
                if (target != null && channels == 4) {
                    Point2d pixel = Projection2.toImagePoint(p.x, p.y, p.z, target.getWidth(), target.getHeight());
                    if ((target.getRGB((int) pixel.x, (int) pixel.y) >>> 24) == 0) {
                        continue;
                    }
                }
                if (unit) {
                    p.normalize();
                }
                // t runs up the quad (corner 0 at the bottom left), rows run down the image
                int x = part.x + Math.min(part.width - 1, (int) (s * part.width));
                int y = part.y + Math.min(part.height - 1, (int) ((1 - t) * part.height));
                Constraint constraint = new Constraint(p);
                constraint.setColor(Projection2.toChannels(new Color(image.getRGB(x, y), true), channels).getRGB());
                constraint.setId(idPrefix + result.size());
                result.add(constraint);
            }
        }
        return result;
    }
}
