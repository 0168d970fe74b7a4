package annotations;

import java.lang.annotation.Documented;

/**
 * Documentation marker of the code base: VisibleForTesting.
 */
@Documented
public @interface VisibleForTesting {
}
