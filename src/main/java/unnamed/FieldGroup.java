package unnamed;

import org.jogamp.vecmath.Matrix4d;

import javax.swing.JLabel;
import javax.swing.JTextField;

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
}
