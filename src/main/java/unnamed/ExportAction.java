package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The export button of a document's sharing panel: it marks the document for export (or takes the
 * mark off again).
 */
public class ExportAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final transient Object owner;
    private final transient Document2 document;

    public ExportAction(Object owner, String name, Document2 document) {
        super(name);
        this.owner = owner;
        this.document = document;
    }

    public Object getOwner() {
        return owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        document.setProperty(ItemType.EXPORT, !Boolean.parseBoolean(String.valueOf(document.getProperty(ItemType.EXPORT))));
    }
}
