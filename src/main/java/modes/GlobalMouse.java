package modes;

/**
 * The program-wide mouse modes a toolbar toggle turns on for every view (the file dock's demolition
 * toggle): while one is active, clicks in the views act in that mode.
 */
public enum GlobalMouse {
    /** Clicked items are marked for demolition. */
    DEMOLITION;

    private volatile boolean active;

    /** Whether the mode is on. */
    public boolean isActive() {
        return active;
    }

    /** Turns the mode on or off. */
    public void setActive(boolean active) {
        this.active = active;
    }
}
