package unnamed;

import java.io.File;

/**
 * Imports the handles a loader reads into the project, in place of adding them to their document.
 */
public interface HandleImporter {

    /**
     * Imports a handle.
     *
     * @param handle the handle read.
     * @param clip the clip it goes into.
     * @param options how it is inserted.
     * @param fromClipboard whether it was pasted.
     * @param size its size, in bytes.
     * @param cacheDir the folder its data is cached in, or null.
     */
    void importHandle(DocumentHandle handle, Clip clip, InsertOptions options, boolean fromClipboard, int size, File cacheDir);
}
