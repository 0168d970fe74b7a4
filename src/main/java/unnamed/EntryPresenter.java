package unnamed;

import javax.swing.SwingUtilities;

/**
 * Joins {@link MainFrame3}'s entry table to the session: the table lists the current document of the
 * session's {@link Context3} (its {@link LiveDocument}), is loaded again when a component of the session
 * is set, and the part selected in it becomes the frame's selection.
 */
public class EntryPresenter implements ContextListener, EntryHost {

    private final Context2 host;
    private MainFrame3 frame;
    private Context3 context;
    private LiveDocument document;
    private EntryTable table;

    public EntryPresenter(Context2 host, MainFrame3 frame) {
        this.host = host;
        this.frame = frame;
    }

    public void setFrame(MainFrame3 frame) {
        this.frame = frame;
    }

    /** Follows the documents of a session context (none: the table is empty). */
    public void setContext(Context3 context) {
        this.context = context;
        this.document = context == null ? null : context.getLiveDocument();
        if (document != null) {
            document.setActive(true);
        }
    }

    /** The rows of the table: the current document's tree. */
    public Bundle getBundle() {
        return document == null ? new Bundle() : document.getBundle();
    }

    public void setTable(EntryTable table) {
        this.table = table;
    }

    /** A row was selected: the part it shows (or the first part of a document row) becomes the frame's selection. */
    public void select(TreeNode2 node) {
        Object item = node == null || node.getData() == null ? null : node.getData().getItem();
        if (item instanceof LiveDocument.Element) {
            item = ((LiveDocument.Element) item).item;
        }
        if (item instanceof Document2) {
            item = ((Document2) item).handle();
        }
        if (frame != null && (item == null || item instanceof DocumentHandle)) {
            frame.onViewEvent(new ViewEvent(item == null ? this : item, ViewEventKind.SELECTION_CHANGED));
        }
    }

    @Override
    public void onContextChanged(Class<?> type, Object component) {
        if (type == Config.class && component instanceof Config) {
            setContext(((Config) component).getContext());
        }
        if (table != null) {
            SwingUtilities.invokeLater(table::refresh);
        }
    }
}
