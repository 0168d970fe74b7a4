package unnamed;

/**
 * A reference to a document, known by its identifier and name.
 */
public class DocumentRef {

    private final String id;
    private final String name;

    private DocumentRef(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The reference of a document; null for none. */
    public static DocumentRef of(Document2 document) {
        return document == null ? null : new DocumentRef(document.getId(), document.getName());
    }

    @Override
    public String toString() {
        return name + " (" + id + ")";
    }
}
