package unnamed;

import java.util.UUID;

/**
 * Makes unique tokens, e.g. the name of a conversion's work folder.
 */
public class Tokens {

    /** A new token no other call returns. */
    public static String create() {
        return UUID.randomUUID().toString();
    }
}
