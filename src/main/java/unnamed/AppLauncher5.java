package unnamed;

/**
 * Opens an {@link EntryEditorFrame} on a new, empty schedule: a folder with no entry yet.
 */
public class AppLauncher5 implements Runnable {

    @Override
    public void run() {
        new EntryEditorFrame(new ProjectModel(), new Folder());
    }
}
