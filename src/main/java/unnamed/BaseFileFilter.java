package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Base of the file filters: a {@link FileMatcher} that also serves as a {@link FileFilter} for
 * {@link File#listFiles(FileFilter)}. Folders never match.
 */
public abstract class BaseFileFilter implements FileMatcher, FileFilter {

    @Override
    public boolean accept(File file) {
        return file != null && !file.isDirectory() && acceptName(file.getName());
    }

    /**
     * Tells whether a file name is one this filter looks for.
     *
     * @param name
     *        the file's name, without its folder.
     *
     * @return true when the name matches.
     */
    protected abstract boolean acceptName(String name);
}
