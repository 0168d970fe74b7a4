package unnamed;

import java.util.function.Predicate;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

/**
 * Samples the volume of a project's model (the solids of its layers, {@link Model#getLayers()}) for
 * a parallel view: a point lies in it when it is inside a layer's solid or within the envelope of it.
 */
public class OrthographicSampler implements VolumeSampler {

    protected Project2 project;
    protected final Predicate<DocumentHandle> layers;
    protected Envelope envelope;
    protected SamplingMode mode;
    protected Matrix4d transform;
    protected boolean active = true;

    /**
     * @param project the project whose model is sampled
     * @param context the view; only the layers that apply to it are sampled
     * @param mode the sampling mode
     */
    public OrthographicSampler(Project2 project, RenderContext context, SamplingMode mode) {
        this(project, new Envelope(0.0), mode, layer -> layer.appliesTo(context));
    }

    protected OrthographicSampler(Project2 project, Envelope envelope, SamplingMode mode,
            Predicate<DocumentHandle> layers) {
        this.project = project;
        this.envelope = envelope == null ? new Envelope(0.0) : envelope;
        this.mode = mode;
        this.layers = layers;
    }

    /** How far outside a solid a point may lie and still count as in the volume. */
    protected double allowance(Point3d point) {
        return envelope.getDistance();
    }

    /** A sampler like this one, to be changed by the {@code with...} methods. */
    protected OrthographicSampler copy() {
        OrthographicSampler copy = new OrthographicSampler(project, envelope, mode, layers);
        copy.transform = transform;
        copy.active = active;
        return copy;
    }

    @Override
    public SamplingMode getMode() {
        return mode;
    }

    @Override
    public ProbeResult probe(Point3d origin) {
        if (!active) {
            return null;
        }
        Model model = Model.find(project, false);
        if (model == null) {
            return null;
        }
        Point3d point = new Point3d(origin);
        if (transform != null) {
            transform.transform(point);
        }
        DocumentHandle nearest = null;
        double min = Double.POSITIVE_INFINITY;
        for (DocumentHandle layer : model.getLayers()) {
            if (layer.getSolid() == null || !layers.test(layer)) {
                continue;
            }
            double distance = layer.signedDistance(point);
            if (distance < min) {
                min = distance;
                nearest = layer;
            }
        }
        return nearest != null && min <= allowance(origin) ? new ProbeResult(nearest, min) : null;
    }

    /** The signed distance of the point to the volume (negative inside), infinite when nothing is sampled. */
    @Override
    public double applyAsDouble(Point3d origin) {
        ProbeResult result = probe(origin);
        if (result != null) {
            return result.getDistance();
        }
        Model model = Model.find(project, false);
        if (!active || model == null) {
            return Double.POSITIVE_INFINITY;
        }
        Point3d point = new Point3d(origin);
        if (transform != null) {
            transform.transform(point);
        }
        double min = Double.POSITIVE_INFINITY;
        for (DocumentHandle layer : model.getLayers()) {
            if (layer.getSolid() != null && layers.test(layer)) {
                min = Math.min(min, layer.signedDistance(point));
            }
        }
        return min;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public VolumeSampler withTransform(Project2 newProject, Matrix4d newTransform) {
        OrthographicSampler copy = copy();
        copy.project = newProject;
        copy.transform = newTransform == null ? null : new Matrix4d(newTransform);
        return copy;
    }

    @Override
    public Project2 getSource() {
        return project;
    }

    @Override
    public VolumeSampler withMode(Envelope baseEnvelope, SamplingMode newMode) {
        OrthographicSampler copy = copy();
        copy.envelope = baseEnvelope == null ? new Envelope(0.0) : baseEnvelope;
        copy.mode = newMode;
        return copy;
    }
}
