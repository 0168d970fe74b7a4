package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;
import org.apache.commons.io.FilenameUtils;
import org.jogamp.vecmath.Matrix4d;

/**
 * A document file a project records (and may subscribe to): where it is, where it comes from, the
 * project that owns the record, its subscription, notes, dates and who made and changed it, and the
 * record of its last import.
 */
public class FileRecord {

    private final Path path;
    private String source;
    private ProjectBase owner;
    private SubscriptionInfo subscription;
    private final SubscriptionEntry entry = new SubscriptionEntry();
    private String identifier = UUID.randomUUID().toString();
    private String name;
    private String notes = "";
    private Date modifiedDate;
    private String createdBy;
    private String modifiedBy;
    private ExportLevel level = ExportLevel.ImportedFiles;
    private Config config;
    private DialogState state;
    private ItemsState2 itemState;

    /**
     * @param path the document file
     * @param source where the file comes from
     * @param owner the project that owns the subscription, or null
     * @param subscription the subscription, or null when the file is only recorded
     */
    public FileRecord(Path path, String source, ProjectBase owner, SubscriptionInfo subscription) {
        this.path = path;
        this.source = source;
        this.owner = owner;
        this.subscription = subscription;
        this.name = FilenameUtils.getBaseName(String.valueOf(path.getFileName()));
    }

    /**
     * A new record of a document file.
     *
     * @param level the level the document is exported at
     * @param config the configuration the document is placed in, or null
     */
    public static FileRecord create(Path path, ExportLevel level, Config config) {
        FileRecord record = new FileRecord(path, null, null, null);
        record.level = level;
        record.config = config;
        return record;
    }

    public Path getPath() {
        return path;
    }

    /** Where the file comes from (its source's name), or null. */
    public String getSource() {
        return source;
    }

    /** The identifier of the document's source, as the dialogs show it: the source, or "" for none. */
    public String getHash() {
        return source == null ? "" : source;
    }

    /** The record's identifier: unique, the same for the record's whole life. */
    public String getIdentifier() {
        return identifier;
    }

    /** Whether the document file is there. */
    public boolean exists() {
        return Files.isRegularFile(path);
    }

    /**
     * The recorded document: read from its file when it is there (null when it cannot be read);
     * else, when asked, a new one named after the record.
     */
    public Document2 getDocument(boolean create) {
        if (exists()) {
            try {
                return DocumentWriter.read(path.toFile());
            } catch (IOException e) {
                Log.LOGGER.error("Cannot read the recorded document " + path + ": " + e.getMessage());
                return null;
            }
        }
        if (!create) {
            return null;
        }
        Document2 document = new Document2(path);
        document.setName(name);
        return document;
    }

    /** The project that owns the record, or null. */
    public ProjectBase getOwner() {
        return owner;
    }

    public void setOwner(ProjectBase owner) {
        this.owner = owner;
    }

    /** The subscription, or null. */
    public SubscriptionInfo getSubscription() {
        return subscription;
    }

    /**
     * Sets the subscription's state.
     *
     * @param replace whether a state the record already has is replaced; otherwise only a missing one is set
     */
    public void setSubscriptionInfo(SubscriptionInfo info, boolean replace) {
        if (replace || subscription == null) {
            subscription = info;
        }
    }

    /** The record of the last import. */
    public SubscriptionEntry getEntry() {
        return entry;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes == null ? "" : notes;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /** The level the document is exported at. */
    public ExportLevel getLevel() {
        return level;
    }

    /** The configuration the document is placed in, or null. */
    public Config getConfig() {
        return config;
    }

    /** Sets how the program ran when the record was made. */
    public void setState(DialogState state) {
        this.state = state;
    }

    /** Sets how the recorded file stands against the project's copy. */
    public void setItemState(ItemsState2 itemState) {
        this.itemState = itemState;
    }

    public ItemsState2 getItemState() {
        return itemState;
    }

    /** The record as properties, as {@link FileRecords} saves it. */
    Properties toProperties() {
        Properties p = new Properties();
        p.setProperty("identifier", identifier);
        put(p, "name", name);
        put(p, "source", source);
        p.setProperty("notes", notes);
        p.setProperty("level", level.name());
        put(p, "modified", modifiedDate == null ? null : String.valueOf(modifiedDate.getTime()));
        put(p, "createdBy", createdBy);
        put(p, "modifiedBy", modifiedBy);
        put(p, "subscription", subscription == null ? null : subscription.getName());
        put(p, "state", state == null ? null : state.name());
        put(p, "itemState", itemState == null ? null : itemState.name());
        return p;
    }

    /** A record read back from its properties (see {@link #toProperties()}). */
    static FileRecord fromProperties(Path path, Properties p) {
        FileRecord record = new FileRecord(path, p.getProperty("source"), null, null);
        record.identifier = p.getProperty("identifier", record.identifier);
        record.name = p.getProperty("name", record.name);
        record.notes = p.getProperty("notes", "");
        record.level = CollectionUtil.parseEnum(ExportLevel.class, p.getProperty("level"), ExportLevel.ImportedFiles);
        String modified = p.getProperty("modified");
        record.modifiedDate = modified == null ? null : new Date(Long.parseLong(modified));
        record.createdBy = p.getProperty("createdBy");
        record.modifiedBy = p.getProperty("modifiedBy");
        String subscription = p.getProperty("subscription");
        record.subscription = subscription == null ? null : new SubscriptionInfo(subscription, null);
        record.state = CollectionUtil.parseEnum(DialogState.class, p.getProperty("state"), null);
        record.itemState = CollectionUtil.parseEnum(ItemsState2.class, p.getProperty("itemState"), null);
        return record;
    }

    private static void put(Properties p, String key, String value) {
        if (value != null) {
            p.setProperty(key, value);
        }
    }

    @Override
    public String toString() {
        return name + " (" + path + ")";
    }

    /** The project's record of a file at a level, or null when the project knows none. */
    public static FileRecord find(Path path, ExportLevel level) {
        ActiveProject project = ActiveProject.getInstance();
        FileRecord record = project == null ? null : project.getRecords().find(path);
        return record != null && record.getLevel() == level ? record : null;
    }

    /** The record saved beside a file, read afresh; null when there is none at that level. */
    public static FileRecord load(Path path, ExportLevel level) {
        FileRecord record = new FileRecords().find(path);
        return record != null && record.getLevel() == level ? record : null;
    }

    /** The transform of the record's configuration, or null without one. */
    public Matrix4d getMatrix() {
        Config config = getConfig();
        return config == null ? null : config.getTransform(false);
    }
}
