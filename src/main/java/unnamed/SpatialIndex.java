package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A uniform grid over space that finds the surfaces near a point: each surface is kept in every
 * cell its box touches.
 */
public class SpatialIndex {

    private final double cellSize;
    private final Map<Long, List<Surface>> cells = new HashMap<>();

    /** @param cellSize the edge of a grid cell, greater than zero */
    public SpatialIndex(double cellSize) {
        if (!(cellSize > 0.0)) {
            throw new IllegalArgumentException("cell size " + cellSize);
        }
        this.cellSize = cellSize;
    }

    private int cell(double coordinate) {
        return (int) Math.floor(coordinate / cellSize);
    }

    private static long key(int i, int j, int k) {
        // 21 bits per index
        return ((long) (i & 0x1FFFFF) << 42) | ((long) (j & 0x1FFFFF) << 21) | (k & 0x1FFFFF);
    }

    public void add(Surface surface) {
        int i0 = cell(surface.getMin().x), i1 = cell(surface.getMax().x);
        int j0 = cell(surface.getMin().y), j1 = cell(surface.getMax().y);
        int k0 = cell(surface.getMin().z), k1 = cell(surface.getMax().z);
        for (int i = i0; i <= i1; i++) {
            for (int j = j0; j <= j1; j++) {
                for (int k = k0; k <= k1; k++) {
                    cells.computeIfAbsent(key(i, j, k), c -> new ArrayList<>()).add(surface);
                }
            }
        }
    }

    /** The surfaces in the point's cell and the cells around it. */
    public List<Surface> findNear(double x, double y, double z) {
        int i = cell(x), j = cell(y), k = cell(z);
        Set<Surface> found = new LinkedHashSet<>();
        for (int di = -1; di <= 1; di++) {
            for (int dj = -1; dj <= 1; dj++) {
                for (int dk = -1; dk <= 1; dk++) {
                    List<Surface> list = cells.get(key(i + di, j + dj, k + dk));
                    if (list != null) {
                        found.addAll(list);
                    }
                }
            }
        }
        return new ArrayList<>(found);
    }
}
