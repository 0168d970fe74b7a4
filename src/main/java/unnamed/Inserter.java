package unnamed;

/**
 * Inserts handles into a project's clips.
 */
public interface Inserter {

    /**
     * Inserts a handle.
     *
     * @param handle the handle.
     * @param clip the clip it goes into.
     * @param options how it is inserted.
     * @param replace whether a handle of the same name in the clip is replaced.
     * @param index where among the clip's handles it goes; -1 for the end.
     * @param done told once the handle is inserted, or null.
     */
    void insert(DocumentHandle handle, Clip clip, InsertOptions options, boolean replace, int index, Runnable done);
}
