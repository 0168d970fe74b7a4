package unnamed;

/**
 * What the workspace's project is shown from: its original items, or the build made of them.
 */
public enum SourceKind {
    /** The project's own items: no build yet. */
    ORIG,
    /** The items of the project's last build. */
    BUILD
}
