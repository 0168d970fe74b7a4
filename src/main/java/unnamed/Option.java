package unnamed;

import geometry.Bounds;
import org.jogamp.vecmath.Point3f;

/**
 * A named point option of a document handle (the option editor's rows): whether it is active, its
 * id, name, X/Y/Z, comment, whether it may be edited and where it comes from.
 */
public class Option {

    private boolean active = true;
    private String id = "";
    private String name = "";
    private double x;
    private double y;
    private double z;
    private String comment = "";
    private boolean editable = true;
    private ItemSource source = ItemSource.USER_DEFINED;

    /** A new, editable option made by the user. */
    public Option() {
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public ItemSource getSource() {
        return source;
    }

    public void setSource(ItemSource source) {
        this.source = source;
    }

    /** Takes over the other option's values (not its source). */
    public void copyFrom(Option other) {
        active = other.active;
        id = other.id;
        name = other.name;
        x = other.x;
        y = other.y;
        z = other.z;
        comment = other.comment;
        editable = other.editable;
    }

    /** A copy of the option, to be kept by a document handle. */
    public Option toItem() {
        Option item = new Option();
        item.copyFrom(this);
        item.source = source;
        return item;
    }

    @Override
    public String toString() {
        return name;
    }

    /** The option's point (its X, Y and Z). */
    public Point3f getValue() {
        return new Point3f((float) getX(), (float) getY(), (float) getZ());
    }

    // ---- the options of a result node's scale (UnitSelectionPanel) ----

    private long multiplier = 1;

    /** How many units a model coordinate counts when the option is chosen (ProjectNode.setMultiplier). */
    public long getMultiplier() {
        return multiplier;
    }

    /** The default option: a coordinate counts one unit. */
    public static Option defaultOption() {
        Option option = new Option();
        option.setName(Messages.get("option.scale.default"));
        option.multiplier = 1;
        option.editable = false;
        return option;
    }

    /** The option of a point model, placed at the point: a coordinate counts a thousand units. */
    public static Option forPoint(Point3f point) {
        Option option = new Option();
        option.setName(Messages.get("option.scale.point"));
        option.setX(point.x);
        option.setY(point.y);
        option.setZ(point.z);
        option.multiplier = 1000;
        option.editable = false;
        return option;
    }

    /** The option of a model within bounds: a coordinate counts a hundred units. */
    public static Option forBounds(Bounds bounds) {
        Option option = new Option();
        option.setName(Messages.get("option.scale.bounds"));
        option.multiplier = 100;
        option.editable = false;
        return option;
    }
}
