package unnamed;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A settings-panel item that shows one property of a target: a switch (a check box) when the value
 * is a Boolean, else its text.
 */
public class PropertyItem extends PanelItem {

    protected Object key;
    protected Target target;
    protected GroupFactory layout;

    public PropertyItem(TextLabel label, Object key, Target target, GroupFactory layout) {
        super(label);
        this.key = key;
        this.target = target;
        this.layout = layout;
    }

    /** Sets what the item shows: a key of a target, in a layout. */
    protected void bind(Object itemKey, Target itemTarget, GroupFactory itemLayout) {
        this.key = itemKey;
        this.target = itemTarget;
        this.layout = itemLayout;
    }

    /** The value shown: the target's, or a {@link FitSetting}'s default. */
    public Object getValue() {
        if (key instanceof FitSetting) {
            return ((FitSetting) key).valueOf(target);
        }
        return target == null ? null : target.getProperty(key);
    }

    @Override
    public JComponent createComponent() {
        JPanel panel = createRowPanel(layout);
        Object value = getValue();
        if (value instanceof Boolean) {
            JCheckBox box = new JCheckBox();
            box.setSelected((Boolean) value);
            box.setEnabled(target != null);
            box.addActionListener(e -> target.setProperty(key, box.isSelected()));
            panel.add(box);
        } else {
            panel.add(new JLabel(value == null ? "" : value.toString()));
        }
        return panel;
    }

    @Override
    public void append(List<String> lines, int depth) {
        appendValue(lines, depth, getValue());
    }
}
