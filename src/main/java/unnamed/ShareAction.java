package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The share button of a document's sharing panel: it marks the document shared.
 */
public class ShareAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final transient Document2 document;

    public ShareAction(String name, Document2 document) {
        super(name);
        this.document = document;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        document.setProperty(ItemType.SHARE, Boolean.TRUE);
    }
}
