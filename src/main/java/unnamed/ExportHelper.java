package unnamed;

import annotations.NotNull;
import annotations.Nullable2;
import org.jogamp.vecmath.Matrix4d;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;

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
}
