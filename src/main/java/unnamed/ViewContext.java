package unnamed;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;

/**
 * The view of a canvas as the overlays measure and probe it: world points to screen pixels and back,
 * and where the eye is.
 */
public class ViewContext {

    private final Canvas3D canvas;

    public ViewContext(Canvas3D canvas) {
        this.canvas = canvas;
    }

    /** The pixel a world point is drawn at. */
    public Point2d toScreen(Point3d point) {
        Transform3D toPlate = new Transform3D();
        canvas.getVworldToImagePlate(toPlate);
        Point3d p = new Point3d(point);
        toPlate.transform(p);
        Point2d pixel = new Point2d();
        canvas.getPixelLocationFromImagePlate(p, pixel);
        return pixel;
    }

    /** The world point of a pixel on the image plate (the screen in the world). */
    public Point3d unproject(int x, int y) {
        Point3d p = new Point3d();
        canvas.getPixelLocationInImagePlate(x, y, p);
        Transform3D toWorld = new Transform3D();
        canvas.getImagePlateToVworld(toWorld);
        toWorld.transform(p);
        return p;
    }

    /**
     * Where the eye is.
     *
     * @param plateEye the eye on the image plate's coordinates, or null
     * @param worldEye the eye in the world, or null
     * @param worldCenter the centre of the image plate in the world, or null
     * @param toWorld the image plate's transform to the world, or null
     */
    public void getEye(Point3d plateEye, Point3d worldEye, Point3d worldCenter, Transform3D toWorld) {
        Transform3D transform = new Transform3D();
        canvas.getImagePlateToVworld(transform);
        Point3d eye = new Point3d();
        canvas.getCenterEyeInImagePlate(eye);
        if (plateEye != null) {
            plateEye.set(eye);
        }
        if (worldEye != null) {
            worldEye.set(eye);
            transform.transform(worldEye);
        }
        if (worldCenter != null) {
            canvas.getPixelLocationInImagePlate(canvas.getWidth() / 2, canvas.getHeight() / 2, worldCenter);
            transform.transform(worldCenter);
        }
        if (toWorld != null) {
            toWorld.set(transform);
        }
    }
}
