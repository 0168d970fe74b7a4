package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.SwingWorker;

/**
 * Imports model files in the background, one {@link DocumentLoader3} after another: it reports
 * each file's progress, counts the loaded and failed parts, logs what failed and, when all are
 * done, calls back on the event thread.
 */
public class ImportWorker extends SwingWorker<Integer, Object[]> {

    private final Document2 target;
    private final ChoiceUtils dialog;
    private final BiConsumer<Float, String> progress;
    private final Runnable onFinished;
    private final List<DocumentLoader3> pending = new ArrayList<>();
    private ErrorLog log = new ConsoleLog();

    /**
     * @param target the document the imported documents go below, or null to leave them where their
     *        loader's clip puts them
     * @param dialog the progress window, or null
     * @param progress told the percentage done and the file being read, or null
     * @param onFinished called on the event thread when all files are done, or null
     */
    public ImportWorker(Document2 target, ChoiceUtils dialog, BiConsumer<Float, String> progress, Runnable onFinished) {
        this.target = target;
        this.dialog = dialog;
        this.progress = progress;
        this.onFinished = onFinished;
    }

    /** Where failures are logged. */
    public void setListener(ErrorLog log) {
        this.log = log == null ? new ConsoleLog() : log;
    }

    public ErrorLog getLog() {
        return log;
    }

    /** The files to import (add to it before {@link #execute()}). */
    public List<DocumentLoader3> getPendingEntries() {
        return pending;
    }

    /** Imports each file; returns how many were read. */
    @Override
    protected Integer doInBackground() {
        int done = 0;
        int read = 0;
        List<DocumentLoader3> entries = new ArrayList<>(pending);
        for (DocumentLoader3 entry : entries) {
            if (isCancelled()) {
                break;
            }
            publish(new Object[] { 100F * done / entries.size(), entry.getFile().getName() });
            Document2 document = null;
            // a loader with a clip loads into the clip's document: count only what this file adds
            Document2 shared = entry.getLayout() == null ? null : entry.getLayout().getDocument();
            int before = countHandles(shared);
            try {
                if (!(entry.getFormat() instanceof ExportFormat) && entry.getFormat() instanceof FileFormat format) {
                    // a file of no format read here: the format says why (NoFormat: "no format the program can import")
                    format.importFile(entry.getFile(), target, entry.getDetails(), entry.getHandler());
                    log.addEntry(entry.getFile().getName(), entry.getDetails().getSummary());
                } else {
                    document = entry.openDocument();
                }
            } catch (LoadException e) {
                log.addEntry(entry.getFile().getName(), e.getMessage());
                entry.getDetails().add(LogLevel.ERROR.key(), e.getMessage());
            }
            if (document != null) {
                int handles = countHandles(document) - (document == shared ? before : 0);
                entry.setCounts(handles, 0);
                entry.getDetails().add(LogLevel.INFO.key(), entry.getFile().getName() + ": " + handles);
                if (target != null && document != target) {
                    target.addChild(document);
                }
                read++;
            } else {
                entry.setCounts(0, 1);
            }
            done++;
        }
        publish(new Object[] { 100F, "" });
        return read;
    }

    /** The handles of a document and the documents below it; 0 for none. */
    private static int countHandles(Document2 document) {
        int[] handles = { 0 };
        if (document != null) {
            document.forEachDocument(d -> handles[0] += d.getHandles().size());
        }
        return handles[0];
    }

    @Override
    protected void process(List<Object[]> chunks) {
        Object[] last = chunks.get(chunks.size() - 1);
        if (progress != null) {
            progress.accept((Float) last[0], (String) last[1]);
        } else if (dialog != null) {
            dialog.setProgress((Float) last[0] / 100F);
        }
    }

    @Override
    protected void done() {
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
