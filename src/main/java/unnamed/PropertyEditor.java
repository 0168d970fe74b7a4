package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * The property editor: it shows the sheet of its item, made by the {@link EditorFactory} registered
 * for the item's class (or its nearest superclass); items are sheeted by {@link DocumentSheetBuilder}.
 */
public class PropertyEditor extends EditorPanel {

    private static final long serialVersionUID = 1L;

    public PropertyEditor(Context2 owner) {
        super(owner);
        setLayout(new BorderLayout());
        registerEditor(BaseItem.class, new DocumentSheetBuilder());
    }

    /** The factory registered for a class of target or its nearest superclass, or null. */
    public static EditorFactory findFactory(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            EditorFactory factory = editorFactories.get(c);
            if (factory != null) {
                return factory;
            }
        }
        return null;
    }

    /** Shows the sheet of the item (nothing without one or without a factory for it). */
    @Override
    public void update() {
        if (!itemChanged) {
            return;
        }
        itemChanged = false;
        removeAll();
        EditorFactory factory = currentItem == null ? null : findFactory(currentItem.getClass());
        if (factory != null) {
            JComponent sheet = factory.buildComponent(currentItem);
            add(new JScrollPane(sheet), BorderLayout.CENTER);
        } else {
            add(createHeaderPanel(), BorderLayout.NORTH);
        }
        revalidate();
        repaint();
    }
}
