package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The collision handler: the coarse and the fine length (in metres) it tests collisions with.
 * It is ready once its lengths were calibrated.
 */
public class Handler implements ClockListener {

    private static final Handler instance = new Handler();

    private float coarseLength = 0.3f;
    private float fineLength = 0.03f;
    private boolean ready;
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static Handler getInstance() {
        return instance;
    }

    public static Handler current() {
        return instance;
    }

    /** Whether the lengths were calibrated. */
    public boolean isReady() {
        return ready;
    }

    public float getCoarseLength() {
        return coarseLength;
    }

    /**
     * Sets the coarse length, in metres; with notify, tells the listeners.
     */
    public void setCoarseLength(float length, boolean notify) {
        coarseLength = length;
        ready = true;
        if (notify) {
            fireChanged(this);
        }
    }

    public float getFineLength() {
        return fineLength;
    }

    /**
     * Sets the fine length, in metres; with notify, tells the listeners, with the given source (or
     * this handler when null) as the event's source.
     */
    public void setFineLength(Float length, Object source, boolean notify) {
        fineLength = length;
        ready = true;
        if (notify) {
            fireChanged(source == null ? this : source);
        }
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged(Object source) {
        ChangeEvent event = new ChangeEvent(source);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }
}
