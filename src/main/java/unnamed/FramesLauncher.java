package unnamed;

import javax.swing.WindowConstants;

/**
 * Opens {@link RecordsFrame} on a new, empty schedule model with one empty cluster.
 */
class FramesLauncher implements Runnable {

    @Override
    public void run() {
        ProjectModel model = new ProjectModel();
        Cluster cluster = new Cluster(model, 1, Messages.get("cluster.new", 1));
        model.addCluster(cluster);
        RecordsFrame frame = new RecordsFrame(model, cluster);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
