package unnamed;

/**
 * A component that a {@link Context2} hosts in one of its windows (a docked view): the context keeps it
 * among its components while the window is open.
 */
public interface HostComponent {
}
