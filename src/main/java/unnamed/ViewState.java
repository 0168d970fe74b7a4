package unnamed;

import org.jogamp.vecmath.Point3d;

/**
 * What a view shows besides its scene: the overlay it draws into the other views (where and
 * whether), the item selected in it, its drawing options and the state of its image's animation.
 */
public class ViewState {

    /** The overlay (compass) a view draws into the other views. */
    public static class Overlay {
        /** Where the overlay stands. */
        public Point3d position = new Point3d();
        /** Whether it is drawn. */
        public boolean visible = true;
    }

    /** The view's drawing options. */
    public static class Options {
        /** Whether images are drawn at low quality. */
        public boolean lowQuality;
    }

    /** The animation of the view's image. */
    public static class Animation {
        /** A transition (fade) was started. */
        public boolean started;
        /** A frame is being drawn. */
        public boolean running;
    }

    public final Overlay overlay = new Overlay();
    public final Options options = new Options();
    public final Animation animation = new Animation();

    /** The item selected in the view, or null. */
    public ItemInfo selectedItem;
}
