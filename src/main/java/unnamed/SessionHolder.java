package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The open schedules ({@link Project3}) of the program's session.
 */
public final class SessionHolder {

    private static final SessionHolder instance = new SessionHolder();

    private final List<Project3> workspaces = new ArrayList<>();

    public static SessionHolder getInstance() {
        return instance;
    }

    public synchronized void addWorkspace(Project3 workspace) {
        workspaces.add(workspace);
    }

    public synchronized List<Project3> getWorkspaces() {
        return new ArrayList<>(workspaces);
    }
}
