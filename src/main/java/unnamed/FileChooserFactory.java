package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

/**
 * Opens a JavaFX file chooser for the Swing windows: the chooser runs on the JavaFX thread while
 * {@link ModalTimedCall} keeps the Swing caller waiting behind an invisible modal dialog.
 */
public class FileChooserFactory {

    /** How long the JavaFX thread may take to start the chooser. */
    private static final long START_TIMEOUT_SECONDS = 30;

    private final ChooserContext mode;
    private final File initial;
    private final String name;
    private final List<ExtensionFilter> filters;
    private final ExtensionFilter selected;
    private final String title;

    /**
     * @param mode     open one file, open several or save one.
     * @param initial  the folder (or a file in it) the chooser opens in; may be null.
     * @param name     the file name filled in at first; may be null or empty.
     * @param filters  the file types offered; may be null.
     * @param selected the file type selected at first; may be null.
     * @param title    the chooser's title; may be null.
     */
    public FileChooserFactory(ChooserContext mode, File initial, String name, List<ExtensionFilter> filters,
            ExtensionFilter selected, String title) {
        this.mode = mode;
        this.initial = initial;
        this.name = name;
        this.filters = filters == null ? List.of() : filters;
        this.selected = selected;
        this.title = title;
    }

    /**
     * Shows the chooser and waits until the user closes it.
     *
     * @return the outcome (not confirmed when the user cancelled).
     */
    public ChooserResult show() {
        startToolkit();
        try {
            ChooserResult result = new ModalTimedCall<ChooserResult>(this, this::showOnFxThread)
                    .getWithTimeout(START_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            return result == null ? new ChooserResult(false, null) : result;
        } catch (Exception e) {
            Log.logger.error(Log.stackTrace(e));
            return new ChooserResult(false, null);
        }
    }

    /** Builds the chooser and shows it; called on the JavaFX thread. */
    ChooserResult showOnFxThread() {
        FileChooser chooser = new FileChooser();
        if (title != null) {
            chooser.setTitle(title);
        }
        chooser.getExtensionFilters().addAll(filters);
        if (selected != null && filters.contains(selected)) {
            chooser.setSelectedExtensionFilter(selected);
        }
        File folder = initial;
        while (folder != null && !folder.isDirectory()) {
            folder = folder.getAbsoluteFile().getParentFile();
        }
        if (folder != null) {
            chooser.setInitialDirectory(folder);
        }
        if (name != null && !name.isEmpty()) {
            chooser.setInitialFileName(name);
        }
        List<File> files = new ArrayList<>();
        switch (mode) {
            case OPEN_MULTIPLE:
                List<File> chosen = chooser.showOpenMultipleDialog(null);
                if (chosen != null) {
                    files.addAll(chosen);
                }
                break;
            case SAVE_ONE:
                File saved = chooser.showSaveDialog(null);
                if (saved != null) {
                    files.add(saved);
                }
                break;
            default:
                File opened = chooser.showOpenDialog(null);
                if (opened != null) {
                    files.add(opened);
                }
                break;
        }
        return new ChooserResult(!files.isEmpty(), files, chooser.getSelectedExtensionFilter());
    }

    /** Starts the JavaFX toolkit once (through javafx-swing) and keeps it running between choosers. */
    private static synchronized void startToolkit() {
        new JFXPanel();
        Platform.setImplicitExit(false);
    }
}
