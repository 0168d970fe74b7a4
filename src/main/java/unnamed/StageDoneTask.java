package unnamed;

/**
 * Run on the event thread when {@link MainFrame3}'s task scheduler has done its last step: the progress panel shows it complete.
 */
public class StageDoneTask implements Runnable {

    private final MainFrame3 frame;

    public StageDoneTask(MainFrame3 frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.eventBus.setRunning(false);
        frame.eventBus.setComplete(true);
    }
}
