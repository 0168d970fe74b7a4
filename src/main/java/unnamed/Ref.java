package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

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

    // ---- a reference as a row of a tree picker (TreeRowMouseListener): the files it belongs to, its popup

    private final List<FileItem> items = new ArrayList<>();

    /**
     * Records that a file's row holds the reference.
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

    /** The files whose rows hold the reference. */
    public List<FileItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** The name of the document referred to. */
    @Override
    public String getLabel() {
        return document == null ? "" : document.getName();
    }

    /** The popup of the reference: open its document's part. */
    @Override
    public Collection<Choice> getChoices(ClickEvent event) {
        List<Choice> choices = new ArrayList<>();
        if (document != null && Context2.current() != null) {
            choices.add(new ActionItem(new Messages("ref.open"), "open", () -> Context2.current().open(document, event == null ? null : event.component, false, false)));
        }
        return choices;
    }
}
