package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The details of a coordinate-system profile, read-only: its name, where it comes from, what it was
 * made from and its placement properties.
 */
public class ProfilePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public ProfilePanel(Profile profile) {
        super(new MigLayout("insets 6", "[][grow]", ""));
        setBorder(BorderFactory.createTitledBorder(profile.getName()));
        row(Messages.get("profilepanel.type"), profile instanceof CustomProfile ? Messages.get("profilepanel.custom") : Messages.get("profilepanel.preset"));
        if (profile instanceof CustomProfile && ((CustomProfile) profile).getParent() != null) {
            row(Messages.get("profilepanel.parent"), ((CustomProfile) profile).getParent().getName());
        }
        for (Object key : profile.getProperties().keySet()) {
            row(String.valueOf(key), String.valueOf(profile.getProperties().get(key)));
        }
    }

    private void row(String label, String value) {
        add(new JLabel(label));
        add(new JLabel(value), "wrap");
    }
}
