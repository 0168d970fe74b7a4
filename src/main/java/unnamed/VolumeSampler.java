package unnamed;

import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

/**
 * Sampler to determine if a point lies inside a volume's (3D model) solid
 * function.
 *
 */
public interface VolumeSampler extends ToDoubleFunction<Point3d>, Predicate<Point3d> {
    /** Default mode: {@link SamplingMode#HYBRID}. */
    static SamplingMode defaultMode() {
        return SamplingMode.HYBRID;
    }

    /**
     * Returns the mode in use.
     */
    SamplingMode getMode();

    DoubleHolder sharedValue = new DoubleHolder(0.0);

    double stepSize = 0.100;

    double nearThreshold = 0.250 / 5;

    double farThreshold = 0.05;

    double blendFactor = 0.7999999999999999;

    boolean useCache = false;

    boolean debugEnabled = false;

    double maxScale = 1.1;

    /**
     * Return the currently set shared value.
     *
     * @return shared value
     */
    public static double getSharedValue() {
        return sharedValue.get();
    }

    /**
     * Change the currently set shared value.
     *
     * @param precision value to set
     */
    public static void setSharedValue(double precision) {
        sharedValue.set(precision);
    }

    ProbeResult probe(Point3d origin);

    /**
     * <i>Implementation of {@link Predicate}.</i> This method is equivalent
     * to calling {@code probe(pt) != null}.
     *
     * @return {@code true} if the sampling probe succeeded
     */
    @Override
    default boolean test(Point3d origin) {
        return probe(origin) != null;
    }

    /**
     * Create a volume sampler for a project.
     *
     * @param project model root
     * @param config  render context
     * @param eVal    base envelope
     * @param envInc  value scaled by the camera's factor for the view width
     * @param mode    sampling mode
     * @return sampler or null if no camera is available
     */
    static VolumeSampler createSampler(Project2 project, RenderContext config,
            Envelope eVal, double envInc, SamplingMode mode) {
        if (config.getProjection() == ProjectionType.ORTHOGRAPHIC) {
            return new OrthographicSampler(project, config, mode);
        }

        // Get the camera for the project
        ViewCamera camera = config.getCamera(project);
        if (camera == null) {
            return null;
        }

        // Scale factor at the current view width
        double zoom = camera.scaleFor(config.getWidth());

        double isoValue = envInc * zoom;
        return new PerspectiveSampler(camera, project, isoValue, eVal, mode,
                layer -> layer.appliesTo(config));
    }

    /**
     * Make the sampler active or inactive.
     *
     * @param active new state
     */
    void setActive(boolean active);

    /**
     * Replace the sampler transform.
     *
     * @param newProject new project to add
     * @param newTransform transform
     * @return sampler
     */
    VolumeSampler withTransform(Project2 newProject,
            Matrix4d newTransform);

    Project2 getSource();

    VolumeSampler withMode(Envelope baseEnvelope, SamplingMode newMode);
}
