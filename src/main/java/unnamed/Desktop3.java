package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.nio.file.Path;

/**
 * A link an item carries: the text of a target and the kind of target it names (a {@code Path}
 * or a {@code URI}).
 */
public class Desktop3 {

    private final String target;
    private final Class<?> kind;

    public Desktop3(String target, Class<?> kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return target;
    }

    /**
     * Makes a link of a text.
     *
     * @param target the text: a path, or an address
     * @param local whether the text is a path in the program's folder (else an address)
     * @return the link
     */
    public static Desktop3 resolve(String target, boolean local) {
        if (local) {
            return new Desktop3(FileSource.getInstance().getBaseDir().resolve(target).toString(), Path.class);
        }
        return new Desktop3(target, URI.class);
    }

    /** Opens a link with the system's program for it: a file with its program, an address in the browser. */
    public static void show(Desktop3 link) {
        try {
            if (!Desktop.isDesktopSupported()) {
                Log.logger.warn("No desktop to open " + link);
                return;
            }
            if (link.kind == URI.class) {
                Desktop.getDesktop().browse(new URI(link.target));
            } else {
                Desktop.getDesktop().open(new File(link.target));
            }
        } catch (Exception e) {
            Log.logger.warn("Cannot open " + link + ": " + e);
        }
    }

    /** Opens a file or folder with the system's program for it. */
    public static void open(Path path) {
        show(new Desktop3(path.toString(), Path.class));
    }

    /** Opens a folder in the machine's file browser; false when it can't. */
    public static boolean openFolder(Path folder) {
        try {
            Desktop.getDesktop().open(folder.toFile());
            return true;
        } catch (Exception e) {
            Log.logger.warn("Could not open the folder " + folder + ": " + e.getMessage());
            return false;
        }
    }

    /** Opens a folder with the system's file manager. */
    public static void openDirectory(Path folder) {
        show(new Desktop3(folder.toAbsolutePath().toString(), Path.class));
    }
}
