package unnamed;

/**
 * Flag type left by the obfuscator; see {@link Markers}.
 */
public class Marker {

    private static Marker[] marked = new Marker[0];

    /** Sets the markers in force. */
    public static void mark(Marker[] markers) {
        marked = markers;
    }
}
