package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@link MainFrame5}'s toggle: keeps its frame above the other windows (for this and later openings) or not.
 */
public class AlwaysOnTopAction implements ActionListener {

    private final MainFrame5 owner;
    private final String command;

    public AlwaysOnTopAction(MainFrame5 owner, String command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MainFrame5.alwaysOnTop = owner.modeButton != null ? owner.modeButton.isSelected() : !MainFrame5.alwaysOnTop;
        owner.get().setAlwaysOnTop(MainFrame5.alwaysOnTop);
    }
}
