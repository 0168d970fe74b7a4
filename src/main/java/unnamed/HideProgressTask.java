package unnamed;

/**
 * Hides the inspection workbench's progress bar: the tasks are done.
 */
public class HideProgressTask implements Runnable {

    private final MainFrame4 frame;

    public HideProgressTask(MainFrame4 frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.cancellation.setVisible(false);
        frame.cancellation.setText("");
    }
}
