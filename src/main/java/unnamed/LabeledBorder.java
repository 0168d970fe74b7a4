package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A border that draws another border with a component (a label) set into its top edge, like a
 * titled border whose title is a component.
 */
public class LabeledBorder implements Border {

    private final JComponent label;
    private final JComponent owner;
    private final Border border;

    /**
     * @param label the component shown in the top edge
     * @param owner the component the border is set on (the label is added to it)
     * @param border the border drawn around
     */
    public LabeledBorder(JComponent label, JComponent owner, Border border) {
        this.label = label;
        this.owner = owner;
        this.border = border;
        owner.add(label);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Dimension size = label.getPreferredSize();
        int top = size.height / 2;
        border.paintBorder(c, g, x, y + top, width, height - top);
        label.setBounds(x + 8, y, size.width, size.height);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        Insets inner = border.getBorderInsets(c);
        int labelHeight = label.getPreferredSize().height;
        return new Insets(Math.max(inner.top, labelHeight) + 2, inner.left + 2, inner.bottom + 2, inner.right + 2);
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    /** The component the border is set on. */
    public JComponent getOwner() {
        return owner;
    }
}
