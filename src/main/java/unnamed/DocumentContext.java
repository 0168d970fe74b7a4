package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.jogamp.vecmath.Matrix4d;

/**
 * Loads a document file in a context: the document tree it holds, its handles placed by the
 * context's transform, errors reported to a log.
 */
public class DocumentContext {

    private final Context2 context;
    private final Config config;
    private final boolean modified;
    private final boolean withHandles;
    private final boolean withChildren;
    private final ErrorLog log;
    private Matrix4d transform;
    private Document2 documents;

    /**
     * @param context
     *        the context the documents are loaded in.
     * @param config
     *        the configuration of the load, or null.
     * @param modified
     *        whether the loaded documents count as changed and not saved.
     * @param withHandles
     *        whether the documents' handles are loaded.
     * @param withChildren
     *        whether the documents below the top one are loaded.
     * @param log
     *        where errors are reported.
     */
    public DocumentContext(Context2 context, Config config, boolean modified, boolean withHandles, boolean withChildren, ErrorLog log) {
        this.context = context;
        this.config = config;
        this.modified = modified;
        this.withHandles = withHandles;
        this.withChildren = withChildren;
        this.log = log;
    }

    /** Sets the transform the loaded handles are placed by; null leaves them where they are. */
    public void setTransform(Matrix4d transform) {
        this.transform = transform == null ? null : new Matrix4d(transform);
    }

    /**
     * Loads a document file.
     *
     * @param path
     *        the file's path.
     *
     * @throws IOException
     *         when the file cannot be read or holds no document.
     */
    public void load(String path) throws IOException {
        Document2 root;
        try {
            root = DocumentWriter.read(new File(path));
        } catch (IOException e) {
            log.addEntry(path, e.getMessage());
            throw e;
        }
        if (!withChildren) {
            root.getChildren().clear();
        }
        Date loaded = new Date(new File(path).lastModified());
        root.forEachDocument(document -> {
            if (!withHandles) {
                document.getHandles().clear();
            } else if (transform != null) {
                document.getHandles().forEach(handle -> handle.transform(transform));
            }
            document.setModified(loaded, modified);
        });
        documents = root;
    }

    /** The top document loaded, with the ones below it; null before a load. */
    public Document2 getDocuments() {
        return documents;
    }
}
