package unnamed;

/**
 * Something that fills itself from the files of a user's profile.
 */
public interface CatalogSource {

    /**
     * Loads what the profile's folder holds for this source.
     *
     * @param settings
     *        the profile.
     */
    void loadFrom(Settings settings);
}
