package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;

/**
 * Exporter that imports the metadata of a corresponding backup file into the document of an RVM file
 */
public class MetaImportTask extends ExporterBase {
    /** Progress listener */
    private BiConsumer<Long, Long> progressListener2 = BaseLoader.NO_PROGRESS;
    private long startOffset;
    private long endOffset;

    public MetaImportTask(DocumentLoader3 session3) {
        super(session3);
    }

    /**
     * Set the node filter for this exporter
     *
     * @param gr the filter to use
     */
    @Override
    public void setPageFilter(GraphHolder gr) {
        this.pageFilter = gr;
    }

    /**
     * Import the metadata of the backup file into the document of the provided session and export it
     *
     * @param session3 a DocumentLoader3 instance
     *
     * @return the merged root Document2 node
     */
    public static Document2 createAndRun(DocumentLoader3 session3) {
        MetaImportTask task = new MetaImportTask( session3);
        Document2 createResult = task.createRoot();
        session3.setPosition(task.getPageCount(), task.getProcessedPages());
        return createResult;
    }

    @Override
    public Document2 createRoot() {
        DocumentContext.debugMode =
                messages[18].equals(ScriptParser.resolveName(messages[21]));

        DocumentContext ie = createDocumentTask();
        if (ie == null)
            return null;
        TreeNode pipeRoot = ie.getRoot();
        if (pipeRoot == null)
            return null;

        if (cancelled) {
            pipeRoot.setFlag(true);
        }

        if (DocumentContext.verbose) {
            Log.logger.debug(messages[29]);
            if (pipeRoot.getChildren() != null) {
                boolean flat = true;
                String delim = null;
                for (TreeNode gc : pipeRoot.getChildren()) {
                    if (!gc.getName().contains("/")) {
                        flat = false;
                        break;
                    }

                    String del = gc.getName().substring(0, gc.getName().lastIndexOf("/"));
                    if (delim == null) {
                        delim = del;
                        continue;
                    }
                    if (!delim.equalsIgnoreCase(del)) {
                        flat = false;
                    }
                }
                if (flat && delim != null) {
                    // Strip the common prefix from the child names
                    pipeRoot.setName(delim);
                    for (TreeNode tree : pipeRoot.getChildren()) {
                        tree.setName(tree.getName().substring(delim.length() + 1));
                    }
                }
            }
        }
        DocumentLoader3 session3 = getSession();
        boolean processText = session3.getCompressed();
        boolean updateNodes = session3.getHighlighted();
        boolean stylesheets = session3.getReady();
        Clip layout = session3.getLayout();

        Document2 wr = export(getSession().getSource(), pipeRoot,
                layout, session3.getBackground(), processText, updateNodes,

                getReport(), ie.depthLimit, stylesheets, session3.copyOptions());

        applyFlags(wr, processText && updateNodes);

        new ExportJob(wr, getOutputFile(),
                ExportFormat.RVM, processText, updateNodes, true, session3.getSelectable(), session3.getDirty(),
                layout, null, session3.getReadOnly(), stylesheets, null, true, null, null, session3.getSelection()).execute();
        return wr;
    }

    private void applyFlags(Document2 document, boolean flag) {
        applyFlagToNodes(document, flag);
        applyToAll(document, flag);
    }

    private void applyFlagToNodes(Document2 document, boolean flag) {
        List<Document2> assemblies = new ArrayList<>();
        document.forEachChild(e -> this.collectAssemblies(e, assemblies));
        for (Document2 assembly : assemblies) {
            if (assembly.isLocked())
                continue;
            if (assembly.isContainer() && Flags.currentValue() == 0)
                continue;
            assembly.setFlag(flag);
        }
    }

    public boolean collectAssemblies(Document2 document, List<Document2> assemblies) {
        Consumer<GraphEvent> handler = (e) -> {
            if (((MetaEvent) e).getType() != EventType.ASSEMBLY)
                return;
            assemblies.add(document);
            Log.logger.debug(messages[1] + document.getName());
        };
        ServiceRegistry registry = ServiceRegistry.getInstance();
        if(registry.getVerbosity() > 2) {
            Log.logger.debug(messages[16] + document.getName());
        }
        boolean out = registry.dispatch(handler, document);
        return out;
    }

    private void applyToAll(Document2 document, boolean flag) {
        document.forEachNode(gr -> {
            addMetaImports(gr, flag);
        });
    }

