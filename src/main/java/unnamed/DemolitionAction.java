package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import modes.GlobalMouse;

/**
 * The file dock's demolition toggle: turns the demolition mouse mode ({@link GlobalMouse#DEMOLITION})
 * on or off as the toggle is selected.
 */
public class DemolitionAction implements ActionListener {

    private final FileDockable dock;

    public DemolitionAction(FileDockable dock, String name) {
        this.dock = dock;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof AbstractButton) {
            GlobalMouse.DEMOLITION.setActive(((AbstractButton) e.getSource()).isSelected());
        }
    }
}
