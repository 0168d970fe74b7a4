package unnamed;

/**
 * The top view: a 3D view of a data set's scene seen from above, in which the POV views showing
 * one of its stations draw their view cones.
 */
public class TopViewPanel extends AppContext {

    private final ConeOptions coneOptions = ConeOptions.getInstance();
    private final Dataset dataset;

    /**
     * @param context the context the view belongs to, or null for the running one
     * @param dataset the data set the view shows
     */
    public TopViewPanel(Context2 context, Dataset dataset) {
        super(context, false, false, ViewMode.TOP_VIEW);
        this.dataset = dataset;
        setLayout(new java.awt.BorderLayout());
        add(getCanvas(), java.awt.BorderLayout.CENTER);
    }

    /** How the POV views' cones are drawn in this view. */
    public ConeOptions getConeOptions() {
        return coneOptions;
    }

    /** The data set the view shows. */
    @Override
    public Dataset getDataset() {
        return dataset;
    }
}
