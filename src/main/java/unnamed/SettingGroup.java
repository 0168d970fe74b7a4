package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/**
 * A titled panel of settings, a text field each: a field whose text is no valid value turns red and
 * counts as an error; {@link #load()} fills the fields from the settings, {@link #save()} stores them.
 */
public class SettingGroup extends JPanel {

    private static final long serialVersionUID = 1L;

    private final List<config.Setting> settings;
    private final List<JTextField> fields = new ArrayList<>();
    private final Runnable onChange;

    public SettingGroup(List<config.Setting> settings, String name, Runnable onChange) {
        this.settings = settings;
        this.onChange = onChange;
        setBorder(BorderFactory.createTitledBorder(name));
        setLayout(new MigLayout("wrap 2", "[][grow,fill]", ""));
        for (config.Setting setting : settings) {
            add(new JLabel(Messages.get(setting.getLabelKey())));
            JTextField field = new JTextField(String.valueOf(setting.getValue()), 6);
            field.setToolTipText(setting.getMin() + " - " + setting.getMax());
            ComponentBinder.addChangeListener(field, e -> changed());
            fields.add(field);
            add(field);
        }
    }

    private void changed() {
        getErrorCount();
        if (onChange != null) {
            onChange.run();
        }
    }

    /** The number of fields whose text is no valid value; those fields turn red. */
    public int getErrorCount() {
        int errors = 0;
        for (int i = 0; i < settings.size(); i++) {
            JTextField field = fields.get(i);
            boolean valid = isValid(settings.get(i), field.getText());
            field.setForeground(valid ? UIManager.getColor("TextField.foreground") : Color.RED);
            if (!valid) {
                errors++;
            }
        }
        return errors;
    }

    private static boolean isValid(config.Setting setting, String text) {
        try {
            setting.parse(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Shows the settings' values in the fields. */
    public boolean load() {
        for (int i = 0; i < settings.size(); i++) {
            fields.get(i).setText(String.valueOf(settings.get(i).getValue()));
        }
        return true;
    }

    /** Stores the fields' values in the settings; stores nothing and returns false when one is not valid. */
    public boolean save() {
        if (getErrorCount() > 0) {
            return false;
        }
        for (int i = 0; i < settings.size(); i++) {
            settings.get(i).setValue(settings.get(i).parse(fields.get(i).getText()));
        }
        return true;
    }
}
