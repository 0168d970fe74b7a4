package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loads an image resource of the program by its path on the class path.
 */
public class Images {

    private Images() {
    }

    /**
     * The image at a resource path such as {@code icons/profile/ok.png}.
     *
     * @throws IllegalArgumentException when no such resource exists.
     */
    public static Image load(String resource) {
        URL url = ResourceLocator.getResource(resource);
        if (url == null) {
            throw new IllegalArgumentException(resource);
        }
        return Toolkit.getDefaultToolkit().getImage(url);
    }
}
