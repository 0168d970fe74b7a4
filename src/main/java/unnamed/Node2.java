package unnamed;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

/**
 * A node of the scene's item tree: a named item placed relative to its parent.
 */
public class Node2 {

    private final String name;
    private final Node2 parent;
    private final Point3d position = new Point3d();

    /**
     * @param name
     *        the item's name.
     * @param parent
     *        the node it is placed in, or null for a root.
     */
    public Node2(String name, Node2 parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public Node2 getParent() {
        return parent;
    }

    /** Places the node relative to its parent. */
    public void setPosition(Tuple3d position) {
        this.position.set(position);
    }

    /**
     * The node's position.
     *
     * @param world
     *        true for world coordinates (the parents' positions added), false for the position
     *        relative to the parent.
     */
    public Point3d getPosition(boolean world) {
        Point3d result = new Point3d(position);
        if (world) {
            for (Node2 node = parent; node != null; node = node.parent) {
                result.add(node.position);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
