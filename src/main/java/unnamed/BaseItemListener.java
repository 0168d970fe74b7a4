package unnamed;

import java.awt.Component;
import java.awt.event.ItemListener;

/**
 * Hears a toolbar button's state changes: it keeps what the button acts on, the name of its action
 * and the button itself.
 */
public abstract class BaseItemListener implements ItemListener {

    /** What the button acts on. */
    protected final Object value;
    /** The name of the button's action. */
    protected final String text;
    /** The button heard. */
    protected final Component component;

    protected BaseItemListener(Object value, String text, Component component) {
        this.value = value;
        this.text = text;
        this.component = component;
    }
}
