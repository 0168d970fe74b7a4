package unnamed;

/**
 * The state of a walk through a model's element tree: how deep it is, how many assemblies and
 * properties it met.
 */
public class Session {

    /** Current nesting depth. */
    public int depth;

    /** Properties read so far. */
    public int counter;

    private int assemblies;

    public Session(int depth) {
        this.depth = depth;
    }

    /** Fails when the walk left more levels than it entered. */
    public void check() {
        if (depth < 0) {
            throw new IllegalStateException("depth " + depth);
        }
    }

    /** Two spaces a level, for log lines. */
    public String indent() {
        return "  ".repeat(Math.max(0, depth));
    }

    /** Counts one more assembly. */
    public void countAssembly() {
        assemblies++;
    }

    public int getAssemblies() {
        return assemblies;
    }
}
