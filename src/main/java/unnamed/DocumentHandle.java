package unnamed;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * An open document.
 */
public class DocumentHandle extends Node2 implements ToolEvent {

    /** Whether documents are saved on their own. */
    public static boolean autoSave;

    private String name;

    /** The solid the document's shape fills, or null when it has none. */
    private SolidFunction solid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SolidFunction getSolid() {
        return solid;
    }

    public void setSolid(SolidFunction solid) {
        this.solid = solid;
    }

    /** A short text naming the document, for logs. */
    public String describe() {
        return getClass().getSimpleName() + " \"" + name + "\"";
    }

    /** Whether the point lies in the document's shape; false when it has no solid. */
    public boolean contains(double x, double y, double z) {
        return solid != null && solid.isInside(x, y, z);
    }

    /** The signed distance of the point to the shape (negative inside); infinite without a solid. */
    public double signedDistance(Tuple3d p) {
        return solid == null ? Double.POSITIVE_INFINITY : solid.signedDistance(p.x, p.y, p.z);
    }

    /** The distance of the point to the shape, zero inside; infinite without a solid. */
    public double distance(Tuple3d p) {
        return solid == null ? Double.POSITIVE_INFINITY : solid.clampedDistance(p.x, p.y, p.z);
    }

    /**
     * Whether the document takes part in the model volume a view samples: whether it has a solid
     * (every view shows the same documents).
     */
    public boolean appliesTo(RenderContext context) {
        return solid != null;
    }

    private final Matrix4d placement = identity();
    private boolean prepared;

    private static Matrix4d identity() {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        return m;
    }

    /** Moves the handle by a transform, applied after the placement it has. */
    public void transform(Matrix4d transform) {
        placement.mul(transform, placement);
    }

    /** The handle's placement: the transform its own coordinates are placed by (a copy). */
    public Matrix4d getPlacement() {
        return new Matrix4d(placement);
    }

    /** Makes the handle ready to be shown or written; it stays so until it is finished. */
    public void prepare() {
        prepared = true;
    }

    private final Box2 bounds = new Box2();

    /** Grows the handle's box to hold a point, given in the handle's own coordinates. */
    public void include(Tuple3d point) {
        bounds.include(point);
    }

    /** The corners of the handle's box, placed by its transform; none when the box is empty. */
    public Point3d[] getCorners() {
        Point3d[] corners = bounds.getCorners(false);
        for (Point3d corner : corners) {
            placement.transform(corner);
        }
        return corners;
    }

    /** The names of the handle types, by type id. */
    private static final String[] TYPE_NAMES = { "element", "mesh", "solid", "line", "text" };

    private int typeId = -1;
    private long parentId = -1;
    private String label;
    private long size;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    /** The name of a handle type, or null for an id of no type. */
    public static String typeName(int typeId) {
        return typeId >= 0 && typeId < TYPE_NAMES.length ? TYPE_NAMES[typeId] : null;
    }

    /** The handle's type (see {@link #typeName}); -1 until it is set. */
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /** The id of the tree entry the handle belongs to; -1 for none. */
    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /** The handle's label, or null. */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the handle's label.
     *
     * @param force whether a label the handle already has is replaced; otherwise only a missing one is set.
     */
    public void setLabel(String label, boolean force) {
        if (force || this.label == null) {
            this.label = label;
        }
    }

    /**
     * Sets an attribute.
     *
     * @param force whether a value the attribute already has is replaced; otherwise only a missing one is set.
     */
    public void setAttribute(String key, String value, boolean force) {
        if (force) {
            attributes.put(key, value);
        } else {
            attributes.putIfAbsent(key, value);
        }
    }

    /** The size of the handle's data, in bytes. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Whether the handle is of a known type and has a name. */
    public boolean isValid() {
        return typeName(typeId) != null && name != null;
    }

    /** Ends the preparing: the handle's content is complete. */
    public void finish() {
        prepared = false;
    }

    @Override
    public String toString() {
        return describe();
    }

    private Color color;
    private Date created;
    private Date modified;
    private boolean unsaved;
    private DataWriter lastWriter;

