package unnamed;

import javax.swing.JPanel;

/**
 * The extended controls of an {@link ItemEditorPanel} (links by option, their state): shown below
 * the panel's main controls while its "more" box is ticked.
 */
public class ExtendedControlsPanel extends JPanel {

    private final ItemEditorPanel panel;

    public ExtendedControlsPanel(ItemEditorPanel panel) {
        this.panel = panel;
    }

    /** The editor the controls belong to. */
    public ItemEditorPanel getPanel() {
        return panel;
    }
}
