package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.function.Function;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * A slider look that writes the slider's current value above its thumb, as the label function
 * gives it (the plain number without one).
 */
public class ValueSliderUI extends BasicSliderUI {

    private Function<Integer, String> labelFunction;

    public ValueSliderUI(JSlider slider) {
        super(slider);
    }

    /** How a value is written; null for the plain number. */
    public void setLabelFunction(Function<Integer, String> labelFunction) {
        this.labelFunction = labelFunction;
        if (slider != null) {
            slider.repaint();
        }
    }

    /** The text shown for a value. */
    public String getValueText(int value) {
        return labelFunction != null ? labelFunction.apply(value) : String.valueOf(value);
    }

    @Override
    public void paintThumb(Graphics g) {
        super.paintThumb(g);
        String text = getValueText(slider.getValue());
        if (text == null || text.isEmpty()) {
            return;
        }
        FontMetrics metrics = g.getFontMetrics(slider.getFont());
        Rectangle thumb = thumbRect;
        int width = metrics.stringWidth(text);
        int x = thumb.x + thumb.width / 2 - width / 2;
        x = Math.max(0, Math.min(x, slider.getWidth() - width));
        int y = Math.max(metrics.getAscent(), thumb.y - 2);
        g.setColor(slider.getForeground());
        g.setFont(slider.getFont());
        g.drawString(text, x, y);
    }
}
