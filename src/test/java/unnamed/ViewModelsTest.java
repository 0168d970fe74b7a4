package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.PUMP;
import static unnamed.SwingTestSupport.find;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import bibliothek.gui.Dockable;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import javax.swing.AbstractButton;
import javax.swing.JTextField;

/** The project's models in the main frame's 3D view, from the program's start: shown, dropped, picked, navigated. */
class ViewModelsTest {

    static {
        SwingTestSupport.freshUserFolder("viewmodels");
    }

    @TempDir
    Path folder;

    private AppContext4 app;

    @AfterEach
    void close() throws Exception {
        if (app != null) {
            SwingUtilities.invokeAndWait(app::close);
        }
    }

    /** Starts the program on a project of two model files, as the start behind the licence check does. */
    private AppContext4 launch() throws Exception {
        app = SwingTestSupport.launch(folder.resolve("plant"), "pump.msz", PUMP,
                "tank.msz", "<document name=\"Tank\"><handle name=\"Tank shell\" min=\"2 0 0\" max=\"3 2 1\"/></document>");
        Thread.sleep(2000);
        return app;
    }

    private void menu(String command) throws Exception {
        SwingTestSupport.clickTool(app, command);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    /** Where the middle of a part of the current document is drawn on the view's canvas. */
    private Point where(String part) {
        for (DocumentHandle handle : Document2.collectHandles(Application.getDocument())) {
            if (part.equals(handle.getName())) {
                Point3d center = new Point3d();
                for (Point3d corner : handle.getCorners()) {
                    center.add(corner);
                }
                center.scale(1.0 / 8);
                Point2d pixel = app.getWalkView().getCanvas().projectPoint(center);
                return new Point((int) pixel.x, (int) pixel.y);
            }
        }
        return null;
    }

    private void mouse(int id, Point at, int modifiers, int button) throws Exception {
        Component canvas = app.getWalkView().getCanvas();
        SwingUtilities.invokeAndWait(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), modifiers,
                at.x, at.y, 1, button == MouseEvent.BUTTON3 && id == MouseEvent.MOUSE_PRESSED, button)));
    }

    private void click(Point at) throws Exception {
        mouse(MouseEvent.MOUSE_CLICKED, at, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
    }

    /** Whether the screen shows the gizmo's colour around a point of the view's canvas. */
    private boolean cyanNear(Point at) throws Exception {
        Point origin = app.getWalkView().getCanvas().getLocationOnScreen();
        BufferedImage shot = new Robot().createScreenCapture(
                new Rectangle(origin.x + at.x - 3, origin.y + at.y - 3, 7, 7));
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 7; y++) {
                Color color = new Color(shot.getRGB(x, y));
                if (color.getRed() < 80 && color.getGreen() > 180 && color.getBlue() > 180) {
                    return true;
                }
            }
        }
        return false;
    }

    private Matrix4d camera() {
        return app.getWalkView().getCanvas().getTransform();
    }

    /** Clicks an entry of the shown popup menu by its path of labels. */
    private void popup(String... path) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            List<Component> items = null;
            for (Window window : Window.getWindows()) {
                JPopupMenu menu = window.isShowing() ? find(window, JPopupMenu.class) : null;
                if (menu != null && menu.isShowing()) {
                    items = List.of(menu.getComponents());
                }
            }
            for (String label : path) {
                for (Component item : items) {
                    if (item instanceof JMenuItem && label.equals(((JMenuItem) item).getText())) {
                        if (item instanceof JMenu) {
                            items = List.of(((JMenu) item).getMenuComponents());
                        } else {
                            ((JMenuItem) item).doClick();
                        }
                        break;
                    }
                }
            }
        });
    }

    private static Window window(String title) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof Dialog && title.equals(((Dialog) window).getTitle())) {
                return window;
            }
            if (window.isShowing() && window instanceof Frame && title.equals(((Frame) window).getTitle())) {
                return window;
            }
        }
        return null;
    }

    @Test
    void projectModelsShowInTheViewAndAClickSelectsOneForItsProperties() throws Exception {
        launch();
        Point pump = where("Pump casing");
        Point tank = where("Tank shell");
        assertEquals("Pump casing", app.getWalkView().pickHandle(pump.x, pump.y).getName(), "the pump is drawn there");
        assertEquals("Tank shell", app.getWalkView().pickHandle(tank.x, tank.y).getName());
        click(new Point(2, 2));
        assertNull(Application.getSelectedNode());
        click(pump);
        assertEquals("Pump casing", Application.getSelectedNode().getName());
        menu("itemproperties");
        Thread.sleep(500);
        assertNotNull(window("Pump casing"), "Item properties... opens for the picked part");
    }

    @Test
    void modelFilesDroppedOnTheViewJoinTheCurrentDocument() throws Exception {
        launch();
        Path valve = Files.writeString(folder.resolve("valve.msz"),
                "<document name=\"Valve\"><handle name=\"Valve body\" min=\"-2 0 0\" max=\"-1 0.5 0.5\"/></document>");
        assertTrue(SwingTestSupport.dropFiles(app.getWalkView().getCanvas(), valve));
        Point at = where("Valve body");
        assertNotNull(at, "the valve joined the current document");
        assertEquals("Valve body", app.getWalkView().pickHandle(at.x, at.y).getName(), "and is drawn in the view");
    }

    @Test
    void contextMenuShowsOnlyGoesToAndHidesThePickedPart() throws Exception {
        launch();
        Point pump = where("Pump casing");
        Point tank = where("Tank shell");
        mouse(MouseEvent.MOUSE_PRESSED, pump, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
        popup("Show only", "In the 3D views");
        assertNull(app.getWalkView().pickHandle(tank.x, tank.y), "the tank is hidden");
        assertEquals("Pump casing", app.getWalkView().pickHandle(pump.x, pump.y).getName());

        mouse(MouseEvent.MOUSE_PRESSED, pump, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
        popup("Go to", "In the walk view");
        Thread.sleep(500);
        Point centre = where("Pump casing");
        assertEquals(app.getWalkView().getCanvas().getWidth() / 2.0, centre.x, 2, "the camera looks at the pump's middle");

        mouse(MouseEvent.MOUSE_PRESSED, centre, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
        popup("Hide", "In the 3D views");
        assertNull(app.getWalkView().pickHandle(centre.x, centre.y), "the pump is hidden");
    }

    @Test
    void navigationButtonsKeysAndMouseMoveTheCamera() throws Exception {
        launch();
        Component canvas = app.getWalkView().getCanvas();
        Matrix4d start = camera();
        SwingUtilities.invokeAndWait(() -> canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED)));
        Matrix4d keyed = camera();
        assertNotEquals(start, keyed, "the up key moves the camera forward");

        mouse(MouseEvent.MOUSE_PRESSED, new Point(300, 100), InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, new Point(340, 100), InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_RELEASED, new Point(340, 100), 0, MouseEvent.BUTTON1);
        Matrix4d turned = camera();
        assertNotEquals(keyed, turned, "dragging turns the camera");

        ViewControlPanel controls = find(app.getWalkView(), ViewControlPanel.class);
        JButton move = null;
        for (JButton button : List.of(controls.getComponents()).stream().flatMap(c -> List.of(((Container) c).getComponents()).stream())
                .filter(JButton.class::isInstance).map(JButton.class::cast).toList()) {
            if (move == null && List.of(button.getMouseListeners()).stream().anyMatch(MoveMouseAdapter.class::isInstance)) {
                move = button;
            }
        }
        JButton left = move;
        SwingUtilities.invokeAndWait(() -> {
            left.dispatchEvent(new MouseEvent(left, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            left.dispatchEvent(new MouseEvent(left, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
        assertNotEquals(turned, camera(), "the view's move button moves the camera");
    }

    @Test
    void gizmoModeShowsTheGizmoOnTheSelectionAndDraggingMovesIt() throws Exception {
        launch();
        Point pump = where("Pump casing");
        click(pump);
        Component modes = find(((JFrame) app.getFrame()).getContentPane(), ToolLayoutPanel.class).getComponent(1);
        SwingUtilities.invokeAndWait(((JButton) ((Container) modes).getComponent(1))::doClick);
        popup(Messages.get("toollayout.mode.move"));
        assertEquals(TransformMode.TRANSLATE, TransformGizmo.getMode());
        Thread.sleep(500);
        assertTrue(cyanNear(pump), "the gizmo's axes cross at the pump's middle");
        Point3d before = new Point3d(Document2.collectHandles(Application.getDocument()).get(0).getCorners()[0]);
        mouse(MouseEvent.MOUSE_PRESSED, pump, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_DRAGGED, new Point(pump.x, pump.y - 30), InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
        mouse(MouseEvent.MOUSE_RELEASED, new Point(pump.x, pump.y - 30), 0, MouseEvent.BUTTON1);
        Point3d after = Document2.collectHandles(Application.getDocument()).get(0).getCorners()[0];
        assertTrue(after.y > before.y + 0.1, "the pump moved up with the mouse: " + before + " -> " + after);
        assertEquals(pump.x, where("Pump casing").x, 3);
        SwingUtilities.invokeAndWait(() -> TransformGizmo.getInstance().mode = TransformMode.DEFAULT);
    }

    @Test
    void closedDockAndFoldedSidePanelStayAfterARestart() throws Exception {
        launch();
        WindowManager desktop = WindowManager.getInstance();
        Dockable files = null;
        for (int i = 0; i < desktop.getStation().getDockableCount(); i++) {
            if (desktop.getStation().getDockable(i) instanceof FileDockable) {
                files = desktop.getStation().getDockable(i);
            }
        }
        Dockable closed = files;
        ViewToolbar toolbar = find(((JFrame) app.getFrame()).getContentPane(), ViewToolbar.class);
        SwingUtilities.invokeAndWait(() -> {
            desktop.hide(closed);
            toolbar.leftDividerButton.doClick();
        });
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(app::close);
        launch();
        WindowManager again = WindowManager.getInstance();
        assertTrue(again.isSideFolded(), "the side panel is still folded");
        for (int i = 0; i < again.getStation().getDockableCount(); i++) {
            assertFalse(again.getStation().getDockable(i) instanceof FileDockable, "the Files dock stays closed");
        }
        ViewToolbar unfold = find(((JFrame) app.getFrame()).getContentPane(), ViewToolbar.class);
        SwingUtilities.invokeAndWait(() -> unfold.rightDividerButton.doClick());
        Thread.sleep(500);
        assertFalse(again.isSideFolded(), "and unfolds again");
    }

    @Test
    void viewSettingsShowTheValuesSetOnReopening() throws Exception {
        launch();
        menu("viewsettings");
        Window dialog = window(Messages.get("viewsettings.title"));
        JSlider distance = ((SettingsDialog4) dialog).distanceSlider;
        int value = distance.getMinimum() + 3;
        SwingUtilities.invokeAndWait(() -> {
            distance.setValue(value);
            dialog.setVisible(false);
        });
        menu("viewsettings");
        assertEquals(value, ((SettingsDialog4) window(Messages.get("viewsettings.title"))).distanceSlider.getValue());
    }

    @Test
    void projectionFromTheTopAfterTheFrontShowsTheTop() throws Exception {
        launch();
        menu("workbench");
        Window workbench = window(Messages.get("mainframe4.title"));
        RenderContext canvas = find(workbench, ModeProvider.class).getView();
        Vector3d front = new Vector3d();
        Vector3d top = new Vector3d();
        SwingUtilities.invokeAndWait(() -> {
            button(workbench, Messages.get("toolbar.view.front")).doClick();
            canvas.getCameraVectors(front, null, null);
            button(workbench, Messages.get("toolbar.view.top")).doClick();
            canvas.getCameraVectors(top, null, null);
        });
        assertTrue(front.epsilonEquals(new Vector3d(0, 1, 0), 1e-9), "from the front it looks along Y: " + front);
        assertTrue(top.epsilonEquals(new Vector3d(0, 0, -1), 1e-9), "from the top it looks down: " + top);
    }

    @Test
    void moveOverTimeOpensOnACameraTrackOfTheView() throws Exception {
        launch();
        menu("newsequence");
        SequenceCameraEditor editor = (SequenceCameraEditor) window(Messages.get("appcontext4.menu.newsequence"));
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = new ArrayList<>();
            for (Component field : editor.trackPanel.fieldPanel.getComponents()) {
                if (field instanceof JTextField) {
                    fields.add((JTextField) field);
                }
            }
            fields.subList(1, 4).forEach(field -> field.setText("0"));
            SwingTestSupport.button(editor.getContentPane(), JButton.class, "Add track").doClick();
            SwingTestSupport.button(editor.getContentPane(), JButton.class, "OK").doClick();
            Listener track = editor.sequence.getTracks().get(0);
            for (Choice choice : track.getChoices(null)) {
                if (Messages.get("schedule.item.sliders").equals(((ActionItem) choice).getLabel())) {
                    ((ActionItem) choice).getAction().run();
                }
            }
        });
        assertTrue(List.of(Window.getWindows()).stream().anyMatch(w -> w instanceof TransformFrame && w.isShowing()));
    }

    private static AbstractButton button(Container root, String tip) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && tip.equals(((AbstractButton) c).getToolTipText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = button((Container) c, tip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
