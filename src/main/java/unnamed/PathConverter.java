package unnamed;

import java.nio.file.Path;
import java.util.EventListener;

/**
 * Turns a path the user entered into the path a {@link ProjectPathPanel} keeps (for example its
 * folder, or a normalised form); returns the path unchanged when it has nothing to change.
 */
public interface PathConverter extends EventListener {

    Path convert(Path path);
}
