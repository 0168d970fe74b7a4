package unnamed;

import java.util.function.Predicate;

import org.jogamp.vecmath.Point3d;

/**
 * Samples the volume of a project's model for a perspective view: in {@link SamplingMode#HYBRID}
 * the envelope grows with the distance from the eye, by the size a few pixels cover there.
 */
public class PerspectiveSampler extends OrthographicSampler {

    private final ViewCamera camera;
    private final double isoValue;

    /**
     * @param camera the view's camera
     * @param project the project whose model is sampled
     * @param isoValue the added width per unit of distance from the eye
     * @param envelope the base envelope
     * @param mode the sampling mode
     * @param layers which layers are sampled
     */
    public PerspectiveSampler(ViewCamera camera, Project2 project, double isoValue, Envelope envelope,
            SamplingMode mode, Predicate<DocumentHandle> layers) {
        super(project, envelope, mode, layers);
        this.camera = camera;
        this.isoValue = isoValue;
    }

    @Override
    protected double allowance(Point3d point) {
        double allowance = super.allowance(point);
        if (mode == SamplingMode.HYBRID) {
            allowance += isoValue * camera.getEye().distance(point);
        }
        return allowance;
    }

    @Override
    protected OrthographicSampler copy() {
        PerspectiveSampler copy = new PerspectiveSampler(camera, project, isoValue, envelope, mode, layers);
        copy.transform = transform;
        copy.active = active;
        return copy;
    }
}
