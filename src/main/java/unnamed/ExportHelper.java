package unnamed;

import annotations.NotNull;
import annotations.Nullable2;
import org.jogamp.vecmath.Matrix4d;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class ExportHelper
{
    public static boolean exportToFile(@NotNull final ExportFormat exportFormat, @NotNull final Dataset dataset, @NotNull final Messages messages) {
        final ActionItemView view = JsCall.create("", messages.toString(), null);
        final boolean exportWithSaveDialog = exportWithSaveDialog(exportFormat, dataset, view);
        view.setResult(exportWithSaveDialog);
        return exportWithSaveDialog;
    }
    
    public static boolean exportWithSaveDialog(@NotNull final ExportFormat exportFormat, @NotNull final Dataset dataset, @NotNull final ActionItemView context) {
        final ArrayList list = new ArrayList();
        exportFormat.collectExtensions(false, list, new ArrayList());
        final Config config = dataset.getConfig();
        File toFile = null;
        final String fileName = FileNames.suggestFileName(config, dataset.getName(), true);
        if (config != null) {
            toFile = ExportPaths.directoryOf(config).toFile();
        }
        final ChooserResult result = FileDialogs.showDialog(ChooserContext.SAVE_ONE, toFile, fileName, list);
        if (!result.isApproved()) {
            return false;
        }
        final Path path = result.getFile().toPath();
        final boolean success = dataset.export(exportFormat, path, context);
        ExportPaths.notifyExported(path, success, null, null);
        return success;
    }
    
    public static Matrix4d buildResult(final FileFormat format, @Nullable2 final Path path, final Profile profile, final double value, final Project2 project2) {
        Matrix4d matrix2 = null;
        if (format == ExportFormat.MSZ && !CollectionUtil.isEmpty(path)) {
            final FileRecord record = FileRecord.load(path, ExportLevel.ImportedFiles);
            matrix2 = (record == null) ? null : record.getMatrix();
        }
        return Normalizer.normalize(value, matrix2, (profile == null) ? null : profile.getProperties(), (project2 == null) ? null : project2.getProperties(false));
    }

    /**
     * Writes the inspection workbench's items as one table: a line of the columns, then a line an
     * item with its kind first (values separated by ';').
     *
     * @param items the items
     * @param chosenPath the file the user chose (named in the log)
     * @param path the file written (the chosen one with a time stamp)
     * @return the file written, or null when it could not be
     */
    public static String exportCombined(final List<Item> items, final String chosenPath, final String path) {
        final List<String> columns = new ArrayList<>(Arrays.asList("kind", "name", "category", "status"));
        if (!writeTable(items, columns.toArray(new String[0]), path)) {
            return null;
        }
        Log.logger.info("Exported " + items.size() + " items chosen as " + chosenPath + " to " + path);
        return path;
    }

    /**
     * Writes items as a table: a line of the columns, then a line an item (values separated by ';').
     *
     * @param type the table's format: "csv" only
     * @return whether the table was written
     */
    public static boolean exportTable(final List<Item> items, final String[] columns, final String target, final String type) {
        if (!"csv".equalsIgnoreCase(type)) {
            Log.logger.warn("Cannot export a table as " + type);
            return false;
        }
        return writeTable(items, columns, target);
    }

    private static boolean writeTable(final List<Item> items, final String[] columns, final String target) {
        final StringBuilder text = new StringBuilder(String.join(";", columns)).append('\n');
        for (final Item item : items) {
            final ItemRow row = new ItemRow(item);
            for (int i = 0; i < columns.length; i++) {
                final Object value = "kind".equals(columns[i]) ? item.getType() : row.getProperty(columns[i]);
                text.append(i == 0 ? "" : ";").append(value == null ? "" : value.toString().replace(';', ','));
            }
            text.append('\n');
        }
        try {
            Files.writeString(Paths.get(target), text.toString());
            return true;
        } catch (final IOException e) {
            Log.logger.error("Cannot write " + target + ": " + e.getMessage());
            return false;
        }
    }
}
