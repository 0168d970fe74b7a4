package app.cache;

/**
 * Type token under which the OpenCL cache is registered.
 */
public final class OpenClResource {
    private OpenClResource() {
    }
}
