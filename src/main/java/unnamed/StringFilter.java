package unnamed;

/**
 * A test on a text, such as an item's name.
 */
public interface StringFilter {

    /** Whether the text (possibly null) passes. */
    boolean accepts(String text);
}
