package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * The controls of one axis row of a form (see {@link FormUtils#addCheckRow}): an enable box, a
 * fixed box and three value fields.
 */
public class FieldRow {

    public String name;
    public JCheckBox enableBox;
    public JCheckBox fixedBox;
    public JTextField firstField;
    public JTextField secondField;
    public JTextField thirdField;
}
