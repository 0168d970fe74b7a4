package unnamed;

import javax.swing.WindowConstants;

/**
 * Opens {@link MainFrame} on a new, empty schedule: a new group of samples, recorded from the
 * schedule's elements.
 */
class LauncherTask implements Runnable {

    @Override
    public void run() {
        MainFrame frame = new MainFrame(new Project3(), null);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }
}
