package unnamed;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label of a form row whose font is set once by the form ({@link #applyFont(Font)}) and kept
 * when the look and feel changes.
 */
public class StyledLabel extends JLabel {

    private Font styleFont;

    public StyledLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    /** Sets the label's font and keeps it across look-and-feel updates. */
    public void applyFont(Font font) {
        styleFont = font;
        setFont(font);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (styleFont != null) {
            setFont(styleFont);
        }
    }
}
