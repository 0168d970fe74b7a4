package unnamed;

import javax.swing.SwingUtilities;

/**
 * The source of the schedule's items (the Items tab) in the 4D schedule window.
 */
public class SourceContext extends BundleSource {

    /* The schedule's folders and items as the tab's rows: their popups are the window's actions. */

    private Bundle rows = super.getBundle();

    /** The rows the tab lists (the last {@link #show}). */
    @Override
    public Bundle getBundle() {
        return rows;
    }

    /**
     * Lists a schedule's items: each folder a row with its items below it, then the items in no
     * folder; the tab's table shows them again.
     */
    public void show(ProjectModel schedule) {
        Bundle bundle = new Bundle();
        bundle.add(new BundleItem(null));
        for (Folder folder : schedule.getFolders()) {
            Bundle row = new Bundle();
            row.add(new BundleItem(folder));
            folder.getTracks().forEach(item -> row.add(new BundleItem(item)));
            bundle.add(row);
        }
        schedule.getTransforms().stream().filter(item -> !(item.getParentNode() instanceof Folder)).forEach(item -> bundle.add(new BundleItem(item)));
        rows = bundle;
        if (getTable() != null) {
            SwingUtilities.invokeLater(() -> getTable().load(bundle, true, true, getTable()::expandAll));
        }
    }
}
