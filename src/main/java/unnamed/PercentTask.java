package unnamed;

/**
 * Run on the event thread to show how far {@link MainFrame3}'s task scheduler has come, in percent.
 */
public class PercentTask implements Runnable {

    private final MainFrame3 frame;
    private final int percent;

    public PercentTask(MainFrame3 frame, int percent) {
        this.frame = frame;
        this.percent = percent;
    }

    @Override
    public void run() {
        frame.eventBus.setValue(percent);
    }
}
