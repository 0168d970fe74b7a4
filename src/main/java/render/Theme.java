package render;

import java.awt.Color;
import java.awt.Font;

import annotations.NotNull;
import unnamed.Log;

/**
 * Colors and font used together when drawing, making it easy to keep a
 * consistent palette.
 */
public class Theme {

    private Color background;
    private Color foreground;
    private Color text;
    private Font font;

    private static final String errorPrefix;

    // Decodes the obfuscated message string.
    static {
        char[] chars = "\u0013<\u0013A-g/&'VB'g$(8\u0019Y:g!(&V".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 101;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 14;
                    break;
                case 4:
                    mask = 106;
                    break;
                case 5:
                    mask = 101;
                    break;
                default:
                    mask = 101;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (34 ^ mask));
        } while (++index < chars.length);
        errorPrefix = new String(chars).intern();
    }

    public Theme(@NotNull Color fill, @NotNull Color outline, @NotNull Color text, @NotNull Font font) {
        this.background = fill;
        this.text = text;
        this.foreground = outline;
        this.font = font;
    }


    public Color colorFor(@NotNull DistortionModel name) {
        if (name != null) {
            switch (name) {
                case TEXT:
                    return text;
                case BACKGROUND:
                    return background;
                case FOREGROUND:
                    return foreground;
                default:
                    Log.LOGGER.error(errorPrefix + name);
            }
        }
        return null;
    }

    public Font getFont() {
        return font;
    }

    /** The font labels are written in unless they say otherwise. */
    public static final Font baseFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    /** The colour labels are written in unless they say otherwise. */
    public static final Color textColor = Color.BLACK;
}
