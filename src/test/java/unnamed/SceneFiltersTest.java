package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static unnamed.SwingTestSupport.all;
import static unnamed.SwingTestSupport.await;
import static unnamed.SwingTestSupport.stop;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The fitting tools on the 3D view's clicks and the views' ground grid, reached from the main frame as a user does. */
class SceneFiltersTest {

    @TempDir
    Path folder;

    private AppContext4 application;

    /** Starts the program behind the licence check on a project with one model file. */
    private void launch() throws Exception {
        application = SwingTestSupport.launch(folder.resolve("plant"), "tank.msz",
                "<document name=\"Tank\"><handle name=\"Tank\" min=\"-4 -4 -9\" max=\"-2 -2 -5\"/></document>");
    }

    @AfterEach
    void close() throws Exception {
        stop(application);
    }

    /** Clicks the creation toolbar's button of the action command. */
    private void creationButton(String command) throws Exception {
        AbstractButton button = await(() -> all(application.getFrame(), SimpleOptionPanel.class, new ArrayList<>()).stream()
                .flatMap(p -> all(p, AbstractButton.class, new ArrayList<>()).stream())
                .filter(b -> command.equals(b.getActionCommand()) && b.isShowing()).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private RenderContext canvas() {
        return all(application.getFrame(), WalkView.class, new ArrayList<>()).get(0).getCanvas();
    }

    /** A left click on the 3D view at a pixel. */
    private void click(int x, int y) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            RenderContext canvas = canvas();
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** The parts of the current document of a kind. */
    private static <T> List<T> parts(Class<T> type) {
        List<T> found = new ArrayList<>();
        Application.getDocument().forEachDocument(d -> d.getHandles().stream().filter(type::isInstance).map(type::cast).forEach(found::add));
        return found;
    }

    /** Waits until the 3D view is shown: its pixels look at the scene along rays of their own. */
    private void shown() throws Exception {
        await(() -> !canvas().pickPoint(0, 0).equals(canvas().pickPoint(100, 100)));
    }

    /** A click where a point of the world is drawn. */
    private void click(Point3d point) throws Exception {
        Point2d at = canvas().projectPoint(point);
        click((int) at.x, (int) at.y);
    }

    /** Four clicks on the top, back and right faces of the tank: the sphere fit makes a sphere of them. */
    private void fitSphere() throws Exception {
        click(new Point3d(-3, -3, -5));
        click(new Point3d(-2.5, -2, -6));
        click(new Point3d(-3.5, -2, -7));
        click(new Point3d(-2, -3, -6.5));
    }

    @Test
    void sphereFitTakesOnlyTheClicksThatMeetAPart() throws Exception {
        launch();
        shown();
        creationButton("sphere.fit");
        RouteFinderTool fit = (RouteFinderTool) Application.getInstance().getActiveTool();
        click(50, 160);
        assertEquals(0, fit.size());
        fitSphere();
        assertEquals(1, parts(Sphere2.class).size());
        Point2d centre = canvas().projectPoint(parts(Sphere2.class).get(0).getPosition(true));
        Point screen = canvas().getLocationOnScreen();
        Rectangle mark = new Rectangle(screen.x + (int) centre.x - 2, screen.y + (int) centre.y - 2, 5, 5);
        await(() -> Arrays.stream(new Robot().createScreenCapture(mark).getRGB(0, 0, 5, 5, null, 0, 5)).anyMatch(rgb -> (rgb & 0xffffff) != 0));
    }

    @Test
    void fittedSphereIsExportedAndReadBackAsASphereInItsBox() throws Exception {
        launch();
        shown();
        creationButton("sphere.fit");
        fitSphere();
        Sphere2 fitted = parts(Sphere2.class).get(0);
        DocumentHandle loaded = SwingTestSupport.exportToFolder(application, folder.resolve("out")).stream()
                .filter(h -> h.getTypeId() == Sphere2.TYPE_ID).findFirst().orElseThrow();
        assertInstanceOf(Sphere2.class, loaded);
        assertEquals(fitted.getRadius(false), ((Sphere2) loaded).getRadius(false));
        assertEquals(Arrays.toString(fitted.getCorners()), Arrays.toString(loaded.getCorners()), "the box it is drawn and picked in");
    }

    @Test
    void routeButtonSweepsTheClickedSphereAlongTheClickedPolygon() throws Exception {
        Files.writeString(Files.createDirectories(folder.resolve("plant")).resolve("plinth.msz"),
                "<document name=\"Box\"><handle name=\"Plinth\" type=\"3419\" placement=\"1 0 0 0 0 1 0 0 0 0 1 0 0 0 0 1\">"
                        + "<line>closed=true</line><line>vertex=-7 -3 -8</line><line>vertex=-7 -3 -7</line><line>vertex=-5 -3 -7</line>"
                        + "<line>vertex=-5 -3 -8</line><line>prism.height=0.5</line></handle></document>");
        launch();
        shown();
        creationButton("sphere.fit");
        fitSphere();
        Sphere2 sphere = parts(Sphere2.class).get(0);
        creationButton("route");
        BaseShapeTool sweep = assertInstanceOf(BaseShapeTool.class, Application.getInstance().getActiveTool());
        click(sphere.getPosition(true));
        assertEquals(sphere, Application.getSelectedNode());
        assertEquals(1, sweep.getCount());
        click(new Point3d(-6, -2.75, -7.5));
        SweptShape swept = await(() -> parts(SweptShape.class).stream().findFirst().orElse(null));
        assertEquals(6.0, swept.getPathLength(), 1e-6, "once round the plinth's outline");
    }

    /** How many pixels of a canvas on the screen are not black. */
    private static int drawn(RenderContext canvas) throws Exception {
        Rectangle area = new Rectangle(canvas.getLocationOnScreen(), canvas.getSize());
        BufferedImage image = new Robot().createScreenCapture(area);
        int count = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if ((image.getRGB(x, y) & 0xffffff) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    void workbenchShowsAndHidesTheGroundGrid() throws Exception {
        launch();
        SwingTestSupport.clickTool(application, AppContext4.WORKBENCH);
        MainFrame4 workbench = SwingTestSupport.showing(MainFrame4.class);
        RenderContext view = await(() -> all(workbench, ModeProvider.class, new ArrayList<>()).get(0).getCanvas());
        List<AbstractButton> buttons = all(workbench, AbstractButton.class, new ArrayList<>());
        SwingUtilities.invokeAndWait(buttons.stream().filter(b -> Messages.get("toolbar.view.top.tip").equals(b.getToolTipText())).findFirst().get()::doClick);
        await(() -> drawn(view) > 0);
        SwingUtilities.invokeAndWait(buttons.stream().filter(b -> Messages.get("toolbar.grid.tip").equals(b.getToolTipText())).findFirst().get()::doClick);
        await(() -> drawn(view) == 0);
    }
}
