package annotations;

import java.lang.annotation.Documented;

/**
 * Documentation marker of the code base: Derived.
 */
@Documented
public @interface Derived {
}
