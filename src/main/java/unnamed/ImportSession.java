package unnamed;

import java.awt.Dimension;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.vecmath.Matrix4d;

import app.cache.Resolution;
import app.match.CalibrationEntry;
import java.nio.file.StandardCopyOption;

/**
 * The model of an {@link ImportDialog}: an image (or, for a point of interest, none) with a name, a
 * pose and a description becomes an item of the project. The item goes into a {@link ProjectItem}'s
 * folder (or the output folder when one is given) as {@code <name>.properties} (written by
 * {@link Exporter}, read by {@link DataItem}), {@code <name>.jpg} and its preview
 * ({@link Book}'s primary image, at the chosen {@link Resolution}'s width).
 * <p>
 * An easy import works on an image imported before under the same name: {@link #process()} makes
 * its preview again at another resolution and pose.
 */
public class ImportSession {

    private final ProjectItem container;
    private Matrix4d transform;
    private ImportType importType;
    private String name;
    private boolean easy;
    private boolean automatic = true;
    private Resolution resolution = Resolution._2K;
    private String description = "";
    private String outputDirectory = "";
    private volatile ImportedImage imported;
    private volatile RunResult result = RunResult.UNKNOWN;
    private final AtomicInteger runningTasks = new AtomicInteger();

    private ImportSession(ProjectItem container, Matrix4d transform, ImportType importType, String name, boolean easy) {
        this.container = container;
        this.transform = transform;
        this.importType = importType;
        this.name = name == null ? "" : name;
        this.easy = easy;
    }

    /**
     * A session importing into a project item.
     *
     * @param container the item whose items the image may go into
     * @param transform the image's pose, or null for none yet
     * @param importType what is imported
     * @param name the item's name
     * @param easy true to work on an image imported before under the name
     */
    public static ImportSession create(ProjectItem container, Matrix4d transform, ImportType importType, String name,
            boolean easy) {
        return new ImportSession(container, transform, importType, name, easy);
    }

    /**
     * Whether the session works on an image already in the project (imported before, or a virtual
     * image the program made there) rather than on one chosen by the user.
     */
    public boolean isEasyImport() {
        return easy || importType == ImportType.VIRTUAL;
    }

    /** The folder of the session's project item. */
    public Path getDirectory() {
        return container.getPath(true);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name.trim();
    }

    /** The project items the image may go into: the session's item and those below it. */
    public List<ProjectItem> getItems() {
        return container.getAll();
    }

    /** The paths of {@link #getItems()}, as lists show them. */
    public List<Path> getPaths() {
        List<Path> paths = new ArrayList<>();
        for (ProjectItem item : getItems()) {
            paths.add(item.getPath(false));
        }
        return paths;
    }

