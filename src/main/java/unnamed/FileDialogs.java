package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Locale;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The program's file choosers, opened over the active window.
 */
public final class FileDialogs {

    private FileDialogs() {
    }

    /**
     * Lets the user choose one file.
     *
     * @param context
     *        what the chooser is for.
     * @param initial
     *        the folder (or a file in the folder) the chooser opens in; may be null.
     * @param title
     *        the chooser's title.
     *
     * @return the file chosen, or null when the user cancelled.
     */
    public static File chooseFile(ChooserContext context, File initial, Messages title) {
        return chooseFile(context, initial, "", List.of(), null, title).getFile();
    }

    /**
     * Lets the user choose a file or a folder, with file-type filters.
     *
     * @param context
     *        what the chooser is for.
     * @param initial
     *        the folder (or a file in the folder) the chooser opens in; may be null.
     * @param name
     *        the file name filled in at first; may be empty.
     * @param filters
     *        the file types offered, the first one selected ("*.*" or "*" accepts every file).
     * @param selected
     *        the file selected at first; may be null.
     * @param title
     *        the chooser's title.
     *
     * @return the outcome.
     */
    public static ChooserResult chooseFile(ChooserContext context, File initial, String name,
            List<ExtensionFilter> filters, File selected, Messages title) {
        JFileChooser chooser = new JFileChooser(initialFolder(initial));
        chooser.setDialogTitle(title.toString());
        chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        chooser.setMultiSelectionEnabled(context != ChooserContext.OPEN_ONE);
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        boolean first = true;
        for (ExtensionFilter filter : filters) {
            String[] extensions = filter.getExtensions().stream()
                    .map(e -> e.startsWith("*.") ? e.substring(2) : e.startsWith(".") ? e.substring(1) : e)
                    .filter(e -> !e.isEmpty() && !e.equals("*"))
                    .map(e -> e.toLowerCase(Locale.ROOT))
                    .toArray(String[]::new);
            if (extensions.length == 0) {
                if (first) {
                    chooser.setFileFilter(chooser.getAcceptAllFileFilter());
                }
            } else {
                FileNameExtensionFilter swingFilter = new FileNameExtensionFilter(filter.getDescription(), extensions);
                chooser.addChoosableFileFilter(swingFilter);
                if (first) {
                    chooser.setFileFilter(swingFilter);
                }
            }
            first = false;
        }
        if (selected != null) {
            chooser.setSelectedFile(selected);
        } else if (name != null && !name.isEmpty()) {
            chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
        }
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        int answer = chooser.showOpenDialog(owner);
        return new ChooserResult(answer == JFileChooser.APPROVE_OPTION, chooser.getSelectedFile());
    }

    private static File initialFolder(File initial) {
        File folder = initial;
        while (folder != null && !folder.isDirectory()) {
            folder = folder.getAbsoluteFile().getParentFile();
        }
        return folder;
    }

    /**
     * Shows the JavaFX file chooser (see {@link FileChooserFactory}) and waits for it.
     *
     * @param context  open one, open several or save one.
     * @param initial  the folder (or a file in it) the chooser opens in; may be null.
     * @param name     the file name filled in at first; may be null or empty.
     * @param filters  the file types offered; may be null.
     * @param selected the file type selected at first; may be null.
     * @param title    the chooser's title; may be null.
     *
     * @return the outcome.
     */
    public static ChooserResult showDialog(ChooserContext context, File initial, String name,
            List<ExtensionFilter> filters, ExtensionFilter selected, Messages title) {
        return new FileChooserFactory(context, initial, name, filters, selected,
                title == null ? null : title.toString()).show();
    }

    /** {@link #showDialog(ChooserContext, File, String, List, ExtensionFilter, Messages)} without a preselected type or title. */
    public static ChooserResult showDialog(ChooserContext context, File initial, String name,
            List<ExtensionFilter> filters) {
        return showDialog(context, initial, name, filters, null, null);
    }
}
