package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The text form of the 4D schedule's entries, one a line: title, start and end
 * ({@code yyyy-MM-dd HH:mm:ss}), description and, for a field of a category, the category's name,
 * split by a separator (a tab in schedule files, a comma in spreadsheets). A category
 * ({@link LabelNode}) is an entry of its own, spanning its fields ({@link ResultField}s).
 */
public final class ScheduleFile {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private ScheduleFile() {
    }

    /** The entries as tab-separated lines. */
    public static String write(List<RootItem> entries) {
        return write(entries, "\t");
    }

    /** The entries as lines split by the separator (quotes in comma-separated lines where needed). */
    public static String write(List<RootItem> entries, String separator) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        StringBuilder text = new StringBuilder();
        for (RootItem entry : entries) {
            if (entry instanceof LabelNode) {
                continue;
            }
            Calendar end = entry.visibilityExpirationTime != null ? entry.visibilityExpirationTime : entry.changedDate;
            String[] cells = { entry.title, format.format(entry.createdDate.getTime()), format.format(end.getTime()), entry.description };
            if (entry instanceof ResultField && ((ResultField) entry).getOwner() != null) {
                cells = new String[] { cells[0], cells[1], cells[2], cells[3], ((ResultField) entry).getOwner().title };
            }
            for (int i = 0; i < cells.length; i++) {
                String cell = cells[i] == null ? "" : cells[i];
                if ("\t".equals(separator)) {
                    cell = cell.replaceAll("[\\t\\r\\n]", " ");
                }
                if (",".equals(separator) && (cell.contains(",") || cell.contains("\""))) {
                    cell = '"' + cell.replace("\"", "\"\"") + '"';
                }
                text.append(i == 0 ? "" : separator).append(cell);
            }
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Reads tab-separated lines as entries.
     *
     * @throws ParseException when a line's dates can't be read
     */
    public static List<RootItem> read(String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        List<RootItem> entries = new ArrayList<>();
        Map<String, LabelNode> categories = new HashMap<>();
        for (String line : text.split("\r?\n")) {
            if (line.isBlank()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (cells.length < 3) {
                throw new ParseException(line, 0);
            }
            String category = cells.length > 4 && !cells[4].isBlank() ? cells[4] : null;
            RootItem entry = category == null ? new RootItem() : new ResultField();
            entry.title = cells[0];
            entry.createdDate = Calendar.getInstance();
            entry.createdDate.setTime(format.parse(cells[1]));
            entry.changedDate = Calendar.getInstance();
            entry.changedDate.setTime(format.parse(cells[2]));
            entry.description = cells.length > 3 ? cells[3] : null;
            if (category != null) {
                LabelNode label = categories.get(category);
                if (label == null) {
                    label = new LabelNode(category);
                    label.createdDate = entry.createdDate;
                    label.changedDate = entry.changedDate;
                    categories.put(category, label);
                    entries.add(label);
                }
                label.createdDate = entry.createdDate.before(label.createdDate) ? entry.createdDate : label.createdDate;
                label.changedDate = entry.changedDate.after(label.changedDate) ? entry.changedDate : label.changedDate;
                ((ResultField) entry).setOwner(label);
                label.getFields().add((ResultField) entry);
            }
            entries.add(entry);
        }
        return entries;
    }
}
