package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link ErrorLog} that prints each message to the console (standard error) as it comes and
 * keeps them.
 */
public class ConsoleLog implements ErrorLog {

    private final List<String> entries = new ArrayList<>();

    @Override
    public void add(String message) {
        entries.add(message);
        System.err.println(message);
    }

    @Override
    public void addEntry(String category, String message) {
        add(category + ": " + message);
    }

    @Override
    public void reset(int keep) {
        if (keep < entries.size()) {
            entries.subList(Math.max(keep, 0), entries.size()).clear();
        }
    }
}
