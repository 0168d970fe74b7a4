package unnamed;

import java.util.Calendar;
import javax.swing.WindowConstants;

/**
 * Opens {@link ItemEditorPanel} on a new, empty schedule: one resource with two tasks, the
 * panel's task and one it can link to.
 */
class ItemPanelLauncher implements Runnable {

    @Override
    public void run() {
        MainWindow window = MainWindow.getInstance() != null ? MainWindow.getInstance() : new MainWindow(new ActiveProject(), ScheduleSettings.defaults());
        DocumentNode resource = new DocumentNode(Messages.get("booking.resource"));
        window.getWorkspace().getResources().add(resource);
        for (int i = 1; i <= 2; i++) {
            Listener task = new Listener();
            task.setName(Messages.get("itempanel.task", i));
            task.setParentNode(resource);
            task.getCalendar().setTime(Calendar.getInstance().getTime());
            resource.getItems().add(task);
        }
        ItemEditorPanel panel = new ItemEditorPanel(Messages.get("itempanel.title"), window, (Listener) resource.getItems().get(0));
        panel.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        panel.setVisible(true);
        panel.pack();
    }
}
