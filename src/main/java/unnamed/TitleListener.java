package unnamed;

import java.util.EventListener;

/**
 * An observer of the dock titles a {@link DockTitleHandler} makes.
 */
public interface TitleListener extends EventListener {
}
