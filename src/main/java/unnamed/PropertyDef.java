package unnamed;

/**
 * One input a tool asks for: the type of item it takes, the prompt shown while it is asked for and
 * the key it is stored under (null for none).
 */
public class PropertyDef {

    private final Class<?> type;
    private final Messages prompt;
    private final String key;

    public PropertyDef(Class<?> type, Messages prompt, String key) {
        this.type = type;
        this.prompt = prompt;
        this.key = key;
    }

    /** Whether a value can be this input: a non-null instance of its type. */
    public boolean accepts(Object value) {
        return value != null && (type == null || type.isInstance(value));
    }
}
