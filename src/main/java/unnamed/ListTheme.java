package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JTree;

/**
 * The row theme of an entry table shown as a list ({@code tree-list}): like {@link EntryTheme}, but
 * every row is drawn as a leaf, without folder icons.
 */
public class ListTheme extends EntryTheme {

    private static final long serialVersionUID = 1L;

    public ListTheme(Resources table, Settings2 themes, List<String> themeNames, String mainAttribute, int maxWidth) {
        super(table, themes, themeNames, mainAttribute, maxWidth);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        return super.getTreeCellRendererComponent(tree, value, sel, expanded, true, row, hasFocus);
    }
}
