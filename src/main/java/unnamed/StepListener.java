package unnamed;

import java.util.EventListener;

/**
 * Follows the steps a {@link TransformPanel} makes.
 */
public interface StepListener extends EventListener {

    void stepPerformed(StepEvent event);
}
