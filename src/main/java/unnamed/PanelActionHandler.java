package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hears a toolbar's configured buttons: the button's action command is the class of item to create
 * next, handed to the application ({@link CommandKey#SET_ITEM_CREATE_MODE_CLASS}). The buttons are
 * configured in the application's view settings.
 */
public class PanelActionHandler implements ActionListener {

    private final AppContext4 context;

    public PanelActionHandler(AppContext4 context) {
        this.context = context;
    }

    /** The settings the toolbars' buttons are configured in: the application's view settings. */
    public Settings2 getSettings() {
        return context == null ? new Settings2() : context.getViewSettings();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (context != null) {
            context.execute(CommandKey.SET_ITEM_CREATE_MODE_CLASS, e.getActionCommand());
        }
    }
}
