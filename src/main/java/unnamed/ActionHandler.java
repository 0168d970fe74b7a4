package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;

/**
 * The "all day" box of a {@link ReportPanel}: unticked, it shows the panel of the start and end
 * buttons in the row below the box; ticked, it hides it again.
 */
public class ActionHandler implements ActionListener {

    private final BookingFrame frame;
    private final JPanel timesPanel;
    private final int row;

    /**
     * @param frame      the window
     * @param timesPanel the panel of the start and end buttons
     * @param row        the row of the box (read now: the form goes on adding rows after it)
     */
    public ActionHandler(BookingFrame frame, JPanel timesPanel, AtomicInteger row) {
        this.frame = frame;
        this.timesPanel = timesPanel;
        this.row = row.get();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (frame.flagBox.isSelected()) {
            frame.lowerPanel.remove(timesPanel);
        } else if (timesPanel.getParent() == null) {
            frame.lowerPanel.add(timesPanel, "cell 0 " + (row + 1) + " 4 1");
        }
        frame.lowerPanel.revalidate();
        frame.lowerPanel.repaint();
    }
}