    /**
     * Gives the handle a colour.
     *
     * @param force whether a colour the handle already has is replaced; otherwise only a missing one is set.
     * @param unsaved whether the change is to be saved.
     */
    public void applyColor(Color color, boolean force, boolean unsaved) {
        if (force || this.color == null) {
            this.color = color;
            this.unsaved |= unsaved;
        }
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /** Sets when the handle was last changed, and whether that change is not saved yet. */
    public void setModified(Date modified, boolean unsaved) {
        this.modified = modified;
        this.unsaved = unsaved;
    }

    /** Sets a property, as text; see {@link #setAttribute(String, String, boolean)} for force. */
    public void setProperty(String key, Object value, boolean force) {
        setAttribute(key, Objects.toString(value), force);
    }

    /**
     * Writes the handle's record to the writer's stream, as {@link HandleReader} reads it after the
     * record's marker: type, parent id, name, label and attributes. {@link #writeContent()} then
     * writes its box there.
     */
    public void write(DataWriter writer) throws IOException {
        DataOutputStream out = writer.getStream();
        out.writeInt(getTypeId());
        out.writeInt((int) parentId);
        out.writeUTF(name == null ? "" : name);
        out.writeUTF(label == null ? "" : label);
        out.writeInt(attributes.size());
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            out.writeUTF(e.getKey());
            out.writeUTF(e.getValue());
        }
        lastWriter = writer;
    }

    /**
     * Writes the handle's content to the writer {@link #write(DataWriter)} used: whether it has a box,
     * then the lowest and the highest corner of its placed box.
     */
    public void writeContent() throws IOException {
        if (lastWriter == null) {
            throw new IOException("write(DataWriter) first");
        }
        DataOutputStream out = lastWriter.getStream();
        Point3d[] corners = getCorners();
        out.writeBoolean(corners.length > 0);
        if (corners.length > 0) {
            Box2 box = new Box2();
            for (Point3d c : corners) {
                box.include(c);
            }
            for (Point3d c : new Point3d[] { box.getMin(), box.getMax() }) {
                out.writeDouble(c.x);
                out.writeDouble(c.y);
                out.writeDouble(c.z);
            }
        }
    }

    /** Marks the handle as changed since it was written: changed now, not saved. */
    public void refresh() {
        setModified(new Date(), true);
    }

    private Document2 document;

    /** The document the handle belongs to, or null. */
    public Document2 getDocument() {
        return document;
    }

    /** Puts the handle in a document (its parent in the item tree). */
    void setDocument(Document2 document) {
        this.document = document;
        setParent(document);
    }

    /** The handle's type name, or "item" when its type is not set. */
    @Override
    public String getTypeName() {
        String type = typeName(typeId);
        return type != null ? type : "item";
    }

    /** The handle's colour, or null. */
    @Override
    public Color getColor() {
        return color;
    }

    /** The centre of the handle's placed box; the node's position when the box is empty. */
    @Override
    public Point3d getPosition(boolean world) {
        Point3d[] corners = getCorners();
        if (corners.length == 0) {
            return super.getPosition(world);
        }
        Point3d centre = new Point3d();
        for (Point3d corner : corners) {
            centre.add(corner);
        }
        centre.scale(1.0 / corners.length);
        return centre;
    }

    @Override
    protected double[] getExtent() {
        Point3d[] corners = getCorners();
        if (corners.length == 0) {
            return null;
        }
        Box2 box = new Box2();
        for (Point3d corner : corners) {
            box.include(corner);
        }
        return new double[] { box.getMax().x - box.getMin().x, box.getMax().y - box.getMin().y, box.getMax().z - box.getMin().z };
    }

    /** The handle's attributes (see {@link #setAttribute}), by name. */
    @Override
    public Map<String, Object> getProperties() {
        return new LinkedHashMap<>(attributes);
    }

    @Override
    public Object getProperty(String key) {
        return attributes.get(key);
    }

    /** The name of the group the exports put the handle in, one file a group: its type name. */
    public String getGroupName() {
        return getTypeName();
    }

    /** Whether the handles of this one's group are written to a data file (a line of values each). */
    public boolean supportsDataFile() {
        return true;
    }

    /** Whether the handles of this one's group are written to a summary file. */
    public boolean supportsTextFile() {
        return true;
    }

    /** The columns of the data file lines {@link #writeData} writes. */
    public List<String> getColumnNames() {
        return List.of("name", "label", "minX", "minY", "minZ", "maxX", "maxY", "maxZ");
    }

