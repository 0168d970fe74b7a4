package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.jogamp.vecmath.Matrix4d;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;
import org.apache.commons.io.FilenameUtils;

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

    /** Whether the metadata import logs what it does in detail. */
    public static boolean debugMode;

    /** Whether the tasks log the trees they work on. */
    public static boolean verbose;

    /** The number of elements of the tree: in all at index 0, then at each depth (1 for the top's children, ...). */
    public int[] depthLimit = new int[1];

    /** Where the task shows how far it has come, or null. */
    public Desktop2 status;

    private GraphHolder pageFilter;
    private BiConsumer<Long, Long> progressListener = BaseLoader.NO_PROGRESS;
    private File outputFile;
    private TreeNode root;
    private int pageCount;
    private volatile int processedPages;

    /** Sets the pages (graph) the task works on and how their documents are drawn. */
    public void setPageFilter(GraphHolder pageFilter) {
        this.pageFilter = pageFilter;
    }

    /** Sets who is told how far the task has come (elements done, elements in all). */
    public void setProgressListener(BiConsumer<Long, Long> progressListener) {
        this.progressListener = progressListener == null ? BaseLoader.NO_PROGRESS : progressListener;
    }

    /**
     * Sets the model file the task works on and writes: loads its documents and builds their tree of
     * elements (names, handles, properties), counted per depth, below a top node named after the file (the top document when it
     * is named so, as the files this task writes are).
     *
     * @throws IOException when the file cannot be read or holds no document
     */
    public void setOutputFile(File file) throws IOException {
        load(file.getPath());
        outputFile = file;
        String fileName = FilenameUtils.getBaseName(file.getName());
        if (fileName.equals(documents.getName())) {
            root = toTree(documents);
        } else {
            root = new TreeNode();
            root.setName(fileName);
            root.setData(new Settings2());
            root.addChild(toTree(documents));
        }
        List<Integer> counts = new ArrayList<>();
        counts.add(0);
        countDepths(root, 0, counts);
        depthLimit = counts.stream().mapToInt(Integer::intValue).toArray();
    }

    /** The model file the task works on, or null. */
    public File getOutputFile() {
        return outputFile;
    }

    private static TreeNode toTree(Document2 document) {
        TreeNode node = new TreeNode();
        node.setName(document.getName());
        Settings2 properties = new Settings2();
        properties.putAll(document.getProperties());
        Settings2 data = new Settings2();
        data.put(TreeNode.PROPERTIES, properties);
        node.setData(data);
        node.getHandles().addAll(document.getHandles());
        for (Document2 child : document.getChildren()) {
            node.addChild(toTree(child));
        }
        return node;
    }

    private static void countDepths(TreeNode node, int depth, List<Integer> counts) {
        for (TreeNode child : node.getChildren()) {
            counts.set(0, counts.get(0) + 1);
            if (counts.size() <= depth + 1) {
                counts.add(0);
            }
            counts.set(depth + 1, counts.get(depth + 1) + 1);
            countDepths(child, depth + 1, counts);
        }
    }

    /** The tree of elements of the model file, or null before one is set. */
    public TreeNode getRoot() {
        return root;
    }

    /**
     * Runs the task on a tree in the executor, which takes no further task: each element's handles
     * are placed by the context's transform and the element marked loaded; a flagged (cancelled) tree
     * is left as it is. The counts of elements in all and to be processed are known at once.
     *
     * @return the task's outcome: whether the tree was processed
     */
    public Future<Boolean> submit(TreeNode tree, ExecutorService service) {
        List<TreeNode> pages = new ArrayList<>();
        tree.visit(pages::add);
        pageCount = pages.size();
        processedPages = tree.isFlagged() ? 0 : pageCount;
        Future<Boolean> future = service.submit(() -> {
            if (tree.isFlagged()) {
                return false;
            }
            int done = 0;
            for (TreeNode page : pages) {
                if (transform != null) {
                    page.getHandles().forEach(handle -> handle.transform(transform));
                }
                page.setLoaded(true);
                done++;
                progressListener.accept((long) done, (long) pageCount);
                if (status != null) {
                    status.setProgress(100 * done / pageCount);
                }
            }
            return true;
        });
        service.shutdown();
        return future;
    }

    /** The elements of the last tree submitted. */
    public int getPageCount() {
        return pageCount;
    }

    /** The elements of the last tree submitted that are processed (all of them unless it was cancelled). */
    public int getProcessedPages() {
        return processedPages;
    }
}
