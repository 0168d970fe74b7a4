package unnamed;

import java.io.InputStreamReader;
import java.util.function.BiConsumer;

import org.jogamp.vecmath.Matrix4d;

/**
 * Base of the loaders that read a model stream (a bundle) into documents: what they found, the
 * archive's password and key, the transform the read handles are placed by, and the log their
 * messages go to.
 */
public abstract class BaseLoader {

    /** What the load gave, by name. */
    protected final Settings2 results = new Settings2();

    /** The password of the archive read, or null. */
    protected String archivePassword;

    /** The key of the archive read, or null. */
    protected String archiveKey;

    /** The transform the read handles are placed by, or null to leave them where they are. */
    protected Matrix4d matrix;

    /** Where the loaded document came from; null until a file has been loaded. */
    protected SourceInfo sourceInfo;

    private final ErrorLog errorLog;
    private final ActionItemView log;
    private BiConsumer<Long, Long> progressListener = (done, total) -> { };

    /** A loader whose messages go to the console. */
    protected BaseLoader() {
        this(new ConsoleLog());
    }

    /**
     * @param errorLog
     *        where the loader's messages go.
     */
    protected BaseLoader(ErrorLog errorLog) {
        this.errorLog = errorLog;
        this.log = errorLog::add;
    }

    /**
     * Reads a model stream into a document; null when it holds none that can be loaded. A loader that
     * reads no model streams throws UnsupportedOperationException.
     */
    public Document2 load(ModelStream in) throws Exception {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " reads no model stream");
    }

    private TreeNode tree;

    /** The tree of the last stream read: an empty one (see {@link #createEmpty()}) until a load gives one. */
    public TreeNode getTree() {
        if (tree == null) {
            tree = createEmpty();
        }
        return tree;
    }

    /** A new, empty tree for a load. */
    public TreeNode createEmpty() {
        return new TreeNode();
    }

    /** Reads a model given as text; a loader that reads no text throws UnsupportedOperationException. */
    public void loadText(InputStreamReader reader) throws Exception {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " reads no model text");
    }

    /** The view the loader's messages go to (its error log). */
    public ActionItemView getLog() {
        return log;
    }

    /** Sets who is told how far a load has come (bytes read, bytes in all). */
    public void setProgressListener(BiConsumer<Long, Long> progressListener) {
        this.progressListener = progressListener;
    }

    /** Tells the progress listener how far the load has come. */
    protected void reportProgress(Long done, Long total) {
        progressListener.accept(done, total);
    }

    /** A progress listener that is told nothing. */
    public static final BiConsumer<Long, Long> NO_PROGRESS = (done, total) -> { };
}
