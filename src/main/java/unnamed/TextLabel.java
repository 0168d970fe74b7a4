package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * A line of text painted over the 3D views at a fixed place (e.g. the transform gizmo's notice).
 */
public class TextLabel extends Overlay {

    private final String text;
    private final int x;
    private final int y;
    private Color color = Color.white;

    /**
     * @param text
     *        the text.
     * @param x
     *        left of the text, in pixels from the view's left.
     * @param y
     *        base line of the text, in pixels from the view's top.
     */
    public TextLabel(String text, int x, int y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public String getText() {
        return text;
    }

    @Override
    public void paint(Graphics2D g, int width, int height) {
        if (text == null) {
            return;
        }
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 13));
        g.setColor(color);
        g.drawString(text, x, y);
    }

    @Override
    public String toString() {
        return text;
    }

    /** No text. */
    public static final TextLabel EMPTY = new TextLabel("");

    /** A text (a message key, or the text itself) for the settings panels, at no particular place. */
    public TextLabel(String text) {
        this(text, 0, 0);
    }

    /** A text for the settings panels: the key's text, or the text given when there is no key. */
    public TextLabel(String key, String text) {
        this(key != null ? key : text, 0, 0);
    }
}
