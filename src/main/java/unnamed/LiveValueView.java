package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.util.Locale;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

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
        initEditor(buttons, access);
    }

    /** Shows a value: a position as "x y z", anything else as its text. */
    public void setValue(Object value) {
        if (value instanceof Tuple3d && type == Position2.POSITION3) {
            Tuple3d p = (Tuple3d) value;
            valueField.setText(String.format(Locale.US, "%.3f %.3f %.3f", p.x, p.y, p.z));
        } else {
            valueField.setText(value != null ? value.toString() : "");
        }
    }

    /** The value's text as shown. */
    public String getValueText() {
        return valueField.getText();
    }

    /** The position shown, read from "x y z"; the origin for a text that is not one. */
    public Point3d getValue() {
        String[] parts = valueField.getText().trim().replace(',', '.').split("\\s+");
        Point3d point = new Point3d();
        if (parts.length == 3) {
            try {
                point.set(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
            } catch (NumberFormatException e) {
                point.set(0, 0, 0);
            }
        }
        return point;
    }

    /* The tool-editor base (ToolEditorPanel): the value is a point or direction that buttons
       and tools picking in the views change; a subclass lays the row out and makes the buttons. */

    /** How many cells the row holds (title, value, buttons). */
    protected int count;

    /** The row's layout, when a subclass builds one in {@link #buildLayout()}. */
    protected LayoutBuilder layoutBuilder;

    /** The panel the buttons go to, or null (then they go to the row). */
    protected JPanel buttonPanel;

    /** Whether the editor's buttons can be used. */
    protected Access state;

    /** The value as last applied, or null. */
    protected Tuple3d pending;

    /** Whether the value is being picked in a view. */
    protected boolean active;

    private void initEditor(JPanel buttons, Access access) {
        buttonPanel = buttons;
        state = access;
        count = getComponentCount();
        buildLayout();
        if (!(getLayout() instanceof BorderLayout)) {
            removeAll();
            add(title);
            add(valueField);
            if (buttons != null) {
                add(buttons);
            }
        }
        resetButtons();
        updateButtonsEnabled();
    }

    /** Lays the row out; the plain view keeps its border layout. */
    protected void buildLayout() {
    }

    /** Makes the editor's buttons again; the plain view has none of its own. */
    protected void resetButtons() {
    }

    /** Enables the value as the editor's state allows. */
    public void updateButtonsEnabled() {
        valueField.setEnabled(state != Access.DISABLED && !active);
    }

    /** Whether a tool picks the value at present; the plain view has none. */
    public boolean hasHandler() {
        return false;
    }

    /** Starts picking the value in a view. */
    protected void activate() {
        active = true;
        updateButtonsEnabled();
    }

    /** Stops picking; the value shown is the one last applied. */
    protected synchronized void reset(boolean noSelect) {
        active = false;
        if (pending != null) {
            setValue(pending);
        }
        updateButtonsEnabled();
    }

    /** Leaves the picking state (the editor's own reset). */
    protected void resetState(boolean noSelect) {
        reset(noSelect);
    }

    /** The tool is done: the views select again and the row can be edited. */
    protected void finish() {
        active = false;
        Application.getInstance().setInteractive(true);
        updateButtonsEnabled();
    }

    /**
     * Applies a value: it is shown and kept, and, when asked, listeners of the property named
     * after the axis (e.g. "DIR3") are told.
     */
    protected void applyAxis(Axis axis, Tuple3d value, boolean notify) {
        Tuple3d old = pending;
        pending = new geom.Host(value);
        setValue(pending);
        if (notify) {
            firePropertyChange(axis.name(), old, pending);
        }
    }

    /** A click on a picked entity while the value is picked; the plain view takes none. */
    protected boolean handleMouseClick(Entity mouse) {
        return false;
    }

    /** A drag over a picked entity while the value is picked; the plain view takes none. */
    protected boolean handleDrag(Entity mouse) {
        return false;
    }
}
