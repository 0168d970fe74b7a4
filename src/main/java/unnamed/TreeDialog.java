package unnamed;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTreeTable;
import javax.swing.SwingUtilities;

/**
 * A window showing a {@link TreeModelHolder} as a tree table, all rows expanded; a click on a row
 * is handled by the listener its caller adds.
 */
public class TreeDialog extends JDialog {

    private final JXTreeTable treeTable;

    public TreeDialog(JFrame owner, TreeModelHolder model, String title) {
        super(owner, title);
        treeTable = new JXTreeTable(model);
        treeTable.setRootVisible(false);
        treeTable.expandAll();
        getContentPane().add(new JScrollPane(treeTable), BorderLayout.CENTER);
        setSize(400, 300);
        setLocationRelativeTo(owner);
    }

    public JXTreeTable getTreeTable() {
        return treeTable;
    }

    /** Makes a change the dialog's rows show (on the event thread), then draws the rows again. */
    public void dispatch(Runnable change) {
        Runnable run = () -> {
            change.run();
            treeTable.repaint();
        };
        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
        } else {
            SwingUtilities.invokeLater(run);
        }
    }
}
