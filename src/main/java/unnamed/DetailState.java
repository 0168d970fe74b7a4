package unnamed;

/**
 * The level of detail the schedule chart shows, handed to its items when they paint.
 */
public class DetailState {

    /** The time unit of the chart's columns: its index among {@link TimeUnit2#values}. */
    public int lengthIndex;

    /** How many columns of that unit the chart spans. */
    public int span;
}
