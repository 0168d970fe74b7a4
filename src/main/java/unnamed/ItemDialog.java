package unnamed;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * A window with the property sheet of an item ({@link PropertyEditor}).
 */
public class ItemDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    public ItemDialog(Window owner, Node2 item) {
        super(owner, item.getName(), ModalityType.MODELESS);
        PropertyEditor editor = new PropertyEditor(Context2.current());
        editor.setItem(item);
        editor.update();
        getContentPane().add(editor, BorderLayout.CENTER);
        setSize(420, 520);
        setLocationRelativeTo(owner);
    }
}
