package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * An archive of stations and their images, as {@link ArchiveImporter} migrates it. Its index is a
 * properties file: {@code id}, {@code root} (the folder it was written in), {@code locators} (the stations'
 * ids), and per station {@code <id>.leaves} (the projection kinds it has files of), {@code <id>.<kind>} (the
 * file, from the archive's folder) and {@code <id>.<kind>.skip}. In the legacy layout the index is one file
 * that also holds each station's {@code <id>.label}, {@code <id>.position} and {@code <id>.rotation}; in
 * version 1 ({@code version=LOCATOR_V1}) the index is {@link #INDEX} in the archive's folder and each station
 * has its item file {@code <id>.properties} there, as {@link DataItem} reads it. The archive's images are a
 * {@link Book} named after its id in its folder.
 */
public class ArchiveDb {

    /** The index file of an archive in the version 1 layout. */
    public static final String INDEX = "archive.properties";

    private final Path location;
    private final Path folder;
    private final Tree tree;
    private final Store store;
    private final boolean open;

    /**
     * Reads an archive.
     *
     * @param location where the archive is: its folder or index file (for an upgrade, where it is to go)
     * @param source the legacy file to read it from for an upgrade, else null
     * @param store where its images are, or null for the {@link Book} in its folder
     * @param legacy whether it is read from {@code source} (to be upgraded) rather than at {@code location}
     * @param version the layout to read it in, unless the index names its own
     */
    public ArchiveDb(Path location, Path source, Store store, boolean legacy, LocatorVersion version) {
        this.location = location;
        Path index = legacy ? source : Files.isDirectory(location) ? location.resolve(INDEX) : location;
        this.folder = index.toAbsolutePath().getParent();
        Properties values = read(index);
        this.open = values != null;
        if (values == null) {
            values = new Properties();
        }
        String id = values.getProperty("id", Defaults.removeExtension(index.getFileName().toString()));
        String layout = values.getProperty("version");
        RootLocator root = new RootLocator(id, values.getProperty("root") != null ? Path.of(values.getProperty("root")) : null,
                layout != null ? LocatorVersion.valueOf(layout.trim()) : version);
        for (String station : words(values.getProperty("locators"))) {
            Properties item = root.isLegacy() ? null : read(folder.resolve(station + DataItem.SPEC.getSuffix()));
            Properties own = item != null ? item : values;
            String prefix = item != null ? "" : station + ".";
            Locator locator = new Locator(station, own.getProperty(prefix + "label"), own.getProperty(prefix + "position"),
                    own.getProperty(prefix + "rotation"));
            for (String kind : words(values.getProperty(station + ".leaves"))) {
                String file = values.getProperty(station + "." + kind);
                locator.add(new LeafNode(station + "." + kind, Projection.forName(kind),
                        file == null ? null : folder.resolve(file).toFile(),
                        Boolean.parseBoolean(values.getProperty(station + "." + kind + ".skip"))));
            }
            root.add(locator);
        }
        this.tree = new Tree(root);
        this.store = store != null ? store : new Book(folder, id);
    }

    private static Properties read(Path file) {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        Properties values = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            values.load(reader);
            return values;
        } catch (IOException | IllegalArgumentException e) {
            Log.LOGGER.error("Cannot read " + file + ": " + e.getMessage());
            return null;
        }
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text != null) {
            for (String word : text.trim().split("[\\s,]+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    /** Whether a file is an archive in the version 1 layout: its folder (holding {@link #INDEX}) or its index. */
    public static boolean isArchive(File file) {
        if (file == null) {
            return false;
        }
        return file.isDirectory() ? new File(file, INDEX).isFile() : file.isFile() && file.getName().equals(INDEX);
    }

    /** Whether an archive's folder lies in a folder (or is it). */
    public static boolean isNestedPath(RootLocator root, Path folder) {
        return root.getFolder() != null && folder != null
                && root.getFolder().toAbsolutePath().normalize().startsWith(folder.toAbsolutePath().normalize());
    }

    /**
     * Writes an archive in the version 1 layout: its index, an item file per station, and copies of its
     * stations' files and its images when the folder is another.
     *
     * @param archive the archive as read (from its legacy file)
     * @param target the folder to write it in
     * @return the archive written, opened there.
     * @throws UncheckedIOException when a file can't be written
     */
    public static ArchiveDb upgrade(ArchiveDb archive, Path target) {
        RootLocator root = archive.getRootNode();
        target = target.toAbsolutePath().normalize();
        try {
            Files.createDirectories(target);
            Properties index = new Properties();
            index.setProperty("version", LocatorVersion.LOCATOR_V1.name());
            index.setProperty("id", root.getId());
            index.setProperty("root", target.toString());
            List<String> stations = new ArrayList<>();
            for (Node node : root.getChildren()) {
                Locator locator = (Locator) node;
                stations.add(locator.getId());
                Properties item = new Properties();
                put(item, "label", locator.getLabel());
                put(item, "position", locator.getPosition());
                put(item, "rotation", locator.getRotation());
                write(item, target.resolve(locator.getId() + DataItem.SPEC.getSuffix()));
                List<String> kinds = new ArrayList<>();
                for (Node child : locator.getChildren()) {
                    LeafNode leaf = (LeafNode) child;
                    String kind = leaf.getTarget() != null ? leaf.getTarget().toString()
                            : leaf.getId().substring(locator.getId().length() + 1);
                    kinds.add(kind);
                    if (leaf.getFile() != null) {
                        Path copy = target.resolve(leaf.getFile().getName());
                        copy(leaf.getFile().toPath(), copy);
                        index.setProperty(locator.getId() + "." + kind, copy.getFileName().toString());
                    }
                    if (leaf.isSkipped()) {
                        index.setProperty(locator.getId() + "." + kind + ".skip", "true");
                    }
                }
                index.setProperty(locator.getId() + ".leaves", String.join(" ", kinds));
            }
            index.setProperty("locators", String.join(" ", stations));
            try (DirectoryStream<Path> images = Files.newDirectoryStream(archive.folder, root.getId() + ".*.{png,jpg}")) {
                for (Path image : images) {
                    copy(image, target.resolve(image.getFileName()));
                }
            }
            write(index, target.resolve(INDEX));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ArchiveDb(target, null, null, false, LocatorVersion.LOCATOR_V1);
    }

    private static void put(Properties values, String key, String value) {
        if (value != null) {
            values.setProperty(key, value);
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        if (Files.isRegularFile(from) && !Files.isSameFile(from.toAbsolutePath().getParent(), to.toAbsolutePath().getParent())) {
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void write(Properties values, Path file) throws IOException {
        try (Writer writer = Files.newBufferedWriter(file)) {
            values.store(writer, null);
        }
    }

    /**
     * Checks the archive: it was read, each station has a position, and each file it names is there.
     *
     * @param problems the list the problems found are added to, or null
     * @return whether there are none.
     */
    public boolean validate(List<String> problems) {
        List<String> found = new ArrayList<>();
        if (!open) {
            found.add(Messages.get("archivedb.noarchive", location));
        }
        for (Node node : tree.getRoot().getChildren()) {
            Locator locator = (Locator) node;
            if (locator.getPosition() == null) {
                found.add(Messages.get("archivedb.noposition", locator.getId()));
            }
            for (Node child : locator.getChildren()) {
                LeafNode leaf = (LeafNode) child;
                if (leaf.getTarget() == null) {
                    found.add(Messages.get("archivedb.noprojection", leaf.getId()));
                } else if (!leaf.isSkipped() && (leaf.getFile() == null || !leaf.getFile().isFile())) {
                    found.add(Messages.get("archivedb.nofile", leaf.getId()));
                }
            }
        }
        found.forEach(Log.LOGGER::warn);
        if (problems != null) {
            problems.addAll(found);
        }
        return found.isEmpty();
    }

    /** Whether the archive's index was read. */
    public boolean isOpen() {
        return open;
    }

    public Tree getTree() {
        return tree;
    }

    public RootLocator getRootNode() {
        return tree.getRoot();
    }

    /** Where the archive's images are. */
    public Store getStore() {
        return store;
    }
}
