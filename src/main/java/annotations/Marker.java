package annotations;

import java.lang.annotation.Documented;

/**
 * Documentation marker of the code base: Marker.
 */
@Documented
public @interface Marker {
}
