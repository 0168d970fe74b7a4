package unnamed;

/**
 * What a {@link VolumeSampler} found at a point: the layer whose solid is nearest and the signed
 * distance to it (negative inside).
 */
public class ProbeResult {

    private final DocumentHandle layer;
    private final double distance;

    public ProbeResult(DocumentHandle layer, double distance) {
        this.layer = layer;
        this.distance = distance;
    }

    public DocumentHandle getLayer() {
        return layer;
    }

    public double getDistance() {
        return distance;
    }
}
