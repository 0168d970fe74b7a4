package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The export button of a property sheet: it puts the sheet of its target, as text, on the
 * clipboard.
 */
public class ExportHandler extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final transient PropertySheetBuilder builder;
    private final transient Target target;

    public ExportHandler(PropertySheetBuilder builder, String name, Target target) {
        super(name);
        this.builder = builder;
        this.target = target;
    }

    /** The text the button exports. */
    public String getText() {
        return builder.describe(target);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StringSelection text = new StringSelection(getText());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(text, text);
    }
}
