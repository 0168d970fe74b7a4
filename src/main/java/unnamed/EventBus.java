package unnamed;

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

    private final java.util.List<ChangeListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /** Tells the listeners of a change of a clip. */
    public void fire(ChangeType type, Clip clip, boolean adjusting, Object detail) {
        for (ChangeListener listener : listeners) {
            listener.changed(type, clip, adjusting, detail);
        }
    }
}
