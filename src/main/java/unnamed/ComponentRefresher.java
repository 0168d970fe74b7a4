package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractButton;

/**
 * Keeps the view settings dialog's options tab in step while it is shown: on showing, the colour
 * radio items report the user's choice to the {@link OptionsListener} and the tab's fields are
 * refreshed; on hiding, the choice is forgotten and the views are marked out of date.
 */
public class ComponentRefresher extends ComponentAdapter {

    private final SettingsDialog4 dialog;
    private final Runnable invalidate;
    private final Runnable refresh;
    private final AbstractButton color;
    private final AbstractButton gray;
    private final OptionsListener listener;

    public ComponentRefresher(SettingsDialog4 dialog, Runnable invalidate, Runnable refresh, AbstractButton color,
            AbstractButton gray, OptionsListener listener) {
        this.dialog = dialog;
        this.invalidate = invalidate;
        this.refresh = refresh;
        this.color = color;
        this.gray = gray;
        this.listener = listener;
        color.setActionCommand("color");
        gray.setActionCommand("gray");
    }

    @Override
    public void componentShown(ComponentEvent e) {
        color.removeActionListener(listener);
        gray.removeActionListener(listener);
        color.addActionListener(listener);
        gray.addActionListener(listener);
        refresh.run();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        color.removeActionListener(listener);
        gray.removeActionListener(listener);
        listener.reset();
        invalidate.run();
    }
}
