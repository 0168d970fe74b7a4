package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

/**
 * A piece of surface with the box it fills and the objects (shapes) it belongs to.
 */
public class Surface {

    private final Point3d min;
    private final Point3d max;
    private final List<Object> owners = new ArrayList<>();

    public Surface(Tuple3d min, Tuple3d max) {
        this.min = new Point3d(Math.min(min.x, max.x), Math.min(min.y, max.y), Math.min(min.z, max.z));
        this.max = new Point3d(Math.max(min.x, max.x), Math.max(min.y, max.y), Math.max(min.z, max.z));
    }

    public Point3d getMin() {
        return new Point3d(min);
    }

    public Point3d getMax() {
        return new Point3d(max);
    }

    public void addOwner(Object owner) {
        if (owner != null && !owners.contains(owner)) {
            owners.add(owner);
        }
    }

    /** Hands each owner to {@code action}. */
    public void forEachOwner(Consumer<Object> action) {
        for (Object owner : new ArrayList<>(owners)) {
            action.accept(owner);
        }
    }
}
