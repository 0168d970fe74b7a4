package unnamed;

import java.io.DataOutputStream;
import java.nio.file.Path;
import java.util.List;

/**
 * What an item writes itself with: the archive stream, the archive's file name and title, and
 * where the files the item refers to go. Set up in a chain: {@code new DataWriter().output(out).fileName(name)}.
 */
public class DataWriter {

    private ArchiveWriter output;
    private String fileName;
    private String title;
    private boolean option;
    private Path path;
    private List<Path> paths;

    /** The stream to write to. */
    public DataWriter output(ArchiveWriter output) {
        this.output = output;
        return this;
    }

    public DataWriter fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DataWriter title(String title) {
        this.title = title;
        return this;
    }

    /** Whether the item writes its optional content too. */
    public DataWriter option(boolean option) {
        this.option = option;
        return this;
    }

    /** The folder the files the item refers to are copied to, or null. */
    public DataWriter path(Path path) {
        this.path = path;
        return this;
    }

    /** The files the item refers to, or null. */
    public DataWriter paths(List<Path> paths) {
        this.paths = paths;
        return this;
    }

    public DataOutputStream getStream() {
        return output;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public boolean getOption() {
        return option;
    }

    public Path getPath() {
        return path;
    }

    public List<Path> getPaths() {
        return paths;
    }
}
