package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The text form of the 4D schedule's entries, one a line: title, start and end
 * ({@code yyyy-MM-dd HH:mm:ss}) and description, split by a separator (a tab in schedule files, a
 * comma in spreadsheets).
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
            Calendar end = entry.visibilityExpirationTime != null ? entry.visibilityExpirationTime : entry.changedDate;
            String[] cells = { entry.title, format.format(entry.createdDate.getTime()), format.format(end.getTime()), entry.description };
            for (int i = 0; i < cells.length; i++) {
                String cell = cells[i] == null ? "" : cells[i];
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
        for (String line : text.split("\r?\n")) {
            if (line.isBlank()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (cells.length < 3) {
                throw new ParseException(line, 0);
            }
            RootItem entry = new RootItem();
            entry.title = cells[0];
            entry.createdDate = Calendar.getInstance();
            entry.createdDate.setTime(format.parse(cells[1]));
            entry.changedDate = Calendar.getInstance();
            entry.changedDate.setTime(format.parse(cells[2]));
            entry.description = cells.length > 3 ? cells[3] : null;
            entries.add(entry);
        }
        return entries;
    }
}
