package unnamed;

/**
 * What a sheet lets the user do with an item's transparency and with propagating its visibility.
 */
public class VisibilityFlags {

    public final Access transparency;
    public final Access propagate;

    public VisibilityFlags(Access transparency, Access propagate) {
        this.transparency = transparency;
        this.propagate = propagate;
    }
}