    /** Whether the image is placed automatically (from its matrix) rather than by hand. */
    public boolean isAutomatic() {
        return automatic;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    public Resolution getResolution() {
        return resolution;
    }

    /** Sets the resolution the preview is made at. */
    public void setResolution(Resolution resolution) {
        if (resolution != null) {
            this.resolution = resolution;
        }
    }

    /** Sets the image's pose in the model (null: none, the identity). */
    public void setTransform(Matrix4d transform) {
        this.transform = transform == null ? null : new Matrix4d(transform);
    }

    public ImportType getImportType() {
        return importType;
    }

    public void setImportType(ImportType importType) {
        this.importType = importType;
    }

    /** Sets the item's description; returns the session. */
    public ImportSession setDescription(String description) {
        this.description = description == null ? "" : description;
        return this;
    }

    /** Sets the folder the item is written to instead of its project item's (empty: none); returns the session. */
    public ImportSession setOutputDirectory(String outputDirectory) {
        this.outputDirectory = outputDirectory == null ? "" : outputDirectory.trim();
        return this;
    }

    /** The image imported (or found by {@link #prepare}), or null. */
    public ImportedImage getImported() {
        return imported;
    }

    /** How many imports or processings run now. */
    public int getRunningTasks() {
        return runningTasks.get();
    }

    /** How the last import or processing ended ({@link RunResult#UNKNOWN} before the first ends). */
    public RunResult getResult() {
        return result;
    }

    /**
     * Prepares the session's folder for a name: the folder is made if missing; an easy import (of the
     * session, or asked for here) opens the image imported before under the name.
     *
     * @return false when the folder can't be made, or an easy import finds no image.
     */
    public boolean prepare(boolean easyImportProject, String projectName) {
        setName(projectName);
        try {
            Files.createDirectories(getDirectory());
        } catch (IOException e) {
            Log.logger.error("The import folder can't be made: " + getDirectory() + ": " + e.getMessage());
            return false;
        }
        if (isEasyImport() || easyImportProject) {
            imported = ImportedImage.open(getDirectory(), name);
            if (imported == null) {
                return false;
            }
            Path preview = imported.getCacheEntry().getFile(Base.PRIMARY);
            if (!Files.isRegularFile(preview)) {
                BufferedImage source = ImageWriter.read(imported.getImageFile().toFile());
                return source != null && writePreview(source, imported.getCacheEntry(), resolution);
            }
        }
        return true;
    }

    /** Whether an image can be imported: it has pixels and is in colour (RGB). */
    public static boolean isValidImage(BufferedImage image) {
        return image != null && image.getWidth() > 0 && image.getHeight() > 0
                && image.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_RGB;
    }

    /**
     * Makes the preview of the image imported before again, at the session's resolution, and gives the
     * item the session's pose. It runs in the background; without such an image the result is
     * {@link RunResult#UNPREPARED}.
     */
    public CompletableFuture<Void> process() {
        runningTasks.incrementAndGet();
        result = RunResult.UNKNOWN;
        Matrix4d pose = transform;
        return CompletableFuture.runAsync(() -> {
            try {
                ImportedImage image = imported;
                if (image == null) {
                    result = RunResult.UNPREPARED;
                    return;
                }
                image.setComplete(false);
                BufferedImage source = ImageWriter.read(image.getImageFile().toFile());
                if (source == null) {
                    result = RunResult.ABORT;
                    return;
                }
                DataItem item = image.getItem();
                Path file = image.getImageFile().resolveSibling(DataItem.NAMES.fileName(item.getName(), false));
                Matrix4d placed = pose != null ? pose : item.getTransform();
                boolean written = writePreview(source, image.getCacheEntry(), resolution)
                        && writeItem(file, item.getName(), placed, source, resolution,
                                item.getSequence() > 0 ? item.getSequence() : nextSequence(file.getParent()), importType,
                                description, image.getImageFile().getFileName().toString());
                imported = ImportedImage.open(file.getParent(), item.getName());
                result = written && imported != null ? RunResult.SUCCESS : RunResult.ABORT;
            } catch (RuntimeException e) {
                Log.logger.error(Log.format(e));
                result = RunResult.ABORT;
            } finally {
                runningTasks.decrementAndGet();
            }
        });
    }

    /**
     * Imports an image as an item of the project. What the dialog sets on the session in the same
     * event (pose, description, output folder) is taken, on the event thread, once that event is
     * handled; the files are then written in the background.
     *
     * @param image the image, or null for a point of interest (an item file only)
     * @param file the image's file, or null
     * @param item the project item it goes into, or null for the session's
     * @param finalise true to write the item; false only processes the image imported before
     * @param listener told how far the import is, or null
     * @return the import's end ({@link #getResult()} tells how it went).
     */
    public CompletableFuture<Void> importImage(BufferedImage image, File file, ProjectItem item, boolean finalise,
            ProgressListener listener) {
        if (!finalise) {
            return process();
        }
        runningTasks.incrementAndGet();
        result = RunResult.UNKNOWN;
        return CompletableFuture.supplyAsync(this::snapshot, SwingUtilities::invokeLater)
                .thenAcceptAsync(job -> write(job, image, file, item, listener))
                .whenComplete((ignored, error) -> {
                    if (error != null) {
                        Log.logger.error(Log.format(error));
                        result = RunResult.ABORT;
                    }
                    runningTasks.decrementAndGet();
                });
    }

    /** What an import writes, as the session holds it now. */
    private record Job(String name, Matrix4d transform, Resolution resolution, ImportType type, String description,
            String outputDirectory) {
    }

    private Job snapshot() {
        Matrix4d pose = transform == null ? Transforms.identity() : new Matrix4d(transform);
        return new Job(name, pose, resolution, importType, description, outputDirectory);
    }

    private void write(Job job, BufferedImage image, File file, ProjectItem item, ProgressListener listener) {
        ProgressListener progress = listener != null ? listener : ProgressMonitor.create("import");
        if (job.name().isEmpty() || !job.name().equals(FilenameUtils.getName(job.name()))) {
            progress.fail(Messages.get("importsession.badname", job.name()));
            result = RunResult.ABORT;
            return;
        }
        Path folder = !job.outputDirectory().isEmpty() ? Paths.get(job.outputDirectory())
                : (item != null ? item.getPath(true) : getDirectory());
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            progress.fail(Messages.get("importsession.nofolder", folder));
            result = RunResult.ABORT;
            return;
        }
        progress.accept(10f, Messages.get("importsession.importing", job.name(), folder));
        Path itemFile = folder.resolve(DataItem.NAMES.fileName(job.name(), false));
        String sourceName = file != null ? FilenameUtils.getBaseName(file.getName()) : job.name();
        Path target = folder.resolve(ImportedImage.FORMAT.fileName(job.name()));
        ImportedImage before = imported;
        BufferedImage full = image;
        boolean written = true;
        if (isEasyImport() && before != null && Files.isRegularFile(before.getImageFile())) {
            // the image is in the project already: the whole image, not the dialog's preview of it
            full = ImageWriter.read(before.getImageFile().toFile());
            try {
                if (!target.toAbsolutePath().equals(before.getImageFile().toAbsolutePath())) {
                    Files.copy(before.getImageFile(), target, StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException e) {
                progress.error(Messages.get("importsession.nocopy", target, e.getMessage()));
                written = false;
            }
        } else if (full != null) {
            written = ImageWriter.write(full, target.toFile(), ImportedImage.FORMAT);
        }
        progress.accept(50f, null);
        if (full != null) {
            written = written && writePreview(full, new Book(folder, job.name()), job.resolution());
            progress.accept(80f, null);
        }
        written = written && writeItem(itemFile, job.name(), job.transform(), full, job.resolution(),
                nextSequence(folder), job.type(), job.description(), sourceName);
        imported = written ? ImportedImage.open(folder, job.name()) : null;
        result = imported != null ? RunResult.SUCCESS : RunResult.ABORT;
        if (result == RunResult.SUCCESS) {
            progress.accept(100f, Messages.get("importsession.imported", itemFile));
        } else {
            progress.fail(Messages.get("importsession.failed", folder));
        }
        progress.finish();
    }

    /** The preview: the image scaled to the resolution's width (never larger than the image). */
    private static boolean writePreview(BufferedImage image, Book book, Resolution resolution) {
        int width = Math.min(image.getWidth(), resolution.getWidth());
        int height = Math.max(1, (int) Math.round((double) image.getHeight() * width / image.getWidth()));
        return ImageWriter.write(ImageWriter.resample(image, width, height), book.getFile(Base.PRIMARY).toFile(),
                ImageFormat.PNG);
    }

    private static boolean writeItem(Path file, String name, Matrix4d transform, BufferedImage image,
            Resolution resolution, int sequence, ImportType type, String description, String sourceName) {
        Dimension size = image == null ? new Dimension(0, 0) : new Dimension(image.getWidth(), image.getHeight());
        return Exporter.export(sequence, resolution, file, name, transform, image == null ? null : size, size, 0, 0,
                0.0, 1, true, description, "imported", 100, 100, 255, "", name, type.ordinal(), name, new Date(), null,
                type == ImportType.UHD ? FileValue.UHD : null, sourceName, CalibrationEntry.UNDEFINED, null);
    }

    /** The number the next item of a folder gets: one more than the highest there. */
    private static int nextSequence(Path folder) {
        int highest = 0;
        for (DataItem item : new ProjectItem(folder, folder).getDataItems()) {
            highest = Math.max(highest, item.getSequence());
        }
        return highest + 1;
    }
}
