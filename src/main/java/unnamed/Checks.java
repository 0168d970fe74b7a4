package unnamed;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Flag holder left by the obfuscator: the editors branch on {@link #isStrict()} and
 * {@link #isActive()}. Not strict (loops check before reading) and active (tools finish when done).
 */
public class Checks {

    public static boolean isStrict() {
        return false;
    }

    public static boolean isActive() {
        return true;
    }

    /* A text field's checks in a property sheet: its label and tooltip, what it allows, its field class, its
       longest text (0 for any) and whether it may be empty. */

    /** What a field's button does by default: it selects the field's whole text. */
    public static final Action DEFAULT_HANDLER = new AbstractAction() {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof JTextComponent) {
                ((JTextComponent) e.getSource()).selectAll();
            }
        }
    };

    private Messages label;
    private Messages toolTip;
    private Access access = Access.ENABLED;
    private Class<? extends JTextComponent> fieldType = JTextField.class;
    private int maxLength;
    private boolean allowEmpty = true;

    public Checks() {
    }

    public Checks(Messages label, Messages toolTip, Access access, Class<? extends JTextComponent> fieldType,
            int maxLength, boolean allowEmpty) {
        this.label = label;
        this.toolTip = toolTip;
        this.access = access;
        this.fieldType = fieldType;
        this.maxLength = maxLength;
        this.allowEmpty = allowEmpty;
    }

    public Checks(Messages label, Messages toolTip, Access access, Class<? extends JTextComponent> fieldType) {
        this(label, toolTip, access, fieldType, 0, true);
    }

    /** What the field allows (null counts as read-only). */
    public Access getAccess() {
        return access == null ? Access.READ_ONLY : access;
    }

    public Messages getLabel() {
        return label;
    }

    public Messages getToolTip() {
        return toolTip;
    }

    public Class<? extends JTextComponent> getFieldType() {
        return fieldType;
    }

    /** Whether a text passes the checks: not empty when it must not be, not longer than allowed. */
    public boolean accepts(String text) {
        if (text == null || (!allowEmpty && text.trim().isEmpty())) {
            return false;
        }
        return maxLength <= 0 || text.length() <= maxLength;
    }
}
