package distortion;

/**
 * One distortion of a {@link DistortionConfig}: a correction the view applies. Those whose settings
 * can be edited are {@code unnamed.PointSink}s (an order and four switches).
 */
public interface DistortionModel {
}
