package unnamed;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays a property sheet's top rows out, one under the other.
 */
public final class SheetRenderer {

    private SheetRenderer() {
    }

    public static JComponent render(SheetRow[] rows) {
        JPanel sheet = new JPanel();
        sheet.setLayout(new BoxLayout(sheet, BoxLayout.PAGE_AXIS));
        for (SheetRow row : rows) {
            if (row != null) {
                sheet.add(row.createComponent());
            }
        }
        return sheet;
    }
}
