package unnamed;

/**
 * The kind of a project's document file, as its records and exports know it by a code: files
 * imported into the project, files loaded at start, files under validation, subscribed files, and
 * the element files of tags and of access control.
 */
public enum ExportLevel {
    /** Files imported into the project (converted models). */
    ImportedFiles(0),
    /** Files the project loads when it opens. */
    AutoloadFiles(1),
    /** Files waiting for their validation. */
    ValidationProcess(2),
    /** Files the project subscribes to. */
    Subscriptions(3),
    /** Files of tagged elements. */
    TagElements(4),
    /** Files of access-controlled elements. */
    DacElements(5);

    private final int code;

    ExportLevel(int code) {
        this.code = code;
    }

    /** The level's code, as records store it. */
    public int getCode() {
        return code;
    }

    /** The level of a code; imported files for a code no level has. */
    public static ExportLevel fromValue(int code) {
        for (ExportLevel level : values()) {
            if (level.code == code) {
                return level;
            }
        }
        return ImportedFiles;
    }

    /** The level's name, as documents made for it are named. */
    public String getKey() {
        return name();
    }

    /** The document kind of the level: its code. */
    public int getFlag() {
        return code;
    }
}
