package unnamed;

import org.jogamp.vecmath.Matrix4d;

/**
 * Creates {@link Task}s from boxes, holds the one attached as current and measures it in the
 * frame of its context.
 */
public interface TaskHost {

    Task getCurrent();

    Task create(Box2 box);

    void setContext(Config context);

    Config getContext();

    Target2 attach(Target2 target);

    double measure();

    /** The size of a task's region, 0 when there is no task. */
    static double measureOf(Task task) {
        return task == null ? 0 : task.getSize();
    }

    /** A length in the host's context frame (scaled by the context's transform, if any). */
    default double convert(double length) {
        Config context = getContext();
        if (context == null) {
            return length;
        }
        Matrix4d transform = context.getTransform(true);
        return length * transform.getScale();
    }
}
