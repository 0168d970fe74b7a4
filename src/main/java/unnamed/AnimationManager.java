package unnamed;

import java.util.ArrayList;
import java.util.List;
import javax.swing.Timer;
import org.jogamp.java3d.Canvas3D;

/**
 * Animation settings.
 */
public class AnimationManager {

    public static int speed = 100;
    public static boolean looping;

    /** Whether shapes fade in when their texture changes; off, they change at once. */
    public static boolean animationsEnabled = true;

    /** Milliseconds between two animation steps. */
    private static final int STEP = 30;

    /** The canvas the animated shapes' shader appearances are made for, or null. */
    public final Canvas3D shaderContext;

    /** The shapes fading now. */
    private final List<AnimatedShape> running = new ArrayList<>();

    private final Timer timer;

    /**
     * Makes a manager that steps the animations of its shapes on a timer.
     *
     * @param shaderContext
     *        the canvas the shapes are drawn on, or null.
     */
    public AnimationManager(Canvas3D shaderContext) {
        this.shaderContext = shaderContext;
        this.timer = new Timer(STEP, e -> step(System.currentTimeMillis()));
    }

    /** Starts stepping a shape's animation until its fade is complete. */
    public synchronized void add(AnimatedShape shape) {
        if (!running.contains(shape)) {
            running.add(shape);
        }
        if (!timer.isRunning()) {
            timer.start();
        }
    }

    /** One animation step: updates the running shapes, drops those done, stops when none is left. */
    synchronized void step(long now) {
        running.removeIf(shape -> shape.update(now));
        if (running.isEmpty()) {
            timer.stop();
        }
    }
}
