package unnamed;

/**
 * The extra render options the view settings' "extra" tab edits: worker threads and the
 * thresholds of the cropping, bitmap and height tests.
 */
public class ExtraModel {

    /** Number of worker threads. */
    public static int threadCount = 4;

    /** Share of a tile that must be covered before it is cropped. */
    public static float cropThreshold = 0.5f;

    /** Bitmap coverage threshold. */
    public static float bmpThreshold = 0.5f;

    /** Largest width, in pixels, of a rendered point. */
    public static int maxWidth = 10;

    /** Height difference, in metres, under which points count as level. */
    public static float heightThreshold = 0.002f;

    private ExtraModel() {
    }
}
