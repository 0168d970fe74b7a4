/*
 * Holds label text, wrapping, alignment, font and color; defaults are empty unwrapped text in the
 * theme's plain base font and color.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

import render.Theme;

public class LabelStyle {
    boolean wrapText;
    int alignment;
    String text;
    Font font;
    Color color;

    public LabelStyle() {
        this.wrapText = false;
        this.alignment = 0;
        this.text = "";
        this.font = Theme.baseFont.deriveFont(Font.PLAIN);
        this.color = Theme.textColor;
    }
}
