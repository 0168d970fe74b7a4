package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * A group of items shown together (one table of the items window).
 */
public class Host2 implements DataObserver, EntryHost {

    private final List<Item> nodes = new ArrayList<>();

    /** The items of the group, in their order; the list can be changed. */
    public List<Item> getNodes() {
        return nodes;
    }

    // ---- a tab of the inspection workbench (MainFrame4): the items of the session's documents
    // that pass the tab's filter, one row each; the row selected becomes the workbench's item.

    private AppContext3 session;
    private MainFrame4 frame;
    private Predicate<Item> filter;
    private Context3 context;
    private EntryTable table;
    private final Map<Node2, HandleItem> items = new HashMap<>();

    public Host2() {
    }

    public Host2(AppContext3 session, MainFrame4 frame, Predicate<Item> filter) {
        this.session = session;
        this.frame = frame;
        this.filter = filter;
    }

    /** The documents the tab lists the items of. */
    public void setContext(Context3 context) {
        this.context = context;
        reload();
    }

    public void setTable(EntryTable table) {
        this.table = table;
    }

    /** Reads the items of the context's documents again: a group item for each document (once), one for each part. */
    private void reload() {
        nodes.clear();
        if (context == null) {
            return;
        }
        for (Document2 document : context.getDocuments()) {
            collect(document);
        }
    }

    private void collect(Document2 document) {
        add(document);
        for (DocumentHandle handle : document.getHandles()) {
            add(handle);
        }
        for (Document2 child : document.getChildren()) {
            collect(child);
        }
    }

    private void add(Node2 node) {
        Item item = items.computeIfAbsent(node, HandleItem::new);
        if ((filter == null || filter.test(item)) && !nodes.contains(item)) {
            nodes.add(item);
        }
    }

    /** The rows of the tab: the items as they are now, one row each. */
    @Override
    public Bundle getBundle() {
        reload();
        Settings3.markDirty();
        Bundle root = new Bundle();
        for (Item item : nodes) {
            Bundle row = new Bundle();
            row.add(new BundleItem(new ItemRow(item)));
            root.add(row);
        }
        root.finish();
        return root;
    }

    /** Runs an action on each item of the tab. */
    public void forEach(Consumer<Item> action) {
        new ArrayList<>(nodes).forEach(action);
    }

    @Override
    public void select(TreeNode2 node) {
        Attributable row = node == null || node.getData() == null ? null : node.getData().getItem();
        Item item = row instanceof ItemRow ? ((ItemRow) row).getItem() : null;
        if (frame == null) {
            return;
        }
        if (frame.modeProvider != null) {
            frame.modeProvider.setSelectedItem(item);
        }
        if (frame.detailPanel != null) {
            frame.detailPanel.setItem(item);
        }
        frame.refreshViews();
    }

    /** An item changed: the table shows the items again. */
    @Override
    public void dataChanged(ModelEvent event) {
        if (table != null) {
            SwingUtilities.invokeLater(table::refresh);
        }
    }

    // ---- the popup menu of an item of the tab (MenuProvider)

    private final PopupRegistry popupRegistry = new PopupRegistry();

    /** The entries registered for the popup menus of the tab's items. */
    public PopupRegistry getPopupRegistry() {
        return popupRegistry;
    }

    /** The workbench the tab belongs to, or null. */
    public MainFrame4 getFrame() {
        return frame;
    }

    /** Shows an item again after a change (its figure, the selection and the detail panel of the workbench). */
    public void refresh(Item item) {
        if (frame != null) {
            frame.refreshItem(item);
        }
    }
}
