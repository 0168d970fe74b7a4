package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import app.cache.Image2;
import app.cache.ImageSink;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import org.apache.commons.io.FilenameUtils;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

/**
 * A document of the project: a file, known by an identifier, with where it came from.
 */
public class Document2 extends Node2 {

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
        child.setParent(this);
    }

    /** Hands each document this one holds to the action. */
    public void forEachChild(Consumer<Document2> action) {
        new ArrayList<>(children).forEach(action);
    }

    /** Hands each of the document's handles to the action. */
    public void forEachItem(Consumer<DocumentHandle> action) {
        new ArrayList<>(handles).forEach(action);
    }

    private Date modifiedDate;
    private boolean unsaved;

    /** Hands the document and each document below it, at any depth, to the action, parents first. */
    public void forEachDocument(Consumer<Document2> action) {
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
                    for (Point3d corner : handle.getCorners()) {
                        corner.scale(document.scale);
                        box.include(corner);
                    }
                }
            }
        });
        return box;
    }

    private Color color;
    private boolean locked;
    private BundleLoader loader;

    /** Sets the color the document is drawn in. */
    public void setColor(Color color) {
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
        handle.setDocument(this);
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
    public static Settings2 readProperties(ModelStream in, String password, String key) throws IOException {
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
     * records (see {@link HandleReader}, each optionally followed by {@link DocumentWriter#END_HANDLE})
     * added to the open document, until the stream ends.
     *
     * @return the top document: the target, or a new one named after the prefix (else the description,
     *         else the file)
     * @throws java.io.IOException when the stream cannot be read
     */
    public static Document2 readBundle(ModelStream in, String password, String key, Document2 target, String prefix,
            String description, Color color, Clip clip, boolean locked, boolean generated, boolean hasReferences,
            Path path, Matrix4d matrix, InsertOptions flags, File cacheDir, ActionItemView log,
            long[] times, Settings2 typeCounts, AtomicInteger processedCount,
            AtomicInteger failedCount) throws IOException {
        String name = prefix != null ? prefix : description;
        if (name == null && path != null && path.getFileName() != null) {
            name = path.getFileName().toString();
        }
        if (name == null) {
            name = "";
        }
        Clip root = Clip.create(target, null, null, name, description, color, clip, locked, generated, log);
        Deque<Clip> open = new ArrayDeque<>();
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
            } else if (DocumentWriter.END_HANDLE.equals(token)) {
                continue; // a handle's record ends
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

    /** The documents below this one, then its handles. */
    @Override
    public List<? extends Node2> getChildNodes() {
        List<Node2> nodes = new ArrayList<>(children);
        nodes.addAll(handles);
        return nodes;
    }

    /** The document this one lies in, or null at the top. */
    @Override
    public Document2 getParent() {
        return (Document2) super.getParent();
    }

    @Override
    public String getTypeName() {
        return "document";
    }

    /** The colour the document is drawn in, or null. */
    @Override
    public Color getColor() {
        return color;
    }

    /**
     * The handles of a node: a handle itself, or the handles of a document and of every document
     * below it, parents first; none for another node.
     */
    public static List<DocumentHandle> collectHandles(Node2 node) {
        List<DocumentHandle> result = new ArrayList<>();
        if (node instanceof DocumentHandle) {
            result.add((DocumentHandle) node);
        } else if (node instanceof Document2) {
            ((Document2) node).forEachDocument(document -> result.addAll(document.getHandles()));
        }
        return result;
    }

    /** Where the document lies in its tree: the names of the documents from the top down to it. */
    public DocumentPath getLocation() {
        LinkedList<String> names = new LinkedList<>();
        for (Node2 node = this; node instanceof Document2; node = node.getParent()) {
            names.addFirst(node.getName());
        }
        return new DocumentPath(names);
    }

    /**
     * The text the labels of the document's items begin with: the document's place in its tree,
     * then, with the date, the day the document was created (or today).
     *
     * @param context the node the labels are made for
     * @param withDate whether the date is added
     */
    public String labelPrefix(Node2 context, boolean withDate) {
        String prefix = getLocation() + "/";
        if (withDate) {
            prefix += new SimpleDateFormat("yyyyMMdd").format(created != null ? created : new Date()) + "_";
        }
        return prefix;
    }

    /**
     * Constructs a document, with no name and no file of its own, made in a context.
     *
     * @param context the application the document is made in
     */
    public Document2(Context2 context) {
        this();
    }

    /** Sets when the document was last changed, leaving whether the change is saved as it is. */
    public void setUpdated(Date date) {
        this.modifiedDate = date;
    }

    /**
     * Writes what a model stream holds of the document after the text that opens its element (see
     * {@link DocumentWriter#ELEMENT}): its name. A failure is logged.
     */
    public void write(DataWriter writer) {
        try {
            writer.getStream().writeUTF(getName() == null ? "" : getName());
        } catch (IOException e) {
            Log.logger.error("Could not write the document " + getName() + ": " + e.getMessage());
        }
    }

    private DocumentMetadata metadata;

    /** Where the document was converted from, and what the conversion gave; null when none is kept. */
    public DocumentMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(DocumentMetadata metadata) {
        this.metadata = metadata;
    }

    private boolean assembly;

    /** Hands the document, every document below it and their handles to the action, parents first. */
    public void forEachNode(Consumer<? super Node2> action) {
        forEachDocument(document -> {
            action.accept(document);
            document.forEachItem(action::accept);
        });
    }

    /** Whether the document only groups others: it has documents below it and no handle of its own. */
    public boolean isContainer() {
        return !children.isEmpty() && handles.isEmpty();
    }

    /** Marks the document as an assembly (a unit of the model), or not. */
    public void setFlag(boolean assembly) {
        this.assembly = assembly;
    }

    /** Whether the document is marked as an assembly. */
    public boolean isAssembly() {
        return assembly;
    }

    private boolean active = true;
    private String title;
    private String description;
    private int priority;
    private DocumentCategory category;

    /** The number the document has in its tree (see {@link #setId(long)}); its key in {@link SqlHelper}'s table. */
    public long getNumber() {
        return number;
    }

    /** Whether the document is in use (stored as 1 or 0). */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** When the document was created, or null when not known. */
    public Date getCreationDate() {
        return created;
    }

    /** When the document was last changed, or null when it was not. */
    public Date getModificationDate() {
        return modifiedDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** How deep the document lies in its tree (see {@link #setDepth(int)}). */
    public int getLevel() {
        return depth;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** The category the document is filed under, or null. */
    public DocumentCategory getCategory() {
        return category;
    }

    public void setCategory(DocumentCategory category) {
        this.category = category;
    }

    /** The columns of {@link SqlHelper}'s table a document fills. */
    private static final String[] RECORD_COLUMNS = { "ID", "NAME", "TITLE", "COLOR", "ACTIVE", "OWNER", "IDFATHER",
            "DESCRIPTION", "CREATED", "LEVEL", "CATEGORY", "PRIORITY", "MODIFIED" };

    /**
     * The document as a row of {@link SqlHelper}'s table: each column's text
     * ({@link SqlHelper#getColumnValue}), null for what the document lacks (colour, category, dates).
     *
     * @return the row; empty when the document belongs to no project (logged)
     */
    public Settings2 toRecord() {
        Settings2 record = new Settings2();
        for (String column : RECORD_COLUMNS) {
            boolean unset = column.equals("COLOR") && color == null || column.equals("CATEGORY") && category == null
                    || (column.equals("CREATED") || column.equals("MODIFIED") && modifiedDate == null) && created == null;
            String value = unset ? null : SqlHelper.getColumnValue(this, column);
            if (value == null && !unset) {
                return new Settings2();
            }
            record.put(column, value);
        }
        return record;
    }

    /**
     * A document made from a row of {@link SqlHelper}'s table (integers, timestamps and texts by
     * column); its parent is not set (the row only names its number).
     */
    public static Document2 fromRecord(Settings2 row) {
        Document2 document = new Document2();
        document.setId(row.get("ID", Long.class, -1L));
        document.setName(row.getString("NAME", ""));
        document.setTitle((String) row.get("TITLE"));
        String color = (String) row.get("COLOR");
        if (color != null) {
            String[] rgb = color.trim().split("\\s+");
            document.setColor(new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2])));
        }
        document.setActive(row.get("ACTIVE", Integer.class, 1) != 0);
        document.setDescription((String) row.get("DESCRIPTION"));
        document.setCreated((Date) row.get("CREATED"));
        document.setDepth(row.get("LEVEL", Integer.class, 0));
        String category = (String) row.get("CATEGORY");
        document.setCategory(category == null ? null : new DocumentCategory(category));
        document.setPriority(row.get("PRIORITY", Integer.class, 0));
        document.setUpdated((Date) row.get("MODIFIED"));
        return document;
    }

    /** Whether the document can be drawn transparent: it has loaded parts. */
    public boolean hasTransparency() {
        return !getHandles().isEmpty();
    }

    private final Timeline timeline = new Timeline();

    /** The project on this computer the document belongs to: its configuration's; null when it has none. */
    public LocalProject getLocalProject() {
        Config config = getConfig();
        return config == null ? null : new LocalProject(config.getContext());
    }

    /** When the document was last changed: as set, else its file's date, else when it was created, else now. */
    public Date getModifiedDate() {
        if (modifiedDate != null) {
            return modifiedDate;
        }
        Date fileDate = getDate();
        return fileDate != null ? fileDate : created != null ? created : new Date();
    }

    /** The document's place in the project schedule. */
    public Timeline getTimeline() {
        return timeline;
    }

    /** When the document's work starts in the schedule (0 for not set). */
    public long getStartTime() {
        return timeline.getStart();
    }

    /**
     * The shared document a written file belongs to: the target itself when it is named after the
     * file, else the document below it of that name; null when there is no target or none matches.
     */
    public static Document2 resolveShared(Document2 target, Path file) {
        if (target == null || file == null || file.getFileName() == null) {
            return null;
        }
        String name = FilenameUtils.getBaseName(file.getFileName().toString());
        if (name.equals(target.getName())) {
            return target;
        }
        for (Document2 child : target.getChildren()) {
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Records an import of the document: its outcome, the file written, the file it came from, its
     * tags and album (properties {@code import.status}, {@code import.file}, {@code import.source},
     * {@code import.tags}, {@code import.album}).
     */
    public void registerImport(ResultCode status, String file, String source, String tags, String album) {
        setProperty("import.status", status.name(), true);
        setProperty("import.file", file, true);
        setProperty("import.source", source, true);
        setProperty("import.tags", tags, true);
        setProperty("import.album", album, true);
    }

    /** A property of the document, as text (the form document files keep it in); null when it has none. */
    @Override
    public String getProperty(String key) {
        Object value = super.getProperty(key);
        return value == null ? null : value.toString();
    }

    /** Whether the document may be shared: not locked, not read-only, and sharing is a feature of the licence. */
    public boolean isSharable() {
        return !isLocked() && !isReadOnly() && Feature.Sharing.isEnabled();
    }

    // ---- what the autoload button of the views' navigation menu asks of a document

    private final EnumSet<DrawMode> drawModes = EnumSet.allOf(DrawMode.class);

    /** Whether parts of the document are loaded. */
    public boolean isLoaded() {
        return handleCount() > 0;
    }

    /** Whether the document is drawn in the 3D views. */
    public boolean isDrawnIn3D() {
        return drawModes.contains(DrawMode.DRAWN_IN_3D);
    }

    /** Whether the document is drawn in the plan views. */
    public boolean isDrawnInMap() {
        return drawModes.contains(DrawMode.DRAWN_IN_MAP);
    }

    /** Whether the document is drawn in a view: a plan view ({@link DocumentSource}) or a 3D view. */
    public boolean isDrawnIn(AppContext view) {
        return view instanceof DocumentSource ? isDrawnInMap() : isDrawnIn3D();
    }

    /**
     * Draws the document in the views of a kind, or stops drawing it there.
     *
     * @param refresh whether the views of the running context are drawn again
     */
    public void setDrawFlag(DrawMode mode, boolean drawn, boolean refresh) {
        if (drawn) {
            drawModes.add(mode);
        } else {
            drawModes.remove(mode);
        }
        Context2 context = Context2.current();
        if (refresh && context != null) {
            context.apply(view -> { }, true);
        }
    }

    /**
     * The first document, this one or one below it, whose parts are at an export level: its clip's
     * level, else its own {@value Clip#LEVEL_PROPERTY} property; imported files when it has neither.
     *
     * @return the document, or null when none is at that level
     */
    public Document2 find(ExportLevel level) {
        Document2[] found = new Document2[1];
        forEachDocument(document -> {
            if (found[0] == null && document.exportLevel() == level.getCode()) {
                found[0] = document;
            }
        });
        return found[0];
    }

    private int exportLevel() {
        if (getClip() != null) {
            return getClip().getLevel();
        }
        String level = getProperty(Clip.LEVEL_PROPERTY);
        try {
            return level == null ? ExportLevel.ImportedFiles.getCode() : Integer.parseInt(level.trim());
        } catch (NumberFormatException e) {
            return ExportLevel.ImportedFiles.getCode();
        }
    }

    /** The document's label, as the dialogs show it: its name. */
    public String getLabel() {
        return getName();
    }

    /**
     * The document's project settings: its metadata, or, when it has none, new metadata of its
     * file at its clip's export level.
     */
    public DocumentMetadata getProjectSettings() {
        DocumentMetadata metadata = getMetadata();
        if (metadata == null) {
            metadata = new DocumentMetadata(source, getConfig());
            metadata.level = clip == null ? null : ExportLevel.fromValue(clip.getLevel());
        }
        return metadata;
    }

    /** Whether the document has been written to a file that is there ({@link PropertyKey2#PATH}). */
    public boolean isStored() {
        String path = getProperty(PropertyKey2.PATH);
        return path != null && Files.isRegularFile(Path.of(path));
    }

    /** The outcome of the document's last import (see {@link #registerImport}), or null. */
    public String getStatus() {
        return getProperty("import.status");
    }

    /** The topmost document this one is below (itself when it has no parent). */
    public Document2 getMainDocument() {
        Document2 d = this;
        while (d.getParent() != null) {
            d = d.getParent();
        }
        return d;
    }

    /** The layer new items take their styles from: the document's clip (made when asked for). */
    public Clip getActiveLayer(boolean create) {
        Clip clip = getClip();
        if (clip == null && create) {
            clip = new Clip(new EventBus());
            clip.setDocument(this);
            setClip(clip);
        }
        return clip;
    }

    // ---- the label visibilities the context menus switch, and the draw properties

    private Boolean addRelationshipVisibility = Boolean.TRUE;
    private Boolean removeRelationshipVisibility = Boolean.TRUE;
    private Boolean removeEntityVisibility = Boolean.TRUE;
    private Boolean addEntityVisibility = Boolean.TRUE;
    private Boolean showEntityAsPoints = Boolean.FALSE;

    public Boolean getAddRelationshipVisibility() {
        return addRelationshipVisibility;
    }

    public Boolean getRemoveRelationshipVisibility() {
        return removeRelationshipVisibility;
    }

    public Boolean getRemoveEntityVisibility() {
        return removeEntityVisibility;
    }

    public Boolean getAddEntityVisibility() {
        return addEntityVisibility;
    }

    public Boolean getShowEntityAsPoints() {
        return showEntityAsPoints;
    }

    /**
     * Sets what of the document is shown: added and removed relationships, removed and added
     * entities, entities as points.
     *
     * @param refresh whether the 3D views are drawn again
     */
    public void setVisibilities(Boolean addRelationship, Boolean removeRelationship, Boolean removeEntity,
                                Boolean addEntity, Boolean entityAsPoints, boolean refresh) {
        this.addRelationshipVisibility = addRelationship;
        this.removeRelationshipVisibility = removeRelationship;
        this.removeEntityVisibility = removeEntity;
        this.addEntityVisibility = addEntity;
        this.showEntityAsPoints = entityAsPoints;
        Context2 context = Context2.current();
        if (refresh && context != null) {
            context.refreshViews();
        }
    }

    /** A property; the draw properties ({@link DrawProperty}) of the 3D and map views also set where the document is drawn. */
    @Override
    public void setProperty(String key, Object value, boolean confirm) {
        super.setProperty(key, value, confirm);
        if (DrawProperty.DRAWN_IN_3D.equals(key)) {
            setDrawFlag(DrawMode.DRAWN_IN_3D, Boolean.TRUE.equals(value), confirm);
        } else if (DrawProperty.DRAWN_IN_MAP.equals(key)) {
            setDrawFlag(DrawMode.DRAWN_IN_MAP, Boolean.TRUE.equals(value), confirm);
        }
    }

    // ---- a document's page images (DocumentPageLoader)

    /** The sinks waiting on the document's images. */
    private final List<ImageSink<?>> imageSinks = new CopyOnWriteArrayList<>();

    /** The images kept beside the document's file: {@code <name>.<kind>.png}, the name without its extension. */
    public Book getBook() {
        Path parent = source.getParent();
        if (parent == null) {
            return null;
        }
        String file = getFileName();
        int dot = file.lastIndexOf('.');
        return new Book(parent, dot > 0 ? file.substring(0, dot) : file);
    }

    /** Registers a sink waiting on the document's images (once). */
    public void register(ImageSink<?> sink) {
        if (!imageSinks.contains(sink)) {
            imageSinks.add(sink);
        }
    }

    /** Lets a sink go. */
    public void unregister(ImageSink<?> sink) {
        imageSinks.remove(sink);
    }

    /** The key of the document's page layout: {@code layout.<extension of its file>}. */
    public String getLayoutKey() {
        String file = getFileName();
        int dot = file.lastIndexOf('.');
        return "layout." + (dot > 0 ? file.substring(dot + 1).toLowerCase(Locale.ROOT) : "none");
    }

    /** The page image the document's page tiles are cut from ({@link Base#PAGE}), or null. */
    public BufferedImage getRenderSource() {
        Book book = getBook();
        Image2 page = book == null ? null : book.getLayer(Base.PAGE, LoadMode.AUTOMATIC);
        return page == null ? null : page.getImage();
    }

    /**
     * The memory the document's images of some kinds take once read (four bytes a pixel).
     *
     * @param kinds the kinds
     * @return bytes; 0 for a kind without an image.
     */
    public long getMemorySize(Base[] kinds) {
        Book book = getBook();
        long size = 0;
        for (Base kind : kinds) {
            Dimension d = book == null ? null : ImageWriter.readDimension(book.getFile(kind).toFile());
            if (d != null) {
                size += 4L * d.width * d.height;
            }
        }
        return size;
    }

    /** Ends a caller's use of a document it made: the document stays in its context; its changes count as saved. */
    public void close() {
        setModified(getModifiedDate(), false);
    }

    /** Hands each part of the document and of the documents below it (their handles) to the action. */
    public void forEachPart(Consumer<DocumentHandle> action) {
        collectHandles(this).forEach(action);
    }

    /** The transform of the document's coordinates into the scene: the configuration's, else none. */
    public Matrix4d getSceneTransform() {
        Config config = Application.getConfig();
        if (config != null) {
            return config.getTransform(false);
        }
        Matrix4d identity = new Matrix4d();
        identity.setIdentity();
        return identity;
    }
}
