package unnamed;

import javax.swing.JLabel;

/**
 * A label showing a text that was looked up by its key.
 */
public class LocalizedLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public LocalizedLabel(String text) {
        super(text);
    }
}
