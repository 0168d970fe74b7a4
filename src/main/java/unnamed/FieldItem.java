package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.AbstractButton;

/**
 * A sheet row that edits a text property in a field its {@link Checks} allow; a second key (such
 * as whether the name is shown) is set by the row's toggle, when it has one.
 */
public class FieldItem extends SheetItem {

    private final Object toggleKey;
    private final Checks checks;
    private final ButtonFactory toggle;

    public FieldItem(Messages label, Object key, Object toggleKey, Target target, LayoutBuilder layout, Checks checks,
            ButtonFactory toggle) {
        super(label, key, target, layout);
        this.toggleKey = toggleKey;
        this.checks = checks;
        this.toggle = toggle;
    }

    public FieldItem(Messages label, Object key, Target target, Checks checks, LayoutBuilder layout) {
        this(label, key, null, target, layout, checks, null);
    }

    @Override
    public JComponent createComponent() {
        JPanel panel = createRowPanel(layout);
        Object value = getValue();
        JTextField field = new JTextField(value == null ? "" : value.toString(), 15);
        Access access = checks == null ? Access.READ_ONLY : checks.getAccess();
        field.setEditable(access == Access.ENABLED);
        field.setEnabled(access != Access.DISABLED);
        field.setVisible(access != Access.HIDDEN);
        Target target = getTarget();
        if (target != null && access == Access.ENABLED) {
            field.addActionListener(e -> {
                if (checks.accepts(field.getText())) {
                    target.setProperty(key, field.getText());
                }
            });
        }
        panel.add(field, "growx");
        if (toggle != null && toggleKey != null && target != null) {
            AbstractButton button = toggle.build();
            button.setSelected(Boolean.parseBoolean(String.valueOf(target.getProperty(toggleKey))));
            button.addActionListener(e -> target.setProperty(toggleKey, button.isSelected()));
            panel.add(button);
        }
        return panel;
    }

    @Override
    public void append(List<String> lines, int depth) {
        Object value = getValue();
        boolean editable = checks != null && checks.getAccess() == Access.ENABLED;
        String text = value == null ? "" : value.toString();
        lines.add(indent(depth) + getLabel() + ": " + (editable ? text : "(" + text + ")"));
    }
}
