package unnamed;

/**
 * A placed part of a model: a document that shows an instance of another one, its definition.
 */
public class Part extends DocumentHandle {

    private final DocumentHandle definition;

    public Part(DocumentHandle definition) {
        this.definition = definition;
    }

    public DocumentHandle getDefinition() {
        return definition;
    }
}