    public static boolean addMetaImports(BaseItem document, boolean flag) {
        if(document == null)
            return false;
        Consumer<GraphEvent> listener = (e) -> {
            MetaEvent event = (MetaEvent) e;
            if (event.getType() != EventType.ADD_META_IMPORT)
                return;
            List<MetaValue> vals = event.getValues();
            if (vals.size() < 2) {
                Log.logger.error(messages[6] + document.getName());
                return;
            }
            String keyword = vals.get(0).asString();
            String source = vals.get(1).asString();
            document.addImport(keyword, source, flag);
            Log.logger.debug(String.format(messages[33], keyword, source));
        };
        ServiceRegistry registry = ServiceRegistry.getInstance();
        if(registry.getVerbosity() > 2) {
            Log.logger.debug(messages[10] + document.getName());
        }
        boolean out = registry.dispatch(listener, document);
        return out;
    }

    /**
     * Builds the DocumentContext, imports the metadata of the backup file into its tree and runs it
     */
    public DocumentContext createDocumentTask() {
        DocumentContext ie = newUnitTask();
        if (ie == null)
            return null;
        TreeNode root = ie.getRoot();
        if (root == null || CollectionUtil.isEmpty(root.getChildren()))
            return null;

        TreeNode backupRoot = (root.getChildren().size() > 1) ? root : root.getChildren().get(0);


        File backupFile = backupFile();
        if (backupFile.exists()) {
            log(LogLevel.INFO.key(), Messages.format(messages[19]) + backupFile.toString());

            if (ServiceRegistry.getInstance().getCurrentName() != null) {
                log(LogLevel.INFO.key(), Messages.format(messages[8]) + ServiceRegistry.getInstance().getCurrentName());
                if (Flags.currentValue() != 0) {
                    log(LogLevel.INFO.key(), Messages.format(messages[24]));
                }
            } else {
                log(LogLevel.INFO.key(), Messages.format(messages[24]));
            }


            File rvmFile = getSession().getFile();
            getSession().setFile(backupFile);
            LoadResult result = new DocumentLoader(getSession()).load();
            if (result.getTree() == null) {
                log(LogLevel.INFO.key(), Messages.format(messages[9]));
                return ie;
            }

            DocumentTree backupTree = result.getTree();

            final String lookupName = backupRoot.getName();
            TreeNode importRoot = findNode(backupTree, c -> c != null && lookupName.equals(c.getName()));
            if (importRoot == null) {
                log(LogLevel.INFO.key(), Messages.format(messages[15], lookupName));
                if (Flags.currentValue() != 0) {
                    mergeNodes(backupRoot, importRoot);
                }

            } else {

                mergeNodes(backupRoot, importRoot);
            }
            getSession().setFile(rvmFile);

            if (Flags.currentValue() != 0) {
                log(LogLevel.INFO.key(), Messages.format(messages[5]));
            }
        } else {
            //No backup file to process
            log(LogLevel.INFO.key(), Messages.format(messages[5]));
        }

        runTask(ie);
        return ie;
    }

    /**
     * Locate the first TreeNode element in a tree (breadth first) that matches the given predicate.
     *
     * @param root Root node
     * @param id   predicate the node has to match
     * @return found TreeNode or null
     */
    @Nullable
    public static TreeNode findNode(TreeNode root, Predicate<TreeNode> id) {
        Deque<TreeNode> deque = new ArrayDeque<>();
        deque.add(root);
        while (true) {
            if (deque.isEmpty()) {
                return null;
            }

            TreeNode act = deque.pollFirst();
            if (id.test(act))
                return act;

            for (TreeNode child : act.getChildren()) {
                deque.addLast(child);
            }
        }
    }

    /**
     * Create a new DocumentContext instance
     *
     * @return new DocumentContext instance, or null if its output file cannot be set
     */
    public DocumentContext newUnitTask() {

        DocumentLoader3 session3 = getSession();
        attachProgress(session3);
        Config config = AppContext3.get(session3.getLayout(), Config.class);
        DocumentContext instance = new DocumentContext(
                getSession().getSource(),
                config,
                session3.getDirty(),
                true,
                true,
                getReport()
        );

        if (pageFilter != null) {
            instance.setPageFilter(pageFilter);
        }

        instance.status = Context2.STATUS;
        instance.setTransform(session3.getHandler());
        instance.setProgressListener(progressListener2);

        try {
            instance.setOutputFile(getOutputFile());
        } catch (Exception e) {
            Log.logger.error(messages[4] + getOutputFile());
            Log.logger.error(Log.stackTrace( e));
            return null;
        }
        return instance;
    }

