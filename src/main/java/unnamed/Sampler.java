package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The samples of a fit sorted into a grid of cubic cells, to find the ones near a point and to
 * grow a region cell by cell ({@link Refiner}).
 */
public class Sampler {

    private final int maxPerCell;
    private final double cellSize;
    private final List<Constraint> samples;
    private final Config config;
    private final Map<Long, List<Integer>> cells = new HashMap<>();

    /**
     * @param maxPerCell how many samples of a cell are looked at when searching near a point
     * @param cellSize the size of a cell
     * @param samples the samples
     * @param config the frame the samples are given in, or null
     */
    public Sampler(int maxPerCell, double cellSize, List<Constraint> samples, Config config) {
        this.maxPerCell = maxPerCell;
        this.cellSize = cellSize;
        this.samples = samples != null ? samples : new ArrayList<>();
        this.config = config;
        for (int i = 0; i < this.samples.size(); i++) {
            Constraint c = this.samples.get(i);
            cells.computeIfAbsent(key(cell(c.getX()), cell(c.getY()), cell(c.getZ())), k -> new ArrayList<>()).add(i);
        }
    }

    int cell(double v) {
        return (int) Math.floor(v / cellSize);
    }

    static long key(int i, int j, int k) {
        return ((long) (i & 0x1FFFFF) << 42) | ((long) (j & 0x1FFFFF) << 21) | (k & 0x1FFFFF);
    }

    public List<Constraint> getSamples() {
        return samples;
    }

    public Config getConfig() {
        return config;
    }

    public double getCellSize() {
        return cellSize;
    }

    /** The indices of the samples of a cell, or null when it has none. */
    List<Integer> getCell(int i, int j, int k) {
        return cells.get(key(i, j, k));
    }

    /**
     * The sample nearest to a point, within a distance.
     *
     * @return the sample (its id is the sample's index), or null when none is that near
     */
    public Sample findSeed(double x, double y, double z, double maxDistance) {
        int reach = (int) Math.ceil(maxDistance / cellSize);
        int ci = cell(x);
        int cj = cell(y);
        int ck = cell(z);
        int best = -1;
        double bestDistance = maxDistance * maxDistance;
        for (int i = ci - reach; i <= ci + reach; i++) {
            for (int j = cj - reach; j <= cj + reach; j++) {
                for (int k = ck - reach; k <= ck + reach; k++) {
                    List<Integer> in = getCell(i, j, k);
                    if (in == null) {
                        continue;
                    }
                    for (int n = 0; n < in.size() && n < maxPerCell; n++) {
                        Constraint c = samples.get(in.get(n));
                        double d = Geometry2.distanceSquared(x, y, z, c.getX(), c.getY(), c.getZ());
                        if (d <= bestDistance) {
                            bestDistance = d;
                            best = in.get(n);
                        }
                    }
                }
            }
        }
        if (best < 0) {
            return null;
        }
        Constraint c = samples.get(best);
        return new Sample(best, null, (float) c.getX(), (float) c.getY(), (float) c.getZ(), 0.0F, null, 0L, null);
    }
}
