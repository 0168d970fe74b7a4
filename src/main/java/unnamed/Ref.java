package unnamed;

/**
 * A reference to a document handle (a result's hit, a linked slot).
 */
public class Ref extends RootItem implements ActionContext {

    private final DocumentHandle document;

    public Ref(DocumentHandle document) {
        this.document = document;
    }

    public DocumentHandle getDocument() {
        return document;
    }

    // ---- (p13) a reference as a row of a tree picker (TreeRowMouseListener): the files it belongs to, its popup

    private final java.util.List<FileItem> items = new java.util.ArrayList<>();

    /**
     * (p13) Records that a file's row holds the reference.
     *
     * @param notify whether the file is marked changed
     */
    public void addItem(FileItem item, boolean notify) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void removeItem(FileItem item, boolean notify) {
        items.remove(item);
    }

    /** (p13) The files whose rows hold the reference. */
    public java.util.List<FileItem> getItems() {
        return java.util.Collections.unmodifiableList(items);
    }

    /** (p13) The name of the document referred to. */
    @Override
    public String getLabel() {
        return document == null ? "" : document.getName();
    }

    /** (p13) The popup of the reference: open its document's part. */
    @Override
    public java.util.Collection<Choice> getChoices(ClickEvent event) {
        java.util.List<Choice> choices = new java.util.ArrayList<>();
        if (document != null && Context2.current() != null) {
            choices.add(new ActionItem(new Messages("ref.open"), "open", () -> Context2.current().open(document, event == null ? null : event.component, false, false)));
        }
        return choices;
    }
}
