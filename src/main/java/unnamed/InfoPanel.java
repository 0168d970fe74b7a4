package unnamed;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The header of the licence and edition windows: the program's logo and name and, when asked,
 * its version.
 */
public class InfoPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public InfoPanel() {
        this(true);
    }

    /**
     * @param showVersion
     *        whether the program's version is shown under its name
     */
    public InfoPanel(boolean showVersion) {
        setLayout(new MigLayout("insets 5", "[][grow]", "[][]"));

        JLabel logo = new JLabel();
        BufferedImage image = IconLoader.loadImage("images/logo_large.png");
        if (image != null) {
            logo.setIcon(new ImageIcon(image));
        }
        add(logo, "cell 0 0 1 2,aligny center");

        JLabel title = new JLabel(Messages.get("infopanel.title"));
        title.setFont(title.getFont().deriveFont(Font.BOLD, 14f));
        add(title, "cell 1 0");

        if (showVersion) {
            add(new JLabel(Messages.get("infopanel.version", BuildInfo.getVersion())), "cell 1 1");
        }
    }
}
