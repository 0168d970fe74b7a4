package unnamed;

import java.util.function.Predicate;

/**
 * Filter that accepts only constraints whose absolute distance to the shape is at most maxAbs and below minAbs
 */
class InnerBandFilter implements Predicate<Constraint> {

    private final DocumentHandle shape;
    private final double minAbs;
    private final double maxAbs;

    InnerBandFilter(DocumentHandle shape, double maxAbs, double minAbs) {
        this.shape = shape;
        this.maxAbs = maxAbs;
        this.minAbs = minAbs;
    }

    @Override
    public boolean test(Constraint constraint) {
        double distance = shape.signedDistance(constraint.getPosition());
        return Math.abs(distance) <= maxAbs && Math.abs(distance) < minAbs;
    }
}
