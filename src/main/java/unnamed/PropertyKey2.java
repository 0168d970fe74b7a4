package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Keys of the settings a layer is described by, with the formats of their values.
 */
public final class PropertyKey2 {

    /** The day the layer's image was taken. */
    public static final String DATE_KEY = "date";
    /** The format of {@link #DATE_KEY}. */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /** The time of day the layer's image was taken. */
    public static final String TIME_KEY = "time";
    /** The format of {@link #TIME_KEY}. */
    public static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");
    /** Whether the layer is the one shown first. */
    public static final String DEFAULT_KEY = "default";
    /** The value of {@link #DEFAULT_KEY} when the settings name none. */
    public static final String DEFAULT_VALUE = "false";

    private PropertyKey2() {
    }

    /** The file a document was last written to. */
    public static final String PATH = "path";

    /** The identifier of the source a document was written from. */
    public static final String HASH = "hash";

    /** The frame number of a station taken from a sequence (shown in the POV dock's title). */
    public static final String FRAME = "frame";
}
