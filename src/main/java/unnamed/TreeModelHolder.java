package unnamed;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * The tree table of {@link TreeNodeView}s a {@link TreeDialog} shows: the item's name and whether
 * it is checked.
 */
public class TreeModelHolder extends AbstractTreeTableModel {

    public TreeModelHolder(TreeNodeView root) {
        super(root);
    }

    @Override
    public TreeNodeView getRoot() {
        return (TreeNodeView) super.getRoot();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return Messages.get(column == 0 ? "treedialog.name" : "treedialog.checked");
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? String.class : Boolean.class;
    }

    @Override
    public Object getValueAt(Object node, int column) {
        TreeNodeView view = (TreeNodeView) node;
        return column == 0 ? view.toString() : Boolean.valueOf(view.isChecked());
    }

    @Override
    public Object getChild(Object parent, int index) {
        return ((TreeNodeView) parent).getChildren().get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return ((TreeNodeView) parent).getChildren().size();
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return ((TreeNodeView) parent).getChildren().indexOf(child);
    }

    @Override
    public boolean isLeaf(Object node) {
        return ((TreeNodeView) node).getChildren().isEmpty();
    }
}
