package unnamed;

import org.jogamp.vecmath.Tuple3d;

/**
 * A scan point taken as a sample of a fit (made by {@link SampleGenerator} from a cloud's points).
 */
public class SampleConstraint extends Constraint {

    public SampleConstraint(Tuple3d position) {
        super(position);
    }
}
