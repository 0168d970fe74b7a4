package unnamed;

import java.util.Locale;

/**
 * The licence editions (licence types). An edition is written by its name in licence files
 * (the header {@code ### NAME ###}) and in the licence's "LicenseType" feature; its level orders
 * the editions: an edition holds every feature of its level and below (see {@link Feature}).
 */
public enum EntryCategory {
    UNDEFINED("UNDEFINED", 0),
    DISCOVERPLUS("DISCOVER+", 1),
    DISTRIB("DISTRIBUTION", 1),
    STANDARD("STANDARD", 2),
    EDFSTANDARD("EDF STANDARD", 2),
    EXPERT("EXPERT", 3),
    EDFAVANCEE("EDF ADVANCED", 3);

    private final String label;
    private final int level;

    EntryCategory(String label, int level) {
        this.label = label;
        this.level = level;
    }

    /** The name of the edition in licence files and licence features. */
    public String getName() {
        return name();
    }

    /** The edition's name as shown to the user. */
    public String getLabel() {
        return label;
    }

    /** The edition's level: 0 for none, higher for editions with more features. */
    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * The edition of a name.
     *
     * @param name
     *        an edition's name or label
     * @param ignoreCase
     *        whether case is ignored
     * @return the edition, or null when none has that name
     */
    public static EntryCategory fromName(String name, boolean ignoreCase) {
        if (name == null) {
            return null;
        }
        String text = name.trim();
        for (EntryCategory category : values()) {
            if (ignoreCase ? category.getName().equalsIgnoreCase(text) || category.label.equalsIgnoreCase(text)
                    : category.getName().equals(text) || category.label.equals(text)) {
                return category;
            }
        }
        return null;
    }

    /**
     * The edition named in the header line ({@code ### NAME ###}) a licence file begins with.
     *
     * @return the edition, or {@link #UNDEFINED} when the text has no such header or names none
     */
    public static EntryCategory parse(String text) {
        if (text == null) {
            return UNDEFINED;
        }
        int end = text.indexOf('\n');
        String header = (end < 0 ? text : text.substring(0, end)).trim();
        String empty = LicenseManager2.wrapHeader("");
        String open = empty.substring(0, empty.length() / 2);
        String close = empty.substring(empty.length() / 2);
        if (!header.startsWith(open) || header.indexOf(close, open.length()) < 0) {
            return UNDEFINED;
        }
        EntryCategory category = fromName(LicenseManager2.unwrapHeader(header).toUpperCase(Locale.ROOT), true);
        return category != null ? category : UNDEFINED;
    }

    /** Whether an edition is a real one: not null and not {@link #UNDEFINED}. */
    public static boolean isValid(EntryCategory category) {
        return category != null && category != UNDEFINED;
    }
}
