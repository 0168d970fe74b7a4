package unnamed;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The text field of a {@link FontComboBox}: shows the chosen family, and a typed family name
 * selects that family's item.
 */
public class FontEditor extends BasicComboBoxEditor {

    private final FontComboBox owner;

    public FontEditor(FontComboBox owner) {
        this.owner = owner;
    }

    @Override
    public Object getItem() {
        String text = editor.getText();
        for (int i = 0; i < owner.getItemCount(); i++) {
            Object item = owner.getItemAt(i);
            if (item instanceof FontItem && text.equals(((FontItem) item).family)) {
                return item;
            }
        }
        return owner.getSelectedItem();
    }
}
