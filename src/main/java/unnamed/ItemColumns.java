package unnamed;

/**
 * The columns of the option editor's table, in their model order.
 */
public enum ItemColumns implements ModelColumn {
    activeColumn(Boolean.class),
    idColumn(String.class),
    nameColumn(String.class),
    XColumn(Double.class),
    YColumn(Double.class),
    ZColumn(Double.class),
    commentColumn(String.class),
    editModeColumn(Boolean.class);

    private final Class<?> type;

    ItemColumns(Class<?> type) {
        this.type = type;
    }

    @Override
    public Class<?> getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return Translator.translate("itemeditor.column." + name());
    }

    /* Flag holders left by the obfuscator. */

    private static boolean testMode = true;
    private static boolean guarded = false;

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isGuarded() {
        return guarded;
    }
}
