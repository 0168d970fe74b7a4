package unnamed;

import java.util.EventObject;

/**
 * A step a {@link TransformPanel} made; its source is the panel.
 */
public class StepEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public StepEvent(Object source) {
        super(source);
    }
}
