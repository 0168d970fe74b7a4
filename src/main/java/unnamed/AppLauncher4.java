package unnamed;

import java.util.Calendar;

/**
 * Opens a {@link BookingFrame} on a new, empty schedule: one resource with one task and no bookings.
 */
public class AppLauncher4 implements Runnable {

    @Override
    public void run() {
        MainWindow window = MainWindow.getInstance() != null ? MainWindow.getInstance() : new MainWindow(new ActiveProject(), ScheduleSettings.defaults());
        DocumentNode resource = new DocumentNode(Messages.get("booking.resource"));
        window.getWorkspace().getResources().add(resource);
        ItemNode task = new ItemNode(null);
        task.setName(Messages.get("booking.task"));
        task.setParentNode(resource);
        task.getCalendar().setTime(Calendar.getInstance().getTime());
        BookingFrame frame = new BookingFrame(Messages.get("booking.title"), window, task);
        frame.buildUi();
        frame.setVisible(true);
    }
}
