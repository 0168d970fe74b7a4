package unnamed;

/**
 * The description of one element of a document tree; elements are put in order by their sort key.
 */
public class ElementSpec {

    /** Where the element stands among its siblings: lower keys first. */
    public int sortKey;
}
