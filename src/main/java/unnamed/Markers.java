package unnamed;

/**
 * Flag holder: with markers present, loops check for their next element before reading it.
 */
public class Markers {

    private static final Marker[] current = new Marker[0];

    public static Marker[] current() {
        return current;
    }
}
