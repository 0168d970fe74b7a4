package unnamed;

import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The user's workspace: the profile it works in.
 */
public class Workspace {

    private static final Workspace instance = new Workspace();

    public static Workspace getInstance() {
        return instance;
    }

    public Settings getProfile() {
        return Settings.getInstance();
    }

    private Document2 activeDocument;

    /** The document the user works in, or null. */
    public Document2 getActiveDocument() {
        return activeDocument;
    }

    public void setActiveDocument(Document2 activeDocument) {
        this.activeDocument = activeDocument;
    }

    // ---- Building and publishing the current project (PublishDialog) ----

    private volatile CompletableFuture<PublishResult> build;
    private final Set<String> activeIds = ConcurrentHashMap.newKeySet();
    private volatile boolean cancelling;
    private boolean enabled = true;

    /** The project the workspace builds: the session's open project, or null. */
    public Project getCurrentProject() {
        return AppContext3.getInstance().getActiveProject();
    }

    /** The folder the current project is compiled into: "build" in its folder. */
    public Path getBuildDirectory() {
        Project project = getCurrentProject();
        return project == null ? null : project.getPath().resolve("build");
    }

    /**
     * Compiles the current project: copies its items (those named, or all when null) and its
     * publishing state into the build folder, in the background.
     */
    public CompletableFuture<PublishResult> publish(Set<?> ids) {
        Project project = getCurrentProject();
        if (project == null || isRunning() || !enabled) {
            return CompletableFuture.completedFuture(PublishResult.SKIPPED);
        }
        cancelling = false;
        Path target = getBuildDirectory();
        build = CompletableFuture.supplyAsync(() -> {
            if (!Defaults.prepareDirectory(target, true)) {
                return PublishResult.SKIPPED;
            }
            for (Path item : project.getItems()) {
                String id = item.getFileName().toString();
                if (cancelling) {
                    activeIds.clear();
                    return PublishResult.SKIPPED;
                }
                if (ids != null && !ids.contains(id)) {
                    continue;
                }
                activeIds.add(id);
                try {
                    Files.copy(item, target.resolve(id));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } finally {
                    activeIds.remove(id);
                }
            }
            try {
                Files.copy(project.getPath().resolve(Project.PUBLISH_FILE), target.resolve(Project.PUBLISH_FILE));
            } catch (IOException e) {
                Log.LOGGER.warn("The project has no publishing state to copy: " + e.getMessage());
            }
            return cancelling ? PublishResult.SKIPPED : PublishResult.SUCCESS;
        });
        return build;
    }

    /** Whether a build is running. */
    public boolean isRunning() {
        return build != null && !build.isDone();
    }

    /** The items the running build is copying. */
    public Set<String> getActiveIds() {
        return activeIds;
    }

    /** Asks the running build to stop after the item it is copying. */
    public void cancel() {
        cancelling = isRunning();
    }

    public boolean isCancelling() {
        return cancelling;
    }

    /**
     * Stops the running build.
     *
     * @param cancel whether to ask it to stop
     * @param wait whether to wait until it has
     * @param requester who asks (logged)
     */
    public void stop(boolean cancel, boolean wait, Object requester) {
        Log.LOGGER.info("Build stopped by " + requester.getClass().getSimpleName());
        if (cancel) {
            cancel();
        }
        if (wait && build != null) {
            build.exceptionally(e -> PublishResult.SKIPPED).join();
        }
    }

    /** Forgets the last build. */
    public void reset() {
        build = null;
        cancelling = false;
        activeIds.clear();
    }

    /** Whether the workspace accepts builds. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Lets go of the projects: forgets the workspace's last build of the current one; refreshes the windows when asked. */
    public void discardProjects(List<? extends Project> projects, boolean refresh) {
        if (projects.contains(getCurrentProject()) && !isRunning()) {
            reset();
        }
        if (refresh) {
            refresh();
        }
    }

    /** Repaints the program's windows after the project changed. */
    public void refresh() {
        for (Window window : Window.getWindows()) {
            window.repaint();
        }
    }

    /** Shows the project again after its patch mode changed. */
    public void refreshPreview() {
        refresh();
    }

    /** Logs the folder the project was published to. */
    public void setPublishedPath(Path publishedPath) {
        Log.LOGGER.info("Published to " + publishedPath);
    }

