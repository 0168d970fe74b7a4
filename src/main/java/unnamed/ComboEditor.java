package unnamed;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The editor of the profile dialog's project list: it shows a project as its folder, and gives back
 * the folder typed.
 */
public class ComboEditor extends BasicComboBoxEditor {

    @Override
    public void setItem(Object item) {
        if (item instanceof ProfileEntry) {
            super.setItem(((ProfileEntry) item).resolvePath().toString());
        } else {
            super.setItem(item);
        }
    }

    @Override
    public Object getItem() {
        return editor.getText();
    }
}
