package unnamed;

import java.util.Locale;

/**
 * The kind of a project as it is published (PublishDialog's type choice; NONE is no choice).
 */
public enum ProjectType {
    NONE,
    STANDARD,
    VIRTUAL_TOUR;

    /** The name the type is shown under. */
    public String getDisplayName() {
        return Messages.get("projecttype." + name().toLowerCase(Locale.ROOT));
    }
}
