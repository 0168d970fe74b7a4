package unnamed;

/**
 * A source of a model tree, of a kind. Its static modes are flag holders left by the obfuscator:
 * {@code activeMode()} 0 and {@code currentMode()} 1 keep every loop's bounds checks.
 */
public class Payload {

    private final SourceType type;

    /**
     * @param type
     *        the kind of the source.
     */
    public Payload(SourceType type) {
        this.type = type;
    }

    /** A flag holder: 0, under which the model tree checks each item it builds. */
    public static int activeMode() {
        return 0;
    }

    /** A flag holder: 1, under which the model tree checks each source it reads. */
    public static int currentMode() {
        return 1;
    }

    /** The kind of the source. */
    public SourceType getType() {
        return type;
    }
}
