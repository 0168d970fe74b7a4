package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * A labelled setting of a settings panel: a choice among texts (its value the chosen index) or a
 * whole number in a range. Its value listeners hear each change, with the field as the source.
 */
public class SettingField extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JComboBox<String> choice;
    private final JSpinner number;
    private final List<ActionListener> listeners = new CopyOnWriteArrayList<>();

    /** A choice among texts; the value is the chosen index. */
    public SettingField(String label, String[] choices, int selected) {
        super(new MigLayout("insets 0", "[180!][grow,fill]", ""));
        add(new JLabel(label));
        choice = new JComboBox<>(choices);
        choice.setSelectedIndex(Math.max(0, Math.min(selected, choices.length - 1)));
        choice.addActionListener(e -> fireChanged());
        number = null;
        add(choice);
    }

    /** A whole number from min to max (the value is kept within). */
    public SettingField(String label, int min, int max, int value) {
        super(new MigLayout("insets 0", "[180!][grow,fill]", ""));
        add(new JLabel(label));
        number = new JSpinner(new SpinnerNumberModel(Math.max(min, Math.min(max, value)), min, max, 1));
        number.addChangeListener(e -> fireChanged());
        choice = null;
        add(number);
    }

    private JComponent editor() {
        return choice != null ? choice : number;
    }

    /** The chosen index, or the number. */
    public Integer getValue() {
        return choice != null ? Integer.valueOf(choice.getSelectedIndex()) : (Integer) number.getValue();
    }

    /** Shows a value; the listeners hear of it. */
    public void setValue(int value) {
        if (choice != null) {
            choice.setSelectedIndex(Math.max(0, Math.min(value, choice.getItemCount() - 1)));
        } else {
            SpinnerNumberModel model = (SpinnerNumberModel) number.getModel();
            int min = (Integer) model.getMinimum();
            int max = (Integer) model.getMaximum();
            number.setValue(Math.max(min, Math.min(max, value)));
        }
    }

    /** Same as {@link #setValue(int)}. */
    public void applyValue(int value) {
        setValue(value);
    }

    public void addValueListener(ActionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editor().setEnabled(enabled);
    }

    private void fireChanged() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "value");
        for (ActionListener listener : listeners) {
            listener.actionPerformed(event);
        }
    }
}