    /** Writes the handle's line of the data file: name, label (each on one line) and placed box, tab separated. */
    public void writeData(BufferedWriter writer) throws IOException {
        StringBuilder line = new StringBuilder(CollectionUtil.sanitize(Objects.toString(getName(), "")));
        line.append('\t').append(label == null ? "" : CollectionUtil.sanitize(label));
        double[] values = new double[6];
        Point3d[] corners = getCorners();
        if (corners.length > 0) {
            Box2 box = new Box2();
            for (Point3d corner : corners) {
                box.include(corner);
            }
            box.getMin().get(values);
            double[] max = new double[3];
            box.getMax().get(max);
            System.arraycopy(max, 0, values, 3, 3);
        }
        for (double v : values) {
            line.append('\t').append(String.format(Locale.US, "%.3f", v));
        }
        writer.write(line.append('\n').toString());
    }

    /** Writes the handle's part of the summary file: its name and type, then one line per attribute. */
    public void writeText(BufferedWriter writer) throws IOException {
        writer.write(Objects.toString(getName(), "") + " (" + getTypeName() + ")" + (label == null ? "" : ": " + label) + "\n");
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            writer.write("    " + e.getKey() + " = " + e.getValue() + "\n");
        }
    }

    /**
     * Writes the handle to the serial export: its name, its type name and the corners of its placed
     * box, taken by the matrix when there is one, as x, y, z triples.
     */
    public void writeSerial(SerialOutput out, Matrix4d matrix) throws IOException {
        out.write(getName());
        out.write(getTypeName());
        Point3d[] corners = getCorners();
        double[] values = new double[corners.length * 3];
        for (int i = 0; i < corners.length; i++) {
            if (matrix != null) {
                matrix.transform(corners[i]);
            }
            values[3 * i] = corners[i].x;
            values[3 * i + 1] = corners[i].y;
            values[3 * i + 2] = corners[i].z;
        }
        out.write(values);
    }

    /** The name an unnamed handle is shown with: "Item" and its number. */
    public static String defaultName(int index) {
        return "Item " + index;
    }

    private Config config;

    /** The handle's box, placed by its transform (world coordinates); a new box, empty when the handle holds nothing. */
    public Box2 getBox() {
        Box2 box = new Box2();
        for (Point3d corner : getCorners()) {
            box.include(corner);
        }
        return box;
    }

    /** The configuration the handle's coordinates are read in, or null for world coordinates. */
    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    private final String id = UUID.randomUUID().toString();

    /** The handle's identifier: unique, and the same for the handle's whole life. */
    public String getId() {
        return id;
    }

    /* The handle's point options (the option editor's rows). */

    private final List<Option> items = new ArrayList<>();
    private int userItemCount;

    /** The handle's options. */
    public List<Option> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public Option getItem(int index) {
        return items.get(index);
    }

    public void addItem(Option option) {
        items.add(option);
    }

    /** What the editor may do with an option: change it when the handle and the option allow it. */
    public Access getAccess(int index) {
        if (index < 0 || index >= items.size()) {
            return Access.DISABLED;
        }
        return isEditable() && items.get(index).isEditable() ? Access.ENABLED : Access.READ_ONLY;
    }

    /** Whether the handle's options may be changed. */
    public boolean isEditable() {
        return !isReadOnly();
    }

    /** The number of options the user added. */
    public int getUserItemCount() {
        return userItemCount;
    }

    public void setUserItemCount(int count) {
        this.userItemCount = count;
    }

    /** Keeps the option table's column state (property "columns"). */
    public void setColumnState(String state, boolean force) {
        setProperty("columns", state, force);
    }

    /** The handle's settings for its editors: its properties. */
    public Settings2 getSettings() {
        Settings2 settings = new Settings2();
        settings.putAll(getProperties());
        return settings;
    }

    /** Whether shapes draw their detail labels in the views. */
    public static boolean showDetails;


    /** How the handle's label shows in the views: "icon", "name", or "" for no label (property {@code label.display}). */
    public void setDisplayMode(String mode) {
        setProperty("label.display", mode, true);
    }

    /**
     * Sets the handle's name.
     *
     * @param force whether a name the handle already has is replaced; otherwise only a missing one is set.
     */
    public void setName(String name, boolean force) {
        if (force || getName() == null || getName().isEmpty()) {
            setName(name);
        }
    }

    /** The context the handle is shown in: the running one. */
    public Context2 getContext() {
        return Context2.getInstance();
    }

    /** Whether a slice can be cut around the handle: it has a box. */
    public boolean isSliceable() {
        return Box2.isValid(getBox());
    }

    /** The share of the handle's first part ({@code ratio.first} property, 0..1), or -1 when not known. */
    public double getFirstRatio() {
        return ratio("ratio.first");
    }

    /** The share of the handle's second part ({@code ratio.second}), or -1. */
    public double getSecondRatio() {
        return ratio("ratio.second");
    }

    /** The share of the handle's third part ({@code ratio.third}), or -1. */
    public double getThirdRatio() {
        return ratio("ratio.third");
    }

    private double ratio(String key) {
        Object value = getProperty(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? -1.0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return -1.0;
        }
    }

    /**
     * The handle's path: its documents' names and its own, from the top.
     *
     * @param withType whether the handle's type follows in brackets
     */
    public String describe(boolean withType) {
        StringBuilder path = new StringBuilder(Objects.toString(getName(), ""));
        for (Node2 node = getParent(); node != null; node = node.getParent()) {
            path.insert(0, Objects.toString(node.getName(), "") + "/");
        }
        return withType ? path + " (" + getTypeName() + ")" : path.toString();
    }

    /** A setting of the handle: its property of the name, else "". */
    public Object getSetting(String name, String... parameters) {
        Object value = getProperty(name);
        return value == null ? "" : value;
    }

    /** Whether the part can be selected: it has a box to show. */
    public boolean isSelectable() {
        return getCorners().length > 0;
    }

    // ---- a handle as the pick shape of a scene item (CurvedSurfaceShape)

    private boolean shown = true;
    private String drawStyle;

    /** Shows or hides the handle in the views. */
    public void setVisible(boolean visible) {
        shown = visible;
    }

    /** Brings the handle's derived values up to date (it is made ready, see {@link #prepare}). */
    public void update() {
        prepare();
    }

    /** The style the handle is drawn in. */
    public void setStyle(String style, boolean record) {
        drawStyle = style;
    }

    /** Sets the handle's colour (see {@link #applyColor}). */
    public void setColor(Color color, boolean force, boolean unsaved) {
        applyColor(color, true, unsaved);
    }

    /** The handle drawn for an item: the edges of its box in its colour; no branch when hidden or empty. */
    public RenderBranch.Entry render(RenderContext context, Object owner) {
        Point3d[] c = getCorners();
        if (!shown || c.length < 8) {
            return new RenderBranch.Entry(null, owner);
        }
        int[][] edges = { { 0, 1 }, { 2, 3 }, { 4, 5 }, { 6, 7 }, { 0, 2 }, { 1, 3 }, { 4, 6 }, { 5, 7 }, { 0, 4 },
                { 1, 5 }, { 2, 6 }, { 3, 7 } };
        Color color = getColor() != null ? getColor() : Color.WHITE;
        RenderBranch branch = new RenderBranch();
        for (int[] e : edges) {
            ConfigParser.drawLine(branch, c[e[0]].x, c[e[0]].y, c[e[0]].z, c[e[1]].x, c[e[1]].y, c[e[1]].z, color,
                    getName(), "dashed".equals(drawStyle), 1f, false, context, false, false, null);
        }
        return new RenderBranch.Entry(branch, owner);
    }

    /** Where a ray first meets the handle's box, or null. */
    public PickResult.Hit intersect(Point3d origin, Vector3d direction) {
        Box2 box = getBox();
        if (!Box2.isValid(box)) {
            return null;
        }
        return rayBoxHit(origin, direction, box.getMin(), box.getMax());
    }

    /** Where a ray first meets an axis-aligned box (its start when inside), or null. */
    static PickResult.Hit rayBoxHit(Point3d o, Vector3d d,
            Point3d min, Point3d max) {
        double[] slabs = BoxFactory.raySlabs(o, d, min, max);
        if (slabs == null) {
            return null;
        }
        double near = Math.max(0.0, slabs[0]);
        Point3d p = new Point3d(d);
        p.scaleAdd(near, o);
        return new PickResult.Hit(p, near * d.length());
    }

    /** The type id of the items a click in the views creates in this document: 0 for none. */
    public int getCreateMode() {
        Object mode = getProperty("create.mode");
        try {
            return mode == null ? 0 : Integer.parseInt(mode.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sets the type id (and the variant, or null for none: kept as "") of the items a click creates in this document. */
    public void setCreateMode(int typeId, String variant) {
        setProperty("create.mode", typeId, true);
        setProperty("create.variant", variant == null ? "" : variant, true);
    }

    /** Tells the listeners of the item's project (its configuration's event bus) that it changed. */
    public void notifyChange(ChangeType type, boolean adjusting) {
        EventBus bus = getConfig() != null ? getConfig().getEventBus() : null;
        if (bus != null) {
            bus.fire(type, getDocument() != null ? getDocument().getClip() : null, adjusting, this);
        }
    }
}
