package unnamed;

import java.nio.file.Path;
import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A project as the information windows describe it: its folder and the texts of its title page.
 */
public class Project {

    private Path path;
    private String title = "";
    private String subtitle = "";
    private String author = "";
    private String description = "";

    /**
     * @param path
     *        the project's folder.
     */
    public Project(Path path) {
        this.path = path;
    }

    /** The project's folder. */
    public Path getPath() {
        return path;
    }

    protected void setPath(Path path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author == null ? "" : author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    /** The clip bundles are loaded into, or null when none is chosen. */
    public static Clip currentClip;

    /** The document a bundle's tree is loaded into, or null for a new one. */
    public static Document2 targetDocument;

    /** Whether the bundle loaded was just generated (its handles are imported, not added). */
    public static boolean dataJustGenerated;

    /** The color of the loaded documents, or null. */
    public static Color color;

    /** How loaded handles are inserted. */
    public static InsertOptions insertOptions;

    /** The folder the loaded data is cached in, or null. */
    public static File cacheDir;

    /** How many handles a load reads at most. */
    public static int maxEntries = Integer.MAX_VALUE;

    /** Whether the loaded documents are locked. */
    public static boolean locked;

    /** The file a bundle is loaded from, or null for a stream of no file. */
    public static File sourceFile;

    // ---- Publishing (PublishDialog): the project's name, date, type, patch mode and stage ----

    /** The file in the project's folder that keeps its publishing state. */
    public static final String PUBLISH_FILE = "publish.properties";

    private String name;
    private Date date;
    private ProjectType type = ProjectType.STANDARD;
    private PatchMode patchMode = PatchMode.DISABLED;
    private Stage stage = Stage.DESIGN;
    private Path outputPath;
    private boolean changed;

    /** The project's name: the one it was given, else its folder's name. */
    public String getName() {
        return name != null ? name : path == null || path.getFileName() == null ? "" : path.getFileName().toString();
    }

    public void setName(String name) {
        changed |= !getName().equals(name);
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        changed |= !Objects.equals(this.date, date);
        this.date = date;
    }

    public ProjectType getType() {
        return type;
    }

    public void setType(ProjectType type) {
        changed |= this.type != type;
        this.type = type;
    }

    public PatchMode getPatchMode() {
        return patchMode;
    }

    public void setPatchMode(PatchMode patchMode) {
        this.patchMode = patchMode;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    /** The folder the project was last published to, or null. */
    public Path getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(Path outputPath) {
        this.outputPath = outputPath;
    }

    /** Whether the name, date or type changed since the project was last compiled. */
    public boolean hasChanged() {
        return changed;
    }

    /** Forgets the changes: the project is compiled as it stands. */
    public void markClean() {
        changed = false;
    }

    /** The files the project publishes: those of its folder, but for its state files. */
    public List<Path> getItems() {
        if (path == null || !Files.isDirectory(path)) {
            return Collections.emptyList();
        }
        try (Stream<Path> files = Files.list(path)) {
            return files.filter(Files::isRegularFile)
                    .filter(f -> !f.getFileName().toString().endsWith(".properties")).sorted()
                    .collect(Collectors.toList());
        } catch (IOException e) {
            Log.LOGGER.error("Cannot list the project folder " + path + ": " + e.getMessage());
            return Collections.emptyList();
        }
    }

    /** Writes the publishing state into the project's folder. */
    public boolean save() {
        if (path == null) {
            return false;
        }
        Properties state = new Properties();
        state.setProperty("name", getName());
        state.setProperty("description", getDescription());
        if (date != null) {
            state.setProperty("date", Long.toString(date.getTime()));
        }
        state.setProperty("type", type.name());
        state.setProperty("patchMode", patchMode.name());
        state.setProperty("stage", stage.name());
        if (outputPath != null) {
            state.setProperty("output", outputPath.toString());
        }
        try {
            Files.createDirectories(path);
            try (OutputStream out = Files.newOutputStream(path.resolve(PUBLISH_FILE))) {
                state.store(out, "Publishing state");
            }
            return true;
        } catch (IOException e) {
            Log.LOGGER.error("Cannot write the publishing state of " + path + ": " + e.getMessage());
            return false;
        }
    }

    /** Reads the publishing state back from the project's folder; keeps the values it has when there is none. */
    public void reload() {
        Path file = path == null ? null : path.resolve(PUBLISH_FILE);
        if (file == null || !Files.isRegularFile(file)) {
            return;
        }
        Properties state = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            state.load(in);
        } catch (IOException e) {
            Log.LOGGER.error("Cannot read the publishing state of " + path + ": " + e.getMessage());
            return;
        }
        name = state.getProperty("name", name);
        setDescription(state.getProperty("description", getDescription()));
        String time = state.getProperty("date");
        date = time == null ? null : new Date(Long.parseLong(time));
        type = ProjectType.valueOf(state.getProperty("type", type.name()));
        patchMode = PatchMode.valueOf(state.getProperty("patchMode", patchMode.name()));
        stage = Stage.valueOf(state.getProperty("stage", stage.name()));
        String output = state.getProperty("output");
        outputPath = output == null ? null : Paths.get(output);
        changed = false;
    }

    private HtmlPagePanel pagePanel;

    /** The panel the project's pages and 3D page view are shown in, or null while none shows them. */
    public HtmlPagePanel getPagePanel() {
        return pagePanel;
    }

    /** Sets the panel that shows the project's pages. */
    public void setPagePanel(HtmlPagePanel pagePanel) {
        this.pagePanel = pagePanel;
    }

    /**
     * The item of a project a name refers to: the data item of that name in the project's folder or a
     * folder below it.
     *
     * @return the item, or null when the name or the project is null or no item has the name.
     */
    public static DataItem resolve(String name, Project project) {
        if (name == null || project == null || project.getPath() == null) {
            return null;
        }
        for (ProjectItem folder : new ProjectItem(project.getPath(), project.getPath()).getAll()) {
            for (DataItem item : folder.getDataItems()) {
                if (name.equals(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }
}
