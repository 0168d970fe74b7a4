package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.awt.Window;

/**
 * The schedule model behind the 4D window ({@link MainWindow}): besides the folders and clusters
 * of {@link ProjectModel}, the chart's entries and the time the playback clock shows, the sources
 * of the window's tree-table tabs and the tables that show them.
 */
public class Project3 extends ProjectModel {

    /** Flag holder left by the obfuscator: null, so every loop checks its bound first. */
    private static String variant;

    private final ActiveProject app;
    private final ArrayList<RootItem> entries = new ArrayList<>();
    private final ArrayList<RootItem> shown = new ArrayList<>();
    private final List<ClockListener> clockListeners = new CopyOnWriteArrayList<>();
    private Calendar currentTime;
    private boolean collapsed;
    private Folder folder;
    private int layoutHeight;

    private final SourceContext sourceContext = new SourceContext();
    private final NoteSource noteSource = new NoteSource();
    private final ClockSource clockSource = new ClockSource();
    private LinkSource linkSource = new LinkSource();
    private TagSource tagSource = new TagSource();
    private ShelfSource shelfSource = new ShelfSource();
    private ListSource listSource = new ListSource();
    private ReviewSource reviewSource = new ReviewSource();
    private ExtendedSource extendedSource = new ExtendedSource();
    private ItemTable itemTable;
    private NoteTable noteTable;
    private StatusTable statusTable;

    public Project3() {
        this(null);
    }

    /** A new, empty schedule of a project session (null for none). */
    public Project3(ActiveProject app) {
        this.app = app;
    }

    public static String getVariant() {
        return variant;
    }

    public ActiveProject getApp() {
        return app;
    }

    /** The chart's entries. */
    public ArrayList<RootItem> getEntries() {
        return entries;
    }

    /** The entries the filter lets through, in chart order. */
    public ArrayList<RootItem> getShownEntries() {
        return shown;
    }

    public void addEntry(RootItem entry) {
        entries.add(entry);
        shown.add(entry);
        refresh();
    }

    /** The earliest start of the entries (today when there are none). */
    public Calendar getFirstDate() {
        Calendar first = null;
        for (RootItem entry : entries) {
            if (first == null || entry.createdDate.before(first)) {
                first = entry.createdDate;
            }
        }
        return first == null ? Calendar.getInstance() : (Calendar) first.clone();
    }

    /** The latest end of the entries (today when there are none). */
    public Calendar getLastDate() {
        Calendar last = null;
        for (RootItem entry : entries) {
            Calendar end = entry.visibilityExpirationTime != null ? entry.visibilityExpirationTime : entry.changedDate;
            if (last == null || end.after(last)) {
                last = end;
            }
        }
        return last == null ? Calendar.getInstance() : (Calendar) last.clone();
    }

    /**
     * Shows only the entries whose title or description holds the text (all for null or blank).
     *
     * @return whether any entry is shown
     */
    public boolean filter(String text) {
        shown.clear();
        String needle = text == null ? "" : text.trim().toLowerCase();
        for (RootItem entry : entries) {
            if (needle.isEmpty() || contains(entry.title, needle) || contains(entry.description, needle)) {
                shown.add(entry);
            }
        }
        refresh();
        return !shown.isEmpty();
    }

    private static boolean contains(String s, String needle) {
        return s != null && s.toLowerCase().contains(needle);
    }

    /**
     * Places the shown entries of the chart one under the other, from the margin down: rows of
     * {@code rows} pixels, half as high when collapsed.
     *
     * @return the chart's height
     */
    public int relayout(Calendar from, Calendar to, float scale, int rows, int columns, int margin) {
        int rowHeight = Math.max(1, collapsed ? rows / 2 : rows);
        int top = margin;
        for (RootItem entry : shown) {
            if (entry.layout(top)) {
                top += rowHeight;
            }
        }
        layoutHeight = top + margin;
        return layoutHeight;
    }

