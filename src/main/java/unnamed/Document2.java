package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A document of the project: a file, known by an identifier, with where it came from.
 */
public class Document2 {

    private final String id;
    private final Path source;
    private String name;
    private String origin;
    private String projectName = "";
    private String projectId = "";
    private String originUser;
    private String importedId = "";
    private final List<DocumentHandle> handles = new ArrayList<>();

    /**
     * Constructs the document of a file, named after it.
     *
     * @param source
     *        the document's file.
     */
    public Document2(Path source) {
        this.id = UUID.randomUUID().toString();
        this.source = source.toAbsolutePath();
        Path fileName = this.source.getFileName();
        this.name = fileName == null ? this.source.toString() : fileName.toString();
        Path parent = this.source.getParent();
        this.origin = parent == null ? "" : parent.toString();
        this.originUser = System.getProperty("user.name", "");
    }

    public String getId() {
        return id;
    }

    /** The document's file. */
    public Path getSource() {
        return source;
    }

    /** The name of the document's file. */
    public String getFileName() {
        Path fileName = source.getFileName();
        return fileName == null ? source.toString() : fileName.toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Where the document came from. */
    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Sets the project the document belongs to.
     *
     * @param projectName
     *        the project's name.
     * @param projectId
     *        the project's identifier.
     */
    public void setProject(String projectName, String projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
    }

    /** Who brought the document in. */
    public String getOriginUser() {
        return originUser;
    }

    public void setOriginUser(String originUser) {
        this.originUser = originUser;
    }

    /** The identifier the document had where it was imported from. */
    public String getImportedId() {
        return importedId;
    }

    public void setImportedId(String importedId) {
        this.importedId = importedId;
    }

    /** When the document's file was last changed, or null when the file is missing. */
    public Date getDate() {
        return Files.exists(source) ? new Date(source.toFile().lastModified()) : null;
    }

    /** The size of the document's file, in bytes. */
    public long getSize() {
        return source.toFile().length();
    }

    /** The handles of the document's loaded parts; the list is the document's own. */
    public List<DocumentHandle> getHandles() {
        return handles;
    }

    /** The number of the document's handles. */
    public int handleCount() {
        return handles.size();
    }

    /** The document's first handle, or null when it has none. */
    public DocumentHandle handle() {
        return handles.isEmpty() ? null : handles.get(0);
    }

    @Override
    public String toString() {
        return name;
    }

    private final List<Document2> children = new ArrayList<>();
    private Boolean bold;
    private Boolean italic;
    private Boolean underline;

    /** Constructs a document, with no name, that has no file of its own (its source is the working folder). */
    public Document2() {
        this(Path.of(""));
        this.name = "";
        this.origin = "";
    }

    /** The text the document is shown with: its name. */
    public String getText() {
        return getName();
    }

    /** The documents the document holds; the list is the document's own. */
    public List<Document2> getChildren() {
        return children;
    }

    /** Adds a document to the ones this one holds. */
    public void addChild(Document2 child) {
        children.add(child);
    }

    /** Hands each document this one holds to the action. */
    public void forEachChild(java.util.function.Consumer<Document2> action) {
        new ArrayList<>(children).forEach(action);
    }

    /** Hands each of the document's handles to the action. */
    public void forEachItem(java.util.function.Consumer<DocumentHandle> action) {
        new ArrayList<>(handles).forEach(action);
    }

    /**
     * Shows the document in bold or not.
     *
     * @param force
     *        whether a style the document already has is replaced; otherwise only an unset one is set.
     */
    public void setBold(boolean bold, boolean force) {
        if (force || this.bold == null) {
            this.bold = bold;
        }
    }

    /** Shows the document in italics or not; see {@link #setBold(boolean, boolean)} for force. */
    public void setItalic(boolean italic, boolean force) {
        if (force || this.italic == null) {
            this.italic = italic;
        }
    }

    /** Shows the document underlined or not; see {@link #setBold(boolean, boolean)} for force. */
    public void setUnderline(boolean underline, boolean force) {
        if (force || this.underline == null) {
            this.underline = underline;
        }
    }

    private Date modifiedDate;
    private boolean unsaved;

    /** Hands the document and each document below it, at any depth, to the action, parents first. */
    public void forEachDocument(java.util.function.Consumer<Document2> action) {
        action.accept(this);
        forEachChild(child -> child.forEachDocument(action));
    }

    /**
     * Sets when the document was last changed.
     *
     * @param date
     *        the date of the change.
     * @param unsaved
     *        whether the change is not saved yet.
     */
    public void setModified(Date date, boolean unsaved) {
        this.modifiedDate = date;
        this.unsaved = unsaved;
    }

    private Clip clip;
    private double scale = 1.0;
    private boolean hidden;

    /** Sets the clip the document is shown in; null when none. */
    public void setClip(Clip clip) {
        this.clip = clip;
    }

    /** Forgets the document's own style (bold, italics, underline). */
    public void clearStyle() {
        bold = null;
        italic = null;
        underline = null;
    }

    /** Sets the length in metres of a coordinate of the document's handles. */
    public void setScale(double scale) {
        this.scale = scale;
    }

    /** Sets whether the document is left out of the view and its bounds. */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * The box, in metres, that holds the handles of the document and of the documents below it
     * that are shown; empty when none has bounds.
     */
    public Box2 getBounds() {
        Box2 box = new Box2();
        forEachDocument(document -> {
            if (!document.hidden) {
                for (DocumentHandle handle : document.getHandles()) {
                    for (org.jogamp.vecmath.Point3d corner : handle.getCorners()) {
                        corner.scale(scale);
                        box.include(corner);
                    }
                }
            }
        });
        return box;
    }

    private java.awt.Color color;
    private boolean locked;
    private BundleLoader loader;

    /** Sets the color the document is drawn in. */
    public void setColor(java.awt.Color color) {
        this.color = color;
    }

    /** Whether the document is locked (its flags are not changed). */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Sets the loader that read the document. */
    public void setLoader(BundleLoader loader) {
        this.loader = loader;
    }

    /** The configuration the document is placed in: its clip's; null when it has none. */
    public Config getConfig() {
        return clip == null ? null : clip.getConfig();
    }

    /** Adds a handle to the document. */
    public void add(DocumentHandle handle) {
        handles.add(handle);
    }

    /**
     * Reads a property record of a model stream: the number of properties, then each one's name
     * (text), type ({@code I} int, {@code J} long, {@code D} double, {@code Z} boolean, {@code S} text)
     * and value.
     *
     * @param password the archive's password, or null
     * @param key the archive's key, or null
     * @return the properties, or null when a type is unknown
     * @throws java.io.IOException when the stream cannot be read
     */
    public static Settings2 readProperties(ModelStream in, String password, String key) throws java.io.IOException {
        Settings2 properties = new Settings2();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String name = in.readUTF();
            char type = in.readChar();
            switch (type) {
                case 'I' -> properties.put(name, in.readInt());
                case 'J' -> properties.put(name, in.readLong());
                case 'D' -> properties.put(name, in.readDouble());
                case 'Z' -> properties.put(name, in.readBoolean());
                case 'S' -> properties.put(name, in.readUTF());
                default -> {
                    return null;
                }
            }
        }
        return properties;
    }

