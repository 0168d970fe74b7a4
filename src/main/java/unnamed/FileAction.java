package unnamed;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A 4D window action that reads or writes a file the user picks.
 */
public abstract class FileAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    protected FileAction(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    /** Asks for a file of a kind to open (or to save to, with the filter's last extension added); null when cancelled. */
    protected File chooseFile(FileFilter filter, boolean save) {
        JFileChooser chooser = new ChooserDialog();
        chooser.setFileFilter(filter);
        int answer = save ? chooser.showSaveDialog(window) : chooser.showOpenDialog(window);
        if (answer != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = chooser.getSelectedFile();
        if (save && !filter.accept(file) && filter instanceof FileNameExtensionFilter) {
            String[] extensions = ((FileNameExtensionFilter) filter).getExtensions();
            file = new File(file.getPath() + "." + extensions[extensions.length - 1]);
        }
        return file;
    }

    /** Tells the user a file could not be read or written. */
    protected void showError(File file, Exception ex) {
        Log.logger.debug(Log.stackTrace(ex));
        JOptionPane.showMessageDialog(window, file + ": " + ex.getMessage(), String.valueOf(getValue(NAME)), JOptionPane.ERROR_MESSAGE);
    }
}
