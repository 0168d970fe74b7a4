package unnamed;

/**
 * A start of the program: creates its context from the command line, runs it and handles the result.
 */
public abstract class LauncherBase {

    /** Runs a launcher with the command line. */
    public static void runWith(LauncherBase launcher, String[] args) {
        ActiveProject context = launcher.createContext(args);
        launcher.handleResult(launcher.run(context, args));
    }

    protected abstract ActiveProject createContext(String[] args);

    protected abstract ResultCode run(Context2 context, String[] args);

    protected abstract void handleResult(ResultCode code);
}
