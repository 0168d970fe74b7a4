package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The "all day" box of a {@link BookingFrame}: unticked, it shows the panel of the start and end
 * buttons (the booking's times); ticked, it hides it again.
 */
public class ToggleListener2 implements ActionListener {

    private final BookingFrame frame;
    private final JPanel timesPanel;

    public ToggleListener2(BookingFrame frame, JPanel timesPanel) {
        this.frame = frame;
        this.timesPanel = timesPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (frame.flagBox.isSelected()) {
            frame.lowerPanel.remove(timesPanel);
        } else if (timesPanel.getParent() == null) {
            frame.lowerPanel.add(timesPanel, "cell 0 4 3 1");
        }
        frame.lowerPanel.revalidate();
        frame.lowerPanel.repaint();
    }
}
