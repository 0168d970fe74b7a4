package unnamed;

/**
 * A link an item carries: the text of a target and the kind of target it names (a {@code Path}
 * or a {@code URI}).
 */
public class Desktop3 {

    private final String target;
    private final Class<?> kind;

    public Desktop3(String target, Class<?> kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return target;
    }
}
