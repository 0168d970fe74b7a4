package unnamed;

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

    private volatile java.util.concurrent.CompletableFuture<PublishResult> build;
    private final java.util.Set<String> activeIds = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private volatile boolean cancelling;
    private boolean enabled = true;

    /** The project the workspace builds: the session's open project, or null. */
    public Project getCurrentProject() {
        return AppContext3.getInstance().getActiveProject();
    }

    /** The folder the current project is compiled into: "build" in its folder. */
    public java.nio.file.Path getBuildDirectory() {
        Project project = getCurrentProject();
        return project == null ? null : project.getPath().resolve("build");
    }

    /**
     * Compiles the current project: copies its items (those named, or all when null) and its
     * publishing state into the build folder, in the background.
     */
    public java.util.concurrent.CompletableFuture<PublishResult> publish(java.util.Set<?> ids) {
        Project project = getCurrentProject();
        if (project == null || isRunning() || !enabled) {
            return java.util.concurrent.CompletableFuture.completedFuture(PublishResult.SKIPPED);
        }
        cancelling = false;
        java.nio.file.Path target = getBuildDirectory();
        build = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            if (!Defaults.prepareDirectory(target, true)) {
                return PublishResult.SKIPPED;
            }
            for (java.nio.file.Path item : project.getItems()) {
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
                    java.nio.file.Files.copy(item, target.resolve(id));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                } finally {
                    activeIds.remove(id);
                }
            }
            try {
                java.nio.file.Files.copy(project.getPath().resolve(Project.PUBLISH_FILE), target.resolve(Project.PUBLISH_FILE));
            } catch (java.io.IOException e) {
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
    public java.util.Set<String> getActiveIds() {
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

    /** Removes what the projects' builds left: their build folders; refreshes the windows when asked. */
    public void discardProjects(java.util.List<? extends Project> projects, boolean refresh) {
        for (Project project : projects) {
            java.io.File folder = project.getPath().resolve("build").toFile();
            if (!org.apache.commons.io.FileUtils.deleteQuietly(folder) && folder.exists()) {
                Log.LOGGER.error("Cannot remove the build folder " + folder);
            }
        }
        if (refresh) {
            refresh();
        }
    }

    /** Repaints the program's windows after the project changed. */
    public void refresh() {
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            window.repaint();
        }
    }

    /** Shows the project again after its patch mode changed. */
    public void refreshPreview() {
        refresh();
    }

    /** Logs the folder the project was published to. */
    public void setPublishedPath(java.nio.file.Path publishedPath) {
        Log.LOGGER.info("Published to " + publishedPath);
    }

    /** (p10) A view moved to a station: it may be panned only as the station's scene model allows. */
    public void update(AppContext view, boolean pannable) {
        view.setPanEnabled(pannable);
    }
}
