package unnamed;

import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A caption that a toolbar shows beside one of its buttons while that button's mode is on
 * (the transform toolbar's item move and rotate modes): the mode's name and whether it snaps.
 */
public class LabelPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final GizmoControls settings;
    private final JLabel label = new JLabel();
    private final String text;

    public LabelPanel(GizmoControls settings, String text) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.settings = settings;
        this.text = text;
        add(label);
        update();
    }

    /** Puts the caption right after the button, in the button's toolbar. */
    public void attachTo(JComponent button) {
        Container bar = button.getParent();
        update();
        if (bar == null) {
            return;
        }
        if (getParent() != null) {
            getParent().remove(this);
        }
        int index = 0;
        while (index < bar.getComponentCount() && bar.getComponent(index) != button) {
            index++;
        }
        bar.add(this, Math.min(index + 1, bar.getComponentCount()));
        bar.revalidate();
    }

    private void update() {
        label.setText(Messages.get(text) + (settings != null && settings.isSnap() ? " " + Messages.get("labelpanel.snap") : ""));
    }
}
