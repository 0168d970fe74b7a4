package unnamed;

/**
 * How an action the user confirmed or declined ended.
 */
public enum Outcome {
    SUCCESS, FAIL, SKIP
}
