package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/**
 * The localize button of a property sheet: it selects the item its row edits (the button's client
 * property "target"), so the views show it.
 */
public class LocalizeHandler extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final transient PropertySheetBuilder builder;

    public LocalizeHandler(PropertySheetBuilder builder, String name) {
        super(name);
        this.builder = builder;
    }

    public PropertySheetBuilder getBuilder() {
        return builder;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object target = e.getSource() instanceof JComponent
                ? ((JComponent) e.getSource()).getClientProperty("target") : null;
        if (target instanceof Node2) {
            Application.setSelectedNode((Node2) target);
        }
    }
}
