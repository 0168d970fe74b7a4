package unnamed;

/**
 * Makes a new point (constraint) from a stored one: a copy with the same position and source.
 */
public class PointFactory extends Constraint {

    public PointFactory(Constraint source) {
        super(source.getPosition());
        setId(source.getId());
    }
}
