package unnamed;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;

/**
 * Makes the tasks of the inspection workbench ({@link MainFrame4}): one task an item, each computing
 * its item again ({@link Item#update()}) and reporting it; the view attached shows the items anew
 * when the tasks are done.
 */
public class TaskFactory {

    private static ModeProvider view;

    /** The view that shows the tasks' items (null: none). */
    public static void attach(ModeProvider provider) {
        view = provider;
    }

    /**
     * @param items the items, one task each
     * @param settings the settings of each item's task (its {@code actor} settings are the item's already)
     * @param filePath the file the workbench works on, named in the reports
     * @param viewSettings the workbench's view settings
     * @param info where each task reports its item
     * @return the scheduler of the tasks, or null when there is no item
     */
    public static TaskScheduler create(List<Item> items, List<Settings2> settings, String filePath, Settings2 viewSettings,
            ActionInfo info) {
        if (CollectionUtil.isEmpty(items)) {
            return null;
        }
        List<Desktop2> tasks = new ArrayList<>();
        for (Item item : items) {
            tasks.add(new DesktopTask(item.getLabel(), null) {
                @Override
                protected void perform() {
                    boolean changed = item.update();
                    setProgress(100);
                    if (info != null) {
                        info.add(String.valueOf(item.getLabel()), changed ? "updated" : "unchanged");
                    }
                    if (changed && view != null) {
                        SwingUtilities.invokeLater(view::refreshSelection);
                    }
                }
            });
        }
        return new TaskScheduler(tasks, null, 1);
    }
}
