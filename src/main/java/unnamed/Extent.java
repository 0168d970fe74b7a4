package unnamed;

/**
 * How far the style of an entry of a tree model reaches (see {@link EntryStyle}).
 */
class Extent {
}
