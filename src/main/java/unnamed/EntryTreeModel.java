package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableNode;

/**
 * The model of an entry tree table ({@link Resources}): the rows of a {@link Bundle} (a bundle is a
 * row of its first entry, with its other entries and the bundles below it as children), cut down
 * by a filter condition and sorted by name when asked. It keeps which entries are expanded, so a
 * reload shows them expanded again.
 */
public class EntryTreeModel extends DefaultTreeTableModel {

    private Bundle bundle;
    private final String[] columnNames;
    private ConditionNode2 condition;
    private final Set<TreeEntry> expanded = new HashSet<>();
    private boolean loading;

    /**
     * @param bundle
     *        the entries to show.
     * @param columns
     *        the column specs ({@code name=...; type=...; width=...}), one a column.
     */
    public EntryTreeModel(Bundle bundle, String[] columns) {
        super(null);
        this.bundle = bundle;
        final List<String> names = new ArrayList<>();
        if (columns != null) {
            for (Object key : TextParser.parsePairs(columns).keySet()) {
                names.add(String.valueOf(key));
            }
        }
        this.columnNames = names.toArray(new String[0]);
        setColumnIdentifiers(names);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public boolean hasCondition() {
        return condition != null;
    }

    public ConditionNode2 getCondition() {
        return condition;
    }

    /** Drops the filter condition and shows all entries again. */
    public void clearCondition(Resources table, boolean sort) {
        condition = null;
        load(null, table, false, sort, null);
    }

    /** Shows only the entries whose item matches the condition (with the rows above them). */
    public void applyCondition(ConditionNode2 filter, Resources table, boolean hasFilter, boolean sort) {
        condition = filter;
        load(filter, table, hasFilter, sort, null);
    }

    /**
     * Builds the rows from the bundle and puts them in the table, expanding the rows that were.
     *
     * @param filter
     *        the condition the shown items meet, or null for all.
     * @param hasFilter
     *        whether the filter applies.
     * @param sort
     *        whether the rows of each level are sorted by name.
     * @param postAction
     *        run once the rows are in place, or null.
     */
    public void load(ConditionNode2 filter, Resources table, boolean hasFilter, boolean sort, Runnable postAction) {
        loading = true;
        try {
            TreeNode2 root = bundle == null ? new TreeNode2(null, columnNames) : build(bundle, hasFilter ? filter : null, sort);
            if (root == null) {
                root = new TreeNode2(bundle.getEntries().isEmpty() ? null : bundle.getEntries().get(0), columnNames);
            }
            setRoot(root);
            if (table != null) {
                for (TreeEntry entry : new ArrayList<>(expanded)) {
                    final TreeNode2 node = findNode(entry.getItem(), null);
                    if (node != null) {
                        table.expandPath(new TreePath(getPathToRoot(node)));
                    }
                }
            }
        } finally {
            loading = false;
        }
        if (postAction != null) {
            postAction.run();
        }
    }

    private TreeNode2 build(Bundle b, ConditionNode2 filter, boolean sort) {
        final List<BundleItem> items = b.getEntries();
        final BundleItem first = items.isEmpty() ? null : items.get(0);
        final TreeNode2 node = new TreeNode2(first, columnNames);
        final List<TreeNode2> children = new ArrayList<>();
        for (int i = 1; i < items.size(); i++) {
            if (accepts(items.get(i), filter)) {
                children.add(new TreeNode2(items.get(i), columnNames));
            }
        }
        for (Bundle child : b.getBundles()) {
            final TreeNode2 childNode = build(child, filter, sort);
            if (childNode != null) {
                children.add(childNode);
            }
        }
        if (sort) {
            children.sort(Comparator.comparing(TreeNode2::toString, String.CASE_INSENSITIVE_ORDER));
        }
        for (TreeNode2 child : children) {
            node.add(child);
        }
        if (children.isEmpty() && !accepts(first, filter)) {
            return null;
        }
        return node;
    }

    private static boolean accepts(BundleItem item, ConditionNode2 filter) {
        return filter == null || (item != null && item.getItem() != null && filter.matches(item.getItem()));
    }

    /** The row of the item below the given row (the root when null), or null. */
    public TreeNode2 findNode(Object item, TreeNode2 start) {
        final TreeNode2 from = start != null ? start : (TreeNode2) getRoot();
        if (from == null) {
            return null;
        }
        if (from.getData() != null && from.getData().getItem() == item) {
            return from;
        }
        for (int i = 0; i < from.getChildCount(); i++) {
            final TreeNode2 found = findNode(item, (TreeNode2) from.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row below the given row (the root when null) whose item has the value for the property, or null. */
    public TreeNode2 findNodeByProperty(String property, Object value, TreeNode2 start) {
        final TreeNode2 from = start != null ? start : (TreeNode2) getRoot();
        if (from == null || value == null) {
            return null;
        }
        final Attributable item = from.getData() == null ? null : from.getData().getItem();
        if (item != null && Objects.equals(value, PropertyLookup.getValue(property, item))) {
            return from;
        }
        for (int i = 0; i < from.getChildCount(); i++) {
            final TreeNode2 found = findNodeByProperty(property, value, (TreeNode2) from.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public TreeTableNode[] getPathToRoot(TreeTableNode node) {
        return node == null ? null : super.getPathToRoot(node);
    }

    /** Whether the rows are in place (not being rebuilt): expansions then come from the user. */
    public boolean isActive() {
        return !loading;
    }

    /** The user expanded the entry's row. */
    public void onExpanded(TreeEntry entry) {
        expanded.add(entry);
    }

    /** The entry's row was expanded while the rows were rebuilt. */
    public void markExpanded(TreeEntry entry) {
        expanded.add(entry);
    }

    /** The user collapsed the entry's row. */
    public void onCollapsed(TreeEntry entry) {
        expanded.remove(entry);
    }

    /** The entry's row was collapsed while the rows were rebuilt. */
    public void markCollapsed(TreeEntry entry) {
        expanded.remove(entry);
    }

    /**
     * A model of columns given by their names (text columns), with their tooltips.
     *
     * @param tips the tooltip of each column, in the same order
     */
    public EntryTreeModel(Bundle bundle, List<String> columns, List<String> tips) {
        this(bundle, columns.stream().map(name -> "name=" + name + "; type=text").toArray(String[]::new));
        this.columnTips = new ArrayList<>(tips);
    }

    private List<String> columnTips = new ArrayList<>();

    /** The tooltip of a column, or null. */
    public String getColumnTip(int column) {
        return column >= 0 && column < columnTips.size() ? columnTips.get(column) : null;
    }
}
