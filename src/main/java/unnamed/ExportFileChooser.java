package unnamed;

import java.awt.Component;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javafx.stage.FileChooser.ExtensionFilter;

/**
 * Asks where to export a file: the save chooser of {@link FileDialogs} in a folder, with a
 * proposed name and the file types offered.
 */
public class ExportFileChooser {

    private ExportFileChooser() {
    }

    /**
     * @param title        the chooser's title.
     * @param folder       the folder shown first.
     * @param name         the file name proposed.
     * @param parent       the window asking (the chooser is modal to the focused window).
     * @param mode         0 for one file.
     * @param filters      the file types offered, the first one chosen.
     * @param addExtension whether a name typed without extension gets the chosen type's.
     * @return the file chosen, or null when cancelled.
     */
    public static Path choosePathWithFilters(String title, Path folder, String name, Component parent, int mode,
            List<ExtensionFilter> filters, boolean addExtension) {
        ChooserResult result = FileDialogs.showDialog(ChooserContext.SAVE_ONE, folder == null ? null : folder.toFile(),
                name, filters, filters.isEmpty() ? null : filters.get(0), new Messages(title));
        if (result == null || !result.isApproved() || result.getFiles().isEmpty()) {
            return null;
        }
        File file = result.getFiles().get(0);
        ExtensionFilter type = result.getFilter() != null ? result.getFilter() : filters.isEmpty() ? null : filters.get(0);
        if (addExtension && type != null && !file.getName().contains(".")) {
            file = new File(file.getPath() + type.getExtensions().get(0).replace("*", ""));
        }
        return file.toPath();
    }
}
