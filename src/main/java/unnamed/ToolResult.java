package unnamed;

/**
 * What the receiver of a tool's result did with it.
 */
public enum ToolResult {
    SUCCESS,
    FAILED
}
