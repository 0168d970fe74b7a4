package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * The playback clock of the 4D schedule window: run at a fixed rate (one frame each period), it
 * moves its time from its start to its end while it plays, {@code speed} schedule milliseconds per
 * real millisecond, and tells its listeners each tick. Folders shown on the timeline are
 * scheduled with it; while it plays the schedule must not change ({@link #isReady()}).
 */
public class ClockTask implements Runnable {

    private final long periodMillis;
    private final List<ClockListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Folder> scheduled = new ArrayList<>();
    private Calendar start;
    private Calendar end;
    private Date position;
    private Date origin;
    private volatile boolean playing;
    private double speed = 1.0;

    public ClockTask(long periodMillis) {
        this.periodMillis = periodMillis;
        this.start = getToday();
        this.end = getToday();
        this.position = start.getTime();
        this.origin = start.getTime();
    }

    /** Today at midnight. */
    public Calendar getToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    public Calendar getStart() {
        return start;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public Calendar getEnd() {
        return end;
    }

    public void setEnd(Calendar end) {
        this.end = end;
    }

    /** The clock's time. */
    public Date getPosition() {
        return position;
    }

    /** Sets the clock's time and tells the listeners its date changed. */
    public void setPosition(Date position) {
        this.position = position;
        fire(ClockListener::onDateChanged);
    }

    /** The time playback started from (where a reset goes back to). */
    public Date getOrigin() {
        return origin;
    }

    public void setOrigin(Date origin) {
        this.origin = origin;
    }

    /** Schedule milliseconds per real millisecond. */
    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void addListener(ClockListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ClockListener listener) {
        listeners.remove(listener);
    }

    /** Puts a folder's items on the clock. */
    public synchronized void schedule(Folder folder) {
        if (!scheduled.contains(folder)) {
            scheduled.add(folder);
        }
    }

    /** Takes a folder's items off the clock. */
    public synchronized void unschedule(Folder folder) {
        scheduled.remove(folder);
    }

    public synchronized boolean isScheduled(Folder folder) {
        return scheduled.contains(folder);
    }

    /** Whether the clock stands still, so the schedule may be changed. */
    public boolean isReady() {
        return !playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Starts playing from the time the clock shows (from the start when it stands at the end). */
    public void play() {
        if (!position.before(end.getTime())) {
            position = start.getTime();
        }
        origin = position;
        playing = true;
        fire(ClockListener::onStart);
    }

    /** Stops playing where the clock is. */
    public void pause() {
        playing = false;
        fire(ClockListener::onPause);
    }

    /** Moves the time on by one frame while the clock stands still (not past its end). */
    public void step() {
        if (playing) {
            return;
        }
        long next = Math.min(position.getTime() + Math.round(periodMillis * speed), end.getTimeInMillis());
        position = new Date(next);
        fire(ClockListener::onTimeUpdated);
    }

    /** One frame: moves the time on while playing; at the end it stops and tells so. */
    @Override
    public void run() {
        if (!playing) {
            return;
        }
        long next = position.getTime() + Math.round(periodMillis * speed);
        if (next >= end.getTimeInMillis()) {
            position = end.getTime();
            playing = false;
            fire(ClockListener::onTimeUpdated);
            fire(ClockListener::onFinish);
            return;
        }
        position = new Date(next);
        fire(ClockListener::onTimeUpdated);
    }

    private void fire(BiConsumer<ClockListener, ClockEvent> call) {
        ClockEvent event = new ClockEvent(this, position);
        for (ClockListener listener : listeners) {
            try {
                call.accept(listener, event);
            } catch (RuntimeException ex) {
                Log.logger.debug(Log.stackTrace(ex));
            }
        }
    }
}
