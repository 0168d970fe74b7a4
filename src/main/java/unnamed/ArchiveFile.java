package unnamed;

import java.io.File;

/**
 * The file an archive is read from, with its size in bytes when it was opened.
 */
public class ArchiveFile {

    public final File file;
    public final long size;

    public ArchiveFile(File file) {
        this.file = file;
        this.size = file.length();
    }
}
