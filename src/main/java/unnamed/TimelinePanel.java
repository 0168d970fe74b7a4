package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The timeline of the 4D schedule window: a header with the clock's date, then one bar a shown
 * entry from its start to its end, and a line at the clock's time. It follows the playback clock:
 * each tick it hands the clock's time to the schedule ({@link Project3#setCurrentTime}).
 */
public class TimelinePanel extends JPanel implements ClockListener {

    private static final long serialVersionUID = 1L;

    /** The height of the header. */
    public static int headerHeight = 30;
    /** The farthest zoom, in pixels an hour. */
    public static final float MIN_SCALE = 5.0f;
    /** The range shown: from, to (null: the schedule's first and last date). */
    public static Calendar viewFrom;
    public static Calendar viewTo;
    /** Pixels an hour. */
    public static float viewScale = MIN_SCALE;
    /** The height of a row. */
    public static int viewRows = 24;
    /** The width of the entries' title column. */
    public static int viewColumns = 160;
    /** The space around the chart. */
    public static int viewMargin = 10;

    private final MainWindow window;
    private final Calendar date = Calendar.getInstance();
    private JScrollPane scrollPane;

    public TimelinePanel(MainWindow window) {
        this.window = window;
        setBackground(Color.WHITE);
    }

    /** The date and time the timeline marks. */
    public Calendar getDate() {
        return date;
    }

    public void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    private Calendar from() {
        return viewFrom != null ? viewFrom : window.getWorkspace().getFirstDate();
    }

    private Calendar to() {
        return viewTo != null ? viewTo : window.getWorkspace().getLastDate();
    }

    /** Lays the shown entries out; returns the timeline's height. */
    public int computeHeight() {
        return headerHeight + window.getWorkspace().relayout(from(), to(), viewScale, viewRows, viewColumns, viewMargin);
    }

    /** The timeline's width at its scale. */
    public int computeWidth() {
        return viewColumns + 2 * viewMargin + xOf(to().getTimeInMillis());
    }

    private int xOf(long millis) {
        return (int) ((millis - from().getTimeInMillis()) / 3600000.0 * viewScale);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics;
        Project3 workspace = window.getWorkspace();
        int left = viewMargin + viewColumns;
        g.setColor(Color.DARK_GRAY);
        g.drawString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date.getTime()), viewMargin, headerHeight - 10);
        g.drawLine(0, headerHeight, getWidth(), headerHeight);
        int rowHeight = Math.max(1, workspace.isCollapsed() ? viewRows / 2 : viewRows);
        int top = headerHeight + viewMargin;
        for (RootItem entry : workspace.getShownEntries()) {
            Calendar end = entry.visibilityExpirationTime != null ? entry.visibilityExpirationTime : entry.changedDate;
            g.setColor(Color.BLACK);
            g.drawString(entry.title == null ? "" : entry.title, viewMargin, top + rowHeight - 6);
            int x0 = left + xOf(entry.createdDate.getTimeInMillis());
            int x1 = left + xOf(end.getTimeInMillis());
            g.setColor(new Color(90, 140, 210));
            g.fillRect(x0, top + 3, Math.max(2, x1 - x0), rowHeight - 6);
            top += rowHeight;
        }
        int now = left + xOf(date.getTimeInMillis());
        g.setColor(Color.RED);
        g.drawLine(now, headerHeight, now, Math.max(getHeight(), top));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(Math.max(size.width, computeWidth()), size.height);
    }

    @Override
    public void onTimeUpdated(ClockEvent event) {
        SwingUtilities.invokeLater(() -> {
            window.getWorkspace().setCurrentTime(event);
            repaint();
        });
    }

    @Override
    public void onDateChanged(ClockEvent event) {
        SwingUtilities.invokeLater(() -> {
            date.setTime(event.getTime());
            repaint();
        });
    }
}
