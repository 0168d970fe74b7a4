package unnamed;

/**
 * Flag holder left by the obfuscator: without a token the code takes its plain branch.
 */
public class MathConstants implements Target {

    public static Object token() {
        return null;
    }

    /* The settings of the fitting tools (FitSetting), as a target the settings panel edits. */

    private final java.util.Map<String, Object> settings = new java.util.LinkedHashMap<>();

    @Override
    public String getName() {
        return "fitting";
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public Object getProperty(String key) {
        return settings.get(key);
    }

    @Override
    public void setProperty(String key, Object value, boolean confirm) {
        if (value == null) {
            settings.remove(key);
        } else {
            settings.put(key, value);
        }
    }

    /** Below this a determinant or a coefficient counts as zero. */
    public static final double EPSILON = 1.0e-12;
    /** The shortest length a shape may have (a sphere's smallest diameter), in metres. */
    public static final double MIN_LENGTH = 0.001;
    /** How far a sphere's fitting shells reach in and out of its surface, in metres. */
    public static final double SHELL_OFFSET = 0.02;
    /** Whether detections check the size range by default, and the range. */
    public static final boolean DEFAULT_RANGE_ENABLED = false;
    public static final double DEFAULT_RANGE_LOW = 0.0;
    public static final double DEFAULT_RANGE_HIGH = 10.0;
    /** The largest rms distance of samples from a plane through them, in metres. */
    public static final double PLANE_TOLERANCE = 0.01;
    /** The scan setting of the slicing of a detection. */
    public static final int SLICE_SETTING = 0;
    /** The most samples one slice holds. */
    public static final int SLICE_LIMIT = 1000000;
    /** The spacing of scan points a detection expects, in metres. */
    public static final double SAMPLE_SPACING = 0.01;
    /** How near a surface a sample counts as on it, in metres. */
    public static final double ON_SURFACE_TOLERANCE = 0.005;

    /** The largest radius a sphere fitted to picked points may have, in metres. */
    public static final double MAX_RADIUS = 100.0;

    // ---- route search (i7c)

    /** The size of a route search's grid cell, in metres. */
    public static final double SCALE = 0.05;
    /** The route search's sampling step along a cell, in metres. */
    public static final double STRIDE = SCALE / 16;
    /** How far off a route search's plane an obstacle point may lie and still block its cell, in metres. */
    public static final double STEP = 0.1;
    /** The type a route search's result takes. */
    public static final short CHANNEL = (short) CompositeRoute.KIND_POLYLINE;
    /** The most cells a route search's grid spans on each side of its start. */
    public static final int GRAPH_OPTION = 2000;
    /** The level of detail a route search traces its outlines at. */
    public static final int SEARCH_LEVEL = 0;
    /** The option a route job's request carries. */
    public static final int REQUEST_OPTION = 0;
}
