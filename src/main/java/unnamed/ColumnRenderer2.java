package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import java.awt.Dimension;

/**
 * Draws the tree column of a table of {@link FileEntry} rows: the file's icon, then the values of some
 * attributes of the row's item joined by a separator, cut to a width.
 */
public class ColumnRenderer2 extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    private final List<String> attributes;
    private final String separator;
    private final int maxWidth;
    private final int iconSize;

    /**
     * @param attributes the attributes shown (property names of the items)
     * @param separator what stands between two of them
     * @param maxWidth the widest the text is drawn, in pixels
     * @param rowHeight the rows' height: the icons are scaled to fit it
     */
    public ColumnRenderer2(List<String> attributes, String separator, int maxWidth, int rowHeight) {
        this.attributes = new ArrayList<>(attributes);
        this.separator = separator;
        this.maxWidth = maxWidth;
        this.iconSize = Math.max(8, rowHeight - 8);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        Object item = value instanceof TreeNode2 && ((TreeNode2) value).getData() != null ? ((TreeNode2) value).getData().getItem() : null;
        if (item instanceof Attributable) {
            StringBuilder text = new StringBuilder();
            for (String attribute : attributes) {
                Object v = PropertyLookup.getValue(attribute, (Attributable) item);
                if (v != null) {
                    text.append(text.length() > 0 ? separator : "").append(v);
                }
            }
            setText(text.length() > 0 ? text.toString() : String.valueOf(item));
        }
        if (item instanceof FileEntry) {
            Icon icon = ((FileEntry) item).getIcon();
            if (icon instanceof ImageIcon && icon.getIconHeight() != iconSize) {
                icon = new ImageIcon(((ImageIcon) icon).getImage().getScaledInstance(iconSize, iconSize, Image.SCALE_SMOOTH));
            }
            setIcon(icon);
        }
        if (getPreferredSize().width > maxWidth) {
            setPreferredSize(new Dimension(maxWidth, getPreferredSize().height));
        }
        return this;
    }
}
