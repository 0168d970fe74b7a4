package unnamed;

/**
 * The desktop a long task runs under: it shows how far the task has come.
 */
public interface Desktop2 {

    /** Shows how far the task has come, in percent. */
    void setProgress(int percent);
}
