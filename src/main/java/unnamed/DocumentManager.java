package unnamed;

/**
 * Puts documents and handles into the clips of a configuration.
 */
public class DocumentManager {

    private final Config config;

    public DocumentManager(Config config) {
        this.config = config;
    }

    /**
     * Places a document below a clip's document, in a clip of its own.
     *
     * @param document the document
     * @param parent the clip it goes below
     * @param generated whether the document was just made (it counts as not saved)
     * @return the document's clip
     */
    public Clip addDocument(Document2 document, Clip parent, boolean generated) {
        if (parent.getDocument() != null && !parent.getDocument().getChildren().contains(document)) {
            parent.getDocument().addChild(document);
        }
        Clip clip = Clip.create(document, null, null, document.getName(), null, null, parent, false, generated, null);
        if (clip.getConfig() == null) {
            clip.setConfig(config);
        }
        return clip;
    }

    /**
     * Inserts a handle into a clip's document.
     *
     * @param handle the handle
     * @param clip the clip
     * @param options how it is inserted
     * @param replace whether a handle of the same name in the document is replaced
     * @param index where among the document's handles it goes; -1 for the end
     * @param done told once the handle is inserted, or null
     */
    public void addDocument(DocumentHandle handle, Clip clip, InsertOptions options, boolean replace, int index, Runnable done) {
        Document2 document = clip.getDocument();
        if (replace) {
            document.getHandles().removeIf(h -> h != handle && h.getName() != null && h.getName().equals(handle.getName()));
        }
        document.add(handle);
        if (index >= 0 && index < document.getHandles().size() - 1) {
            document.getHandles().remove(handle);
            document.getHandles().add(index, handle);
        }
        if (done != null) {
            done.run();
        }
    }
}
