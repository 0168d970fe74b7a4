package unnamed;

import java.nio.FloatBuffer;

/**
 * Where a render device's results are read back to: one float per pixel of the page.
 */
public class ReadBack {

    private FloatBuffer results = FloatBuffer.allocate(0);

    /** The values read back last (position 0). */
    public FloatBuffer getResults() {
        return results;
    }

    /** Takes a copy of values read back. */
    void set(FloatBuffer values, int count) {
        FloatBuffer copy = FloatBuffer.allocate(count);
        FloatBuffer source = values.duplicate();
        source.rewind();
        source.limit(count);
        copy.put(source);
        copy.rewind();
        results = copy;
    }
}
