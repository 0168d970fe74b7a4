package unnamed;

/**
 * A plain value of the metadata rules: a text or number as a rule gives it.
 */
public class Literal implements MetaValue {

    private final Object value;

    public Literal(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return asString();
    }
}
