package annotations;

import java.lang.annotation.Documented;

/**
 * Documentation marker of the code base: the method returns text already translated for the user.
 */
@Documented
public @interface Localized {
}