    /** The height the last layout gave the chart. */
    public int getLayoutHeight() {
        return layoutHeight;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /** The folder the list shows, or null for all. */
    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    /** The time the playback clock shows (null before it first ticks). */
    public Calendar getCurrentTime() {
        return currentTime;
    }

    /** Takes the clock's time from a clock event and passes the event on to the schedule's clock listeners. */
    public void setCurrentTime(ClockEvent event) {
        Calendar time = Calendar.getInstance();
        time.setTime(event.getTime());
        currentTime = time;
        for (ClockListener listener : clockListeners) {
            listener.onTimeUpdated(event);
        }
    }

    public void addClockListener(ClockListener listener) {
        clockListeners.add(listener);
    }

    public void removeClockListener(ClockListener listener) {
        clockListeners.remove(listener);
    }

    public SourceContext getSourceContext() {
        return sourceContext;
    }

    /** The source of the Notes tab. */
    public NoteSource getItemSource() {
        return noteSource;
    }

    public ClockSource getClockSource() {
        return clockSource;
    }

    public LinkSource getLinkSource() {
        return linkSource;
    }

    /** Makes a source the one the Categories tab lists. */
    public void registerLinkSource(LinkSource source) {
        linkSource = source;
    }

    public TagSource getTagSource() {
        return tagSource;
    }

    public void registerTagSource(TagSource source) {
        tagSource = source;
    }

    public ShelfSource getShelfSource() {
        return shelfSource;
    }

    public void registerShelfSource(ShelfSource source) {
        shelfSource = source;
    }

    public ListSource getListSource() {
        return listSource;
    }

    public void registerListSource(ListSource source) {
        listSource = source;
    }

    public ReviewSource getReviewSource() {
        return reviewSource;
    }

    public void registerReviewSource(ReviewSource source) {
        reviewSource = source;
    }

    public ExtendedSource getExtendedSource() {
        return extendedSource;
    }

    public void registerExtendedSource(ExtendedSource source) {
        extendedSource = source;
    }

    public ItemTable getItemTable() {
        return itemTable;
    }

    public void setItemTable(ItemTable table) {
        itemTable = table;
        sourceContext.setTable(table);
    }

    public NoteTable getNoteTable() {
        return noteTable;
    }

    public void setNoteTable(NoteTable table) {
        noteTable = table;
        noteSource.setTable(table);
    }

    public StatusTable getStatusTable() {
        return statusTable;
    }

    public void setStatusTable(StatusTable table) {
        statusTable = table;
        clockSource.setTable(table);
    }

    /* The schedule's camera sequences (its folders) and the folder its windows work in. */

    private Folder currentFolder;

    /** The schedule's sequences: its folders; the list is the schedule's own. */
    public ArrayList<Folder> getSequences() {
        return getFolders();
    }

    /** Adds a sequence to the schedule (once). */
    public void addSequence(Folder sequence) {
        if (!getFolders().contains(sequence)) {
            getFolders().add(sequence);
        }
        refresh();
    }

    /** Tells the schedule's windows a sequence changed. */
    public void updateSequence(Folder sequence) {
        refresh();
    }

    /** The folder the schedule's windows work in, or null. */
    public Folder getCurrentFolder() {
        return currentFolder;
    }

    public void setCurrentFolder(Folder folder) {
        this.currentFolder = folder;
    }

    /* What DialogActions2 does to the schedule's folders and items. */

    private final List<Window> windows = new ArrayList<>();

    /** The chart's labels (its {@link LabelNode} entries), in order. */
    public List<LabelNode> getLabels() {
        List<LabelNode> labels = new ArrayList<>();
        for (RootItem entry : getEntries()) {
            if (entry instanceof LabelNode) {
                labels.add((LabelNode) entry);
            }
        }
        return labels;
    }

    /** Keeps a window opened on the schedule (once). */
    public void addWindow(Window window) {
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    /** The windows opened on the schedule. */
    public List<Window> getWindows() {
        return windows;
    }

    /** Takes an item out of its folder (it stays one of the schedule's items). */
    public void removeItem(Listener item) {
        if (item.getFolder() != null) {
            item.getFolder().removeListener(item);
        }
        refresh();
    }

    /** Deletes an item: out of its folder and of the schedule. */
    public void deleteItem(Listener item) {
        if (item.getFolder() != null) {
            item.getFolder().removeListener(item);
        }
        getTransforms().remove(item);
        refresh();
    }

    /** A copy of a folder: same tracks (copied), name marked as a copy; not in the schedule yet. */
    public ScheduleNode duplicate(ScheduleNode node) {
        Folder original = (Folder) node;
        Folder copy = new Folder(this, original.getName() + " (2)", original.getDescription(), getFolders().size(), original.getTransform());
        copy.setSequenceType(original.getSequenceType());
        List<Listener> tracks = new ArrayList<>();
        for (Listener track : original.getTracks()) {
            Listener twin = new Listener(copy, this);
            twin.setName(track.getName());
            twin.setElement(track.getElement());
            twin.setMatrix(track.getMatrix());
            twin.setOffset(track.getOffset());
            twin.setCluster(track.getCluster());
            twin.setOption(track.getOption());
            twin.setTime(track.getTime());
            twin.setSettings(track.getSettings());
            twin.setNumber(track.getNumber());
            tracks.add(twin);
        }
        copy.addTracks(tracks);
        return copy;
    }

    /** Adds a folder to the schedule (once), and makes it the current one when asked. */
    public void addFolder(Folder folder, boolean select) {
        if (!getFolders().contains(folder)) {
            getFolders().add(folder);
        }
        if (select) {
            selectFolder(folder);
        }
        refresh();
    }

    /** Makes a folder the one the schedule's windows work in. */
    public void selectFolder(Folder folder) {
        setCurrentFolder(folder);
        refresh();
    }

    /** Deletes a folder and its items from the schedule. */
    public void deleteFolder(Folder folder) {
        getFolders().remove(folder);
        getTransforms().removeAll(folder.getTracks());
        if (getCurrentFolder() == folder) {
            setCurrentFolder(null);
        }
        refresh();
    }

    /**
     * The shown folders whose tracks move an element of the folder's tracks at the same time (their
     * spans overlap): the folder cannot be shown with them.
     */
    public List<Folder> findConflicts(Folder folder) {
        List<Folder> conflicts = new ArrayList<>();
        for (Folder other : getFolders()) {
            if (other == folder || !other.isEnabled()) {
                continue;
            }
            search:
            for (Listener track : folder.getTracks()) {
                for (Listener otherTrack : other.getTracks()) {
                    boolean sameElement = track.getElement() != null && track.getElement() == otherTrack.getElement();
                    boolean overlap = track.getStart().getTimeInMillis() < otherTrack.getStart().getTimeInMillis() + otherTrack.getDuration()
                            && otherTrack.getStart().getTimeInMillis() < track.getStart().getTimeInMillis() + track.getDuration();
                    if (sameElement && overlap) {
                        conflicts.add(other);
                        break search;
                    }
                }
            }
        }
        return conflicts;
    }

    /** Makes a folder the current one, its entries the ones the windows show. */
    public void loadFolder(Folder folder) {
        selectFolder(folder);
    }

    /** Marks the schedule changed and lists its folders and items again in the Items tab. */
    @Override
    public void refresh() {
        super.refresh();
        sourceContext.show(this);
    }
}
