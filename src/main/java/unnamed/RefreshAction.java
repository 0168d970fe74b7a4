package unnamed;

import java.awt.event.ActionEvent;

/**
 * Brings the 4D window up to date with its model: the tree-table tabs, the clock's range, the chart.
 */
public class RefreshAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    public RefreshAction(MainWindow owner, String name) {
        super(owner, name);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Project3 workspace = window.getWorkspace();
        for (BundleSource source : new BundleSource[] { workspace.getSourceContext(), workspace.getItemSource(), workspace.getClockSource(), workspace.getLinkSource(), workspace.getTagSource(), workspace.getShelfSource(), workspace.getListSource(), workspace.getReviewSource(), workspace.getExtendedSource() }) {
            source.changed();
        }
        window.refreshClockRange();
        window.applyFilter(null);
    }
}
