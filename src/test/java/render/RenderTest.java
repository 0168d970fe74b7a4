package render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import unnamed.EventType;
import unnamed.Messages;
import unnamed.PickEvent;

/** Painting shapes with hover and pressed paints and labels, icon paints and themes. */
class RenderTest {

    private static final Theme THEME = new Theme(Color.YELLOW, Color.MAGENTA, Color.BLACK, new Font(Font.SANS_SERIF, Font.PLAIN, 12));

    /** A component with a mouse that the test moves. */
    private static final class Surface implements MatchingUtils {
        Point2D mouse;
        boolean pressed;

        @Override
        public Point2D mousePosition() {
            return mouse;
        }

        @Override
        public boolean isMousePressed() {
            return pressed;
        }

        @Override
        public Dimension getSize() {
            return new Dimension(100, 60);
        }
    }

    /** A 20-pixel square brush with a label. */
    private static final class Square extends ClassNames {
        @Override
        public Shape shapeFor(Dimension cellSize) {
            return new Rectangle(0, 0, 20, 20);
        }

        @Override
        public Worker getLabel() {
            return new Worker("Front", THEME);
        }

        @Override
        public int getButtonWidth() {
            return 20;
        }

        @Override
        public int getButtonHeight() {
            return 20;
        }
    }

    private static int paint(Surface surface, ClassNames brush, BufferedImage canvas) {
        Graphics2D g = canvas.createGraphics();
        try (ShapePainter painter = new ShapePainter(g, surface)) {
            painter.pushTranslation(new Rectangle(10, 10, 1, 1));
            painter.drawWith(brush, new Dimension(20, 20));
            painter.popTransform();
        }
        g.dispose();
        return canvas.getRGB(15, 12);
    }

    @Test
    void brushesShowTheirPaintAndLabelByMouseState() {
        Square brush = new Square();
        PaintFactory.applyPaints(brush, Color.RED);
        PaintFactory.setSecondaryPaint(brush, Color.GREEN);
        PaintFactory.setTertiaryPaint(brush, Color.BLUE);
        Surface surface = new Surface();
        BufferedImage canvas = new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB);

        assertEquals(Color.RED.getRGB(), paint(surface, brush, canvas));
        assertEquals(0, canvas.getRGB(45, 34), "no label while the mouse is elsewhere");

        surface.mouse = new Point2D.Double(15, 15);
        assertEquals(Color.GREEN.getRGB(), paint(surface, brush, canvas));
        assertEquals(Color.YELLOW.getRGB(), canvas.getRGB(45, 34), "the label box right of the shape");

        surface.pressed = true;
        assertEquals(Color.BLUE.getRGB(), paint(surface, brush, canvas));

        surface.mouse = new Point2D.Double(5, 5);
        surface.pressed = false;
        assertEquals(Color.RED.getRGB(), paint(surface, brush, canvas));

        Graphics2D shifted = canvas.createGraphics();
        shifted.translate(5, 5);
        try (ShapePainter painter = new ShapePainter(shifted, surface)) {
            painter.drawWith(brush, new Dimension(20, 20));
        }
        assertEquals(AffineTransform.getTranslateInstance(5, 5), shifted.getTransform(), "the caller's translation is given back");
        shifted.dispose();
    }

    @Test
    void iconPaintsAreDrawnAsImagesChosenByTheirCondition() {
        ImagePaint icon = PaintFactory.loadImage(Paths.get("images", "app_icon.png"), 30, null);
        assertEquals(30, Math.max(icon.getWidth(), icon.getHeight()));
        assertThrows(UnsupportedOperationException.class, () -> icon.createContext(null, null, null, null, null));

        BufferedImage white = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = white.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 20, 20);
        g.dispose();
        ImagePaint missing = PaintFactory.loadImage(Paths.get("images", "no such icon.png"), 0, null);
        boolean[] on = { false };
        Square brush = new Square();
        PaintFactory.applyPaints(brush, PaintFactory.conditionalPaint(new ImagePaint(white), missing, () -> on[0]));

        BufferedImage canvas = new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB);
        assertEquals(Color.MAGENTA.getRGB(), paint(new Surface(), brush, canvas), "the placeholder of a missing icon");
        on[0] = true;
        assertEquals(Color.WHITE.getRGB(), paint(new Surface(), brush, canvas));
    }

    @Test
    void menuButtonsActOnAClickOfTheirPanelsEvents() {
        EventType press = EventType.ASSEMBLY;
        EventType release = EventType.ADD_META_IMPORT;
        Nullable2 panel = new Nullable2(null) {
            {
                panelFill = Color.BLUE;
                buttonFill = Color.GRAY;
            }

            @Override
            protected int getTriggerEvent() {
                return 1 << press.ordinal() | 1 << release.ordinal();
            }
        };
        ImagePaint icon = PaintFactory.loadImage(Paths.get("images", "app_icon.png"), 20, null);
        int[] clicks = { 0 };
        ToolbarButton button = new ToolbarButton(icon, icon, Color.GRAY, new Messages("Front"), press, release);
        button.setAction(e -> clicks[0]++);
        ToggleButton toggle = new ToggleButton(icon, icon, icon, Color.GRAY, new Messages("More"), press, release);
        Nullable2 closed = new Nullable2(null);
        closed.add(new Outline());
        closed.setCollapsed(true);
        panel.add(button);
        Outline separator = new Outline();
        PaintFactory.applyPaints(separator, Color.BLACK);
        panel.add(separator);
        panel.add(closed);
        panel.add(toggle);
        // gap 4 around and between: button at y 4..24, outline 28..33, closed panel 37..37, toggle 41..61 (panel at 4, 4)
        assertEquals(32, panel.getButtonWidth());
        assertEquals(65, panel.getButtonHeight());

        BufferedImage view = new BufferedImage(60, 80, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = view.createGraphics();
        panel.paint(g);
        g.dispose();
        assertEquals(Color.BLUE.getRGB(), view.getRGB(6, 35), "the panel at the view's top left corner, inset by the gap");
        assertEquals(Color.BLACK.getRGB(), view.getRGB(20, 34), "the separator");

        PickEvent onButton = new PickEvent(15, 15, 15, 15);
        assertTrue(panel.handleMouse(press, onButton));
        assertTrue(panel.handleMouse(release, onButton));
        assertEquals(1, clicks[0]);
        assertFalse(panel.handleMouse(release, onButton), "a release without a press");
        panel.handleMouse(press, onButton);
        assertFalse(panel.handleMouse(release, new PickEvent(60, 15, 15, 15)), "released elsewhere");
        assertEquals(1, clicks[0]);

        PickEvent onToggle = new PickEvent(15, 55, 15, 55);
        panel.handleMouse(press, onToggle);
        panel.handleMouse(release, onToggle);
        assertTrue(toggle.isOn());
        assertFalse(new Nullable2(null).handleMouse(press, onButton), "events the panel does not take");
    }
}
