package unnamed;

/**
 * A {@link Diagram} showing a document: the screenshots of it are named after the document.
 */
public interface DiagramView extends Diagram {

    Document2 getDocument();
}
