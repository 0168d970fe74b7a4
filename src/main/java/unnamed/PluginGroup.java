package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The file formats plugins add to the program (the CAD Exchange plugin's readers).
 */
public class PluginGroup {

    /** The program's group of plugin formats. */
    public static final PluginGroup GROUP = new PluginGroup();

    private final List<FileFormat> formats = new CopyOnWriteArrayList<>();

    /** Adds a plugin's format to the group; a format already added is not added again. */
    public void register(FileFormat format) {
        if (!formats.contains(format)) {
            formats.add(format);
        }
    }
}
