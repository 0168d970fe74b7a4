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

    /** Reads a model stream into a document; null when it holds none that can be loaded. */
    public abstract Document2 load(ModelStream in) throws Exception;

    /** The tree of the last stream read. */
    public abstract TreeNode getTree();

    /** Reads a model given as text. */
    public abstract void loadText(InputStreamReader reader) throws Exception;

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
