package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

/**
 * A double click on a field in the folder picker of the 4D schedule ({@link DialogActions2}): the
 * folder moves from the field it was in to the field clicked, the schedule's windows are told,
 * and the picker closes.
 */
public class TreeTableClickListener extends MouseAdapter {

    private final JXTreeTable treeTable;
    private final Folder folder;
    private final Project3 workspace;
    private final ResultField current;
    private final TreeDialog dialog;

    public TreeTableClickListener(JXTreeTable treeTable, Folder folder, Project3 workspace, ResultField current, TreeDialog dialog) {
        this.treeTable = treeTable;
        this.folder = folder;
        this.workspace = workspace;
        this.current = current;
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() < 2) {
            return;
        }
        TreePath path = treeTable.getPathForLocation(e.getX(), e.getY());
        if (path == null) {
            return;
        }
        TreeNodeView row = (TreeNodeView) path.getLastPathComponent();
        if (!row.isChoosable() || !(row.getItem() instanceof ResultField)) {
            return;
        }
        if (current != null) {
            current.getFolders().remove(folder);
        }
        ResultField chosen = (ResultField) row.getItem();
        if (!chosen.getFolders().contains(folder)) {
            chosen.getFolders().add(folder);
        }
        workspace.refresh();
        dialog.dispose();
    }
}
