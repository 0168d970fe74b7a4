package unnamed;

import java.awt.BorderLayout;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A category's block in {@link ResultDialog}: a titled panel with an HTML text of the unresolved
 * entries (their count, then each name with its indexes).
 */
public class CategoryPanel extends JPanel {

    private final JLabel content = new JLabel();

    public CategoryPanel(Category category) {
        super(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder(category.getLabel()));
        add(content, BorderLayout.CENTER);
    }

    /** Shows the text (made of the format parts below) as HTML. */
    public void setContent(String text) {
        content.setText("<html>" + text + "</html>");
    }

    public static String formatCount(int count) {
        return "<b>" + count + (count == 1 ? " unresolved entry" : " unresolved entries") + "</b><br>";
    }

    public static String formatName(String name) {
        return name == null || name.isEmpty() ? "" : "&nbsp;&nbsp;" + name + ": ";
    }

    public static String formatIndexes(List<Integer> indexes) {
        if (indexes.isEmpty()) {
            return "";
        }
        return indexes.stream().map(String::valueOf).collect(Collectors.joining(", ")) + "<br>";
    }
}
