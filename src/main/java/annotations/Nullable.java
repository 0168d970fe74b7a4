package annotations;

import java.lang.annotation.Documented;

/**
 * Documentation marker of the code base: Nullable.
 */
@Documented
public @interface Nullable {
}
