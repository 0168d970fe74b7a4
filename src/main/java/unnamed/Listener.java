package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import javax.swing.Icon;

/**
 * An item of the 4D schedule: a task ({@link ItemNode}) that moves a project element over time,
 * from its start transform by an offset, along the six axis rows of its {@link AxisSet}, and may
 * follow a cluster of samples (a route). Its popup menu edits it.
 */
public class Listener extends ItemNode implements ActionContext, ScheduleNode, Attributable {

    private Element2 element;
    private Matrix4d matrix;
    private final Point3d offset = new Point3d();
    private Cluster cluster;
    private final AxisSet axes = new AxisSet();
    private Matrix4d transform;

    public Listener() {
        super(null);
    }

    /** The element the item moves, or null. */
    public Element2 getElement() {
        return element;
    }

    public void setElement(Element2 element) {
        this.element = element;
        clearCache();
    }

    /** Names the item (after its element). */
    public void setLabel(String label) {
        setName(label);
    }

    /** The element's transform at the item's start, or null when not set. */
    public Matrix4d getMatrix() {
        return matrix == null ? null : new Matrix4d(matrix);
    }

    public void setMatrix(Matrix4d matrix) {
        this.matrix = matrix == null ? null : new Matrix4d(matrix);
        clearCache();
    }

    /** How far the element moves from its start to the item's end. */
    public Point3d getOffset() {
        return new Point3d(offset);
    }

    public void setOffset(Point3d offset) {
        this.offset.set(offset);
        clearCache();
    }

    /** The cluster (route of samples) the element follows, or null. */
    public Cluster getCluster() {
        return cluster;
    }

    public void setCluster(Cluster cluster) {
        this.cluster = cluster;
    }

    /** The six axis rows of the move (which axes turn or are fixed, and by how much). */
    public AxisSet getAxes() {
        return axes;
    }

    /**
     * The element's transform at the item's end: its start transform moved by the offset
     * (identity at the offset without a start transform). Kept until {@link #clearCache()}.
     */
    public Matrix4d getTransform() {
        if (transform == null) {
            transform = new Matrix4d();
            if (matrix != null) {
                transform.set(matrix);
            } else {
                transform.setIdentity();
            }
            transform.m03 += offset.x;
            transform.m13 += offset.y;
            transform.m23 += offset.z;
        }
        return new Matrix4d(transform);
    }

    /** Drops the transform worked out from the start and the offset. */
    public void clearCache() {
        transform = null;
    }

    private String number;

    /** The item's number in its folder, or null. */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The item's popup menu, the 4D schedule window's item actions ({@link DialogActions2}): edit its
     * transform, link it to other items, its bookings and records, take it out of its folder, delete
     * it. They need the schedule window open; editing and taking out, a folder the item is in.
     */
    @Override
    public Collection<Choice> getChoices(ClickEvent event) {
        List<Choice> choices = new ArrayList<>();
        MainWindow window = MainWindow.getInstance();
        boolean inFolder = getParentNode() instanceof Folder;
        choices.add(action("schedule.item.edit", true, window != null && inFolder, () -> DialogActions2.openEditDialog(window, this)));
        choices.add(action("schedule.item.transfer", false, window != null, () -> DialogActions2.openTransferDialog(window, this)));
        choices.add(action("schedule.item.bookings", false, window != null, () -> DialogActions2.openPrintDialog(window, this)));
        choices.add(action("schedule.item.records", false, window != null, () -> DialogActions2.openPropertiesDialog(window, this)));
        choices.add(action("schedule.item.remove", false, window != null && inFolder, () -> DialogActions2.confirmRemoveItem(window, this)));
        choices.add(action("schedule.item.delete", false, window != null, () -> DialogActions2.confirmDeleteItem(window, this)));
        choices.add(action("schedule.item.show", false, window != null, () -> DialogActions2.activateItem(window, this)));
        choices.add(action("schedule.item.goto", false, window != null, () -> DialogActions2.scrollToEntry(window, this)));
        choices.add(action("schedule.item.sliders", false, window != null && element != null, () -> {
            TransformFrame frame = new TransformFrame(window, this);
            frame.pack();
            frame.setVisible(true);
        }));
        return choices;
    }

    private static ActionItem action(String key, boolean isDefault, boolean enabled, Runnable run) {
        ActionItem item = new ActionItem(new Messages(key), isDefault, (Icon) null, run);
        item.setEnabled(enabled);
        return item;
    }

