package app.match;

import java.util.Set;

/**
 * The outcome of checking a set of poses against each other: how far the agreeing poses lie
 * apart and which they are.
 */
public class MatchResult {

    /** The mean distance of the agreeing poses from the one they gather around. */
    public final double error;

    /** The ids of the agreeing poses. */
    public final Set<Integer> inliers;

    public MatchResult(double error, Set<Integer> inliers) {
        this.error = error;
        this.inliers = inliers;
    }
}
