package unnamed;

import javax.swing.WindowConstants;

/**
 * Opens {@link RoutePointFrame} for a new route of a new, empty schedule model.
 */
class RoutePointFrameLauncher implements Runnable {

    @Override
    public void run() {
        RoutePointFrame frame = new RoutePointFrame(new Project3(), null);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }
}
