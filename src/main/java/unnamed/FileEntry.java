package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

/**
 * A file or folder of the project's folder, as a row of the tree tables: the entry is its own
 * {@link Bundle}, holding itself as its row and the entries of a folder below it (folders first,
 * hidden files left out).
 */
public class FileEntry extends Bundle implements Attributable {

    /** The most entries one tree holds: a folder below that many is not read further. */
    private static final int MAX_ENTRIES = 5000;

    private final Path root;
    private final Path path;

    /**
     * @param root the project's folder, which relative paths start from
     * @param path the file or folder
     */
    public FileEntry(Path root, Path path) {
        this(root, path, new int[] { 0 });
    }

    private FileEntry(Path root, Path path, int[] count) {
        this.root = root;
        this.path = path;
        Path name = path.getFileName();
        setName(name == null ? path.toString() : name.toString());
        add(new BundleItem(this));
        if (Files.isDirectory(path)) {
            for (Path child : children(path)) {
                if (count[0]++ >= MAX_ENTRIES) {
                    break;
                }
                add(new FileEntry(root, child, count));
            }
        }
    }

    private static List<Path> children(Path folder) {
        List<Path> children = new ArrayList<>();
        try (Stream<Path> list = Files.list(folder)) {
            list.filter(p -> !p.getFileName().toString().startsWith(".")).forEach(children::add);
        } catch (Exception e) {
            Log.logger.debug(Log.stackTrace(e));
        }
        children.sort((a, b) -> Files.isDirectory(a) != Files.isDirectory(b) ? (Files.isDirectory(a) ? -1 : 1)
                : a.getFileName().toString().compareToIgnoreCase(b.getFileName().toString()));
        return children;
    }

    /** The path from the project's folder (empty for the folder itself). */
    public Path getRelativePath() {
        return root.relativize(path);
    }

    public Path getPath() {
        return path;
    }

    /** The icon the system shows the file with. */
    public Icon getIcon() {
        return FileSystemView.getFileSystemView().getSystemIcon(path.toFile());
    }

    /** The entry of a path relative to the project's folder, in this entry's tree, or null. */
    public FileEntry find(Path relativePath) {
        if (getRelativePath().equals(relativePath)) {
            return this;
        }
        for (Bundle child : getBundles()) {
            FileEntry found = ((FileEntry) child).find(relativePath);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public Bundle buildTree(boolean base) {
        if (base) {
            finish();
        }
        return this;
    }

    @Override
    public boolean fileExists() {
        return new File(path.toString()).exists();
    }

    @Override
    public String toString() {
        return getName();
    }
}
