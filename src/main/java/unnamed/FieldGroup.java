package unnamed;

import org.jogamp.vecmath.Matrix4d;

import javax.swing.JLabel;
import javax.swing.JTextField;
import java.awt.Component;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The controls of one point of a form (see {@link FormUtils#addPointRow}): its label, the X, Y
 * and Z fields and, when shown, the labels of their differences to the transform's position.
 */
public class FieldGroup {

    public String name;
    public JLabel label;
    public boolean showDelta;
    public Matrix4d transform;
    public JTextField xField;
    public JTextField yField;
    public JTextField zField;
    public JLabel xDelta;
    public JLabel yDelta;
    public JLabel zDelta;

    /* The members the schedule's editors (ReportPanel, TransformEditor) use. */

    /** A text field holding the group's name, made by {@link #finish}. */
    public JTextField textField;
    /** The group's transform moved to the X, Y and Z typed; kept up to date by {@link #finish}. */
    public Matrix4d matrix;
    private boolean locked;
    private boolean propagating;
    private final double[] offsets = new double[3];

    /** Ends the group's set-up: makes its text field and its matrix, which then follows the fields. */
    public void finish() {
        textField = new JTextField(name);
        matrix = new Matrix4d();
        if (transform != null) {
            matrix.set(transform);
        } else {
            matrix.setIdentity();
        }
        DocumentListener follower = new TextChangeListener() {
            @Override
            protected void changed(DocumentEvent e) {
                updateMatrix();
            }
        };
        for (JTextField field : fields()) {
            field.getDocument().addDocumentListener(follower);
        }
        updateMatrix();
    }

    private void updateMatrix() {
        if (matrix == null) {
            return;
        }
        Double x = valueOf(xField);
        Double y = valueOf(yField);
        Double z = valueOf(zField);
        if (x != null) {
            matrix.m03 = x;
        }
        if (y != null) {
            matrix.m13 = y;
        }
        if (z != null) {
            matrix.m23 = z;
        }
    }

    private static Double valueOf(JTextField field) {
        try {
            return Double.parseDouble(field.getText().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JTextField[] fields() {
        return new JTextField[] {xField, yField, zField};
    }

    /** Whether the X, Y and Z fields (and the text field) can be typed in. */
    public void setEditable(boolean editable) {
        for (JTextField field : fields()) {
            field.setEditable(editable);
        }
        if (textField != null) {
            textField.setEditable(editable);
        }
    }

    /** Shows or hides the group's label, fields and difference labels. */
    public void setVisible(boolean visible) {
        for (Component c : new Component[] {label, xField, yField, zField, xDelta, yDelta, zDelta, textField}) {
            if (c != null) {
                c.setVisible(visible);
            }
        }
    }

    /** Sets the fields back to the transform's position (empty without a transform). */
    public void reset() {
        xField.setText(transform == null ? "" : FormUtils.truncateThousandths(transform.m03) + "");
        yField.setText(transform == null ? "" : FormUtils.truncateThousandths(transform.m13) + "");
        zField.setText(transform == null ? "" : FormUtils.truncateThousandths(transform.m23) + "");
    }

    /** Locked, a group linked to another ({@link #link}) moves it along when its fields change. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Links another group to this one: while this group is locked, typing a value into one of its
     * fields moves the other group's field by as much, keeping the difference between them.
     */
    public void link(FieldGroup other) {
        JTextField[] own = fields();
        JTextField[] theirs = other.fields();
        for (int i = 0; i < 3; i++) {
            final int axis = i;
            Double a = valueOf(own[i]);
            Double b = valueOf(theirs[i]);
            offsets[i] = a != null && b != null ? b - a : 0.0;
            own[i].getDocument().addDocumentListener(new TextChangeListener() {
                @Override
                protected void changed(DocumentEvent e) {
                    follow(other, axis);
                }
            });
            theirs[i].getDocument().addDocumentListener(new TextChangeListener() {
                @Override
                protected void changed(DocumentEvent e) {
                    keepOffset(other, axis);
                }
            });
        }
    }

    /* This group's field changed: the linked one follows (later, a document can't change while it notifies). */
    private void follow(FieldGroup other, int axis) {
        if (!locked || propagating) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            Double value = valueOf(fields()[axis]);
            if (value == null) {
                return;
            }
            propagating = true;
            try {
                other.fields()[axis].setText(FormUtils.truncateThousandths(value + offsets[axis]) + "");
            } finally {
                propagating = false;
            }
        });
    }

    /* The linked group's field was typed in: the difference kept is the new one. */
    private void keepOffset(FieldGroup other, int axis) {
        if (propagating) {
            return;
        }
        Double a = valueOf(fields()[axis]);
        Double b = valueOf(other.fields()[axis]);
        if (a != null && b != null) {
            offsets[axis] = b - a;
        }
    }
}
