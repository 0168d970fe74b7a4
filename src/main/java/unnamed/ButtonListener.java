package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A tool editor's pick button: it starts picking the value in a view, or stops it when a tool
 * already runs.
 */
public class ButtonListener implements ActionListener {

    private final LiveValueView editor;
    private final String command;

    /**
     * @param editor the editor whose value is picked
     * @param command the name of the action, for the log
     */
    public ButtonListener(LiveValueView editor, String command) {
        this.editor = editor;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Log.logger.debug("Tool editor button " + command);
        if (editor.hasHandler()) {
            editor.reset(true);
        } else {
            editor.activate();
        }
    }
}
