package unnamed;

/**
 * The level of detail the schedule chart shows, handed to its items when they paint.
 */
public class DetailState {
}
