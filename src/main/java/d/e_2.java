package d;

import java.lang.annotation.Documented;

/**
 * Documentation marker left by the obfuscator (package d): it marks a field, member or parameter
 * that may be null, and does nothing.
 */
@Documented
public @interface e_2 {
}
