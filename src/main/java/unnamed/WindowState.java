package unnamed;

/**
 * The states a program's window goes through.
 */
public enum WindowState {
    INITIALIZED
}
