package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.awt.Color;
import java.util.Collection;
import java.util.Date;
import org.jogamp.vecmath.Matrix4d;

/**
 * A session that loads one document file: the file, the context it is loaded in, the clip it is
 * loaded into and the options of the load.
 */
public class DocumentLoader3 {

    private final Context2 context;
    private File file;
    private Clip layout;
    private boolean highlighted;
    private boolean dirty;
    private boolean readOnly;
    private boolean compressed;
    private boolean rotated;
    private boolean printable;
    private boolean selectable;
    private boolean ready;
    private boolean verbose;
    private boolean strict;
    private boolean scrollable;
    private boolean flatten;
    private boolean plain;
    private boolean skipEmpty;

    /**
     * @param context
     *        the context the file is loaded in.
     * @param file
     *        the document file.
     */
    public DocumentLoader3(Context2 context, File file) {
        this.context = context;
        this.file = file;
    }

    /** The document file. */
    public File getFile() {
        return file;
    }

    /** The format of the document file, known by its extension; {@link FileFormat#DEFAULT} when it has none known. */
    public DocumentFormat getFormat() {
        ExportFormat format = ExportFormat.fromFile(file);
        return format != null ? format : (DocumentFormat) FileFormat.DEFAULT;
    }

    /** Whether the loaded items are shown highlighted. */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** Whether the loaded document counts as changed and not saved. */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Chooses how the loaded documents are shaped; all false loads them as the file holds them.
     *
     * @param flatten
     *        whether the handles of the documents below the top one are moved into it, and those
     *        documents dropped.
     * @param plain
     *        whether the documents lose the styles the file gives them.
     * @param skipEmpty
     *        whether the documents below the top one that hold no handle, at any depth, are dropped.
     */
    public void applyOptions(boolean flatten, boolean plain, boolean skipEmpty) {
        this.flatten = flatten;
        this.plain = plain;
        this.skipEmpty = skipEmpty;
    }

    /** Whether the loaded document cannot be changed. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Whether the file is compressed. */
    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** Whether the model is turned to the viewer's axes. */
    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    /** Whether the loaded items can be printed. */
    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    /** Whether the loaded items can be selected. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** Whether the loaded items are ready to be shown as they load. */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** The clip the document is loaded into, or null. */
    public void setLayout(Clip layout) {
        this.layout = layout;
    }

    /** Whether the load logs each item it reads. */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Whether an item that cannot be read stops the load. */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    /** Whether the file's names are kept as they are written (mixed case). */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Loads the document file. Into a clip given by {@link #setLayout}, the loaded handles and
     * documents go into the clip's document, which is returned; otherwise the loaded document is.
     *
     * @throws LoadException
     *         when the file cannot be read or holds no document.
     */
    public Document2 openDocument() throws LoadException {
        Document2 loaded;
        try {
            loaded = DocumentWriter.read(file);
        } catch (IOException e) {
            throw new LoadException(file + ": " + e.getMessage(), e);
        }
        if (flatten) {
            List<DocumentHandle> handles = new ArrayList<>();
            loaded.forEachDocument(document -> handles.addAll(document.getHandles()));
            loaded.getHandles().clear();
            loaded.getHandles().addAll(handles);
            loaded.getChildren().clear();
        }
        if (plain) {
            loaded.forEachDocument(Document2::clearStyle);
        }
        if (skipEmpty) {
            dropEmpty(loaded);
        }
        loaded.forEachDocument(document -> document.setModified(new Date(file.lastModified()), dirty));
        Document2 target = layout == null ? null : layout.getDocument();
        if (target == null) {
            loaded.setClip(layout);
            return loaded;
        }
        target.getHandles().addAll(loaded.getHandles());
        loaded.getChildren().forEach(target::addChild);
        target.setClip(layout);
        return target;
    }

    /** Drops the documents below one that hold no handle at any depth; whether the document holds one. */
    private static boolean dropEmpty(Document2 document) {
        document.getChildren().removeIf(child -> !dropEmpty(child));
        return !document.getHandles().isEmpty() || !document.getChildren().isEmpty();
    }

    private final ActionInfo details = new ActionInfo();
    private final ErrorLog log = new ConsoleLog();
    private Desktop2 desktop;

    /** The context the file is loaded in. */
    public Context2 getSource() {
        return context;
    }

    /** The configuration the document is placed in: the clip's it is loaded into; null when none. */
    public Config getView() {
        return layout == null ? null : layout.getConfig();
    }

    /** The messages of the load. */
    public ActionInfo getDetails() {
        return details;
    }

    /** Where the errors of the load go (the console). */
    public ErrorLog getLog() {
        return log;
    }

    /** The desktop that shows the load's progress, or null. */
    public Desktop2 getContext() {
        return desktop;
    }

    public void setContext(Desktop2 desktop) {
        this.desktop = desktop;
    }

    private Matrix4d handler;
    private boolean enabled;

    /** The transform the loaded points are converted with (e.g. to the project's units), or null for none. */
    public Matrix4d getHandler() {
        return handler;
    }

    public void setHandler(Matrix4d handler) {
        this.handler = handler;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    /** Whether the loaded textures are kept in the cache. */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Clip getLayout() {
        return layout;
    }

    public boolean getSelectable() {
        return selectable;
    }

    public boolean getReady() {
        return ready;
    }

    private Color background;
    private Collection<? extends Node2> selection;
    private int pageCount;
    private int processedPages;

    /** Whether the loaded document counts as changed and not saved. */
    public boolean getDirty() {
        return dirty;
    }

    /** Whether the loaded data is kept compressed. */
    public boolean getCompressed() {
        return compressed;
    }

    /** Reads another file from now on. */
    public void setFile(File file) {
        this.file = file;
    }

    /** The colour of the loaded documents that have none, or null. */
    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    /** The items selected once the load is done, or null to keep the selection. */
    public Collection<? extends Node2> getSelection() {
        return selection;
    }

    public void setSelection(Collection<? extends Node2> selection) {
        this.selection = selection;
    }

    /** How the loaded handles are inserted: shown, selectable as the session says, locked when read-only. */
    public InsertOptions copyOptions() {
        return new InsertOptions(true, selectable, readOnly);
    }

    /** Records how far the load came: the pages (tree elements) in all and those processed. */
    public void setPosition(int pageCount, int processedPages) {
        this.pageCount = pageCount;
        this.processedPages = processedPages;
    }

    /** The pages (tree elements) the last load had. */
    public int getPageCount() {
        return pageCount;
    }

    /** The pages (tree elements) the last load processed. */
    public int getProcessedPages() {
        return processedPages;
    }

    /* what the import dialog keeps of a load */
    private Object userData;
    private int loadedCount;
    private int failedCount;

    /** Data the caller keeps with the load (the import dialog marks files whose metadata is merged). */
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    /** Records what the last load gave: the parts loaded and the parts (or file) that failed. */
    public void setCounts(int loaded, int failed) {
        this.loadedCount = loaded;
        this.failedCount = failed;
    }

    /** The parts the last load read. */
    public int getLoadedCount() {
        return loadedCount;
    }

    /** The parts (or the file) the last load could not read. */
    public int getFailedCount() {
        return failedCount;
    }
}
