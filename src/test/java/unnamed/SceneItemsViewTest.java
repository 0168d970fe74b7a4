package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JSpinner;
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
        try {
            Path user = Files.createTempDirectory("sceneitemsview");
            System.setProperty("user.settings", user.toString());
            System.setProperty("java.util.prefs.userRoot", user.resolve("prefs").toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
        Path project = Files.createDirectories(folder.resolve("plant"));
        Files.writeString(project.resolve("project.properties"), "type=project\nname=Plant\n");
        Files.writeString(project.resolve("pump.msz"), "<document name=\"Pump\"><handle name=\"Pump casing\" min=\"0 0 0\" max=\"1 1 1\"/></document>");
        app = new AppContext4();
        Map<String, String> args = new HashMap<>();
        Config config = new Config(args, project.resolve("project.properties"));
        SwingUtilities.invokeAndWait(() -> app.launch(Settings.getInstance(), config, args));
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

    /** Selects the pump with a click and turns a gizmo mode on. */
    private void selectPump(TransformMode mode) throws Exception {
        Point pump = pixel(new Point3d(0.5, 0.5, 0.5));
        mouse(MouseEvent.MOUSE_CLICKED, pump, 0);
        SwingUtilities.invokeAndWait(() -> TransformGizmo.getInstance().mode = mode);
        mouse(MouseEvent.MOUSE_CLICKED, pump, 0);
    }

    private static <T> List<T> all(Container root, Class<T> type, List<T> found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container && !(c instanceof JSpinner)) {
                all((Container) c, type, found);
            }
        }
        return found;
    }

    @Test
    void rotationGizmoRingTurnsTheSelectionAboutItsAxis() throws Exception {
        launch();
        selectPump(TransformMode.ROTATE);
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
    void transformStepsMoveTheSelectionAlongTheChosenAxis() throws Exception {
        launch();
        selectPump(TransformMode.TRANSLATE);
        SwingUtilities.invokeAndWait(() -> {
            JMenu tools = ((JFrame) app.getFrame()).getJMenuBar().getMenu(0);
            for (int i = 0; i < tools.getItemCount(); i++) {
                if (Messages.get("appcontext4.menu.transformsteps").equals(tools.getItem(i).getText())) {
                    tools.getItem(i).doClick();
                }
            }
        });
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
}
