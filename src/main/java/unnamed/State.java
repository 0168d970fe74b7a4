package unnamed;

/**
 * The comparison of a condition node, by its symbol; {@link #UNDEFINED} for none.
 */
public enum State {
    UNDEFINED("?"), EQUAL("=="), NOT_EQUAL("!="), LESS("<"), LESS_EQUAL("<="), GREATER(">"), GREATER_EQUAL(">=");

    private final String symbol;

    State(String symbol) {
        this.symbol = symbol;
    }

    public String symbol() {
        return symbol;
    }

    /** The comparison with this symbol (blanks ignored), or {@link #UNDEFINED}. */
    public static State fromSymbol(String text) {
        if (text != null) {
            for (State state : values()) {
                if (state != UNDEFINED && state.symbol.equals(text.trim())) {
                    return state;
                }
            }
        }
        return UNDEFINED;
    }
}
