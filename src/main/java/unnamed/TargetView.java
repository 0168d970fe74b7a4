package unnamed;

/**
 * A view of a {@link Target} that settings read through (the target behind the view).
 */
public interface TargetView {
}
