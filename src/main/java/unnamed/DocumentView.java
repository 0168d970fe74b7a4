package unnamed;

/**
 * A view of the documents of a context, registered with it ({@code Context2.register}) so that it is
 * redrawn when they change.
 */
public interface DocumentView {

    /** Draws the view again from what it shows. */
    void refreshView();
}
