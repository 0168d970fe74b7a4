package unnamed;

/**
 * The schedule's editing of the project's document tree: it takes an element out of the document
 * it lies in and puts it into the selected document (the session's current one).
 */
public class DocumentSession {

    /** The document elements are moved into: the session's current document, or null without a project. */
    public Document2 getSelection() {
        return Application.getDocument();
    }

    /** Takes a handle or a document out of the document that holds it. */
    public void remove(Node2 node) {
        if (node instanceof DocumentHandle) {
            DocumentHandle handle = (DocumentHandle) node;
            Document2 owner = handle.getDocument();
            if (owner != null) {
                owner.getHandles().remove(handle);
            }
        } else if (node instanceof Document2) {
            Document2 parent = ((Document2) node).getParent();
            if (parent != null) {
                parent.getChildren().remove(node);
            }
        }
    }

    /**
     * Puts a handle into a document.
     *
     * @param after unused (the handle goes last)
     */
    public void insert(DocumentHandle handle, Document2 document, Object after) {
        if (!document.getHandles().contains(handle)) {
            document.add(handle);
        }
    }

    /** Puts a document below another one. */
    public void attach(Document2 document, Document2 parent) {
        if (document != parent && !parent.getChildren().contains(document)) {
            parent.addChild(document);
        }
    }

    /**
     * Puts a handle into a document, or takes it out when it lies there already (the links window's
     * connect and disconnect buttons).
     */
    public void switchLink(DocumentHandle handle, Document2 document) {
        if (handle.getDocument() == document) {
            remove(handle);
        } else {
            remove(handle);
            insert(handle, document, null);
        }
    }

    /** Hands a handle to an editor: it becomes the application's selected node, which the editor's views show. */
    public void assignTo(DocumentHandle handle, SequenceEditorBase editor) {
        Application.getInstance().select(handle);
    }
}
