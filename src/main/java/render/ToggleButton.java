package render;

import java.awt.Color;

import unnamed.EventType;
import unnamed.Messages;
import unnamed.PickEvent;

/**
 * A button that flips between two states each time it is clicked, showing one icon while off and
 * another while on (such as plus and minus for a panel it opens and closes).
 */
public class ToggleButton extends ToolbarButton {

    private boolean on;

    /**
     * @param offIcon the icon while off
     * @param hoverIcon the icon while the mouse is over the button and it is off
     * @param onIcon the icon while on
     */
    public ToggleButton(ImagePaint offIcon, ImagePaint hoverIcon, ImagePaint onIcon, Color pressed, Messages tooltip,
            EventType trigger, EventType release) {
        super(offIcon, hoverIcon, pressed, tooltip, trigger, release);
        PaintFactory.setPrimaryPaint(this, PaintFactory.conditionalPaint(onIcon, offIcon, this::isOn));
        PaintFactory.setSecondaryPaint(this, PaintFactory.conditionalPaint(onIcon, hoverIcon, this::isOn));
    }

    public boolean isOn() {
        return on;
    }

    /** Flips the state, then runs the action. */
    @Override
    protected void clicked(PickEvent event) {
        on = !on;
        super.clicked(event);
    }
}
