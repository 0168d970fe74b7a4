package render;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.EventType;
import unnamed.PickEvent;

/**
 * A painted menu on a view: a rounded panel holding its nodes (buttons, separators, panels)
 * one under the other. The view paints it ({@link #paint(Graphics2D)}) and hands it its mouse
 * events ({@link #handleMouse(EventType, PickEvent)}); a panel inside another opens and closes
 * ({@link #setCollapsed}).
 */
public class Nullable2 extends ClassNames {

    /** The view the panel is painted on. */
    protected final AppContext view;
    /** The panel's nodes, from top to bottom. */
    protected final List<RenderNode> items = new ArrayList<>();
    /** The panel's background. */
    protected Paint panelFill;
    /** The background of a node while the mouse is over it. */
    protected Paint hoverFill;
    /** The background of a node. */
    protected Paint buttonFill;
    /** The space around and between the nodes, in pixels. */
    protected int gap = 4;

    private boolean collapsed;
    private boolean mousePressed;

    public Nullable2(AppContext view) {
        this.view = view;
        if (view != null && !(view instanceof MatchingUtils)) {
            view.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    mousePressed = true;
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    mousePressed = false;
                }
            });
        }
    }

    public AppContext getView() {
        return view;
    }

    /** Adds a node at the bottom of the panel. */
    public void add(RenderNode node) {
        items.add(node);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** Closes the panel (it takes no room and isn't painted) or opens it. */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /** Whether the panel animates its appearance; the base panel shows itself at once. */
    protected boolean isAnimated() {
        return false;
    }

    /**
     * The kinds of mouse events the panel acts on, as {@code EventType.combine} gives them: the
     * bit {@code 1 << ordinal()} of each; none for the base panel.
     */
    protected int getTriggerEvent() {
        return 0;
    }

    @Override
    public int getButtonWidth() {
        if (collapsed) {
            return 0;
        }
        int width = 0;
        for (RenderNode item : items) {
            width = Math.max(width, item.getButtonWidth());
        }
        return width + 2 * gap;
    }

    @Override
    public int getButtonHeight() {
        if (collapsed) {
            return 0;
        }
        int height = gap;
        for (RenderNode item : items) {
            height += item.getButtonHeight() + gap;
        }
        return height;
    }

    /** Where the panel lies on a view of the given size: at its top left corner, inset by the gap. */
    public RoundRectangle2D layoutShape(Dimension componentSize) {
        return new RoundRectangle2D.Double(gap, gap, getButtonWidth(), getButtonHeight(), 10, 10);
    }

    @Override
    public Shape shapeFor(Dimension cellSize) {
        return new RoundRectangle2D.Double(0, 0, cellSize.width, cellSize.height, 10, 10);
    }

    /** Paints the panel on its view. */
    public void paint(Graphics2D g) {
        MatchingUtils surface = surface();
        try (ShapePainter painter = new ShapePainter(g, surface)) {
            painter.pushTranslation(layoutShape(surface.getSize()));
            paint(painter);
            painter.popTransform();
        }
    }

    @Override
    protected void paint(ShapePainter painter) {
        if (collapsed) {
            return;
        }
        painter.drawWith(new Cell(panelFill, panelFill), shapeFor(new Dimension(getButtonWidth(), getButtonHeight())), true);
        int y = gap;
        for (RenderNode item : items) {
            Rectangle cell = new Rectangle(gap, y, item.getButtonWidth(), item.getButtonHeight());
            painter.pushTranslation(cell);
            if (!(item instanceof Nullable2)) {
                painter.drawWith(new Cell(buttonFill, hoverFill), new Rectangle(cell.getSize()), true);
            }
            item.paint(painter);
            painter.popTransform();
            y += item.getButtonHeight() + gap;
        }
    }

    /**
     * Hands the panel a mouse event of its view.
     *
     * @return true if a node of the panel acted on it
     */
    public boolean handleMouse(EventType type, PickEvent event) {
        if ((getTriggerEvent() & 1 << type.ordinal()) == 0) {
            return false;
        }
        RoundRectangle2D bounds = layoutShape(surface().getSize());
        return handleMouse(type, event, new Point2D.Double(event.x - bounds.getX(), event.y - bounds.getY()));
    }

    @Override
    protected boolean handleMouse(EventType type, PickEvent event, Point2D point) {
        if (collapsed) {
            return false;
        }
        boolean handled = false;
        int y = gap;
        for (RenderNode item : items) {
            handled |= item.handleMouse(type, event, new Point2D.Double(point.getX() - gap, point.getY() - y));
            y += item.getButtonHeight() + gap;
        }
        return handled;
    }

    /** The view as a component that tells where the mouse is. */
    private MatchingUtils surface() {
        if (view instanceof MatchingUtils) {
            return (MatchingUtils) view;
        }
        return new MatchingUtils() {
            @Override
            public Point2D mousePosition() {
                Point p = view == null ? null : view.getMousePosition();
                return p;
            }

            @Override
            public boolean isMousePressed() {
                return mousePressed;
            }

            @Override
            public Dimension getSize() {
                return view == null ? new Dimension() : view.getSize();
            }
        };
    }

    /** The background of the panel or of one of its nodes. */
    private static final class Cell extends ClassNames {

        Cell(Paint fill, Paint hoverFill) {
            PaintFactory.setPrimaryPaint(this, fill);
            PaintFactory.setSecondaryPaint(this, hoverFill);
            PaintFactory.setTertiaryPaint(this, hoverFill);
        }

        @Override
        public int getButtonWidth() {
            return 0;
        }

        @Override
        public int getButtonHeight() {
            return 0;
        }

        @Override
        public Shape shapeFor(Dimension cellSize) {
            return new Rectangle(cellSize);
        }
    }
}
