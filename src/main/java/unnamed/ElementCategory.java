package unnamed;

/**
 * The categories an element list file (see {@link ImportElement}) gives the project's elements; each
 * becomes a tag of the named elements.
 */
public enum ElementCategory {
    INCLUDED, EXCLUDED, REVIEW
}
