package unnamed;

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
    public static final javax.swing.Action DEFAULT_HANDLER = new javax.swing.AbstractAction() {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() instanceof javax.swing.text.JTextComponent) {
                ((javax.swing.text.JTextComponent) e.getSource()).selectAll();
            }
        }
    };

    private Messages label;
    private Messages toolTip;
    private Access access = Access.ENABLED;
    private Class<? extends javax.swing.text.JTextComponent> fieldType = javax.swing.JTextField.class;
    private int maxLength;
    private boolean allowEmpty = true;

    public Checks() {
    }

    public Checks(Messages label, Messages toolTip, Access access, Class<? extends javax.swing.text.JTextComponent> fieldType,
            int maxLength, boolean allowEmpty) {
        this.label = label;
        this.toolTip = toolTip;
        this.access = access;
        this.fieldType = fieldType;
        this.maxLength = maxLength;
        this.allowEmpty = allowEmpty;
    }

    public Checks(Messages label, Messages toolTip, Access access, Class<? extends javax.swing.text.JTextComponent> fieldType) {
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

    public Class<? extends javax.swing.text.JTextComponent> getFieldType() {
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
