package d;

import java.lang.annotation.Documented;

/**
 * Documentation marker left by the obfuscator (package d): it marks a field or member and does nothing.
 */
@Documented
public @interface d_2 {
}