    /** A view moved to a station: it may be panned only as the station's scene model allows. */
    public void update(AppContext view, boolean pannable) {
        view.setPanEnabled(pannable);
    }

    // ---- Patch settings of the project's build (ConfirmDialogs) ----

    /** Whether the patch settings' strength is fixed (the dialogs then disable it). */
    public static boolean strengthLocked;

    /** What the current project is shown from: its build when one was made, else its items; null without a project. */
    public SourceKind getSourceKind() {
        Project project = getCurrentProject();
        if (project == null) {
            return null;
        }
        Path build = getBuildDirectory();
        return build != null && Files.isDirectory(build) ? SourceKind.BUILD : SourceKind.ORIG;
    }

    /** A line telling what the project is shown from, or null. */
    public static String describeSource(SourceKind kind) {
        return kind == null ? null : Messages.get("workspace.source." + kind.name().toLowerCase(Locale.ROOT));
    }

    /**
     * The current project's image items that hold a patch of a size: images at least that many
     * pixels wide and high.
     *
     * @param filter which items to look at, null for all
     * @param size the patch size in pixels
     */
    public List<Path> findPatches(Predicate<Path> filter, float size) {
        List<Path> patches = new ArrayList<>();
        Project project = getCurrentProject();
        if (project == null) {
            return patches;
        }
        for (Path item : project.getItems()) {
            String name = item.getFileName().toString().toLowerCase(Locale.ROOT);
            if (!(name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))
                    || (filter != null && !filter.test(item))) {
                continue;
            }
            Dimension d = ImageWriter.readDimension(item.toFile());
            if (d != null && d.width >= size && d.height >= size) {
                patches.add(item);
            }
        }
        return patches;
    }

    /** Whether changed patch settings call for a new build: one was made already. */
    public boolean shouldRegenerate() {
        return getSourceKind() == SourceKind.BUILD;
    }

    /** Stops a running build before the patch settings change. */
    public void prepareUpdate() {
        if (isRunning()) {
            stop(true, true, this);
        }
    }

    /** Saves the patch settings of their mode; when asked, the build is made again with them. */
    public void applyStyle(EffectStyle style, boolean regenerate) {
        if (style == null) {
            return;
        }
        style.save();
        if (regenerate) {
            reset();
            publish(null);
        }
    }

    // ---- The workspace's files (FileDockable) ----

    /** The format of workspace files: a properties file listing the workspace's files ("file.0", ...). */
    public static final WorkspaceFormat FORMAT = new WorkspaceFormat("wsp");

    private final WorkspaceModel model = new WorkspaceModel();

    /** The workspace's files. */
    public WorkspaceModel getModel() {
        return model;
    }

    /** Whether the workspace's windows are docked on the main frame's desktop. */
    public boolean isDocking() {
        return WindowManager.getInstance() != null;
    }

    /**
     * Opens workspace files: the files each lists join the workspace; an unreadable one is logged. A
     * project's description file opens that project in the session.
     */
    public void open(List<File> files) {
        for (File file : files) {
            if (EntryKey.FILE_NAME.equals(file.getName())) {
                AppContext3.open(new Config(new HashMap<>(), file.toPath()), getProfile(), getProfile().getProfileCatalog());
                model.add(file);
                continue;
            }
            Properties entries = new Properties();
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                entries.load(reader);
            } catch (IOException e) {
                Log.LOGGER.error("Cannot read the workspace file " + file + ": " + e.getMessage());
                continue;
            }
            for (int i = 0; entries.containsKey("file." + i); i++) {
                model.add(new File(entries.getProperty("file." + i)));
            }
            model.setFile(file);
        }
    }

    /** Saves the workspace's files to a workspace file (its extension added when missing). */
    public void save(File file) {
        File target = FORMAT.withExtension(file);
        List<File> files = model.getFiles();
        StringBuilder text = new StringBuilder("# workspace\n");
        for (int i = 0; i < files.size(); i++) {
            text.append("file.").append(i).append('=').append(files.get(i).getPath().replace("\\", "\\\\")).append('\n');
        }
        try {
            Files.writeString(target.toPath(), text, StandardCharsets.UTF_8);
            model.setFile(target);
        } catch (IOException e) {
            Log.LOGGER.error("Cannot write the workspace file " + target + ": " + e.getMessage());
        }
    }
}
