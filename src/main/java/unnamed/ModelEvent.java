package unnamed;

import java.util.EventObject;

/**
 * A change of the model: the item it concerns; a listener that handles it may consume it, so the
 * others leave it.
 */
public class ModelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final transient Target item;
    private boolean consumed;

    public ModelEvent(Object source, Target item) {
        super(source);
        this.item = item;
    }

    /** The item that changed. */
    public Target getItem() {
        return item;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void consume() {
        consumed = true;
    }

    private ChangeType changeType;

    /** A change of the given kind to an item. */
    public ModelEvent(Object source, Target item, ChangeType changeType) {
        this(source, item);
        this.changeType = changeType;
    }

    /** What changed, or null when the event does not say. */
    public ChangeType getChangeType() {
        return changeType;
    }

    private boolean silent;

    /** A change of an item of the workbench (see {@link DataHub}); a silent one need not redraw. */
    public ModelEvent(Object source, ChangeType changeType, boolean silent) {
        this(source, null, changeType);
        this.silent = silent;
    }

    /** Whether the change needs no redraw. */
    public boolean isSilent() {
        return silent;
    }
}
