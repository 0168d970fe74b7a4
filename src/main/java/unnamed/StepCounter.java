package unnamed;

import cadex.ModelData_Model;
import cadex.ModelData_Part;

/**
 * Counts the parts of a model, so that a conversion can report its progress part by part.
 */
public class StepCounter extends ModelData_Model.VoidElementVisitor {

    /** Parts counted so far. */
    public int count;

    /** Counts for the conversion; the count is read from {@link #count}. */
    public StepCounter(MeshConverter converter) {
    }

    @Override
    public void Apply(ModelData_Part part) {
        count++;
    }
}
