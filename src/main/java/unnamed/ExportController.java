package unnamed;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * {@link MainFrame5}'s work: it writes the documents of a clip to a folder (one document file each),
 * takes element lists in (the named elements of the live document get their category) and keeps the
 * report of the last run, which {@link ResultDialog} shows.
 */
public class ExportController implements ScanResult {

    private final ActiveProject project;
    private final Config config;
    private final List<ReportEntry> entries = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private String summary = "";
    private Report report;
    private Path folder;

    public ExportController(ActiveProject project, Config config) {
        this.project = project;
        this.config = config;
    }

    /** The report of the last export, or null before the first. */
    @Override
    public Report getReport() {
        return report;
    }

    @Override
    public String getTitle() {
        return "Export";
    }

    /** The folder of the last export. */
    @Override
    public Path getPath() {
        return folder;
    }

    public List<ReportEntry> getEntries() {
        return entries;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Writes the clip's document, and the documents below it when asked, to the folder as
     * {@code <name>.xml}; a document that can't be written is an unresolved entry of the report.
     *
     * @param progress told the part done (0..1) after each document
     */
    public synchronized void export(File directory, Clip clip, boolean withChildren, Consumer<Float> progress) {
        folder = directory.toPath();
        List<ReportEntry> runEntries = new ArrayList<>();
        messages.clear();
        List<Document2> documents = new ArrayList<>();
        if (clip != null && clip.getDocument() != null) {
            collect(clip.getDocument(), withChildren, documents);
        }
        int written = 0;
        for (int i = 0; i < documents.size(); i++) {
            Document2 document = documents.get(i);
            String name = document.getName() == null || document.getName().isEmpty() ? "document" + (i + 1) : document.getName();
            File target = new File(directory, name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".xml");
            try {
                DocumentWriter.write(document, target);
                written++;
                runEntries.add(new ReportEntry(Category.DOCUMENT, name, i + 1, true));
            } catch (Exception e) {
                runEntries.add(new ReportEntry(Category.DOCUMENT, name, i + 1, false));
                messages.add(name + ": " + e.getMessage());
            }
            if (progress != null) {
                progress.accept((i + 1) / (float) documents.size());
            }
        }
        for (ReportEntry entry : entries) {
            if (entry.getCategory() != Category.DOCUMENT) {
                runEntries.add(entry);
            }
        }
        entries.clear();
        entries.addAll(runEntries);
        summary = written + " of " + documents.size() + " documents written to " + directory;
        if (report == null) {
            report = new Report();
        }
        report.refresh(entries, messages, summary);
    }

    private static void collect(Document2 document, boolean withChildren, List<Document2> documents) {
        documents.add(document);
        if (withChildren) {
            for (Document2 child : document.getChildren()) {
                collect(child, true, documents);
            }
        }
    }

    /**
     * Finds the element of a list line in the project's current document (a document or part of that
     * name); found, its name goes to its category in the map; not found, it is an unresolved entry.
     *
     * @return whether the element was found
     */
    public boolean importElement(ImportElement element, Config config, Map<ElementCategory, List<String>> categories) {
        Document2 document = config == null || config.getContext() == null ? null : config.getContext().getCurrent(false);
        if (document != null && contains(document, element.getName())) {
            categories.computeIfAbsent(element.getCategory(), c -> new ArrayList<>()).add(element.getName());
            return true;
        }
        entries.add(new ReportEntry(Category.ELEMENT, element.getName(), entries.size() + 1, false));
        return false;
    }

    private static boolean contains(Document2 document, String name) {
        if (name.equals(document.getName())) {
            return true;
        }
        for (DocumentHandle handle : document.getHandles()) {
            if (name.equals(handle.getName())) {
                return true;
            }
        }
        for (Document2 child : document.getChildren()) {
            if (contains(child, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the clip's document the category's element names (its property {@code category.<NAME>},
     * the names joined by commas); no names takes the property off.
     */
    public void applyCategory(ElementCategory category, Clip clip, List<String> names) {
        if (clip == null || clip.getDocument() == null) {
            return;
        }
        String key = "category." + category.name();
        clip.getDocument().setProperty(key, names == null || names.isEmpty() ? null : String.join(",", names), false);
    }
}
