package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * What a render job renders: the documents of the scene, how far from the item they are seen, the
 * size of the page and what is written ({@link PatchMode}); the user may abort the job through it.
 */
public class JobSettings {

    private final List<DocumentHandle> documents = new ArrayList<>();
    private final PatchMode patchMode;
    private final float threshold;
    private final Dimension size;
    private volatile boolean aborted;

    /**
     * @param patchMode what the job writes
     * @param threshold how far from the item a document is seen, in model units
     * @param size the size of the page rendered (an equirectangular panorama)
     * @param documents the documents of the scene
     */
    public JobSettings(PatchMode patchMode, float threshold, Dimension size, List<? extends DocumentHandle> documents) {
        this.patchMode = patchMode;
        this.threshold = threshold;
        this.size = new Dimension(size);
        this.documents.addAll(documents);
    }

    /** Whether the volume rendered is set: a positive, finite distance and a page size. */
    public boolean hasVolumeParams() {
        return threshold > 0 && !Float.isInfinite(threshold) && size.width > 0 && size.height > 0;
    }

    public PatchMode getPatchMode() {
        return patchMode;
    }

    /** How far from the item a document is seen, in model units. */
    public float getThreshold() {
        return threshold;
    }

    public List<DocumentHandle> getDocuments() {
        return documents;
    }

    /** The size of the page rendered (a copy). */
    public Dimension getSize() {
        return new Dimension(size);
    }

    /** Asks the job to stop at its next check. */
    public void abort() {
        aborted = true;
    }

    public boolean isAborted() {
        return aborted;
    }
}
