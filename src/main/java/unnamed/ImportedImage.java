package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

import org.jogamp.vecmath.Matrix4d;

/**
 * An image brought into the project by an {@link ImportSession}: its {@link DataItem} (the item file
 * {@code <name>.properties}), its image {@code <name>.jpg} and its preview (the {@link Book}'s
 * primary image) in the item's folder.
 */
public class ImportedImage {

    /** The format the imported image file is kept in. */
    public static final ImageFormat FORMAT = ImageFormat.JPG;

    private final DataItem item;
    private final Path folder;
    private volatile boolean complete;

    /**
     * @param item the item, read from its file
     * @param folder the folder of its files
     * @param complete whether all its files are written
     */
    public ImportedImage(DataItem item, Path folder, boolean complete) {
        this.item = item;
        this.folder = folder;
        this.complete = complete;
    }

    /**
     * The image imported before under a name in a folder (its item file and image), or the image
     * alone when it has no item file yet; null when there is no image of that name.
     */
    public static ImportedImage open(Path folder, String name) {
        Path file = folder.resolve(DataItem.NAMES.fileName(name, false));
        boolean hasImage = Files.isRegularFile(folder.resolve(FORMAT.fileName(name)));
        if (Files.isRegularFile(file)) {
            return new ImportedImage(new DataItem(file, null), folder, hasImage);
        }
        // an image put in the project without its item file yet (a virtual image): an item at the origin
        return hasImage ? new ImportedImage(new DataItem(file), folder, false) : null;
    }

    /** The item the image became. */
    public DataItem getItem() {
        return item;
    }

    /** The imported image's file ({@code <name>.jpg}). */
    public Path getImageFile() {
        return folder.resolve(FORMAT.fileName(item.getName()));
    }

    /** The image's pose in the model: its rotation and position. */
    public Matrix4d getTransform() {
        return item.getTransform();
    }

    /** The item's images (its preview is the {@link Base#PRIMARY} one). */
    public Book getCacheEntry() {
        return new Book(folder, item.getName());
    }

    /** Whether all the image's files are written. */
    public boolean isComplete() {
        return complete;
    }

    void setComplete(boolean complete) {
        this.complete = complete;
    }
}
