package unnamed;

/**
 * Whether a shell part adds its volume to the region samples are taken from or cuts it out.
 */
public enum ShellMode {
    INCLUDE,
    EXCLUDE
}