    /**
     * Reads the models of a model stream into documents: a sequence of {@code element} (then the
     * element's name) opening a document below the open one, {@code end} closing it, and handle
     * records (see {@link HandleReader}) added to the open document, until the stream ends.
     *
     * @return the top document: the target, or a new one named after the prefix (else the description,
     *         else the file)
     * @throws java.io.IOException when the stream cannot be read
     */
    public static Document2 readBundle(ModelStream in, String password, String key, Document2 target, String prefix,
            String description, java.awt.Color color, Clip clip, boolean locked, boolean generated, boolean hasReferences,
            Path path, org.jogamp.vecmath.Matrix4d matrix, InsertOptions flags, java.io.File cacheDir, ActionItemView log,
            long[] times, Settings2 typeCounts, java.util.concurrent.atomic.AtomicInteger processedCount,
            java.util.concurrent.atomic.AtomicInteger failedCount) throws java.io.IOException {
        String name = prefix != null ? prefix : description;
        if (name == null && path != null && path.getFileName() != null) {
            name = path.getFileName().toString();
        }
        if (name == null) {
            name = "";
        }
        Clip root = Clip.create(target, null, null, name, description, color, clip, locked, generated, log);
        java.util.Deque<Clip> open = new java.util.ArrayDeque<>();
        open.push(root);
        while (in.available() > 0) {
            in.mark(1 << 16);
            String token = in.readUTF();
            if (DocumentWriter.ELEMENT.equals(token)) {
                open.push(Clip.create(null, null, null, in.readUTF(), null, color, open.peek(), locked, generated, log));
            } else if (DocumentWriter.END.equals(token)) {
                if (open.size() > 1) {
                    open.pop();
                }
            } else {
                in.reset();
                DocumentHandle handle = BundleLoader.readHandle(in, password, key, path, matrix, flags, cacheDir, generated, false,
                        open.peek(), root.getConfig(), null, null, null, log, times, typeCounts, processedCount, failedCount);
                if (handle == null) {
                    break;
                }
            }
        }
        return root.getDocument();
    }

    private long number = -1;
    private int depth;
    private Date created;

    /**
     * Sets the document's name.
     *
     * @param force whether a name the document already has is replaced; otherwise only a missing one is set
     */
    public void setName(String name, boolean force) {
        if (force || this.name == null || this.name.isEmpty()) {
            this.name = name;
        }
    }

    /** Sets the number the document has in its tree. */
    public void setId(long number) {
        this.number = number;
    }

    /** Sets how deep the document lies in its tree (0 at the top). */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /** Sets when the document was created. */
    public void setCreated(Date created) {
        this.created = created;
    }

    /** The clip the document is shown in, or null. */
    public Clip getClip() {
        return clip;
    }

    /** The root of the clip tree the document's clip is in, or null when it has no clip. */
    public Clip getRootClip() {
        Clip clip = getClip();
        return clip == null ? null : clip.getRoot();
    }
}
