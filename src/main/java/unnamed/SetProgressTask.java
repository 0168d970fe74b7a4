package unnamed;

/**
 * Shows how far the inspection workbench's tasks are, in percent.
 */
public class SetProgressTask implements Runnable {

    private final MainFrame4 frame;
    private final int percent;

    public SetProgressTask(MainFrame4 frame, int percent) {
        this.frame = frame;
        this.percent = percent;
    }

    @Override
    public void run() {
        frame.cancellation.setValue(percent);
    }
}
