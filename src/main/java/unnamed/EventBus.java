package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * How selections are drawn.
 */
public class EventBus {

    public static float lineWidth = 1f;
    public static int selectionColor = 0xffff00;
    public static int selectionStyle;

    private final boolean shared;
    private final Clip root;

    /** A bus of a new clip tree, not shared. */
    public EventBus() {
        this(false, null);
    }

    /**
     * A bus that tells the views of the changes of a clip tree.
     *
     * @param shared whether the bus is shared by several trees
     * @param root the tree's root clip, or null for a new one on this bus, of a new document
     */
    public EventBus(boolean shared, Clip root) {
        this.shared = shared;
        if (root == null) {
            root = new Clip(this);
            root.setDocument(new Document2());
        }
        this.root = root;
    }

    /** The root clip of the bus's tree. */
    public Clip getRoot() {
        return root;
    }

    /** Hears the changes of the bus's clips. */
    public interface ChangeListener {
        void changed(ChangeType type, Clip clip, boolean adjusting, Object detail);
    }

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /** Tells the listeners of a change of a clip. */
    public void fire(ChangeType type, Clip clip, boolean adjusting, Object detail) {
        for (ChangeListener listener : listeners) {
            listener.changed(type, clip, adjusting, detail);
        }
    }

    private final Map<Clip, Set<Clip>> links = new HashMap<>();

    /**
     * A new clip below the bus's root, with a new document.
     *
     * @param title the document's name
     * @param type the document's kind (0 for a plain document)
     * @param startTime when the document's work starts in the schedule (0 for not set)
     * @param properties the document's properties, or null
     */
    public Clip createClip(String title, int type, long startTime, Settings2 properties) {
        Clip clip = Clip.create(null, properties, null, title, null, null, getRoot(), false, false, item -> { });
        clip.getDocument().setProperty("type", Integer.valueOf(type), false);
        clip.getDocument().getTimeline().setStart(startTime);
        return clip;
    }

    /**
     * Links a clip to another: the clips a clip is linked to follow it.
     *
     * @param mutual whether the other clip is linked back to the first
     */
    public void link(Clip from, Clip to, boolean mutual) {
        links.computeIfAbsent(from, c -> new LinkedHashSet<>()).add(to);
        if (mutual) {
            links.computeIfAbsent(to, c -> new LinkedHashSet<>()).add(from);
        }
    }

    /** The clips a clip is linked to. */
    public Set<Clip> getLinks(Clip clip) {
        return links.getOrDefault(clip, Collections.emptySet());
    }
}
