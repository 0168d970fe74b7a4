package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The samples one slice of a {@link SliceScanner} cut out, and how wide they spread in the slice.
 */
public class SliceResult {

    /** The depth of the slice along the frame's axis. */
    public double depth;
    /** The widest spread of the slice's samples across the axis. */
    public double width;
    /** The indices of the slice's samples in the scanned list. */
    public List<Integer> sampleIndices = new ArrayList<>();
}
