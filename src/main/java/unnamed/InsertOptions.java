package unnamed;

/**
 * The options under which loaded handles are inserted into the project's clips.
 */
public class InsertOptions {
}
