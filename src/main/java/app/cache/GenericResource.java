package app.cache;

/**
 * Type token under which the generic cache is registered.
 */
public final class GenericResource {
    private GenericResource() {
    }
}
