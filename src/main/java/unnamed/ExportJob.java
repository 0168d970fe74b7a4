package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts a converted or loaded document where it goes: gives it its flags and the properties its
 * bundle's records hold, places it in a layout clip, copies the files it refers to and writes it to
 * its output file (its own bytes, e.g. a model archive, or else its XML document file).
 */
public class ExportJob {

    private final Document2 document;
    private final File outputFile;
    private final ExportFormat format;
    private final boolean compressed;
    private final boolean highlighted;
    private final boolean withHandles;
    private final boolean selectable;
    private final boolean dirty;
    private final Clip layout;
    private final ActionItemView log;
    private final boolean readOnly;
    private final boolean ready;
    private final byte[] data;
    private final boolean replace;
    private final List<Settings2> entries;
    private final TreeNode tree;
    private final Collection<? extends Node2> selection;
    private Map<Path, Path> fileCopies = new LinkedHashMap<>();

    /**
     * @param document the document
     * @param outputFile the file it is written to, or null to write none
     * @param format the format of the output file
     * @param compressed whether the document's data is kept compressed
     * @param highlighted whether the document is shown highlighted
     * @param withHandles whether the document's handles are written with it
     * @param selectable whether the document's items can be selected
     * @param dirty whether the document counts as changed and not saved
     * @param layout the clip the document is placed in, or null
     * @param log where the job's messages go, or null for the program's log
     * @param readOnly whether the document is locked
     * @param ready whether the document is ready to be shown
     * @param data the bytes of the output file, or null to write the document's XML file
     * @param replace whether an output file already there is replaced
     * @param entries the property records of the document's bundle, or null
     * @param tree the entry tree of the document's bundle (properties by document name), or null
     * @param selection the items the job selects once done, or null
     */
    public ExportJob(Document2 document, File outputFile, ExportFormat format, boolean compressed, boolean highlighted,
            boolean withHandles, boolean selectable, boolean dirty, Clip layout, ActionItemView log, boolean readOnly,
            boolean ready, byte[] data, boolean replace, List<Settings2> entries, TreeNode tree,
            Collection<? extends Node2> selection) {
        this.document = document;
        this.outputFile = outputFile;
        this.format = format;
        this.compressed = compressed;
        this.highlighted = highlighted;
        this.withHandles = withHandles;
        this.selectable = selectable;
        this.dirty = dirty;
        this.layout = layout;
        this.log = log;
        this.readOnly = readOnly;
        this.ready = ready;
        this.data = data;
        this.replace = replace;
        this.entries = entries;
        this.tree = tree;
        this.selection = selection;
    }

    /** Sets the files the job copies, each source to its target. */
    public void setFileCopies(Map<Path, Path> fileCopies) {
        this.fileCopies = fileCopies == null ? new LinkedHashMap<>() : fileCopies;
    }

    /**
     * Runs the job.
     *
     * @return whether every step succeeded
     */
    public boolean execute() {
        if (document == null) {
            report(Messages.get("exportjob.nodocument"));
            return false;
        }
        document.setLocked(readOnly);
        document.setModified(new Date(), dirty);
        document.setProperty("compressed", compressed, true);
        document.setProperty("highlighted", highlighted, true);
        document.setProperty("selectable", selectable, true);
        document.setProperty("ready", ready, true);
        if (!withHandles) {
            document.forEachDocument(d -> d.getHandles().clear());
        }
        if (entries != null) {
            for (Settings2 entry : entries) {
                entry.forEach((key, value) -> document.setProperty(String.valueOf(key), value, false));
            }
        }
        if (tree != null) {
            tree.visit(node -> document.forEachDocument(d -> {
                if (node.getProperties() != null && node.getName() != null && node.getName().equals(d.getName())) {
                    node.getProperties().forEach((key, value) -> d.setProperty(String.valueOf(key), value, false));
                }
            }));
        }
        if (layout != null && document.getClip() != layout) {
            if (layout.getDocument() == null) {
                layout.setDocument(document);
            } else if (layout.getDocument() != document) {
                layout.getDocument().addChild(document);
            }
            document.setClip(layout);
        }
        boolean ok = true;
        for (Map.Entry<Path, Path> copy : fileCopies.entrySet()) {
            try {
                Files.createDirectories(copy.getValue().toAbsolutePath().getParent());
                Files.copy(copy.getKey(), copy.getValue(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                report(Messages.get("exportjob.copy", copy.getKey(), copy.getValue(), e.getMessage()));
                ok = false;
            }
        }
        if (outputFile != null) {
            ok &= writeOutput();
        }
        if (selection != null) {
            document.setProperty("selection", selection.stream().map(Node2::getName).toList(), true);
        }
        return ok;
    }

    private boolean writeOutput() {
        if (outputFile.exists() && !replace) {
            report(Messages.get("exportjob.kept", outputFile));
            return false;
        }
        try {
            if (data != null) {
                Files.write(outputFile.toPath(), data);
            } else {
                DocumentWriter.write(document, outputFile);
            }
            Log.LOGGER.info("Wrote the " + (format == null ? "document" : format.name()) + " file " + outputFile);
            return true;
        } catch (IOException e) {
            report(Messages.get("exportjob.write", outputFile, e.getMessage()));
            return false;
        }
    }

    private void report(String message) {
        if (log != null) {
            log.addItem(message);
        } else {
            Log.LOGGER.error(message);
        }
    }
}
