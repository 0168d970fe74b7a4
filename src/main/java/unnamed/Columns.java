package unnamed;

import java.util.Date;

/**
 * The columns of the resource list ({@link ResourceStrings}), in the model's order.
 */
public enum Columns implements ModelColumn {
    idColumn(String.class),
    chargeColumn(Long.class),
    projectNameColumn(String.class),
    projectIdColumn(String.class),
    originUserColumn(String.class),
    importedIdColumn(String.class),
    filteredColumn(Boolean.class),
    ignoredColumn(Boolean.class),
    selectionColumn(Boolean.class),
    stateColumn(ItemsState2.class),
    fileNameColumn(String.class),
    nameColumn(String.class),
    originColumn(String.class),
    dateColumn(Date.class);

    private final Class<?> type;

    Columns(Class<?> type) {
        this.type = type;
    }

    @Override
    public Class<?> getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return Messages.get("columns." + name());
    }
}
