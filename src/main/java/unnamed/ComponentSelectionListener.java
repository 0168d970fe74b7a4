/*
 * Keeps an owner, a name and a component given at construction, and implements the list selection
 * callback with an empty body, so selection events change nothing.
 */
package unnamed;

import java.awt.Component;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ComponentSelectionListener implements ListSelectionListener {

    protected Component component;
    protected Object owner = null;
    protected String name;

    /**
     * Stores each argument as given, without checks, so any of them may be null.
     */
    public ComponentSelectionListener(Object owner, String name, Component component) {
        super();
        this.owner = owner;
        this.name = name;
        this.component = component;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
    }

}
