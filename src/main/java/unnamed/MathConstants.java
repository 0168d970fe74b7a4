package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Flag holder left by the obfuscator: without a token the code takes its plain branch.
 */
public class MathConstants implements Target {

    public static Object token() {
        return null;
    }

    /* The settings of the fitting tools (FitSetting), as a target the settings panel edits. */

    private final Map<String, Object> settings = new LinkedHashMap<>();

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

    // ---- route search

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

    // ---- surface items

    /** The largest rms distance, in metres, of the points a surface is refitted to from their plane. */
    public static final double FIT_TOLERANCE = 1.0e-3;

    // ---- cylinder search (PathPlanner, Probe, Clusterer, ContourBuilder)

    /** The most seeds a cylinder search spreads between two end hints. */
    public static final int MAX_SEEDS = 10;
    /** The size of the cube of points a probe slices around a seed, in metres. */
    public static final double SEARCH_WIDTH = 2.0;
    /** The smallest radius a probe accepts, in metres. */
    public static final double PROBE_MIN = 0.01;
    /** The largest radius a probe accepts, in metres. */
    public static final double PROBE_MAX = 0.5;
    /** The spacing of a search's seeds, and the shortest cylinder it accepts, in metres. */
    public static final double SEED_SPACING = 0.2;
    /** How many samples one refinement step of a search takes. */
    public static final int REFINE_STEPS = 500;
    /** How many new samples make a search fit again. */
    public static final int BATCH_SIZE = 200;
    /** How many fits a search makes after its first before it stops. */
    public static final int PATIENCE = 3;
    /** The most fits a search makes. */
    public static final int MAX_ITERATIONS = 20;
    /** The largest root-mean-square error of a cylinder fit a search keeps, in metres. */
    public static final double MAX_FIT_ERROR = 0.01;
    /** The spacing of scan points a cylinder search expects, in metres. */
    public static final double POINT_SPACING = 0.01;
    /** How near a cylinder's surface a point counts as on it, in metres. */
    public static final double SURFACE_TOLERANCE = 0.005;
    /** The radius of an end probe, as a share of the cylinder's radius. */
    public static final double PROBE_RADIUS_FACTOR = 1.5;
    /** How far beyond a cylinder's end its end probe starts counting, in metres. */
    public static final double END_MARGIN = 0.05;
    /** How far past its margin an end probe reaches (an end profile needs at least this length), in metres. */
    public static final double END_EXTENSION = 0.1;
    /** The length of a bin of an end profile, in metres. */
    public static final double BIN_SIZE = 0.02;
    /** How many bins the window an end profile is read through holds. */
    public static final int WINDOW_BINS = 5;
    /** The thickness of a cylinder's shell, as a share of its radius, for an end profile. */
    public static final double SHELL_FACTOR = 0.1;
    /** How near points of one slice cluster lie, in metres. */
    public static final double SLICE_TOLERANCE = 0.02;
    /** The fewest points of a slice's circle. */
    public static final int SLICE_MODE = 20;
    /** The largest root-mean-square distance of a probe slice's points from its circle, in metres. */
    public static final double SLICE_FIT_TOLERANCE = 0.005;
    /** The thickness of a probe slice, in metres. */
    public static final double SLICE_THICKNESS = 0.02;
    /** The share of the radius chained slices may differ by. */
    public static final double CHAIN_TOLERANCE = 0.2;
    /** Whether a scripted search limits the radii, and the limits, in metres. */
    public static final boolean RANGE_ENABLED = false;
    public static final double RANGE_MIN = 0.01;
    public static final double RANGE_MAX = 1.0;
    /** How many slices a patch search cuts along a box face, and their spacing, in metres. */
    public static final int sliceCount = 5;
    public static final double sliceLength = 0.1;
    /** The largest root-mean-square distance of a patch slice's points from its circle, in metres. */
    public static final double sliceGridSize = 0.005;
    /** How near points of one patch slice cluster lie, in metres. */
    public static final double sliceGridDistance = 0.02;
    /** The fewest points of a patch slice's circle. */
    public static final int sliceGridSteps = 20;
    /** The room kept around a route's end segments when searching patches, in metres. */
    public static final double obstaclePadding = 0.02;
    /** The size of a patch search box, as a share of the route's radius. */
    public static final double patchScale = 3.0;
    /** How far a patch search box reaches past the route's end, in metres. */
    public static final double largeExtent = 0.5;
    /** The largest cosine between a patch and its route: a patch runs across the route. */
    public static final double maxDirectionDeviation = 0.9;
}
