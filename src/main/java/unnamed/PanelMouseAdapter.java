package unnamed;

/**
 * A click on the collapsed panel of a {@link ViewControlPanel}, around its button, opens the panel
 * again, as the button does.
 */
public class PanelMouseAdapter extends ButtonMouseAdapter {

    public PanelMouseAdapter(ViewControlPanel panel) {
        super(panel);
    }
}
