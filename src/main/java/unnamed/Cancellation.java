package unnamed;

/**
 * What a long task is handed to be told when it should stop.
 */
public class Cancellation {
}
