package unnamed;

import java.util.function.Predicate;

/**
 * Filter that only accepts constraints whose distance to the shape is below a limit
 */
class BelowThresholdFilter implements Predicate<Constraint> {
    private final DocumentHandle shape;
    private final double limit;

    BelowThresholdFilter(DocumentHandle shape, double limit) {
        this.shape = shape;
        this.limit = limit;
    }

    @Override
    public boolean test(Constraint constraint) {
        return shape.distance(constraint.getPosition()) < limit;
    }
}
