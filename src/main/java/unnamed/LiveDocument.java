package unnamed;

/**
 * The project's current document as a live tree: a {@link Bundle} with a row for the document and
 * rows for its parts ({@link DocumentHandle}s) and for the documents below it, rebuilt while it is active.
 */
public class LiveDocument {

    /** A document or part as a row of the tree; its name is what the row shows. */
    public static final class Element implements Attributable {
        final BaseItem item;

        Element(BaseItem item) {
            this.item = item;
        }

        /** The name of the document or part (filters read it). */
        public String getName() {
            return item.getName();
        }

        @Override
        public String toString() {
            return getName();
        }
    }

    private final Context3 context;
    private boolean active;
    private Bundle bundle;
    private DocumentHandler handler;

    public LiveDocument(Context3 context) {
        this.context = context;
    }

    /** While active, each {@link #getBundle()} shows the document as it is now. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** The tree of the current document (an empty one when there is none). */
    public Bundle getBundle() {
        if (bundle == null || active) {
            Document2 document = context.getCurrent(false);
            bundle = document == null ? new Bundle() : build(document);
            bundle.finish();
        }
        return bundle;
    }

    private static Bundle build(Document2 document) {
        Bundle bundle = new Bundle();
        bundle.add(new BundleItem(new Element(document)));
        for (DocumentHandle handle : document.getHandles()) {
            bundle.add(new BundleItem(new Element(handle)));
        }
        for (Document2 child : document.getChildren()) {
            bundle.add(build(child));
        }
        return bundle;
    }

    /** Sets who is told of the document's changes (null: no one). */
    public void setHandler(DocumentHandler handler) {
        this.handler = handler;
    }
}
