package unnamed;

/**
 * Keeps the features within the licence: the network domain a licence is tied to (its
 * TieToDomain feature) and the edition in force, above which no feature is enabled whatever
 * switched it on. An edition never enables a feature: only the licence or the program does
 * (see {@link Feature}).
 */
public final class DomainRestriction {

    private static String domain;
    private static EntryCategory category;

    private DomainRestriction() {
    }

    /** Records the network domain the licence is tied to. */
    public static void setDomain(String value) {
        domain = value;
    }

    /** The network domain the licence is tied to, or null. */
    public static String getDomain() {
        return domain;
    }

    /** Applies the licence's edition as the edition in force. */
    public static void apply(EntryCategory licensed) {
        setCategory(licensed);
    }

    /**
     * Sets the edition in force: features above it are off. An undefined edition restricts
     * nothing.
     */
    public static void setCategory(EntryCategory edition) {
        category = edition;
    }

    /** Whether the edition in force allows a feature. */
    static boolean allows(Feature feature) {
        return feature.getLevel() == 0 || !EntryCategory.isValid(category) || feature.isIn(category);
    }

    /** The edition in force, or null when none is (the view toolbar tells the distribution edition apart). */
    public static EntryCategory getCategory() {
        return category;
    }
}
