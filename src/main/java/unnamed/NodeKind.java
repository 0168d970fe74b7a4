package unnamed;

/**
 * What a node of an archive's {@link Tree} is: its root, a station ({@link Locator}) or one of a
 * station's files ({@link LeafNode}).
 */
public enum NodeKind {
    ROOT, LOCATOR, LEAF
}
