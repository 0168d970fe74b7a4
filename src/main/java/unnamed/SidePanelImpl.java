package unnamed;

/**
 * The walk view docked beside {@link MainFrame3}'s entry table: it shows the parts selected in the table.
 */
public class SidePanelImpl extends WalkView implements HostComponent {

    private final MainFrame3 frame;

    /**
     * @param frame the frame it is docked in
     * @param section the context it belongs to
     * @param label the label it is known by internally, or null
     */
    public SidePanelImpl(MainFrame3 frame, Context2 section, LoadMode loadMode, boolean restore, String label) {
        super(section, loadMode, restore, label);
        this.frame = frame;
        setDocked(true);
    }

}