    /**
     * submits an DocumentContext for execution
     *
     * @param idoc the DocumentContext to run
     * @return true if successful
     */
    private boolean runTask(DocumentContext idoc) {

        ExecutorService service = Executors.newSingleThreadExecutor();
        Future<Boolean> f = idoc.submit(idoc.getRoot(), service);
        copyResults(idoc);
        try {
            return f.get(10, TimeUnit.DAYS);
        } catch (InterruptedException e) {
            Log.logger.error(Log.stackTrace( e));
            log(LogLevel.ERROR.key(), messages[7]);
            Thread.currentThread().interrupt();
        } catch (ExecutionException|TimeoutException e) {
            Log.logger.error(messages[14] + session.getFile().getPath());
            Log.logger.error(Log.stackTrace( e));
            log(LogLevel.ERROR.key(), messages[13]);
        }
        return false;
    }

    /**
     * Copy statistical data from the DocumentContext executor
     *
     * @param idoc the DocumentContext instance
     */
    private void copyResults(DocumentContext idoc) {
        pageCount = idoc.getPageCount();
        processedPages = idoc.getProcessedPages();
        logTotals();
    }

    public static List<TreeNode> childrenOf(TreeNode node) {
        return CollectionUtil.isEmpty(node.getChildren())
                ? new ArrayList<>()
                : new ArrayList<>(node.getChildren());
    }

    /**
     * Copies the metadata of the second tree onto the matching nodes of the first tree
     *
     * @param backupTree the root node of the tree receiving the metadata
     * @param pipeTree   the root node of the tree providing the metadata
     *
     *  @return false if the names of the root nodes differ, true otherwise
     */
    public boolean mergeNodes(@NotNull TreeNode backupTree, @NotNull TreeNode pipeTree) {
        if (!backupTree.getName().equals(pipeTree.getName()))
            return false;

        Log.logger.debug(messages[12] + backupTree.getPath() + messages[22] + pipeTree.getPath());
        if (!backupTree.getMetadata().isPresent())
            Log.logger.debug(messages[27] + backupTree.getPath());
        backupTree.setMetadata(pipeTree.getMetadata());

        if (backupTree.getChildren() == null || pipeTree.getChildren() == null)
            return true;

        int importChildren = (pipeTree.getChildren() == null) ? 0 : pipeTree.getChildren().size();
        int exportChildren = (backupTree.getChildren() == null) ? 0 : backupTree.getChildren().size();

        int importCount = importChildren;
        int exportCount = exportChildren;


        for (int bChild = 0; bChild < exportChildren; bChild++) {
            for (int pipeChild = 0; pipeChild < importChildren; pipeChild++) {
                if (mergeNodes(backupTree.getChildren().get(bChild), pipeTree.getChildren().get(pipeChild))) {
                    --importCount;
                    --exportCount;
                    break;
                }
            }
        }
        if (importCount > 0 && !CollectionUtil.isEmpty(backupTree.getSpecs())) {
            List<ElementSpec> specs = new ArrayList<>(backupTree.getSpecs());
            int specCount = backupTree.getSpecs() == null ? 0 : backupTree.getSpecs().size();
            for (int spec = 0; spec < specs.size(); spec++) {
                for (int preChild = 0; preChild < pipeTree.getChildren().size(); preChild++) {
                    if (specs.get(spec).getName().equals(pipeTree.getChildren().get(preChild).getName())) {
                        Log.logger.debug(messages[28] + backupTree.getPath() + "/" + specs.get(spec).getName() + messages[2] + pipeTree.getChildren().get(preChild).getPath());

                        --specCount;
                        --importCount;
                        break;
                    }
                }
            }
            if (specCount > 0)
                log(LogLevel.ERROR.key(), messages[25] + backupTree.getPath() + messages[23] + (specs.size()) + messages[31]);

        }
        if (exportCount > 0)
            log(LogLevel.ERROR.key(), messages[26] + backupTree.getPath() + messages[11] + exportCount + messages[3]);

        if (importCount > 0)
            log(LogLevel.ERROR.key(), messages[26] + pipeTree.getPath() + messages[11] + importCount + messages[32]);

        if (DebugFlags.isEnabled() && (importChildren > 0 || exportChildren > 0) && importCount + exportCount == 0)
            log(messages[17], messages[30] + backupTree.getPath() + messages[20] + importChildren + "/" + exportChildren + messages[0]);


        return true;
    }

