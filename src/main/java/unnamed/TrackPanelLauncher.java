package unnamed;

import javax.swing.JFrame;
import java.nio.file.Paths;

/**
 * Opens a {@link TrackPanel} on a new, empty schedule: the editor of a new track of a new camera
 * sequence, in a window of its own. Without an open project a new, empty one is opened first (the
 * panel shows positions in the project's coordinates).
 */
class TrackPanelLauncher implements Runnable {

    @Override
    public void run() {
        if (Application.activeProject() == null) {
            AppContext3.getInstance().setComponent(Project2.class, new Project2(Messages.get("trackpanel.project"), Paths.get("").toAbsolutePath()));
        }
        boolean shared = MainWindow.getInstance() != null;
        MainWindow window = shared ? MainWindow.getInstance() : new MainWindow(new ActiveProject(), ScheduleSettings.defaults());
        SequenceCameraEditor editor = new SequenceCameraEditor(Messages.get("trackpanel.sequence"), window, null);
        TrackPanel panel = new TrackPanel(editor, new Listener(editor.sequence, window.getWorkspace()));
        JFrame frame = new JFrame(Messages.get("trackpanel.title"));
        frame.setDefaultCloseOperation(shared ? JFrame.DISPOSE_ON_CLOSE : JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setVisible(true);
    }
}
