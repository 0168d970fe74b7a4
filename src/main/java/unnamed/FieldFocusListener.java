package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Makes a form's text field act on focus: it selects the text when the field gets the focus and
 * commits it (fires the field's action, as Enter does) when the field loses it, if the text was
 * changed. Calls are made on the field's context.
 */
public class FieldFocusListener implements FocusListener {

    private final JTextField field;
    private final Context2 context;
    private String textOnFocus;

    public FieldFocusListener(JTextField field, Context2 context) {
        this.field = field;
        this.context = context;
    }

    @Override
    public void focusGained(FocusEvent e) {
        textOnFocus = field.getText();
        field.selectAll();
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (field.isEditable() && textOnFocus != null && !textOnFocus.equals(field.getText())) {
            field.postActionEvent();
        }
        textOnFocus = null;
    }

    /** The context the field belongs to. */
    public Context2 getContext() {
        return context;
    }
}
