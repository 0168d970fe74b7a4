package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The list tab of the 4D schedule window: the entries of a folder (all without one), one a row with
 * title, start and end; the rows the clock's time falls in are marked.
 */
public class ListPanel extends JPanel implements ClockListener {

    private static final long serialVersionUID = 1L;

    /** The height of a row. */
    public static final int ROW_HEIGHT = 20;

    private final MainWindow window;
    private final Folder folder;
    private final Calendar calendar = Calendar.getInstance();
    private final DetailState detailState = new DetailState();
    private JScrollPane scrollPane;

    public ListPanel(MainWindow window, Folder folder) {
        this.window = window;
        this.folder = folder;
        setBackground(Color.WHITE);
    }

    public Folder getFolder() {
        return folder;
    }

    /** The time the list marks. */
    public Calendar getCalendar() {
        return calendar;
    }

    public DetailState getDetailState() {
        return detailState;
    }

    public void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /** The height of the rows. */
    public int getContentHeight() {
        return ((folder != null ? folder.getTracks().size() : window.getWorkspace().getShownEntries().size()) + 1) * ROW_HEIGHT;
    }

    /** The list's height (its rows'). */
    public int computeHeight() {
        return getContentHeight();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (folder != null) {
            paintTracks(g, format);
            return;
        }
        int y = ROW_HEIGHT;
        for (RootItem entry : window.getWorkspace().getShownEntries()) {
            Calendar end = entry.visibilityExpirationTime != null ? entry.visibilityExpirationTime : entry.changedDate;
            boolean current = !calendar.before(entry.createdDate) && !calendar.after(end);
            if (current) {
                g.setColor(new Color(255, 240, 180));
                g.fillRect(0, y - ROW_HEIGHT + 4, getWidth(), ROW_HEIGHT);
            }
            g.setColor(Color.BLACK);
            g.drawString(entry.title == null ? "" : entry.title, 10, y);
            g.drawString(format.format(entry.createdDate.getTime()), 260, y);
            g.drawString(format.format(end.getTime()), 400, y);
            y += ROW_HEIGHT;
        }
    }

    @Override
    public void onTimeUpdated(ClockEvent event) {
        SwingUtilities.invokeLater(() -> {
            calendar.setTime(event.getTime());
            repaint();
        });
    }

    @Override
    public void onDateChanged(ClockEvent event) {
        onTimeUpdated(event);
    }

    private final DetailSelection selection = new DetailSelection();

    /** The list's chosen entry. */
    public DetailSelection getSelection() {
        return selection;
    }

    /**
     * Shows the list at a time: the time moved by a number of units (the unit of index
     * lengthIndex among {@link TimeUnit2#values()}).
     */
    public void scrollTo(Calendar time, int lengthIndex, int offset) {
        TimeUnit2 unit = TimeUnit2.values()[Math.max(0, Math.min(lengthIndex, TimeUnit2.values().length - 1))];
        calendar.setTimeInMillis(time.getTimeInMillis() + (long) TimeUnit2.convert(offset, unit));
        detailState.lengthIndex = lengthIndex;
        repaint();
    }

    /** A folder's list: its items, one a row with name, start and end; the current ones marked. */
    private void paintTracks(Graphics2D g, SimpleDateFormat format) {
        int y = ROW_HEIGHT;
        for (Listener track : folder.getTracks()) {
            if (!calendar.before(track.getStartTime()) && !calendar.after(track.getEndTime())) {
                g.setColor(new Color(255, 240, 180));
                g.fillRect(0, y - ROW_HEIGHT + 4, getWidth(), ROW_HEIGHT);
            }
            g.setColor(Color.BLACK);
            g.drawString(track.toString(), 10, y);
            g.drawString(format.format(track.getStartTime().getTime()), 260, y);
            g.drawString(format.format(track.getEndTime().getTime()), 400, y);
            y += ROW_HEIGHT;
        }
    }
}
