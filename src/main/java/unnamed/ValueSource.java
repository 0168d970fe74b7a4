package unnamed;

/**
 * A fixed value a sheet row shows (null for none).
 */
public class ValueSource {

    private final Object value;

    public ValueSource(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
