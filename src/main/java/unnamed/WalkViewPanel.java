package unnamed;

/**
 * The walk view of the inspection workbench's side tabs ({@link MainFrame4}): it shows the item
 * selected in the workbench's tables.
 */
public class WalkViewPanel extends WalkView implements KeyEventHandler {

    private final MainFrame4 frame;

    /**
     * @param frame the workbench it is shown in
     * @param session the session whose documents it shows
     * @param label the label it is known by internally, or null
     */
    public WalkViewPanel(MainFrame4 frame, AppContext3 session, LoadMode loadMode, boolean restore, String label) {
        super(Context2.current(), loadMode, restore, label);
        this.frame = frame;
        setDocked(true);
    }

    /** The workbench the view is shown in. */
    public MainFrame4 getWorkbench() {
        return frame;
    }
}
