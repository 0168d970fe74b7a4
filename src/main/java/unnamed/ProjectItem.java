package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

/**
 * A folder of the project that holds items ({@link DataItem}s, each a properties file with its
 * position): the project folder itself or one of the folders below it. Two items of the same folder
 * are equal.
 */
public class ProjectItem {

    private final Path folder;
    private final Path root;

    /**
     * @param folder the item's folder
     * @param root the project folder (the item's topmost container)
     */
    public ProjectItem(Path folder, Path root) {
        this.folder = folder.toAbsolutePath().normalize();
        this.root = root.toAbsolutePath().normalize();
    }

    /** The item that holds this one: the folder above it, or the item itself for the project folder. */
    public ProjectItem getContainer() {
        if (folder.equals(root) || folder.getParent() == null) {
            return this;
        }
        return new ProjectItem(folder.getParent(), root);
    }

    /**
     * The item's path.
     *
     * @param absolute true for its folder, false for its path from the project folder's parent
     *        (the project's name first), as lists show it
     */
    public Path getPath(boolean absolute) {
        if (absolute || root.getParent() == null) {
            return folder;
        }
        return root.getParent().relativize(folder);
    }

    /** This item and every item below it, depth first, folders in name order. */
    public List<ProjectItem> getAll() {
        List<ProjectItem> all = new ArrayList<>();
        all.add(this);
        try (Stream<Path> children = Files.list(folder)) {
            children.filter(Files::isDirectory).sorted()
                    .forEach(child -> all.addAll(new ProjectItem(child, root).getAll()));
        } catch (IOException e) {
            Log.logger.debug(e.getMessage());
        }
        return all;
    }

    /** The data items kept directly in the item's folder: its properties files that give a position. */
    public List<DataItem> getDataItems() {
        List<DataItem> items = new ArrayList<>();
        try (Stream<Path> files = Files.list(folder)) {
            files.filter(file -> file.getFileName().toString().endsWith(".properties") && hasPosition(file)).sorted()
                    .forEach(file -> items.add(new DataItem(file, null)));
        } catch (IOException e) {
            Log.logger.debug(e.getMessage());
        }
        return items;
    }

    private static boolean hasPosition(Path file) {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
        return properties.getProperty("position") != null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProjectItem item && item.folder.equals(folder);
    }

    @Override
    public int hashCode() {
        return folder.hashCode();
    }

    @Override
    public String toString() {
        return getPath(false).toString();
    }
}
