package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The row theme of an entry tree table's tree column: each row shows its item's name with the icon
 * the theme gives the item's value of the main attribute (themes: title to icons by value; the
 * first theme is used).
 */
public class EntryTheme extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;
    protected final Resources table;
    protected final Settings2 themes;
    protected final List<String> themeNames;
    protected final String mainAttribute;
    protected final int maxWidth;

    /**
     * @param table
     *        the table drawn.
     * @param themes
     *        the icons by value, by theme title.
     * @param themeNames
     *        the theme titles, in order.
     * @param mainAttribute
     *        the property whose value picks the icon.
     * @param maxWidth
     *        the widest a row's label is drawn.
     */
    public EntryTheme(Resources table, Settings2 themes, List<String> themeNames, String mainAttribute, int maxWidth) {
        this.table = table;
        this.themes = themes;
        this.themeNames = themeNames;
        this.mainAttribute = mainAttribute;
        this.maxWidth = maxWidth;
    }

    /** The icon of the row's item in the active theme, or null. */
    protected Icon iconOf(Object value) {
        if (!(value instanceof TreeNode2) || themeNames.isEmpty()) {
            return null;
        }
        final BundleItem data = ((TreeNode2) value).getData();
        if (data == null || data.getItem() == null) {
            return null;
        }
        final Settings2 icons = (Settings2) themes.get(themeNames.get(0));
        final Object key = PropertyLookup.getValue(mainAttribute, data.getItem());
        final Object icon = icons == null || key == null ? null : icons.get(String.valueOf(key));
        return icon instanceof Icon ? (Icon) icon : null;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        final Icon icon = iconOf(value);
        if (icon != null) {
            setIcon(icon);
        }
        return this;
    }

    @Override
    public Dimension getPreferredSize() {
        final Dimension size = super.getPreferredSize();
        return new Dimension(Math.min(size.width, maxWidth), size.height);
    }
}
