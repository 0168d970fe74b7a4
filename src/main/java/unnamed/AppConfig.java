package unnamed;

import java.util.Map;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The options of a start: the switches of the command line.
 */
public class AppConfig {

    private final Map<String, String> options;

    public AppConfig(Map<String, String> options) {
        this.options = options;
    }

    public String get(String option) {
        return options.get(option);
    }

    /*
     * The 4D schedule window's configuration: for each tree-table tab (item, note, status,
     * category, tag, shelf, search, review, extended) its column specs
     * ("name=<property>; label=<textparser.column.* suffix>; type=text|number|date|icon"), whether its
     * rows show expanded and to what depth; and the filter columns of each tab. Values set in
     * {@link #source} ("<tab>.columns" specs joined by '|', "<tab>.expanded", "<tab>.depth") win over
     * the defaults.
     */

    /** The 4D window's settings; empty: the defaults hold. */
    public static final Settings2 source = new Settings2();

    private static final String[] NAME_COLUMN = { "name=name; label=name; type=text" };

    private static String[] columns(String tab, String... defaults) {
        Object value = source.get(tab + ".columns");
        return value == null ? defaults : String.valueOf(value).split("\\|");
    }

    private static boolean expanded(String tab) {
        Object value = source.get(tab + ".expanded");
        return value == null || Boolean.parseBoolean(String.valueOf(value));
    }

    private static int depth(String tab) {
        Object value = source.get(tab + ".depth");
        return value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    /** Puts a tab's default settings in {@link #source} where it has none; returns the source. */
    private static Settings2 defaults(String tab, String[] columns) {
        source.putIfAbsent(tab + ".columns", String.join("|", columns));
        source.putIfAbsent(tab + ".expanded", Boolean.TRUE.toString());
        source.putIfAbsent(tab + ".depth", "0");
        return source;
    }

    private static ArrayList<String> extras(String... columns) {
        return new ArrayList<>(Arrays.asList(columns));
    }

    public static String[] itemColumns() {
        return columns("item",
                "name=name; label=name; type=text",
                "name=type; label=type; type=text",
                "name=start; label=start; type=date",
                "name=end; label=end; type=date");
    }

    public static boolean itemExpanded() {
        return expanded("item");
    }

    public static int itemDepth() {
        return depth("item");
    }

    public static Settings2 itemDefaults() {
        return defaults("item", itemColumns());
    }

    public static ArrayList<String> itemExtras() {
        return extras("name=description; label=description; type=text");
    }

    public static String[] noteColumns() {
        return columns("note", "name=name; label=name; type=text", "name=description; label=note; type=text");
    }

    public static boolean noteExpanded() {
        return expanded("note");
    }

    public static int noteDepth() {
        return depth("note");
    }

    public static Settings2 noteDefaults() {
        return defaults("note", noteColumns());
    }

    public static String[] statusColumns() {
        return columns("status",
                "name=name; label=name; type=text",
                "name=state; label=state; type=text",
                "name=date; label=date; type=date");
    }

    public static boolean statusExpanded() {
        return expanded("status");
    }

    public static int statusDepth() {
        return depth("status");
    }

    public static Settings2 statusDefaults() {
        return defaults("status", statusColumns());
    }

    public static String[] categoryColumns() {
        return columns("category", "name=name; label=name; type=text", "name=category; label=category; type=text");
    }

    public static boolean categoryExpanded() {
        return expanded("category");
    }

    public static int categoryDepth() {
        return depth("category");
    }

    public static Settings2 categoryDefaults() {
        return defaults("category", categoryColumns());
    }

    public static ArrayList<String> categoryExtras() {
        return extras();
    }

    public static String[] tagColumns() {
        return columns("tag", "name=name; label=name; type=text", "name=color; label=color; type=icon");
    }

    public static boolean tagExpanded() {
        return expanded("tag");
    }

    public static int tagDepth() {
        return depth("tag");
    }

    public static Settings2 tagDefaults() {
        return defaults("tag", tagColumns());
    }

    public static ArrayList<String> tagExtras() {
        return extras();
    }

    public static Settings2 tagOptions() {
        return defaultOptions();
    }

    public static String[] shelfColumns() {
        return columns("shelf", "name=name; label=name; type=text", "name=count; label=count; type=number");
    }

    public static boolean shelfExpanded() {
        return expanded("shelf");
    }

    public static int shelfDepth() {
        return depth("shelf");
    }

    public static Settings2 shelfDefaults() {
        return defaults("shelf", shelfColumns());
    }

    public static ArrayList<String> shelfExtras() {
        return extras();
    }

    public static String[] searchColumns() {
        return columns("search", NAME_COLUMN);
    }

    public static boolean searchExpanded() {
        return expanded("search");
    }

    public static int searchDepth() {
        return depth("search");
    }

    public static Settings2 searchDefaults() {
        return defaults("search", searchColumns());
    }

    public static ArrayList<String> searchExtras() {
        return extras();
    }

    public static String[] reviewColumns() {
        return columns("review", "name=name; label=name; type=text", "name=state; label=state; type=text");
    }

    public static boolean reviewExpanded() {
        return expanded("review");
    }

    public static int reviewDepth() {
        return depth("review");
    }

    public static Settings2 reviewDefaults() {
        return defaults("review", reviewColumns());
    }

    public static ArrayList<String> reviewExtras() {
        return extras();
    }

    public static Settings2 reviewOptions() {
        return defaultOptions();
    }

    public static String[] extendedColumns() {
        return columns("extended", NAME_COLUMN);
    }

    public static boolean extendedExpanded() {
        return expanded("extended");
    }

    public static int extendedDepth() {
        return depth("extended");
    }

    public static Settings2 extendedDefaults() {
        return defaults("extended", extendedColumns());
    }

    public static Settings2 extendedOptions() {
        return defaultOptions();
    }

    /** The further columns every tab may show. */
    public static ArrayList<String> sharedExtras() {
        return extras("name=description; label=description; type=text");
    }

    /** A tab's options: rows sortable, one row selected at a time. */
    public static Settings2 defaultOptions() {
        Settings2 options = new Settings2();
        options.put("sortable", Boolean.TRUE);
        options.put("selection", "single");
        return options;
    }
}
