package unnamed;

/**
 * A project as the document imports see it: the documents it holds.
 */
public class ProjectBase {

    private final Context3 context;

    public ProjectBase(Context3 context) {
        this.context = context;
    }

    /** The project's documents. */
    public Context3 getContext() {
        return context;
    }
}
