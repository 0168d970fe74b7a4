package unnamed;

import java.util.function.Function;

import org.jogamp.vecmath.Point3d;

/**
 * A piece of work on a box-shaped region, held by the {@link TaskHost} that created it: its
 * region, its place in the task tree, its state and the size it measures once refreshed.
 */
public class Task extends Target2 {

    private final Box2 region;
    private TaskHost resolver;
    private Target2 parent;
    private byte state;
    private double size;

    public Task(Box2 region) {
        this.region = region;
    }

    /** The factory a resolver uses when none is given: a task on the box it is handed. */
    public static Function<Box2, Task> defaultFactory() {
        return Task::new;
    }

    public void setResolver(TaskHost resolver) {
        this.resolver = resolver;
    }

    public void setParent(Target2 parent) {
        this.parent = parent;
    }

    public void setState(byte state) {
        this.state = state;
    }

    /** Measures the region again: the length of its diagonal (0 for an empty region). */
    public void refresh() {
        if (!Box2.isValid(region)) {
            size = 0;
            return;
        }
        Point3d min = region.getMin();
        size = min.distance(region.getMax());
    }

    public double getSize() {
        return size;
    }
}
