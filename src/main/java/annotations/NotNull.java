package annotations;

import java.lang.annotation.Documented;

/**
 * Documentation marker of the code base: NotNull.
 */
@Documented
public @interface NotNull {
}
