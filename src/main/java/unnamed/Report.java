package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a run ({@link ReportEntry}s by {@link Category}) with its messages and summary line.
 */
public class Report {

    private final List<ReportEntry> entries = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private String summary = "";

    /** The entries of a category, in the order they were made. */
    public List<ReportEntry> getEntries(Category category) {
        List<ReportEntry> list = new ArrayList<>();
        for (ReportEntry entry : entries) {
            if (entry.getCategory() == category) {
                list.add(entry);
            }
        }
        return list;
    }

    /** Replaces the report's content by that of a new run. */
    public synchronized void refresh(List<ReportEntry> newEntries, List<String> newMessages, String newSummary) {
        entries.clear();
        messages.clear();
        if (newEntries != null) entries.addAll(newEntries);
        if (newMessages != null) messages.addAll(newMessages);
        summary = newSummary == null ? "" : newSummary;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getSummary() {
        return summary;
    }
}
