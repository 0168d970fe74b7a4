package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import java.io.InputStream;

/**
 * The project's resource list compared with a folder ({@link #indexer}'s path): one row per
 * resource (new, outdated or up to date in the folder) and one per file the folder's index
 * records as synced that is no longer in the list (deleted). Syncing copies the new and outdated resources into the folder and
 * deletes the deleted files; the folder's {@value #INDEX} records what was synced.
 */
public class ResourceStrings extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    /** The file in the folder that records the synced resources. */
    public static final String INDEX = ".resources.index";

    /** The folder the list is compared with, and how. */
    public static final Indexer indexer = new Indexer();

    /**
     * The folder the list is compared with.
     */
    public static class Indexer {
        /** Whether the folder was found and is compared. */
        public boolean loaded;
        /** The folder. */
        public Path path;
        /** Whether the up-to-date resources are hidden when a text filter also applies. */
        public boolean inverted;
    }

    /** One row: a resource, or a file of the folder. */
    private static final class Row {
        final Document2 document;
        final Path file;
        final ItemsState2 state;
        boolean selected;
        boolean filtered;

        Row(Document2 document, Path file, ItemsState2 state) {
            this.document = document;
            this.file = file;
            this.state = state;
        }

        String name() {
            return document != null ? document.getName() : file.getFileName().toString();
        }

        String fileName() {
            return document != null ? document.getFileName() : file.getFileName().toString();
        }
    }

    /** The table that shows the list. */
    public final JTable table;

    private final List<Document2> resources = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();

    /** Constructs an empty list. */
    public ResourceStrings() {
        table = new JTable(this);
    }

    /**
     * Flag holder left by the obfuscator; its callers take their working branch when it is null.
     *
     * @return null.
     */
    public static String[] columnNames() {
        return null;
    }

    /**
     * Sets the project's resources and compares them with the folder.
     *
     * @param documents
     *        the resources.
     */
    public void setResources(List<Document2> documents) {
        resources.clear();
        resources.addAll(documents);
        reload();
    }

    /**
     * Adds a resource, unless one of the same file name is in the list already.
     *
     * @param document
     *        the resource.
     *
     * @return true when it was added.
     */
    public boolean addResource(Document2 document) {
        for (Document2 resource : resources) {
            if (resource.getFileName().equalsIgnoreCase(document.getFileName())) {
                return false;
            }
        }
        resources.add(document);
        return true;
    }

    /** The project's resources. */
    public List<Document2> getResources() {
        return Collections.unmodifiableList(resources);
    }

    /** Compares the list with the folder again, keeping the rows' selection. */
    public void reload() {
        Set<String> selected = new HashSet<>();
        for (Row row : rows) {
            if (row.selected) {
                selected.add(row.fileName().toLowerCase(Locale.ROOT));
            }
        }
        rows.clear();
        Path folder = indexer.path;
        Set<String> listed = new HashSet<>();
        for (Document2 document : resources) {
            listed.add(document.getFileName().toLowerCase(Locale.ROOT));
            ItemsState2 state = ItemsState2.NEW;
            Path target = folder == null ? null : folder.resolve(document.getFileName());
            if (target != null && Files.isRegularFile(target)) {
                File source = document.getSource().toFile();
                boolean older = target.toFile().lastModified() < source.lastModified();
                state = older || target.toFile().length() != source.length() ? ItemsState2.OUTDATED : ItemsState2.UP_TO_DATE;
            }
            rows.add(new Row(document, target, state));
        }
        String[] synced = folder == null ? null : getEntries();
        if (synced != null) {
            for (String name : synced) {
                Path file = folder.resolve(name);
                if (!listed.contains(name.toLowerCase(Locale.ROOT)) && Files.isRegularFile(file)) {
                    rows.add(new Row(null, file, ItemsState2.DELETED));
                }
            }
        }
        for (Row row : rows) {
            row.selected = selected.contains(row.fileName().toLowerCase(Locale.ROOT));
        }
        refreshRows();
    }

    /**
     * Hides a column: it keeps its place, with no width.
     *
     * @param index
     *        the column's index in the model.
     */
    public void hideColumn(int index) {
        TableColumn column = table.getColumnModel().getColumn(table.convertColumnIndexToView(index));
        column.setMinWidth(0);
        column.setMaxWidth(0);
        column.setPreferredWidth(0);
        column.setResizable(false);
    }

    /**
     * Marks the rows the table hides.
     *
     * @param type
     *        the include/exclude filter ({@link Settings#getFilterType()}), or empty when both sides
     *        are shown: then only the up-to-date rows or only the other ones are shown.
     * @param text
     *        the text the rows' names must match, or empty.
     * @param flag
     *        with a text: whether the text is plain (found in the name, case ignored) rather than a
     *        regular expression; without: which side the include/exclude filter shows, true for
     *        the rows to sync, false for the up-to-date ones.
     */
    public void applyFilter(String type, String text, boolean flag) {
        boolean sided = type != null && !type.isEmpty();
        boolean hasText = text != null && !text.isEmpty();
        boolean showChanges = hasText ? indexer.inverted : flag;
        Pattern pattern = null;
        boolean badPattern = false;
        if (hasText && !flag) {
            try {
                pattern = Pattern.compile(text, Pattern.CASE_INSENSITIVE);
            } catch (PatternSyntaxException e) {
                Log.logger.debug(e.getMessage());
                badPattern = true;
            }
        }
        String lower = hasText ? text.toLowerCase(Locale.ROOT) : "";
        for (Row row : rows) {
            boolean shown = true;
            if (sided) {
                boolean upToDate = row.state == ItemsState2.UP_TO_DATE;
                shown = showChanges != upToDate;
            }
            if (shown && hasText) {
                if (badPattern) {
                    shown = false;
                } else if (pattern != null) {
                    shown = pattern.matcher(row.name()).find() || pattern.matcher(row.fileName()).find();
                } else {
                    shown = row.name().toLowerCase(Locale.ROOT).contains(lower)
                            || row.fileName().toLowerCase(Locale.ROOT).contains(lower);
                }
            }
            row.filtered = !shown;
        }
    }

    /** Shows the rows again, without the filtered ones. */
    public void refreshRows() {
        RowSorter<? extends TableModel> sorter = table.getRowSorter();
        TableRowSorter<TableModel> rowSorter;
        if (sorter instanceof TableRowSorter) {
            @SuppressWarnings("unchecked")
            TableRowSorter<TableModel> existing = (TableRowSorter<TableModel>) sorter;
            rowSorter = existing;
        } else {
            rowSorter = new TableRowSorter<>(this);
            table.setRowSorter(rowSorter);
        }
        rowSorter.setRowFilter(new RowFilter<TableModel, Integer>() {
            @Override
            public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
                int index = entry.getIdentifier();
                return index >= rows.size() || !rows.get(index).filtered;
            }
        });
        fireTableDataChanged();
    }

    /**
     * Counts the rows of each state.
     *
     * @param loaded
     *        whether the folder is compared; otherwise every count is 0.
     *
     * @return the counts, by {@link ItemsState2#index()}.
     */
    public int[] countStates(boolean loaded) {
        int[] counts = new int[ItemsState2.values().length];
        if (loaded) {
            for (Row row : rows) {
                counts[row.state.index()]++;
            }
        }
        return counts;
    }

    /**
     * Syncs rows with the folder: copies new and outdated resources into it, deletes deleted files.
     *
     * @param all
     *        whether every shown row is synced; otherwise the ticked rows, or the rows selected in the
     *        table when none is ticked.
     */
    public void applySelection(boolean all) {
        List<Row> chosen = new ArrayList<>();
        for (Row row : rows) {
            if (all ? !row.filtered : row.selected) {
                chosen.add(row);
            }
        }
        if (!all && chosen.isEmpty()) {
            for (int viewRow : table.getSelectedRows()) {
                chosen.add(rows.get(table.convertRowIndexToModel(viewRow)));
            }
        }
        sync(chosen);
        reload();
    }

    private boolean sync(List<Row> chosen) {
        Path folder = indexer.path;
        if (folder == null) {
            return false;
        }
        boolean done = true;
        for (Row row : chosen) {
            try {
                if (row.state == ItemsState2.DELETED) {
                    Files.deleteIfExists(row.file);
                } else if (row.state != ItemsState2.UP_TO_DATE) {
                    Files.createDirectories(folder);
                    Files.copy(row.document.getSource(), folder.resolve(row.document.getFileName()),
                            StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            } catch (IOException e) {
                Log.logger.error("Could not sync " + row.fileName() + ": " + e.getMessage());
                done = false;
            }
        }
        return done;
    }

    /** Writes the folder's index of the resources it holds up to date. */
    public void saveChanges() {
        Path folder = indexer.path;
        if (folder == null || !indexer.loaded || !Files.isDirectory(folder)) {
            return;
        }
        Properties index = new Properties();
        for (Row row : rows) {
            if (row.state == ItemsState2.UP_TO_DATE) {
                index.setProperty(row.fileName(), row.document.getId() + ";" + row.document.getSource());
            } else if (row.state == ItemsState2.DELETED) {
                index.setProperty(row.fileName(), row.file.toString());
            }
        }
        try (OutputStream out = Files.newOutputStream(folder.resolve(INDEX))) {
            index.store(out, "Resources synced from the project");
        } catch (IOException e) {
            Log.logger.error("Could not write the resource index: " + e.getMessage());
        }
    }

    /**
     * Syncs every row to be synced, in the background.
     *
     * @return true once all were synced, false when one failed.
     */
    public CompletableFuture<Boolean> submit() {
        List<Row> chosen = new ArrayList<>(rows);
        return CompletableFuture.supplyAsync(() -> sync(chosen)).whenComplete((done, error) ->
                SwingUtilities.invokeLater(this::reload));
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return Columns.values().length;
    }

    @Override
    public String getColumnName(int column) {
        return Columns.values()[column].getTitle();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return Columns.values()[column].getType();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == Columns.selectionColumn.index();
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        if (column == Columns.selectionColumn.index() && value instanceof Boolean) {
            rows.get(row).selected = (Boolean) value;
            fireTableCellUpdated(row, column);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int column) {
        Row row = rows.get(rowIndex);
        Document2 document = row.document;
        switch (Columns.values()[column]) {
            case idColumn:
                return document == null ? "" : document.getId();
            case chargeColumn:
                return document != null ? document.getSize() : row.file.toFile().length();
            case projectNameColumn:
                return document == null ? "" : document.getProjectName();
            case projectIdColumn:
                return document == null ? "" : document.getProjectId();
            case originUserColumn:
                return document == null ? "" : document.getOriginUser();
            case importedIdColumn:
                return document == null ? "" : document.getImportedId();
            case filteredColumn:
                return row.filtered;
            case ignoredColumn:
                return row.state == ItemsState2.UP_TO_DATE;
            case selectionColumn:
                return row.selected;
            case stateColumn:
                return row.state;
            case fileNameColumn:
                return row.fileName();
            case nameColumn:
                return row.name();
            case originColumn:
                return document == null ? row.file.getParent().toString() : document.getOrigin();
            case dateColumn:
            default:
                return document != null ? document.getDate() : new Date(row.file.toFile().lastModified());
        }
    }

    /**
     * The file names recorded in the compared folder's index, sorted; null when no folder is compared
     * (none found, or it has no index yet).
     */
    public static String[] getEntries() {
        Path folder = indexer.path;
        if (folder == null || !indexer.loaded || !Files.isRegularFile(folder.resolve(INDEX))) {
            return null;
        }
        Properties index = new Properties();
        try (InputStream in = Files.newInputStream(folder.resolve(INDEX))) {
            index.load(in);
        } catch (IOException e) {
            Log.logger.error("Could not read the resource index: " + e.getMessage());
            return null;
        }
        return index.stringPropertyNames().stream().sorted().toArray(String[]::new);
    }
}
