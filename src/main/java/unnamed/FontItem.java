package unnamed;

import java.awt.Font;

/**
 * One entry of a {@link FontComboBox}: a font family shown in its own face at the box's size;
 * an item without a family is the blank line between the recent fonts and the others.
 */
public class FontItem {

    /** The font shown, or null for the blank line. */
    final Font font;

    /** The family name, or null for the blank line. */
    final String family;

    public FontItem(FontComboBox owner, String family) {
        this.family = family;
        Font base = family == null ? null : FontCache.lookup(family);
        this.font = base == null ? null : base.deriveFont(Font.PLAIN, (float) owner.getFontSize());
    }

    @Override
    public String toString() {
        return family == null ? "" : family;
    }
}
