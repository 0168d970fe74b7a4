package unnamed;

import java.util.EventListener;

/**
 * Told of the changes of an {@link ItemTree}.
 */
public interface ItemTreeListener extends EventListener {
}
