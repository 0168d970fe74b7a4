package unnamed;

/**
 * What a contour slice belongs to, known by a value (its name or number).
 */
public class SliceOwner {

    private final Object value;

    public SliceOwner(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
