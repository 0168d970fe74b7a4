package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A clip of the project: a part of a document's tree that handles are inserted into, on the event
 * bus that tells its views of changes.
 */
public class Clip {

    private final EventBus bus;
    private Document2 document;

    /**
     * @param bus
     *        the bus the clip's changes are told on, or null for a clip no view shows.
     */
    public Clip(EventBus bus) {
        this.bus = bus;
    }

    /** The document the clip belongs to. */
    public Document2 getDocument() {
        return document;
    }

    public void setDocument(Document2 document) {
        this.document = document;
    }

    private final List<Clip> children = new ArrayList<>();
    private Clip parent;
    private Config config;

    /** Adds a clip below this one; it takes this clip's configuration when it has none. */
    public void addChild(Clip child) {
        child.parent = this;
        if (child.config == null) {
            child.config = config;
        }
        children.add(child);
    }

    /** The configuration the clip's handles are placed in, or null. */
    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Creates the clip of a tree entry below a clip: its document is the one given, else a new one
     * with the entry's name placed below the parent clip's document.
     *
     * @param document the document of the clip, or null for a new one
     * @param properties the entry's properties, given to the document where it has none of the same name; or null
     * @param context the context the documents are made in, or null
     * @param name the entry's name
     * @param description the entry's description, or null
     * @param color the color of the document, or null to keep its own
     * @param parent the clip above, or null
     * @param locked whether the document is locked
     * @param generated whether the entry's data was just generated (its document counts as not saved)
     * @param log where messages go
     * @return the clip
     */
    public static Clip create(Document2 document, Settings2 properties, Context2 context, String name, String description,
            Color color, Clip parent, boolean locked, boolean generated, ActionItemView log) {
        Document2 target = document;
        if (target == null) {
            target = Context3.createDocument(name);
            if (parent != null && parent.getDocument() != null) {
                parent.getDocument().addChild(target);
            }
        }
        if (color != null) {
            target.setColor(color);
        }
        if (properties != null) {
            for (Map.Entry<Object, Object> property : properties.entrySet()) {
                target.setProperty(String.valueOf(property.getKey()), property.getValue(), false);
            }
        }
        target.setLocked(locked);
        target.setModified(new Date(), generated);
        Clip clip = new Clip(parent == null ? null : parent.bus);
        clip.setDocument(target);
        if (parent != null) {
            parent.addChild(clip);
        }
        target.setClip(clip);
        return clip;
    }

    /** The clip at the top of this clip's tree. */
    public Clip getRoot() {
        Clip clip = this;
        while (clip.parent != null) {
            clip = clip.parent;
        }
        return clip;
    }

    /**
     * Finds the clip below this one whose documents are named by a path.
     *
     * @param names the names of the documents, from the clip below this one down
     * @param ignoreCase whether names are compared ignoring case
     * @param trim whether white space around the names is ignored
     * @param skipEmpty whether empty names are skipped
     * @param partial whether the deepest clip found is returned when the whole path is not found
     * @return the clip, or null when none is found
     */
    public Clip resolve(String[] names, boolean ignoreCase, boolean trim, boolean skipEmpty, boolean partial) {
        Clip current = this;
        for (String name : names) {
            String wanted = trim ? name.trim() : name;
            if (skipEmpty && wanted.isEmpty()) {
                continue;
            }
            Clip found = null;
            for (Clip child : current.children) {
                String childName = child.document == null ? null : child.document.getName();
                if (CollectionUtil.equalsText(trim && childName != null ? childName.trim() : childName, wanted, ignoreCase)) {
                    found = child;
                    break;
                }
            }
            if (found == null) {
                return partial && current != this ? current : null;
            }
            current = found;
        }
        return current;
    }

    /** The bus that tells the clip's views of its changes. */
    public EventBus getListeners() {
        return bus != null ? bus : getRoot().bus != null ? getRoot().bus : new EventBus(false, getRoot());
    }

    /** The name of a document property that holds the export level code of a clip's documents. */
    public static final String LEVEL_PROPERTY = "exportLevel";

    /**
     * The export level code (see {@link ExportLevel}) of the documents the clip holds: the one its
     * document's {@value #LEVEL_PROPERTY} property gives, else its parent clip's; imported files at the top.
     */
    public int getLevel() {
        Object level = document == null ? null : document.getProperty(LEVEL_PROPERTY);
        if (level instanceof Number) {
            return ((Number) level).intValue();
        }
        return parent != null ? parent.getLevel() : ExportLevel.ImportedFiles.getCode();
    }

    /**
     * The clip a document is shown in (made when it has none), reading its parts in a configuration
     * when it has none yet; the inspection workbench hears its changes (through the {@link DataHub}).
     */
    public static Clip of(Document2 document, Config config) {
        Clip clip = document.getActiveLayer(true);
        if (clip.getConfig() == null) {
            clip.setConfig(config);
        }
        clip.getListeners().addListener((type, changed, adjusting, detail) -> DataHub.getInstance().fire(new ModelEvent(changed, type, adjusting)));
        return clip;
    }
}
