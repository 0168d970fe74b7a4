package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A row that shows a value as it changes: its title, the value (a text or a position) and,
 * optionally, a panel of buttons that act on it.
 */
public class LiveValueView extends JPanel {

    private final JLabel title = new JLabel();
    private final JTextField valueField = new JTextField(15);
    private final Position2 type;

    /**
     * @param title the title shown before the value
     * @param editable whether the value can be typed in
     * @param type the kind of value shown
     * @param access how the value is reached (a hidden value shows only the title and buttons)
     * @param buttons the buttons shown after the value, or null
     */
    public LiveValueView(Messages title, boolean editable, Position2 type, Access access, JPanel buttons) {
        super(new BorderLayout());
        this.type = type;
        this.title.setText(title != null ? title.toString() : "");
        add(this.title, BorderLayout.WEST);
        valueField.setEditable(editable && access == Access.ENABLED);
        valueField.setEnabled(access != Access.DISABLED);
        valueField.setVisible(access != Access.HIDDEN);
        add(valueField, BorderLayout.CENTER);
        if (buttons != null) {
            add(buttons, BorderLayout.EAST);
        }
    }

    /** Shows a value: a position as "x y z", anything else as its text. */
    public void setValue(Object value) {
        if (value instanceof org.jogamp.vecmath.Tuple3d && type == Position2.POSITION3) {
            org.jogamp.vecmath.Tuple3d p = (org.jogamp.vecmath.Tuple3d) value;
            valueField.setText(String.format(java.util.Locale.US, "%.3f %.3f %.3f", p.x, p.y, p.z));
        } else {
            valueField.setText(value != null ? value.toString() : "");
        }
    }

    /** The value's text as shown. */
    public String getValueText() {
        return valueField.getText();
    }
}
