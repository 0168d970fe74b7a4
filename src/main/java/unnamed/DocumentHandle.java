package unnamed;

/**
 * An open document.
 */
public class DocumentHandle {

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
    public double signedDistance(org.jogamp.vecmath.Tuple3d p) {
        return solid == null ? Double.POSITIVE_INFINITY : solid.signedDistance(p.x, p.y, p.z);
    }

    /** The distance of the point to the shape, zero inside; infinite without a solid. */
    public double distance(org.jogamp.vecmath.Tuple3d p) {
        return solid == null ? Double.POSITIVE_INFINITY : solid.clampedDistance(p.x, p.y, p.z);
    }

    /**
     * Whether the document takes part in the model volume a view samples: whether it has a solid
     * (every view shows the same documents).
     */
    public boolean appliesTo(RenderContext context) {
        return solid != null;
    }

    private Boolean bold;
    private Boolean italic;
    private Boolean underline;

    /**
     * Shows the handle in bold or not.
     *
     * @param force
     *        whether a style the handle already has is replaced; otherwise only an unset one is set.
     */
    public void setBold(boolean bold, boolean force) {
        if (force || this.bold == null) {
            this.bold = bold;
        }
    }

    /** Shows the handle in italics or not; see {@link #setBold(boolean, boolean)} for force. */
    public void setItalic(boolean italic, boolean force) {
        if (force || this.italic == null) {
            this.italic = italic;
        }
    }

    /** Shows the handle underlined or not; see {@link #setBold(boolean, boolean)} for force. */
    public void setUnderline(boolean underline, boolean force) {
        if (force || this.underline == null) {
            this.underline = underline;
        }
    }

    private final org.jogamp.vecmath.Matrix4d placement = identity();
    private boolean prepared;

    private static org.jogamp.vecmath.Matrix4d identity() {
        org.jogamp.vecmath.Matrix4d m = new org.jogamp.vecmath.Matrix4d();
        m.setIdentity();
        return m;
    }

    /** Moves the handle by a transform, applied after the placement it has. */
    public void transform(org.jogamp.vecmath.Matrix4d transform) {
        placement.mul(transform, placement);
    }

    /** Makes the handle ready to be shown or written; it stays so until it is finished. */
    public void prepare() {
        prepared = true;
    }

    private final Box2 bounds = new Box2();

    /** Grows the handle's box to hold a point, given in the handle's own coordinates. */
    public void include(org.jogamp.vecmath.Tuple3d point) {
        bounds.include(point);
    }

    /** The corners of the handle's box, placed by its transform; none when the box is empty. */
    public org.jogamp.vecmath.Point3d[] getCorners() {
        org.jogamp.vecmath.Point3d[] corners = bounds.getCorners(false);
        for (org.jogamp.vecmath.Point3d corner : corners) {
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
    private final java.util.Map<String, String> attributes = new java.util.LinkedHashMap<>();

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

    private java.awt.Color color;
    private java.util.Date created;
    private java.util.Date modified;
    private boolean unsaved;
    private DataWriter lastWriter;

    /**
     * Gives the handle a colour.
     *
     * @param force whether a colour the handle already has is replaced; otherwise only a missing one is set.
     * @param unsaved whether the change is to be saved.
     */
    public void applyColor(java.awt.Color color, boolean force, boolean unsaved) {
        if (force || this.color == null) {
            this.color = color;
            this.unsaved |= unsaved;
        }
    }

    public void setCreated(java.util.Date created) {
        this.created = created;
    }

    /** Sets when the handle was last changed, and whether that change is not saved yet. */
    public void setModified(java.util.Date modified, boolean unsaved) {
        this.modified = modified;
        this.unsaved = unsaved;
    }

    /** Sets a property, as text; see {@link #setAttribute(String, String, boolean)} for force. */
    public void setProperty(String key, Object value, boolean force) {
        setAttribute(key, java.util.Objects.toString(value), force);
    }

    /**
     * Writes the handle's record to the writer's stream: type, name, label, colour (-1 for none),
     * dates (-1 for none) and attributes. {@link #writeContent()} then writes its content there.
     */
    public void write(DataWriter writer) throws java.io.IOException {
        java.io.DataOutputStream out = writer.getStream();
        out.writeInt(typeId);
        out.writeUTF(name == null ? "" : name);
        out.writeUTF(label == null ? "" : label);
        out.writeInt(color == null ? -1 : color.getRGB() & 0xFFFFFF);
        out.writeLong(created == null ? -1 : created.getTime());
        out.writeLong(modified == null ? -1 : modified.getTime());
        out.writeInt(attributes.size());
        for (java.util.Map.Entry<String, String> e : attributes.entrySet()) {
            out.writeUTF(e.getKey());
            out.writeUTF(e.getValue());
        }
        lastWriter = writer;
    }

    /** Writes the handle's content, its placed box corners, to the writer {@link #write(DataWriter)} used. */
    public void writeContent() throws java.io.IOException {
        if (lastWriter == null) {
            throw new java.io.IOException("write(DataWriter) first");
        }
        java.io.DataOutputStream out = lastWriter.getStream();
        org.jogamp.vecmath.Point3d[] corners = getCorners();
        out.writeInt(corners.length);
        for (org.jogamp.vecmath.Point3d c : corners) {
            out.writeDouble(c.x);
            out.writeDouble(c.y);
            out.writeDouble(c.z);
        }
    }

    /** Marks the handle as changed since it was written: changed now, not saved. */
    public void refresh() {
        setModified(new java.util.Date(), true);
    }
}
