package unnamed;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Logs the changes of an entry tree model (debug level): which rows were added, removed or changed.
 */
public class TreeListener implements TreeModelListener {

    @Override
    public void treeNodesChanged(TreeModelEvent e) {
        Log.logger.debug("Tree rows changed under " + e.getTreePath());
    }

    @Override
    public void treeNodesInserted(TreeModelEvent e) {
        Log.logger.debug("Tree rows added under " + e.getTreePath());
    }

    @Override
    public void treeNodesRemoved(TreeModelEvent e) {
        Log.logger.debug("Tree rows removed under " + e.getTreePath());
    }

    @Override
    public void treeStructureChanged(TreeModelEvent e) {
        Log.logger.debug("Tree reloaded from " + e.getTreePath());
    }
}
