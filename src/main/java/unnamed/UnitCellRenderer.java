package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a unit in a list as its symbol and name; {@code PIVOT} as "as set".
 */
public class UnitCellRenderer implements ListCellRenderer<UnitEnum> {

    private final DefaultListCellRenderer delegate = new DefaultListCellRenderer();

    @Override
    public Component getListCellRendererComponent(JList<? extends UnitEnum> list, UnitEnum value, int index,
            boolean isSelected, boolean cellHasFocus) {
        Object text = value;
        if (value instanceof Enum) {
            String name = ((Enum<?>) value).name();
            text = name.equals("PIVOT") ? Messages.get("units.pivot")
                    : value.getSymbol() + " (" + name.toLowerCase() + ")";
        }
        return delegate.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
