package unnamed;

import org.jogamp.vecmath.Point3f;

/**
 * An item of the inspection workbench ({@link MainFrame4}) standing for a node of the session's
 * documents: a part ({@link DocumentHandle}) or a group ({@link Document2}). Its kind is the
 * workbench's word for the node: {@code groups} for a group, {@code objects} for a mesh,
 * {@code lights} for any light, {@code parts} for a part of no type, else the part's own type;
 * its properties are the node's, its own ones first.
 */
public class HandleItem extends Item {

    private final Node2 node;

    public HandleItem(Node2 node) {
        this.node = node;
        setName(node.getName(), false);
    }

    /** The node the item stands for. */
    public Node2 getNode() {
        return node;
    }

    @Override
    public String getKind() {
        if (node instanceof Document2) {
            return "groups";
        }
        Object type = node.getProperty("type");
        if (type == null) {
            return "parts";
        }
        String text = type.toString();
        return text.equals("mesh") ? "objects" : text.endsWith("light") ? "lights" : text;
    }

    /** The item's key is its kind (the detail rows it gets follow it). */
    @Override
    public String getKey() {
        return getKind();
    }

    /** A group's category is {@code groups}; a part's is the name of the group it is in. */
    @Override
    public String getCategory() {
        if (node instanceof Document2) {
            return "groups";
        }
        Node2 parent = node.getParent();
        return parent == null || parent.getName() == null ? "" : parent.getName();
    }

    @Override
    public Object getProperty(String key) {
        Object value = super.getProperty(key);
        return value != null ? value : node.getProperty(key);
    }

    /** A group's status ({@code status}) is {@code open} until set. */
    @Override
    public String getAttribute(String key) {
        String value = getValueByName(key);
        if (value == null && "status".equals(key) && node instanceof Document2) {
            return "open";
        }
        return value != null ? value : "";
    }

    /** A part is placed where its handle stands. */
    @Override
    public boolean isPlaced() {
        return node instanceof DocumentHandle;
    }

    @Override
    public Point3f getCenter() {
        return isPlaced() ? new Point3f(node.getPosition(true)) : null;
    }

    @Override
    public DocumentHandle getPickShape() {
        return node instanceof DocumentHandle ? (DocumentHandle) node : null;
    }

    @Override
    public Config getConfig() {
        return node instanceof DocumentHandle ? ((DocumentHandle) node).getConfig() : super.getConfig();
    }

    /** Reads the node's name again; true when it changed. */
    @Override
    public boolean update() {
        if (node.getName() == null || node.getName().equals(getName())) {
            return false;
        }
        setName(node.getName(), false);
        return true;
    }

    /** The context the item is shown in: its own, else the running one (its popup menu opens the node there). */
    @Override
    public Context2 getContext() {
        return context != null ? context : Context2.getInstance();
    }
}
