package unnamed;

/**
 * A row of the schedule chart that stands for a file.
 */
public class FileItem extends RootItem {
}
