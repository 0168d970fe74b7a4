package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import org.jogamp.vecmath.Point3d;

/**
 * The centre button of a sharing panel: it moves the item its button belongs to (the button's
 * client property "target") to the origin of its parent.
 */
public class CenterTranslateAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final transient ItemProvider provider;

    public CenterTranslateAction(ItemProvider provider, String name) {
        super(name);
        this.provider = provider;
    }

    public ItemProvider getProvider() {
        return provider;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object target = e.getSource() instanceof JComponent
                ? ((JComponent) e.getSource()).getClientProperty("target") : null;
        if (target instanceof Node2) {
            ((Node2) target).setPosition(new Point3d());
        }
    }
}
