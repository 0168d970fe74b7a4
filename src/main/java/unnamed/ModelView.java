package unnamed;

import javax.swing.JComponent;

/**
 * The view of one model in the file dock's view area ({@link ModelViewManager}): a titled component
 * built from the model when the views are built.
 *
 * @param <M> the model's type
 */
public abstract class ModelView<M> {

    protected final M model;
    protected final AppContext4 context;

    protected ModelView(M model, AppContext4 context) {
        this.model = model;
        this.context = context;
    }

    /** The model shown. */
    public M getModel() {
        return model;
    }

    /** The view's title (its tab's text). */
    public abstract String getTitle();

    /** Builds the component that shows the model as it is now. */
    public abstract JComponent createComponent();
}
