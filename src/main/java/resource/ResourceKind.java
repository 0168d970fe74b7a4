package resource;

import java.net.URL;

/**
 * A place resources are read from, addressed by keys of one type.
 *
 * @param <T> the type of the keys
 */
public interface ResourceKind<T> {

    /** The URL of the resource a key names there, or null when there is none. */
    URL locate(T key);
}
