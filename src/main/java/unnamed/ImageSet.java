package unnamed;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group of images placed in the project: the image files it holds, in order.
 */
public class ImageSet extends DocumentHandle {

    private final List<Path> paths = new ArrayList<>();

    /**
     * Adds an image file.
     *
     * @param path   the image file.
     * @param first  whether it goes first, else last.
     * @param notify whether the set is marked changed.
     */
    public void add(Path path, boolean first, boolean notify) {
        if (first) {
            paths.add(0, path);
        } else {
            paths.add(path);
        }
        if (notify) {
            refresh();
        }
    }

    /**
     * Removes the image at an index.
     *
     * @param index  its place in {@link #getPaths()}.
     * @param notify whether the set is marked changed.
     */
    public void remove(int index, boolean notify) {
        paths.remove(index);
        if (notify) {
            refresh();
        }
    }

    /** The image files, in order. */
    public List<Path> getPaths() {
        return Collections.unmodifiableList(paths);
    }

    /** Reads an image file; null when it cannot be read. */
    public BufferedImage loadImage(Path path) {
        return path == null ? null : ImageWriter.read(path.toFile());
    }
}
