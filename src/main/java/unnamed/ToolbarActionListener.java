package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Hears a button of the view toolbar: it hands the button's command to the desktop that handles
 * the toolbar's layout commands ({@link WindowManager#handleCommand(String)}).
 */
public class ToolbarActionListener implements ActionListener {

    /** The toolbar the button is on. */
    protected final ViewToolbar toolbar;
    /** The desktop that handles the command. */
    protected final WindowManager handler;
    /** The command the button gives. */
    protected final String command;
    /** The button heard. */
    protected final AbstractButton button;

    public ToolbarActionListener(ViewToolbar toolbar, WindowManager handler, String command, AbstractButton button) {
        this.toolbar = toolbar;
        this.handler = handler;
        this.command = command;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (handler != null) {
            handler.handleCommand(command);
        }
    }
}
