package unnamed;

/**
 * Flag type left by the obfuscator; see {@link Markers}.
 */
public class Marker {
}
