package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of mesh export: the planes ({@link Frame3D}s) the faces are split along when they
 * are triangulated; none unless set.
 */
public final class MeshOptions {

    private static final List<Frame3D> splits = new ArrayList<>();

    private MeshOptions() {
    }

    /** The split planes (the list itself). */
    public static List<Frame3D> getSplits() {
        return splits;
    }
}
