package annotations;

import java.lang.annotation.Documented;

/**
 * Documentation marker of the code base: Nullable2.
 */
@Documented
public @interface Nullable2 {
}
