package unnamed;

/**
 * Where a document stands in the project's validation.
 */
public enum ValidationState {
    Pending, Validated
}
