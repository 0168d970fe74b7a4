package unnamed;

/**
 * The owner of a list whose items an {@link ItemCellRenderer} draws.
 */
interface ItemHost {
}
