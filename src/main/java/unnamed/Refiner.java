package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Arrays;

/**
 * Grows the region of a fit from a seed sample, cell by cell over the occupied cells of a
 * {@link Sampler} near the region (the connected surface the seed lies on; cells count as near
 * within the reach the seed's neighbourhood needed, see {@link #collectNeighbors}).
 */
public class Refiner {

    private final Sampler sampler;
    private final Sample seed;
    private final ArrayDeque<int[]> frontier = new ArrayDeque<>();
    private final Set<Long> visited = new HashSet<>();
    private int maxSamples = Integer.MAX_VALUE;

    public Refiner(Sampler sampler, Sample seed) {
        this.sampler = sampler;
        this.seed = seed;
        Constraint c = sampler.getSamples().get(seed.getId());
        int[] start = { sampler.cell(c.getX()), sampler.cell(c.getY()), sampler.cell(c.getZ()) };
        visited.add(Sampler.key(start[0], start[1], start[2]));
        frontier.add(start);
    }

    /**
     * The samples nearest the seed: those of the cells around the seed's cell, the block of cells
     * widened until it holds at least {@link #MIN_NEIGHBOURS} samples (at most {@link #MAX_REACH}
     * cells on each side).
     *
     * @param tolerance unused for the choice (the plane fit of the neighbours uses it)
     * @return the samples, or null when there are fewer than three
     */
    public List<Constraint> collectNeighbors(double tolerance) {
        Constraint c = sampler.getSamples().get(seed.getId());
        int ci = sampler.cell(c.getX());
        int cj = sampler.cell(c.getY());
        int ck = sampler.cell(c.getZ());
        List<Constraint> result = new ArrayList<>();
        for (reach = 1; reach <= MAX_REACH && result.size() < MIN_NEIGHBOURS; reach++) {
            result.clear();
            for (int i = ci - reach; i <= ci + reach; i++) {
                for (int j = cj - reach; j <= cj + reach; j++) {
                    for (int k = ck - reach; k <= ck + reach; k++) {
                        List<Integer> in = sampler.getCell(i, j, k);
                        if (in != null) {
                            for (Integer n : in) {
                                result.add(sampler.getSamples().get(n));
                            }
                        }
                    }
                }
            }
        }
        reach = Math.min(reach - 1, MAX_REACH);
        return result.size() < 3 ? null : result;
    }

    /** How far apart, in cells, two cells of the region may be: the reach of the seed's neighbourhood. */
    private int reach = 1;

    /** How many samples the neighbourhood of the seed should hold. */
    public static final int MIN_NEIGHBOURS = 20;
    /** How many cells the neighbourhood reaches at most on each side of the seed's cell. */
    public static final int MAX_REACH = 8;

    /** How many samples the first take ({@link #getSamples()}) is thinned to. */
    public void setMaxSamples(int maxSamples) {
        this.maxSamples = maxSamples;
    }

    /**
     * Grows the region over every cell connected to the seed's and hands out its samples, evenly
     * thinned to the maximum; the others come with {@link #grow(int)}.
     *
     * @return the samples handed out, or null when the region is empty
     */
    public List<Constraint> getSamples() {
        growAll();
        List<Constraint> result = new ArrayList<>();
        int stride = Math.max(1, (int) Math.ceil(region.size() / (double) maxSamples));
        for (int i = 0; i < region.size(); i += stride) {
            result.add(region.get(i));
            handed[i] = true;
            handedCount++;
        }
        return result.isEmpty() ? null : result;
    }

    private final List<Constraint> region = new ArrayList<>();
    private boolean[] handed = new boolean[0];
    private int handedCount;
    private int next;
    private final List<Constraint> pending = new ArrayList<>();

    private void growAll() {
        while (!frontier.isEmpty()) {
            int[] c = frontier.poll();
            List<Integer> in = sampler.getCell(c[0], c[1], c[2]);
            if (in == null) {
                continue;
            }
            for (Integer n : in) {
                region.add(sampler.getSamples().get(n));
            }
            for (int i = -reach; i <= reach; i++) {
                for (int j = -reach; j <= reach; j++) {
                    for (int k = -reach; k <= reach; k++) {
                        long key = Sampler.key(c[0] + i, c[1] + j, c[2] + k);
                        if (sampler.getCell(c[0] + i, c[1] + j, c[2] + k) != null && visited.add(key)) {
                            frontier.add(new int[] { c[0] + i, c[1] + j, c[2] + k });
                        }
                    }
                }
            }
        }
        if (handed.length != region.size()) {
            handed = Arrays.copyOf(handed, region.size());
        }
    }

    /** Whether every sample of the region has been handed out. */
    public boolean isExhausted() {
        growAll();
        return handedCount >= region.size();
    }

    /** Takes up to that many more samples of the region (handed out by {@link #takeNewSamples()}). */
    public void grow(int count) {
        growAll();
        int added = 0;
        while (next < region.size() && added < count) {
            if (!handed[next]) {
                handed[next] = true;
                handedCount++;
                pending.add(region.get(next));
                added++;
            }
            next++;
        }
    }

    /** The samples taken since they were last handed out. */
    public List<Constraint> takeNewSamples() {
        List<Constraint> result = new ArrayList<>(pending);
        pending.clear();
        return result;
    }

    /**
     * One step of growing the region: takes up to that many more samples ({@link #grow}) and hands
     * them out as one sample (the seed, at the first of them) holding them.
     *
     * @return a list of that one sample, or null when no sample was left
     */
    public List<Sample> step(int count) {
        grow(count);
        List<Constraint> taken = takeNewSamples();
        if (taken.isEmpty()) {
            return null;
        }
        Constraint first = taken.get(0);
        Sample sample = new Sample(seed.getId(), null, (float) first.getX(), (float) first.getY(), (float) first.getZ(),
                0.0F, null, 0L, null);
        sample.setConstraints(taken);
        List<Sample> result = new ArrayList<>();
        result.add(sample);
        return result;
    }
}
