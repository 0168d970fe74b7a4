package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.PUMP;
import static unnamed.SwingTestSupport.all;
import static unnamed.SwingTestSupport.await;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Scene items and the gizmos of the main frame's 3D view, from the program's start. */
class SceneItemsViewTest {

    static {
        SwingTestSupport.freshUserFolder("sceneitemsview");
    }

    @TempDir
    Path folder;

    private AppContext4 app;

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TransformGizmo.getInstance().mode = TransformMode.DEFAULT;
            for (Window window : Window.getWindows()) {
                if (window != app.getFrame()) {
                    window.dispose();
                }
            }
            app.close();
        });
    }

    /** Starts the program behind the licence check on a project with one model file. */
    private void launch() throws Exception {
        launch("pump.msz", PUMP);
    }

    private void launch(String file, String model) throws Exception {
        app = SwingTestSupport.launch(folder.resolve("plant"), file, model);
        Thread.sleep(2000);
    }

    private DocumentHandle pump() {
        return Document2.collectHandles(Application.getDocument()).get(0);
    }

    /** Where a point of the world is drawn on the view's canvas. */
    private Point pixel(Point3d point) {
        Point2d at = app.getWalkView().getCanvas().projectPoint(point);
        return new Point((int) at.x, (int) at.y);
    }

    private void mouse(int id, Point at, int modifiers) throws Exception {
        Component canvas = app.getWalkView().getCanvas();
        SwingUtilities.invokeAndWait(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), modifiers,
                at.x, at.y, 1, false, MouseEvent.BUTTON1)));
    }

    /** Selects the part drawn at a point with a click and turns a gizmo mode on. */
    private void select(Point part, TransformMode mode) throws Exception {
        mouse(MouseEvent.MOUSE_CLICKED, part, 0);
        SwingUtilities.invokeAndWait(() -> TransformGizmo.getInstance().mode = mode);
        mouse(MouseEvent.MOUSE_CLICKED, part, 0);
    }

    private void menu(String command) throws Exception {
        SwingTestSupport.clickTool(app, command);
    }

    @Test
    void rotationGizmoRingTurnsTheSelectionAboutItsAxis() throws Exception {
        launch();
        select(pixel(new Point3d(0.5, 0.5, 0.5)), TransformMode.ROTATE);
        Point ring = pixel(new Point3d(0.5, 0.5, 1.54));
        mouse(MouseEvent.MOUSE_MOVED, ring, 0);
        mouse(MouseEvent.MOUSE_PRESSED, ring, InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_DRAGGED, new Point(ring.x + 40, ring.y), InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_RELEASED, new Point(ring.x + 40, ring.y), 0);
        Point3d corner = pump().getCorners()[0];
        assertNotEquals(0, corner.x, 0.05, "the pump turned: " + corner);
        assertEquals(0, corner.y, 1e-9, "about the vertical ring's axis");
        assertEquals(0.5, pump().getPosition(true).x, 1e-6, "about its middle");
    }

    @Test
    void axisGizmoDraggedByAnAxisBesideTheSelectionMovesItAlongThatAxis() throws Exception {
        launch();
        select(pixel(new Point3d(0.5, 0.5, 0.5)), TransformMode.TRANSLATE);
        Point axis = pixel(new Point3d(1.6, 0.5, 0.5));
        mouse(MouseEvent.MOUSE_MOVED, axis, 0);
        mouse(MouseEvent.MOUSE_PRESSED, axis, InputEvent.BUTTON1_DOWN_MASK);
        for (int step = 1; step <= 5; step++) {
            mouse(MouseEvent.MOUSE_DRAGGED, pixel(new Point3d(1.6 + 0.1 * step, 0.5, 0.5)), InputEvent.BUTTON1_DOWN_MASK);
        }
        mouse(MouseEvent.MOUSE_RELEASED, pixel(new Point3d(2.1, 0.5, 0.5)), 0);
        Point3d middle = pump().getPosition(true);
        assertTrue(middle.x > 0.8, "moved along the X axis: " + middle);
        assertEquals(0.5, middle.y, 1e-6, "and along no other");
        assertEquals(0.5, middle.z, 1e-6);
    }

    @Test
    void transformStepsMoveTheSelectionAlongTheChosenAxis() throws Exception {
        launch();
        select(pixel(new Point3d(0.5, 0.5, 0.5)), TransformMode.TRANSLATE);
        menu(AppContext4.TRANSFORM_STEPS);
        SwingUtilities.invokeAndWait(() -> {
            TransformPanel panel = null;
            for (Window window : Window.getWindows()) {
                panel = window.isShowing() && !all(window, TransformPanel.class, new ArrayList<>()).isEmpty()
                        ? all(window, TransformPanel.class, new ArrayList<>()).get(0) : panel;
            }
            all(panel, JToggleButton.class, new ArrayList<>()).get(1).doClick();
            List<JButton> steps = all(panel, JButton.class, new ArrayList<>());
            steps.get(steps.size() - 1).doClick();
        });
        assertEquals(1.5, pump().getPosition(true).y, 1e-6, "one step of 1 m up the Y axis");
        assertEquals(0.5, pump().getPosition(true).x, 1e-6);
    }

    @Test
    void extrudedPolygonOfAModelFileIsDrawnPickedMovedAndExportedWithItsPlace() throws Exception {
        launch("box.msz", "<document name=\"Box\"><handle name=\"Plinth\" type=\"3419\" placement=\"1 0 0 0 0 1 0 0 0 0 1 0 0 0 0 1\">"
                + "<line>closed=true</line><line>vertex=0 0 0</line><line>vertex=0 0 1</line><line>vertex=2 0 1</line>"
                + "<line>vertex=2 0 0</line><line>prism.height=0.5</line></handle></document>");
        Point plinth = pixel(new Point3d(1, 0.25, 0.5));
        DocumentHandle picked = app.getWalkView().pickHandle(plinth.x, plinth.y);
        assertTrue(picked instanceof ExtrudedPolygon, "the extruded polygon is drawn there: " + picked);
        assertEquals(1.0, ((ExtrudedPolygon) picked).getVolume(), 1e-6);
        Point top = pixel(new Point3d(1, 0.5, 0.5));
        Point canvas = app.getWalkView().getCanvas().getLocationOnScreen();
        Color face = new Robot().getPixelColor(canvas.x + top.x, canvas.y + top.y);
        assertTrue(Math.max(face.getRed(), Math.max(face.getGreen(), face.getBlue())) > 100, "its top face is lit by the view's lights: " + face);
        select(plinth, TransformMode.TRANSLATE);
        mouse(MouseEvent.MOUSE_PRESSED, plinth, InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_DRAGGED, new Point(plinth.x, plinth.y - 30), InputEvent.BUTTON1_DOWN_MASK);
        mouse(MouseEvent.MOUSE_RELEASED, new Point(plinth.x, plinth.y - 30), 0);
        double raised = picked.getPosition(true).y;
        assertTrue(raised > 0.35, "moved up with the gizmo: " + raised);

        DocumentHandle loaded = SwingTestSupport.exportToFolder(app, folder.resolve("out")).stream()
                .filter(ExtrudedPolygon.class::isInstance).findFirst().orElseThrow(() -> new AssertionError("read back as an extruded polygon"));
        assertEquals(raised, loaded.getPosition(true).y, 1e-6, "where it was moved to");
        assertEquals(1.0, ((ExtrudedPolygon) loaded).getVolume(), 1e-6);
    }
}
