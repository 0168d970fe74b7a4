package unnamed;

/**
 * The direction of a {@link FadeTransition}: the view's image comes in or goes out.
 */
public enum FadeMode {
    FADE_IN,
    FADE_OUT
}
