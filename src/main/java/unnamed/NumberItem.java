package unnamed;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A settings-panel item that edits a number property of a target in a spinner (0 to 1000, in
 * hundredths).
 */
public class NumberItem extends PropertyItem {

    public NumberItem(TextLabel label, Object key, Target target, GroupFactory layout) {
        super(label, key, target, layout);
    }

    @Override
    public JComponent createComponent() {
        JPanel panel = createRowPanel(layout);
        Object value = getValue();
        double number = value instanceof Number ? ((Number) value).doubleValue() : 0.0;
        JSpinner spinner = new JSpinner(new SpinnerNumberModel(number, 0.0, Math.max(1000.0, number), 0.01));
        spinner.setEnabled(target != null);
        spinner.addChangeListener(e -> target.setProperty(key, ((Number) spinner.getValue()).doubleValue()));
        panel.add(spinner, "growx");
        return panel;
    }
}
