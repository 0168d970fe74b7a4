package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashSet;

/**
 * A CSV file read whole: its header line, its records and the file it came from. Fields are
 * separated by ';' (as {@link ProfileWriter} writes them), or by ',' when the header holds no ';'.
 */
public class CsvFile {

    private static Guard[] guards;

    private final Path source;
    private final List<String> headers;
    private final String[][] rows;

    private CsvFile(Path source, List<String> headers, String[][] rows) {
        this.source = source;
        this.headers = headers;
        this.rows = rows;
    }

    /**
     * Reads a CSV file: the first non-empty line gives the column headers, each further non-empty
     * line a record.
     *
     * @param path the file.
     * @return the file's headers and records.
     * @throws IOException when the file cannot be read.
     */
    public static CsvFile read(Path path) throws IOException {
        List<String> lines = Files.readAllLines(path, StandardCharsets.UTF_8);
        List<String> headers = new ArrayList<>();
        List<String[]> records = new ArrayList<>();
        String separator = null;
        for (String line : lines) {
            if (line.isBlank()) {
                continue;
            }
            if (separator == null) {
                if (line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                separator = line.contains(";") ? ";" : ",";
                for (String header : line.split(separator, -1)) {
                    headers.add(header.isBlank() ? null : header.trim());
                }
            } else {
                records.add(line.split(separator, -1));
            }
        }
        return new CsvFile(path, headers, records.toArray(new String[0][]));
    }

    /** The file the records were read from. */
    public Path getSource() {
        return source;
    }

    /** The column headers; an empty header is null. */
    public List<String> getHeaders() {
        return headers;
    }

    /** The records, each an array of its fields. */
    public String[][] getRows() {
        return rows;
    }

    /** The number of columns the records have: the most fields a record holds, or the header count when there is no record. */
    public int getColumnCount() {
        return rows.length == 0 ? headers.size() : Arrays.stream(rows).mapToInt(r -> r.length).max().orElse(0);
    }

    public static Guard[] getGuards() {
        return guards;
    }

    public static void setGuards(Guard[] value) {
        guards = value;
    }

    /**
     * Writes items as a CSV file: a header line of the property names the items hold, then a line
     * of each item's name and values, fields separated by ';'.
     *
     * @param path the file.
     * @param items the items.
     * @param view where a failure is reported.
     * @return whether the file was written.
     */
    public static boolean write(Path path, List<? extends BaseItem> items, ActionItemView view) {
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        for (BaseItem item : items) {
            keys.addAll(item.getProperties().keySet());
        }
        StringBuilder text = new StringBuilder();
        List<String> header = new ArrayList<>();
        header.add("name");
        header.addAll(keys);
        text.append(ProfileWriter.joinLines(header));
        for (BaseItem item : items) {
            List<String> fields = new ArrayList<>();
            fields.add(item.getName() == null ? "" : item.getName());
            for (String key : keys) {
                Object value = item.getProperty(key);
                fields.add(value == null ? "" : value.toString().replace(';', ',').replace('\n', ' '));
            }
            text.append(ProfileWriter.joinLines(fields));
        }
        try {
            Files.writeString(path, text, StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            view.addItem(path + ": " + e.getMessage());
            return false;
        }
    }
}
