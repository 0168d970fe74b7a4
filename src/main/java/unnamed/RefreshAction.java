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
        BundleSource[] sources = { workspace.getSourceContext(), workspace.getItemSource(), workspace.getClockSource(),
                workspace.getLinkSource(), workspace.getTagSource(), workspace.getShelfSource(), workspace.getListSource(),
                workspace.getReviewSource(), workspace.getExtendedSource() };
        for (BundleSource source : sources) {
            source.changed();
        }
        window.refreshClockRange();
        window.applyFilter(null);
    }
}
