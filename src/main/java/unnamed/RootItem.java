package unnamed;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jogamp.vecmath.Point2f;

/**
 * An item of the schedule chart: a section (label) or one of its rows, with its texts and dates,
 * the items below it, the document it belongs to and the height it was laid out at.
 */
public class RootItem {

    protected String[] keywords;
    protected String tag;
    /** The labels (keywords shown) of the item, or null. */
    protected ArrayList<String> labels;
    protected String group;
    protected String title;
    protected String description;
    protected Calendar createdDate = Calendar.getInstance();
    protected Calendar changedDate = createdDate;
    protected Calendar snapshotCreationDate;
    protected Calendar snapshotChangeDate;
    protected Calendar lastVisited;
    protected Calendar visibilityExpirationTime;
    protected String notificationText;
    protected String sidewaysLabelText;

    /** The top of the item in the chart, in pixels, as {@link #layout} placed it. */
    protected int queueLimit;
    /** The items below this one. */
    protected List<RootItem> memoryFraction = new ArrayList<>();
    /** The item's showing: it is painted while that is active. */
    protected final Showing session = new Showing();
    /** Whether the item is painted whatever its document. */
    protected boolean alwaysShown;

    private final SectionWriterStyle style = new SectionWriterStyle();

    public RootItem() {
    }

    public RootItem(String[] keywords, String tag, ArrayList<String> labels, String group, String title, String description,
            Calendar createdDate, Calendar changedDate, Calendar snapshotCreationDate, Calendar snapshotChangeDate,
            Calendar lastVisited, Calendar visibilityExpirationTime, String notificationText, String sidewaysLabelText) {
        this.keywords = keywords;
        this.tag = tag;
        this.labels = labels;
        this.group = group;
        this.title = title;
        this.description = description;
        this.createdDate = createdDate;
        this.changedDate = changedDate;
        this.snapshotCreationDate = snapshotCreationDate;
        this.snapshotChangeDate = snapshotChangeDate;
        this.lastVisited = lastVisited;
        this.visibilityExpirationTime = visibilityExpirationTime;
        this.notificationText = notificationText;
        this.sidewaysLabelText = sidewaysLabelText;
    }

    /**
     * Places the item at a height of the chart.
     *
     * @return true when the item was placed
     */
    public boolean layout(int top) {
        this.queueLimit = top;
        return true;
    }

    /**
     * Paints the item; the base item has nothing to paint.
     *
     * @param screen whether the chart is painted on the screen (not printed)
     * @param mouse the mouse position in the chart, or null
     * @param g the graphics to paint with
     * @param date the date the chart shows
     * @param detailState the level of detail shown
     * @param result receives the item under the mouse
     * @param columnXend the right end of the chart's columns
     * @return true if the mouse is over the item
     */
    public boolean paint(boolean screen, Point2f mouse, Graphics2D g, Calendar date, DetailState detailState, ResultField result,
            int columnXend) {
        return false;
    }

    /** Paints the item's highlight over the chart; the base item has none. See {@link #paint}. */
    public boolean paintHighlight(boolean screen, Point2f mouse, Graphics2D g, Calendar date, DetailState detailState,
            ResultField result, int columnXend) {
        return false;
    }

    /** Whether the item is valid for a loaded part of a document; the base item always is. */
    public boolean isValid(DocumentHandle handle) {
        return true;
    }

    /** A description of the item for its tooltip. */
    public String describe() {
        return title;
    }

    /** The name of the kind of item. */
    public String getType() {
        return "item";
    }

    /** The spacing the item is laid out and painted with. */
    public SectionWriterStyle getStyle() {
        return style;
    }

    public Calendar getCreatedDate() {
        return createdDate;
    }

    public Calendar getChangedDate() {
        return changedDate;
    }

    public String getDescription() {
        return description;
    }

    /** The item's labels; empty when it has none. */
    public List<String> getLabels() {
        return labels == null ? new ArrayList<>() : labels;
    }

    /**
     * Whether an item is shown in the chart now; it is until it is switched off.
     */
    public static class Showing {

        private final boolean active = true;

        public boolean isActive() {
            return active;
        }
    }

    /** The item's title, as its label. */
    public String getLabel() {
        return title;
    }

    /** Flag holder of the obfuscated code: 1, under which a membership added in a tree picker stays (TreeRowMouseListener). */
    public static int modeFlag() {
        return 1;
    }
}
