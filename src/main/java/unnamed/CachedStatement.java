package unnamed;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * A statement made on first use and kept: {@link #get()} gives the kept one while it is open and
 * makes a new one when it was closed; {@link #all()} gives every statement it made, to close them.
 *
 * @param <T> the kind of statement
 */
public class CachedStatement<T extends Statement> {

    private final Supplier<T> factory;
    private final List<T> made = new ArrayList<>();
    private T current;

    /** @param factory makes a statement, or gives null when it cannot */
    public CachedStatement(Supplier<T> factory) {
        this.factory = factory;
    }

    /** The kept statement, made anew when there is none or it is closed; null when none can be made. */
    public T get() {
        try {
            if (current != null && !current.isClosed()) {
                return current;
            }
        } catch (SQLException e) {
            Log.logger.debug(Log.stackTraceOf(e));
        }
        current = factory.get();
        if (current != null) {
            made.add(current);
        }
        return current;
    }

    /** Every statement made so far. */
    public List<T> all() {
        return new ArrayList<>(made);
    }
}
