package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of the user's workspace ({@link Workspace#getModel()}): the files the opened workspace
 * files list, and the workspace file read or written last.
 */
public class WorkspaceModel {

    private final List<File> files = new ArrayList<>();
    private File file;

    /** The workspace's files, in the order they were added. */
    public synchronized List<File> getFiles() {
        return new ArrayList<>(files);
    }

    /** Adds a file to the workspace unless it holds it already. */
    public synchronized void add(File added) {
        File absolute = added.getAbsoluteFile();
        if (!files.contains(absolute)) {
            files.add(absolute);
        }
    }

    /** The workspace file read or written last, or null. */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
