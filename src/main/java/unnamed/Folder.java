package unnamed;

/**
 * A folder of the schedule model.
 */
public class Folder {
}
