/*
 * Relays tree expand and collapse events to the EntryTreeModel of the Resources component that
 * fired them, passing the entry held by the event path's last node.
 */
package unnamed;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

public class TreeExpansionHandler implements TreeExpansionListener {

    @Override
    public void treeExpanded(TreeExpansionEvent treeEvent) {

        EntryTreeModel treeModel = ((Resources) treeEvent.getSource()).getTreeModel();
        TreePath path = treeEvent.getPath();
        String[] markers = Resources.markers();
        // Throws ClassCastException unless the source is a Resources and the last path component
        // is a TreeNode2.
        TreeEntry userData = ((TreeNode2) path.getLastPathComponent())
                .getData().getEntry();
        // An active model gets onExpanded, then markExpanded only if markers() is non-null; an
        // inactive model gets markExpanded alone.
        if (treeModel.isActive()) {
            treeModel.onExpanded(userData);
            if (markers == null) {
                return;
            }
        }
        treeModel.markExpanded(userData);

    }

    @Override
    public void treeCollapsed(TreeExpansionEvent treeEvent) {
        Resources source = (Resources) treeEvent.getSource();
        String[] markers = Resources.markers();
        EntryTreeModel treeModel = source.getTreeModel();
        TreePath path = treeEvent.getPath();
        TreeEntry userData = ((TreeNode2) path.getLastPathComponent())
                .getData().getEntry();

        // Same branching as expansion, using onCollapsed and markCollapsed.
        if (treeModel.isActive()) {
            treeModel.onCollapsed(userData);
            if (markers == null) {
                return;
            }
        }
        treeModel.markCollapsed(userData);
    }
}
