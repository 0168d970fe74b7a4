package unnamed;

import java.util.function.Supplier;

/**
 * Reads the values of one field of a binary section, one after the other.
 */
public class ValueReader {

    private final Supplier<Number> source;
    protected final int count;
    private int read;

    /**
     * @param source
     *        gives the next value each time it is asked.
     * @param count
     *        how many values the section holds.
     */
    public ValueReader(Supplier<Number> source, int count) {
        this.source = source;
        this.count = count;
    }

    /** Whether values are left. */
    public boolean hasNext() {
        return read < count;
    }

    /** The next value. */
    public Number next() {
        read++;
        return source.get();
    }
}
