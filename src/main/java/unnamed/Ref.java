package unnamed;

/**
 * A reference to a document handle (a result's hit, a linked slot).
 */
public class Ref {

    private final DocumentHandle document;

    public Ref(DocumentHandle document) {
        this.document = document;
    }

    public DocumentHandle getDocument() {
        return document;
    }
}
