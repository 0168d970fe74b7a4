package unnamed;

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
            return new Desktop3(FileSource.getInstance().getBaseDir().resolve(target).toString(), java.nio.file.Path.class);
        }
        return new Desktop3(target, java.net.URI.class);
    }

    /** Opens a link with the system's program for it: a file with its program, an address in the browser. */
    public static void show(Desktop3 link) {
        try {
            if (!java.awt.Desktop.isDesktopSupported()) {
                Log.logger.warn("No desktop to open " + link);
                return;
            }
            if (link.kind == java.net.URI.class) {
                java.awt.Desktop.getDesktop().browse(new java.net.URI(link.target));
            } else {
                java.awt.Desktop.getDesktop().open(new java.io.File(link.target));
            }
        } catch (Exception e) {
            Log.logger.warn("Cannot open " + link + ": " + e);
        }
    }

    /** Opens a file or folder with the system's program for it. */
    public static void open(java.nio.file.Path path) {
        show(new Desktop3(path.toString(), java.nio.file.Path.class));
    }

    /** (p12) Opens a folder in the machine's file browser; false when it can't. */
    public static boolean openFolder(java.nio.file.Path folder) {
        try {
            java.awt.Desktop.getDesktop().open(folder.toFile());
            return true;
        } catch (Exception e) {
            Log.logger.warn("Could not open the folder " + folder + ": " + e.getMessage());
            return false;
        }
    }

    /** (p13b) Opens a folder with the system's file manager. */
    public static void openDirectory(java.nio.file.Path folder) {
        show(new Desktop3(folder.toAbsolutePath().toString(), java.nio.file.Path.class));
    }
}
