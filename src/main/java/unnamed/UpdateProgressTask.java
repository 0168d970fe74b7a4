package unnamed;

/**
 * Turns the inspection workbench's progress bar to a measured one (the tasks report how far they are).
 */
public class UpdateProgressTask implements Runnable {

    private final MainFrame4 frame;

    public UpdateProgressTask(MainFrame4 frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.cancellation.setIndeterminate(false);
    }
}
