package unnamed;

import java.awt.image.BufferedImage;

/**
 * Counts of points in equal bins along one axis, from {@code min} to {@code max}.
 */
public class Histogram {

    private final int[] counts;
    private final double min;
    private final double max;
    private final double binSize;
    private int total;
    private int peak;

    /**
     * @param counts the count of each bin (kept, not copied)
     * @param min the start of the first bin
     * @param max the end of the last bin
     * @param binSize the width of a bin
     * @param total the number of points counted
     * @param peak the highest count
     */
    public Histogram(int[] counts, double min, double max, double binSize, int total, int peak) {
        this.counts = counts;
        this.min = min;
        this.max = max;
        this.binSize = binSize;
        this.total = total;
        this.peak = peak;
    }

    /**
     * A smoothed histogram: each bin the mean of the bins in a window around it, then the bins
     * below a threshold set to 0.
     *
     * @param window the number of bins averaged (at least 1)
     * @param relative whether the threshold is a share of the highest smoothed count (else a count)
     * @param threshold the lowest count kept
     */
    public Histogram smooth(int window, boolean relative, double threshold) {
        int half = Math.max(1, window) / 2;
        int[] smoothed = new int[counts.length];
        int newPeak = 0;
        for (int i = 0; i < counts.length; i++) {
            int sum = 0;
            int n = 0;
            for (int j = Math.max(0, i - half); j <= Math.min(counts.length - 1, i + half); j++) {
                sum += counts[j];
                n++;
            }
            smoothed[i] = (int) Math.round((double) sum / n);
            newPeak = Math.max(newPeak, smoothed[i]);
        }
        double limit = relative ? threshold * newPeak : threshold;
        for (int i = 0; i < smoothed.length; i++) {
            if (smoothed[i] < limit) {
                smoothed[i] = 0;
            }
        }
        return new Histogram(smoothed, min, max, binSize, total, newPeak);
    }

    /** The counts of the bins (the histogram's own array). */
    public int[] getCounts() {
        return counts;
    }

    public int getTotal() {
        return total;
    }

    public int getPeak() {
        return peak;
    }

    // ---- counting (the end profiles of PathPlanner)

    /**
     * An empty histogram of equal bins, filled with {@link #add}.
     *
     * @param bins the number of bins
     * @param binSize the width of a bin
     * @param min the start of the first bin
     */
    public Histogram(int bins, double binSize, double min) {
        this(new int[Math.max(0, bins)], min, min + Math.max(0, bins) * binSize, binSize, 0, 0);
    }

    /** Counts a value in its bin; values outside the bins are not counted. */
    public void add(double value) {
        int bin = (int) Math.floor((value - min) / binSize);
        if (bin < 0 || bin >= counts.length) {
            return;
        }
        counts[bin]++;
        total++;
        peak = Math.max(peak, counts[bin]);
    }

    /** The count of a bin. */
    public int get(int bin) {
        return counts[bin];
    }

    /** The number of bins. */
    public int size() {
        return counts.length;
    }

    /** The counts of an image's grey levels (0 to 255, the mean of red, green and blue). */
    public static int[] compute(BufferedImage image) {
        int[] counts = new int[256];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                counts[(((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF)) / 3]++;
            }
        }
        return counts;
    }

    /**
     * The levels that stretch an image's grey levels over the whole range: the darkest and the brightest
     * {@code clip} share of the pixels are clipped, the rest spread linearly from 0 to 255.
     *
     * @param counts the counts of the grey levels ({@link #compute})
     * @param clip the share clipped at each end (0.05 is 5 %)
     * @param minRange the narrowest range of levels that is stretched (a flatter image is left as it is)
     * @return the new level of each grey level (256 entries).
     */
    public static int[] stretch(int[] counts, double clip, int minRange) {
        long total = 0;
        for (int c : counts) {
            total += c;
        }
        long cut = (long) (clip * total);
        int low = 0;
        for (long sum = 0; low < 255 && (sum += counts[low]) <= cut; low++) {
        }
        int high = 255;
        for (long sum = 0; high > 0 && (sum += counts[high]) <= cut; high--) {
        }
        int[] levels = new int[256];
        for (int i = 0; i < 256; i++) {
            levels[i] = high - low < minRange ? i : Math.min(255, Math.max(0, (i - low) * 255 / (high - low)));
        }
        return levels;
    }
}
