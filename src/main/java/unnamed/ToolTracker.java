package unnamed;

/**
 * Follows a tool while it runs: logs when it starts and stops, and tells whether it is running.
 */
public class ToolTracker {

    private final ToolHandler tool;
    private final String name;
    private boolean running;

    /**
     * @param tool the tool followed
     * @param name the tool's name, for the log
     */
    public ToolTracker(ToolHandler tool, String name) {
        this.tool = tool;
        this.name = name;
    }

    public void start() {
        running = true;
        Log.logger.debug("Tool started: " + name);
    }

    public void stop() {
        if (running) {
            Log.logger.debug("Tool stopped: " + name);
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public ToolHandler getTool() {
        return tool;
    }
}
