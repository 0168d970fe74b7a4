package unnamed;

/**
 * The category a document is filed under, known by its label (stored in {@link SqlHelper}'s table).
 */
public class DocumentCategory {

    private final String label;

    public DocumentCategory(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
