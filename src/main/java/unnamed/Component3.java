package unnamed;

/**
 * The main view of a session: the main frame's content, or the console.
 */
public interface Component3 {

    /** Shows the view anew, as after a change of language or theme. */
    void refresh();
}
