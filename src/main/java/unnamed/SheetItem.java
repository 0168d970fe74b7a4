package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A sheet row that shows one property of a target (a key, such as a {@link ValueKind} or a
 * {@link PropertyKey}) or a fixed {@link ValueSource} value.
 */
public class SheetItem extends SheetRow {

    protected final Object key;
    protected final Object source;
    protected final LayoutBuilder layout;

    /**
     * @param key the property's key
     * @param source the {@link Target} the property is read on, or a {@link ValueSource}
     * @param layout the row's layout, or null for the default one
     */
    public SheetItem(Messages label, Object key, Object source, LayoutBuilder layout) {
        super(label);
        this.key = key;
        this.source = source;
        this.layout = layout;
    }

    public Object getKey() {
        return key;
    }

    /** The target the row edits, or null for a fixed value. */
    public Target getTarget() {
        return source instanceof Target ? (Target) source : null;
    }

    /** The value the row shows. */
    public Object getValue() {
        if (source instanceof ValueSource) {
            return ((ValueSource) source).getValue();
        }
        Target target = getTarget();
        return target == null || key == null ? null : target.getProperty(key);
    }

    @Override
    public JComponent createComponent() {
        JPanel panel = createRowPanel(layout);
        Object value = getValue();
        panel.add(new JLabel(value == null ? "" : value.toString()));
        return panel;
    }

    @Override
    public void append(List<String> lines, int depth) {
        appendValue(lines, depth, getValue());
    }
}
