package unnamed;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A sheet row edited by a button its {@link ButtonFactory} makes: a toggle or check box sets the
 * property on or off; a plain button runs the factory's action.
 */
public class TypedSheetItem extends SheetItem {

    private final ButtonFactory buttons;

    public TypedSheetItem(Messages label, Object key, Target target, ButtonFactory buttons, LayoutBuilder layout) {
        super(label, key, target, layout);
        this.buttons = buttons;
    }

    public ButtonFactory getButtons() {
        return buttons;
    }

    @Override
    public JComponent createComponent() {
        JPanel panel = createRowPanel(layout);
        AbstractButton button = buttons.build();
        Target target = getTarget();
        button.putClientProperty("target", target);
        if (buttons.isToggle() && target != null) {
            button.setSelected(Boolean.parseBoolean(String.valueOf(getValue())));
            button.addActionListener(e -> target.setProperty(key, button.isSelected()));
        }
        panel.add(button);
        return panel;
    }

    @Override
    public void append(List<String> lines, int depth) {
        if (buttons.isToggle()) {
            lines.add(indent(depth) + getLabel() + ": " + (Boolean.parseBoolean(String.valueOf(getValue())) ? "on" : "off"));
        } else {
            lines.add(indent(depth) + "[" + getLabel() + "]");
        }
    }
}
