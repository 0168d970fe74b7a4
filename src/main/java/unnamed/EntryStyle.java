package unnamed;

/**
 * The style of an entry of a tree model: the row theme it is drawn with, whether it shows, how many
 * rows it spans and how far it reaches.
 */
class EntryStyle {
    EntryTheme style;
    boolean visible = true;
    int count;
    Extent extent;
}
