package unnamed;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * The controls of {@link TransformEditor} that make an item follow a cluster (route): the box that
 * turns it on, the list of the schedule's clusters, the button that opens the chosen one, and the
 * cluster chosen.
 */
public class PresetControls {

    public JCheckBox enableBox;
    public JComboBox<String> presetBox;
    public JButton applyButton;
    public Cluster selected;
}
