package unnamed;

import java.io.File;
import java.util.Arrays;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser's filter for one file format: its description and the extensions of its files.
 */
public class FormatFilter extends FileFilter {

    private final String description;
    private final FileResolver[] extensions;

    /**
     * @param description
     *        the format's description.
     * @param extensions
     *        the extensions of the format's files.
     */
    public FormatFilter(String description, FileResolver... extensions) {
        this.description = description;
        this.extensions = extensions.clone();
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || Arrays.stream(extensions).anyMatch(e -> e.accept(file));
    }

    @Override
    public String getDescription() {
        return description;
    }
}
