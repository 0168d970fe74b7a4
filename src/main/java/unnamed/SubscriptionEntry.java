package unnamed;

/**
 * A subscribed document's record of its last import: label, when it ran and how long it took.
 */
public class SubscriptionEntry {

    public String label;
    public int startTime;
    public boolean selected;
    public boolean completed;
    public long start;
    public long end;
    public long length;

    private DocumentMetadata header;
    private Document2 document;

    /** Sets the metadata of the document imported. */
    public void setHeader(DocumentMetadata header) {
        this.header = header;
    }

    public DocumentMetadata getHeader() {
        return header;
    }

    /** Sets the document imported. */
    public void setDocument(Document2 document) {
        this.document = document;
    }

    public Document2 getDocument() {
        return document;
    }
}
