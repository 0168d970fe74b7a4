package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.border.EmptyBorder;

/**
 * A hint shown in an empty text component (in a lighter, italic font) until the component gets the
 * focus or holds text.
 */
public class TextPrompt extends JLabel implements FocusListener, DocumentListener {

    private final JTextComponent component;

    /**
     * @param component the text component that shows the hint
     * @param text the hint
     * @param toolTip the hint's tool tip; empty for none
     */
    public TextPrompt(JTextComponent component, String text, String toolTip) {
        super(text);
        this.component = component;
        setFont(component.getFont().deriveFont(Font.ITALIC));
        setForeground(component.getDisabledTextColor());
        setBorder(new EmptyBorder(component.getInsets()));
        setHorizontalAlignment(LEADING);
        if (toolTip != null && !toolTip.isEmpty()) {
            setToolTipText(toolTip);
        }
        component.addFocusListener(this);
        component.getDocument().addDocumentListener(this);
        component.setLayout(new BorderLayout());
        component.add(this);
        update();
    }

    private void update() {
        setVisible(component.getDocument().getLength() == 0 && !component.hasFocus());
    }

    @Override
    public void focusGained(FocusEvent e) {
        update();
    }

    @Override
    public void focusLost(FocusEvent e) {
        update();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        update();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // attributes only
    }
}
