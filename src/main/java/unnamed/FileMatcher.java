package unnamed;

import java.io.File;

/**
 * A test on files, used when folders are listed.
 */
public interface FileMatcher {

    /**
     * Tells whether a file is one this matcher looks for.
     *
     * @param file
     *        the file.
     *
     * @return true when the file matches.
     */
    boolean accept(File file);
}
