package unnamed;

import javax.swing.Timer;

/**
 * A timed fade of a view's image: the opacity runs from 0 to 1 ({@link FadeMode#FADE_IN}) or from
 * 1 to 0 ({@link FadeMode#FADE_OUT}) over a duration in milliseconds; the view is repainted on each
 * step and reads {@link #getOpacity()}.
 */
public class FadeTransition {

    private static final int STEP_MS = 40;

    private final AppContext view;
    private final FadeMode mode;
    private final int duration;
    private Timer timer;
    private long startTime = -1;

    public FadeTransition(AppContext view, FadeMode mode, int duration, boolean start) {
        this.view = view;
        this.mode = mode;
        this.duration = Math.max(1, duration);
        if (start) {
            start();
        }
    }

    /** Starts (or restarts) the fade. */
    public synchronized void start() {
        startTime = System.currentTimeMillis();
        if (timer == null) {
            timer = new Timer(STEP_MS, e -> {
                if (view != null) {
                    view.repaint();
                }
                if (isFinished()) {
                    ((Timer) e.getSource()).stop();
                }
            });
        }
        timer.restart();
    }

    public boolean isFinished() {
        return startTime >= 0 && System.currentTimeMillis() - startTime >= duration;
    }

    /** The opacity at this moment, 0..1. */
    public float getOpacity() {
        if (startTime < 0) {
            return mode == FadeMode.FADE_IN ? 0f : 1f;
        }
        float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) duration);
        return mode == FadeMode.FADE_IN ? t : 1f - t;
    }

    public FadeMode getMode() {
        return mode;
    }
}
