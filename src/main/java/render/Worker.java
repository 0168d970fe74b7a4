package render;

import java.awt.Color;

/**
 * A label shown next to a painted shape while the mouse is over it: its text and the theme it is
 * drawn with.
 */
public class Worker {

    private final String text;
    private final Theme theme;

    public Worker(String text, Theme theme) {
        this.text = text;
        this.theme = theme;
    }

    public String getText() {
        return text;
    }

    public Theme getTheme() {
        return theme;
    }

    /** The theme's colour for a part of the label. */
    public Color colorFor(DistortionModel part) {
        return theme.colorFor(part);
    }
}
