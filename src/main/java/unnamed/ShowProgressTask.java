package unnamed;

/**
 * Shows the inspection workbench's progress bar ({@link MainFrame4}'s cancellation panel).
 */
public class ShowProgressTask implements Runnable {

    private final MainFrame4 frame;

    public ShowProgressTask(MainFrame4 frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.cancellation.setVisible(true);
    }
}
