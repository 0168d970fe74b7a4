package unnamed;

/**
 * Something dropped on a 3D view that makes a model in it.
 */
public interface ModelTemplate {

    /** Makes the model in the view. */
    Document2 createModel(AppContext context);
}
