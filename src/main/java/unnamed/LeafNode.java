package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A file of a station: the station's image of one projection kind ({@link Projection#TYPE_R}, ...).
 * A skipped file is listed but left out of migrations.
 */
public class LeafNode extends Node {

    private final Projection target;
    private File file;
    private final boolean skipped;

    public LeafNode(String id, Projection target, File file, boolean skipped) {
        super(id, NodeKind.LEAF);
        this.target = target;
        this.file = file;
        this.skipped = skipped;
    }

    public boolean isSkipped() {
        return skipped;
    }

    /** The projection kind the file holds. */
    public Projection getTarget() {
        return target;
    }

    /** The file's type, known by its extension. */
    public FileResolver getDescriptor() {
        return FileResolver.fromFile(file);
    }

    public File getFile() {
        return file;
    }

    /**
     * Moves the leaf to another file: its current file is copied there (folders made as needed) and the
     * leaf names the new one.
     *
     * @throws UncheckedIOException when the file can't be copied
     */
    public void setFile(File target) {
        try {
            if (file != null && file.isFile() && !file.equals(target)) {
                Files.createDirectories(target.getAbsoluteFile().getParentFile().toPath());
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file = target;
    }
}