    /**
     * Return the backup file for the RVM file in the processed session
     *
     * @return novel File object
     */
    private File backupFile() {
        File inputFile = getSession().getFile();

        return new File(inputFile.getParentFile(), FilenameUtils.getBaseName(inputFile.getName()) + UnitFormatter.resolverAa.getExtension());
    }

    private static final String[] messages;
    static {
        String[] msgs = new String[34];
        int i = 0;
        String encoded = "v\n\u001eL^\u001d^\u0002w&\u0005\r\u0009\u007fRL\u000cP\u0008~,\u001f\u0019\u007fPKXG\u0008~\u007fRB\u001cV\u000c;1PYX^\u0001o<WH\u001c\u001c\u001c^C\u0016\\\u0014;,ZYXG\u0008~\u007fPX\u000cC\u0015o\u007fYD\u0014VZ;\u00132ZY\u0019Z\rk0MYVU\u0009u6LE\u001dW.\u001e{i'~%O\u001e`d5c/I\u000b\u001fC\u001dV\u0004h\u007f^\r\u0013V\u0019l0MIXR\u000e\u007f\u007f^\r\u000b\\\u0015i<Z\u0017X#\u000bWHX^\u0005o>[L\u000cR@r2OB\nG@l>L\r\u0011]\u0014~-MX\u0008G\u0005\u007f\u00102ZY\u0019Z\rk0MYVA\u0015w:L\u00112ZY\u0019Z\rk0MYV]\u000fo-ZH \u0013PB\u0013Z\u000e|\u007fYB\n\u0013\r~+^I\u0019G\u0001;6R]\u0017A\u0014h\u007fPKX\u0002e\u001f\u0008\u0012Z_\u001fZ\u000e|\u007f\u001a\u000bWHX^\u0005o>[L\u000cR@r2OB\nG@}>VA\u001dW\u001f\u000bWHX^\u0005o>[L\u000cR@r2OB\nG@}>VA\u001dW@}0M\r\u00112ZY\u0019Z\rk0MYV]\u000fi0PY\u001a\u0013PB\u0013Z\u000e|\u007fYB\n\u0013\u0001h,Z@\u001a_\u0009~,\u001fD\u0016\u0013";
        int len = encoded.length();
        int base = 1;
        int key = 90;
        int current = -1;
        boolean lastBlock = false;
        // Two blocks of length-prefixed segments, each decoded with its own key
        while (true) {
            current++;
            char[] chars = encoded.substring(current, current + base).toCharArray();
            int saltPos = 0;
            do {
                int salt;
                switch (saltPos % 7) {
                    case 0:
                        salt = 5;
                        break;
                    case 1:
                        salt = 101;
                        break;
                    case 2:
                        salt = 119;
                        break;
                    case 3:
                        salt = 34;
                        break;
                    case 4:
                        salt = 105;
                        break;
                    case 5:
                        salt = 58;
                        break;
                    default:
                        salt = 65;
                        break;
                }
                chars[saltPos] = (char) (chars[saltPos] ^ (key ^ salt));
                saltPos++;
            } while (saltPos < chars.length);
            msgs[i++] = new String(chars).intern();
            current += base;
            if (current < len) {
                base = encoded.charAt(current);
                continue;
            }
            if (lastBlock) {
                break;
            }
            encoded = "`(+k%s\u001dL\u0004Y?*o\u0011@(+k(\u007f\u0019B?+$#s\nF8/\n\r >~\"z\u000cImw\n@(+kov\u000cO88\u0006\r:6~)2\u0014\r!:l52\u001cC >~\"z\u000cIa\u007fe'2\u0017@(+k(\u007f\u0019B?+$%w\u000fL83~3g\u0005H>\u0011h!:g$|\u001d\r>/o\"aIB+\u007f\u001bn%6f%`\u000cCm3o'fIX#2k5q\u0001H)\u007fc/2\u0014c\"\u007fg$f\u0008I,+kak\u000cYm9e32\rh!:g$|\u001d\r>/o\"25n%:i*{\u0007Jm+b$2\u0007L :yap\u000cA\"(*5z\u000c\r?0e52\u000fB?\u007fkaq\u0006@ 0dab\u001bH+6r\u0018l!3*\"z\u0000A)-o/2\u0004L9<b$vID#\u007f\u0007\r$1* ~\u0005\u001f\r\"9*5z\u000c\r/>i*g\u0019\r+6f$2\u0007B9\u007fg f\nE(;\u0016`(+ka{\u0004]\"-~a7\u001a\r+-e,2L^";
            len = encoded.length();
            base = 8;
            key = 40;
            current = -1;
            lastBlock = true;
        }
        messages = msgs;
    }
}
