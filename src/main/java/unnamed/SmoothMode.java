package unnamed;

/**
 * How the schedule plays: smoothly at its speed, or step by step by hand.
 */
public enum SmoothMode {
    SMOOTH, MANUAL
}
