package unnamed;

/**
 * The entry chosen in the 4D schedule's list ({@link ListPanel#getSelection()}).
 */
public class DetailSelection {

    /** The node chosen, or null. */
    public ScheduleNode selected;
}
