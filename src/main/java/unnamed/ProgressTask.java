package unnamed;

/**
 * Run on the event thread while {@link MainFrame3}'s task scheduler works: the progress panel shows it running.
 */
public class ProgressTask implements Runnable {

    private final MainFrame3 frame;

    public ProgressTask(MainFrame3 frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.eventBus.setRunning(true);
    }
}
