package unnamed;

/**
 * An event a tool collects while it runs: a click in a view, a picked item.
 */
public interface ToolEvent {
}
