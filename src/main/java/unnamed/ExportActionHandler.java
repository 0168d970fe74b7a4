package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The export button of the inspection workbench ({@link MainFrame4}): exports its tables ({@link MainFrame4#exportDocument()}).
 */
public class ExportActionHandler implements ActionListener {

    private final MainFrame4 frame;
    private final Context3 context;

    /**
     * @param context the documents whose items are exported
     */
    public ExportActionHandler(MainFrame4 frame, String command, Context3 context) {
        this.frame = frame;
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (context != null) {
            frame.exportDocument();
        }
    }
}