    /* The element, route and sliders of the item as TransformFrame moves it. */

    @Override
    public Element2 getGeometry() {
        return element;
    }

    @Override
    public Cluster getAnimation() {
        return cluster;
    }

    /** The item's sliders: its six axis rows (used, shown when their values are fixed; minimum, maximum, tick spacing). */
    @Override
    public SliderRanges getSliderRanges() {
        RowValues[] rows = new RowValues[6];
        AxisValue[] values = {axes.first, axes.second, axes.third, axes.fourth, axes.fifth, axes.sixth};
        RowValues[] defaults = super.getSliderRanges().rows();
        for (int i = 0; i < 6; i++) {
            AxisValue v = values[i];
            rows[i] = v.name == null ? defaults[i] : new RowValues(v.name, v.enabled, v.fixed, v.x, v.y, v.z);
        }
        return new SliderRanges(rows[0], rows[1], rows[2], rows[3], rows[4], rows[5]);
    }

    /* (The item as a track of a sequence: TrackPanel, SequenceCameraEditor.) */

    private Folder folder;
    private Project3 project;
    private long time;
    private Option option;
    private Settings2 settings;
    private String path;
    private Listener parent;

    /** A new track of a sequence of a schedule. */
    public Listener(Folder folder, Project3 project) {
        this();
        this.folder = folder;
        this.project = project;
    }

    /** The sequence the track belongs to, or null. */
    public Folder getFolder() {
        return folder;
    }

    /** The schedule the track belongs to, or null. */
    public Project3 getProject() {
        return project;
    }

    /** When the track starts, from the sequence's start (ms). */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The option of the element the track follows (its offset), or null. */
    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    /** The track's label: its name. */
    public String getLabel() {
        return getName();
    }

    /** The element's state the track starts from, or null. */
    public Settings2 getSettings() {
        return settings;
    }

    public void setSettings(Settings2 settings) {
        this.settings = settings;
    }

    /** Where the element's file lies, or null. */
    public String getFilePath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The track this one is part of, or null. */
    public Listener getParent() {
        return parent;
    }

    public void setParent(Listener parent) {
        this.parent = parent;
    }

    /** Adds a track to the ones this track includes. */
    public void addChild(ScheduleNode child) {
        if (child instanceof ItemNode && !getChildren().contains(child)) {
            addChild((ItemNode) child);
        }
    }

    /** Takes a track out of the ones this track includes. */
    public void removeChild(ScheduleNode child) {
        getChildren().remove(child);
    }

    @Override
    public void detachFrom(Listener parent) {
        if (this.parent == parent) {
            this.parent = null;
        }
    }

    /** Works the track's transform out again (after its sequence moved). */
    public void refresh() {
        clearCache();
        getTransform();
    }

    private String comment;

    @Override
    public TaskCategory getCategory() {
        return TaskCategory.TRACK;
    }

    /** How long the track's cluster takes to play (its samples' durations), as text. */
    public String getLengthText() {
        long total = 0;
        if (cluster != null) {
            for (Sample sample : cluster.getSamples()) {
                total += sample.getDuration();
            }
        }
        return FormUtils.formatDuration(total);
    }

    /** A note on the track, or null. */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /* (The item as DialogActions2 handles it: scheduled on the clock or not, its row, its target.) */

    private boolean scheduled = true;

    /** Whether the schedule's clock plays the item. */
    public boolean isScheduled() {
        return scheduled;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    /** Puts the item back at its start: its element back in the state it started from. */
    public void reset() {
        clearCache();
        if (element != null && getSettings() != null) {
            Matrix4d identity = new Matrix4d();
            identity.setIdentity();
            element.applyTransform(identity, getSettings(), true, false, true, true);
        }
    }

    /** Where the item places its element at its start, or null until set. */
    public Matrix4d getTarget() {
        return getMatrix();
    }

    @Override
    public int getTop() {
        return folder == null ? 0 : folder.getTracks().indexOf(this) * ListPanel.ROW_HEIGHT;
    }

    @Override
    public Calendar getStart() {
        return getStartTime();
    }

    @Override
    public long getDuration() {
        return Math.max(0L, getEndTime().getTimeInMillis() - getStartTime().getTimeInMillis());
    }

    /** The item's row in the window's Items tab: its name. */
    @Override
    public String toString() {
        return getName() == null ? "" : getName();
    }
}
