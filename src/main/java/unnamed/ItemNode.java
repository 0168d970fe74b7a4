package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;

/**
 * A node of an {@link ItemTree}: an item's name, the name of its parent, and the nodes below it.
 */
public class ItemNode {

    private final ItemTree tree;
    private final List<ItemNode> children = new ArrayList<>();
    private String name;
    private String parentName;

    /**
     * @param tree
     *        the tree the node belongs to.
     */
    public ItemNode(ItemTree tree) {
        this.tree = tree;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name of the item's parent, or null for an item at the top. */
    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /** Adds a node below this one. */
    public void addChild(ItemNode child) {
        children.add(child);
    }

    /** Whether the node has the name (null matches a node without a name). */
    public boolean hasName(String name) {
        return name == null ? this.name == null : name.equals(this.name);
    }

    /** The first node below this one, at any depth (depth first), that has the name; null if none. */
    public ItemNode findChild(String name) {
        for (ItemNode child : children) {
            if (child.hasName(name)) {
                return child;
            }
            ItemNode found = child.findChild(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds the mesh of the node.
     *
     * @param recursive
     *        whether the meshes of the nodes below it, built the same way, are its parts.
     */
    public MeshData buildMesh(boolean recursive) {
        MeshData mesh = new MeshData(this);
        if (recursive) {
            for (ItemNode child : children) {
                mesh.addPart(child.buildMesh(true));
            }
        }
        return mesh;
    }

    private DocumentNode parentNode;
    private final Calendar calendar = Calendar.getInstance();
    private final List<Booking> bookings = new ArrayList<>();

    /** The schedule resource the node is a task of, or null. */
    public DocumentNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(DocumentNode parentNode) {
        this.parentNode = parentNode;
    }

    /** The task's title: its name. */
    public String getTitle() {
        return name;
    }

    /** The task's time in the schedule. */
    public Calendar getCalendar() {
        return calendar;
    }

    /** The task's bookings. */
    public List<Booking> getBookings() {
        return bookings;
    }

    private final Frame3D frame = new Frame3D();
    private final List<Record> records = new ArrayList<>();

    /** The task's frame: where its item is placed. */
    public Frame3D getFrame() {
        return frame;
    }

    /** The task's records ({@link ReportPanel}). */
    public List<Record> getRecords() {
        return records;
    }

    /* The node as TransformFrame moves it: its element, sliders, first state, time span, children and locks. */

    private Settings2 properties;
    private final Calendar endCalendar = Calendar.getInstance();
    private final List<Lock> locks = new ArrayList<>();

    /** The element the node moves, or null (a plain node moves none). */
    public Element2 getGeometry() {
        return null;
    }

    /** The node's six sliders: move along X, Y, Z from -10 to 10; scaling is off. */
    public SliderRanges getSliderRanges() {
        return new SliderRanges(
                new RowValues(SliderRanges.TRANSLATE_X, true, true, -10f, 10f, 5f),
                new RowValues(SliderRanges.TRANSLATE_Y, true, true, -10f, 10f, 5f),
                new RowValues(SliderRanges.TRANSLATE_Z, true, true, -10f, 10f, 5f),
                new RowValues(SliderRanges.SCALE_X, false, false, 50f, 150f, 25f),
                new RowValues(SliderRanges.SCALE_Y, false, false, 50f, 150f, 25f),
                new RowValues(SliderRanges.SCALE_Z, false, false, 50f, 150f, 25f));
    }

    /** The cluster of samples the node's element follows over time, or null. */
    public Cluster getAnimation() {
        return null;
    }

    /** The state of the node's element the moves start from (see {@link #prepare}), or null. */
    public Settings2 getProperties() {
        return properties;
    }

    public void setProperties(Settings2 properties) {
        this.properties = properties;
    }

    /** Takes the element's present state as the one moves start from, when there is none yet. */
    public void prepare() {
        if (properties == null && getGeometry() != null) {
            properties = getGeometry().createSnapshot();
        }
    }

    /** Sets the node's end: its start plus the durations of its animation's samples. */
    public void prepareAnimation() {
        long total = 0;
        if (getAnimation() != null) {
            for (Sample sample : getAnimation().getSamples()) {
                total += sample.getDuration();
            }
        }
        endCalendar.setTimeInMillis(calendar.getTimeInMillis() + total);
    }

    /** When the node starts: its time in the schedule. */
    public Calendar getStartTime() {
        return calendar;
    }

    /** When the node ends (see {@link #prepareAnimation}). */
    public Calendar getEndTime() {
        return endCalendar;
    }

    /** The nodes below this one; the list is the node's own. */
    public ArrayList<ItemNode> getChildren() {
        return (ArrayList<ItemNode>) children;
    }

    /** The node's locks (links to other items); the first says whether it keeps its place when its parent moves. */
    public List<Lock> getLocks() {
        return locks;
    }

    /* The task as EntryDialog lists it: number, kind, state, summary, links and values. */

    private final List<ItemNode> linkedItems = new ArrayList<>();
    private final List<ItemNode> linkedFrom = new ArrayList<>();

    /** The task's number among its resource's tasks (from 1), or "" without a resource. */
    public String getId() {
        return parentNode == null ? "" : String.valueOf(parentNode.getItems().indexOf(this) + 1);
    }

    /** What the node is: a task, or a track of a sequence. */
    public TaskCategory getCategory() {
        return TaskCategory.TASK;
    }

    /** Where the task stands now: before its start, between its start and end, or after. */
    public TaskState getState() {
        long now = System.currentTimeMillis();
        if (now < calendar.getTimeInMillis()) {
            return TaskState.WAITING;
        }
        return now <= endCalendar.getTimeInMillis() ? TaskState.RUNNING : TaskState.DONE;
    }

    /** The task's time span as text. */
    public String getSummary() {
        return FormUtils.formatCalendar(calendar) + " - " + FormUtils.formatCalendar(endCalendar);
    }

    /** How many nodes the node includes. */
    public int getStatus() {
        return children.size();
    }

    /** A value of the element's first state ({@link #getProperties}), or null. */
    public Object getValue(String key) {
        Object value = properties == null ? null : properties.get(key);
        if (value == null && properties != null && properties.getValue() instanceof Settings2) {
            value = ((Settings2) properties.getValue()).get(key);
        }
        return value;
    }

    /** {@link #getValue(String)} as text ("" for none). */
    public String getDisplayValue(String key) {
        return FormUtils.format(getValue(key));
    }

    /** The nodes this one is linked to; the list is the node's own. */
    public List<ItemNode> getLinkedItems() {
        return linkedItems;
    }

    /** The nodes linked to this one; the list is the node's own. */
    public List<ItemNode> getLinkedFrom() {
        return linkedFrom;
    }

    /** Links the node to another (once). */
    public void linkTo(ItemNode other) {
        if (!linkedItems.contains(other)) {
            linkedItems.add(other);
        }
    }
}
