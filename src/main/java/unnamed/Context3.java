package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The documents of the open project, as the model views create them.
 */
public class Context3 {

    /** A new document, of no file, with the name. */
    public static Document2 createDocument(String name) {
        Document2 document = new Document2();
        document.setName(name);
        return document;
    }

    private Document2 current;

    /**
     * The document the user works on.
     *
     * @param create whether a new, unnamed one is made the current one when there is none
     * @return the document, or null when there is none and none is made
     */
    public Document2 getCurrent(boolean create) {
        if (current == null && create) {
            current = new Document2();
        }
        return current;
    }

    /**
     * Makes a document (or none) the one the user works on.
     *
     * @param force whether a locked current document is replaced too; otherwise it stays
     */
    public void setCurrent(Document2 document, boolean force) {
        if (force || current == null || !current.isLocked()) {
            current = document;
        }
    }

    private final Project2 owner;
    private final List<Document2> documents = new ArrayList<>();

    /** The documents of no project. */
    public Context3() {
        this(null);
    }

    /** The documents of a project. */
    public Context3(Project2 owner) {
        this.owner = owner;
    }

    /** The project the documents belong to, or null. */
    public Project2 getOwner() {
        return owner;
    }

    /**
     * A new document of the project, kept in this context.
     *
     * @param type the document's kind (0 for a plain document)
     * @param ownerId the id of the project that owns it
     * @param parent the document it is made under, or null for a top-level one
     */
    public Document2 createDocument(String name, int type, String ownerId, Document2 parent) {
        Document2 document = createDocument(name);
        document.setProperty("type", Integer.valueOf(type), false);
        document.setProperty("owner", ownerId, false);
        if (parent != null) {
            parent.addChild(document);
        }
        documents.add(document);
        return document;
    }

    /** The documents made in this context (the list is the context's own). */
    public List<Document2> getDocuments() {
        return documents;
    }

    /**
     * The project's document kept at an export level: the first whose {@code exportLevel} property
     * is that level's code, or whose metadata names that level; null when there is none.
     */
    public Document2 getDocument(ExportLevel level) {
        for (Document2 document : documents) {
            DocumentMetadata metadata = document.getMetadata();
            if (String.valueOf(level.getCode()).equals(document.getProperty("exportLevel"))
                    || metadata != null && metadata.level == level) {
                return document;
            }
        }
        return null;
    }

    /** Whether a document's imports are tracked: its last import was recorded as {@link ResultCode#OK}. */
    public static boolean isTracked(Document2 document) {
        return document != null && ResultCode.OK.name().equals(document.getProperty("import.status"));
    }

    private final List<DocumentHandle> inserted = new ArrayList<>();

    /**
     * Adds an item to a clip's document (the current document without a clip).
     *
     * @param attach whether the item is attached to the document (else only kept here)
     * @param index where it goes among the inserted items; -1 at the end
     * @param after unused (no item to insert after)
     */
    public void insert(DocumentHandle item, Clip clip, InsertOptions options, boolean attach, int index, Object after) {
        if (index < 0 || index > inserted.size()) {
            inserted.add(item);
        } else {
            inserted.add(index, item);
        }
        Document2 document = clip != null && clip.getDocument() != null ? clip.getDocument() : getCurrent(true);
        if (attach && document != null) {
            document.add(item);
        }
        if (options != null) {
            item.setReadOnly(options.isLocked());
        }
    }

    /** The items inserted, in order. */
    public List<DocumentHandle> getInserted() {
        return inserted;
    }

    /** The document imported parts go to when they are not kept apart: the current one. */
    public Document2 getDefaults() {
        return getCurrent(true);
    }

    private LiveDocument liveDocument;

    /** The current document as a live tree. */
    public synchronized LiveDocument getLiveDocument() {
        if (liveDocument == null) {
            liveDocument = new LiveDocument(this);
        }
        return liveDocument;
    }

    /**
     * A new top-level document of the project for a part of it: named, of a kind, with an id
     * ({@code 0} for none) and properties, holding the current document.
     */
    public Document2 createClipping(String name, int type, long id, Settings2 properties) {
        Document2 document = createDocument(name, type, owner == null ? null : String.valueOf(owner.getName()), null);
        if (current != null) {
            document.addChild(current);
        }
        if (id != 0L) {
            document.setProperty("id", Long.valueOf(id), false);
        }
        if (properties != null) {
            for (Map.Entry<Object, Object> property : properties.entrySet()) {
                document.setProperty(String.valueOf(property.getKey()), property.getValue(), false);
            }
        }
        return document;
    }

    /** The owner project's folder, or the working folder when there is none. */
    public String getWorkingDirectory() {
        Path folder = owner != null ? owner.getPath() : null;
        return folder != null ? folder.toAbsolutePath().toString() : System.getProperty("user.dir");
    }

    /**
     * Places a clip's document by a custom profile: the parameters (offset and scale properties)
     * become the document's.
     */
    public static void applyProfile(CustomProfile profile, Clip clip, Settings2 parameters) {
        if (clip == null || clip.getDocument() == null || parameters == null) {
            return;
        }
        for (Object key : parameters.keySet()) {
            clip.getDocument().setProperty(String.valueOf(key), parameters.get(key), true);
        }
        clip.getDocument().setProperty("profile", profile.getName(), true);
    }
}
