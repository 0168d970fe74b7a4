package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import javax.swing.Icon;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

/**
 * A folder of the schedule model: it holds the schedule's timed entries ({@link Entry}); a folder
 * that holds one is of kind {@link #KIND_ENTRY} and its payload is that entry. As a node of the
 * schedule (a {@link DocumentNode}) its items are the schedule items ({@link Listener}) in it; a
 * camera sequence is a folder whose items are its tracks, with the camera's transform and the
 * sequencer that plays it.
 */
public class Folder extends DocumentNode implements ScheduleNode, Attributable, ActionContext {

    /** A folder with no entry. */
    public static final int KIND_EMPTY = 0;
    /** A folder holding an entry. */
    public static final int KIND_ENTRY = 1;

    private final List<Entry> entries = new ArrayList<>();

    /** {@link #KIND_ENTRY} when the folder holds an entry, else {@link #KIND_EMPTY}. */
    public int getKind() {
        return entries.isEmpty() ? KIND_EMPTY : KIND_ENTRY;
    }

    /** The folder's (first) entry, or null. */
    public Object getPayload() {
        return entries.isEmpty() ? null : entries.get(0);
    }

    /** Adds an entry to the folder (once). */
    public void addEntry(Entry entry) {
        if (!entries.contains(entry)) {
            entries.add(entry);
        }
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /* The folder as a schedule node and as a camera sequence. */

    private ProjectModel project;
    private String description;
    private int order;
    private SequenceType sequenceType = SequenceType.Sequenceur_Standard;
    private Matrix4d transform;

    /** A folder without a name. */
    public Folder() {
        super(null);
    }

    /**
     * A sequence of a schedule.
     *
     * @param order where it comes among the schedule's sequences
     * @param transform where its camera stands
     */
    public Folder(ProjectModel project, String name, String description, int order, Matrix4d transform) {
        super(name);
        this.project = project;
        this.description = description;
        this.order = order;
        this.transform = transform;
    }

    /** The schedule the folder belongs to, or null. */
    public ProjectModel getProject() {
        return project;
    }

    public String getDescription() {
        return description;
    }

    public int getOrder() {
        return order;
    }

    /** The folder's item of a number, or null. */
    public Listener findListener(String number) {
        for (Listener item : getTracks()) {
            if (number.equals(item.getNumber())) {
                return item;
            }
        }
        return null;
    }

    /** The schedule items (tracks) in the folder, in order. */
    public List<Listener> getTracks() {
        List<Listener> tracks = new ArrayList<>();
        for (ItemNode item : getItems()) {
            if (item instanceof Listener) {
                tracks.add((Listener) item);
            }
        }
        return tracks;
    }

    /** Puts tracks in the folder (each once); they belong to it from then on. */
    public void addTracks(List<Listener> tracks) {
        for (Listener track : tracks) {
            if (!getItems().contains(track)) {
                getItems().add(track);
            }
            track.setParentNode(this);
        }
    }

    /** Takes a track out of the folder. */
    public void removeListener(Listener track) {
        getItems().remove(track);
        if (track.getParentNode() == this) {
            track.setParentNode(null);
        }
    }

    /** Which sequencer plays the folder. */
    public SequenceType getSequenceType() {
        return sequenceType;
    }

    public void setSequenceType(SequenceType sequenceType) {
        this.sequenceType = sequenceType;
    }

    /** Where the sequence's camera stands, or null. */
    public Matrix4d getTransform() {
        return transform;
    }

    public void setTransform(Matrix4d transform) {
        this.transform = transform;
    }

    /* The folder as DialogActions2 handles it. */

    private boolean readOnly;
    private boolean enabled = true;

    /** Whether the folder may not be changed (one taken over from elsewhere). */
    public boolean isReadOnly() {
        return readOnly;
    }

    /** Whether the folder is shown (its tracks played). */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Tells the schedule's windows the folder changed. */
    public void notifyChanged() {
        if (project != null) {
            project.refresh();
        }
    }

    /**
     * Writes the folder to an archive: a tag, the folder's tag and name, then each track (name, start
     * time, element, offset).
     *
     * @param parent unused (the folder is written whole)
     * @param withChildren whether the tracks each track includes are written by name after it
     * @param options unused
     */
    public void export(ArchiveWriter writer, String tag, String folderTag, Object parent, boolean withChildren, Object options) throws IOException {
        writer.writeUTF(tag);
        writer.writeUTF(folderTag);
        writer.writeUTF(getName() == null ? "" : getName());
        List<Listener> tracks = getTracks();
        writer.writeInt(tracks.size());
        for (Listener track : tracks) {
            writer.writeUTF(track.getName() == null ? "" : track.getName());
            writer.writeLong(track.getTime());
            writer.writeUTF(track.getElement() == null || track.getElement().getName() == null ? "" : track.getElement().getName());
            Point3d offset = track.getOffset();
            writer.writeDouble(offset.x);
            writer.writeDouble(offset.y);
            writer.writeDouble(offset.z);
            writer.writeInt(withChildren ? track.getChildren().size() : 0);
            if (withChildren) {
                for (ItemNode child : track.getChildren()) {
                    writer.writeUTF(child.getName() == null ? "" : child.getName());
                }
            }
        }
        writer.flush();
    }

    @Override
    public void detachFrom(Listener parent) {
        parent.removeChild(this);
    }

    /** The folder's row: after the rows of the schedule's folders before it. */
    @Override
    public int getTop() {
        return project == null ? 0 : Math.max(0, project.getFolders().indexOf(this)) * ListPanel.ROW_HEIGHT;
    }

    /** When the first of its tracks starts (now without tracks). */
    @Override
    public Calendar getStart() {
        Calendar start = null;
        for (Listener track : getTracks()) {
            if (start == null || track.getStart().before(start)) {
                start = track.getStart();
            }
        }
        return start == null ? Calendar.getInstance() : start;
    }

    /** From its start to the end of its last track (ms). */
    @Override
    public long getDuration() {
        long end = getStart().getTimeInMillis();
        for (Listener track : getTracks()) {
            end = Math.max(end, track.getEndTime().getTimeInMillis());
        }
        return end - getStart().getTimeInMillis();
    }

    /* The folder's popup menu: the 4D schedule window's folder actions. */

    /**
     * The folder's popup menu, the 4D schedule window's folder actions ({@link DialogActions2}): its
     * items in a window of their own, go to it in the list, its entry, its category, a new camera
     * sequence, show or hide it over time, duplicate, export, delete. They need the window open.
     */
    @Override
    public Collection<Choice> getChoices(ClickEvent event) {
        MainWindow window = MainWindow.getInstance();
        boolean open = window != null;
        List<Choice> choices = new ArrayList<>();
        choices.add(action("schedule.folder.open", true, open, () -> DialogActions2.openInNewWindow(window, this)));
        choices.add(action("schedule.folder.goto", false, open, () -> DialogActions2.scrollToEntry(window, this)));
        choices.add(action("schedule.folder.details", false, open, () -> DialogActions2.openDetails(window, this)));
        choices.add(action("schedule.folder.category", false, open, () -> DialogActions2.showFolderPicker(window, this)));
        choices.add(action("schedule.folder.sequence", false, open, () -> DialogActions2.openCreateDialog(window, this)));
        choices.add(action("schedule.folder.show", false, open && !enabled, () -> DialogActions2.setNodeExpanded(window, this, true)));
        choices.add(action("schedule.folder.hide", false, open && enabled, () -> DialogActions2.setNodeExpanded(window, this, false)));
        choices.add(action("schedule.folder.duplicate", false, open, () -> DialogActions2.duplicateItem(window.getWorkspace(), this)));
        choices.add(action("schedule.folder.export", false, open, () -> DialogActions2.exportToFile(window, this)));
        choices.add(action("schedule.folder.delete", false, open, () -> DialogActions2.confirmDeleteFolder(window, this)));
        return choices;
    }

    private static ActionItem action(String key, boolean isDefault, boolean enabled, Runnable run) {
        ActionItem item = new ActionItem(new Messages(key), isDefault, (Icon) null, run);
        item.setEnabled(enabled);
        return item;
    }
}
