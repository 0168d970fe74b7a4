package unnamed;

/**
 * A change of a vertex table between a shape and its property sheet: the whole list
 * ({@link ChangeKind#FULL_LIST}, the value a {@link VertexList}) or the row chosen
 * ({@link ChangeKind#SELECT_INDEX}, the value an Integer).
 */
public class ChangeEvent2 {

    private final ChangeKind kind;
    private final Object value;

    public ChangeEvent2(ChangeKind kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public ChangeKind getKind() {
        return kind;
    }

    public Object getValue() {
        return value;
    }

    /** The row of a {@link ChangeKind#SELECT_INDEX} change (-1 for none). */
    public int getIndex() {
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }
}
