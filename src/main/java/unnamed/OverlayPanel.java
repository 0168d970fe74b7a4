package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The view settings dialog's metadata tab: the metadata rules the {@link ServiceRegistry} applies
 * to the items (the rule set chosen by {@code meta.rules}, how much they log) and whether an
 * import keeps the choices made in it for the next one.
 */
public class OverlayPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ServiceRegistry registry;
    private final JLabel ruleSetLabel = new JLabel();
    private final JLabel verbosityLabel = new JLabel();
    private final JCheckBox rememberBox;

    public OverlayPanel(ServiceRegistry registry) {
        this.registry = registry;
        setLayout(new MigLayout("insets 10", "[][grow]", "[][][]"));
        add(new JLabel(Translator.translate("overlay.ruleset")));
        add(ruleSetLabel, "wrap");
        add(new JLabel(Translator.translate("overlay.verbosity")));
        add(verbosityLabel, "wrap");
        rememberBox = new JCheckBox(Translator.translate("overlay.remember"));
        rememberBox.setSelected(ServiceRegistry.getSettings().isEnabled());
        rememberBox.addActionListener(e -> ServiceRegistry.getSettings().setEnabled(rememberBox.isSelected()));
        add(rememberBox, "span 2");
        refresh();
    }

    /** Shows the rule set and logging level in force. */
    public void refresh() {
        String name = registry.getCurrentName();
        ruleSetLabel.setText(name == null ? Translator.translate("overlay.default") : name);
        verbosityLabel.setText(String.valueOf(registry.getVerbosity()));
    }
}
