package render;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.util.function.Consumer;

import unnamed.EventType;
import unnamed.Messages;
import unnamed.PickEvent;

/**
 * A square button of a painted menu: an icon, another while the mouse is over it, a colour while
 * it is pressed, a tooltip label, and an action run when it is clicked (the trigger event and then
 * the release event over it).
 */
public class ToolbarButton extends ClassNames {

    /** The colours of the tooltip labels. */
    static final Theme LABEL_THEME = new Theme(new Color(255, 255, 225), Color.GRAY, Color.BLACK, Theme.baseFont.deriveFont(Font.PLAIN));

    private final int size;
    private final EventType trigger;
    private final EventType release;
    private Messages tooltip;
    private Consumer<PickEvent> action;
    private boolean armed;

    /**
     * @param icon the icon
     * @param hoverIcon the icon while the mouse is over the button
     * @param pressed the paint while the button is pressed
     * @param tooltip the label shown while the mouse is over the button
     * @param trigger the event that arms the button
     * @param release the event that then runs its action
     */
    public ToolbarButton(ImagePaint icon, ImagePaint hoverIcon, Color pressed, Messages tooltip, EventType trigger, EventType release) {
        this(Math.max(icon.getWidth(), icon.getHeight()), tooltip, trigger, release);
        PaintFactory.setPrimaryPaint(this, icon);
        PaintFactory.setSecondaryPaint(this, hoverIcon);
        PaintFactory.setTertiaryPaint(this, pressed);
    }

    /** A button of a size whose paints are set afterwards; any event arms it and the next one runs it. */
    public ToolbarButton(int size, Messages tooltip) {
        this(size, tooltip, null, null);
    }

    private ToolbarButton(int size, Messages tooltip, EventType trigger, EventType release) {
        this.size = size;
        this.tooltip = tooltip;
        this.trigger = trigger;
        this.release = release;
    }

    public void setAction(Consumer<PickEvent> action) {
        this.action = action;
    }

    public void setTooltip(Messages tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public int getButtonWidth() {
        return size;
    }

    @Override
    public int getButtonHeight() {
        return size;
    }

    @Override
    public Shape shapeFor(Dimension cellSize) {
        return new RoundRectangle2D.Double(0, 0, cellSize.width, cellSize.height, 6, 6);
    }

    @Override
    public Worker getLabel() {
        return tooltip == null ? null : new Worker(tooltip.toString(), LABEL_THEME);
    }

    @Override
    protected boolean handleMouse(EventType type, PickEvent event, Point2D point) {
        if (!contains(point)) {
            armed = false;
            return false;
        }
        if (!armed && (trigger == null || type == trigger)) {
            armed = true;
            return true;
        }
        if (armed && (release == null || type == release)) {
            armed = false;
            clicked(event);
            return true;
        }
        return false;
    }

    /** Runs the button's action. */
    protected void clicked(PickEvent event) {
        if (action != null) {
            action.accept(event);
        }
    }
}
