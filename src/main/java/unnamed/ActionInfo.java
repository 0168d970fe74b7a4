package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;

/**
 * The messages an action reports: each a label with its detail, in the order they came.
 */
public class ActionInfo {

    /** The category the import and export messages are logged under. */
    public static final String CATEGORY = "import";

    private final List<String[]> entries = new ArrayList<>();

    /** Adds a message: a label and its detail. */
    public void add(String label, String detail) {
        entries.add(new String[] { label, detail });
    }

    /** Adds a message: a label and its detail. */
    public void addMessage(String label, String detail) {
        add(label, detail);
    }

    /** Logs a finding at its level; an error is also added to the messages. */
    public void log(Level level, String text) {
        Log.logger.log(level, text);
        if (level.isMoreSpecificThan(Level.ERROR)) {
            add(Messages.get("actioninfo.error"), text);
        }
    }

    /** Forgets the messages. */
    public void clear() {
        entries.clear();
    }

    /** The messages, each {label, detail}; a copy. */
    public List<String[]> getEntries() {
        return new ArrayList<>(entries);
    }

    /** The details of the messages of a label. */
    public List<String> getMessages(String label) {
        List<String> details = new ArrayList<>();
        for (String[] entry : entries) {
            if (entry[0] != null && entry[0].equals(label)) {
                details.add(entry[1]);
            }
        }
        return details;
    }

    /** The messages as text, one "label: detail" a line; empty without messages. */
    public String getSummary() {
        StringBuilder text = new StringBuilder();
        for (String[] entry : entries) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry[0]).append(": ").append(entry[1]);
        }
        return text.toString();
    }
}
