package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Box;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import javax.imageio.ImageIO;
import org.jogamp.vecmath.Point2d;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The walk view: camera moves, floor snapping, camera XML, drops, its control panel and painted menu. */
class WalkViewTest {

    /** One view for all the tests: Java3D can deadlock when a frame holding a live canvas is disposed. */
    private static JFrame frame;
    private static WalkView view;
    private static ViewControlPanel panel;

    /** The control panel shows the state of the session's project: one is open. */
    @BeforeAll
    static void openProject() throws Exception {
        Path folder = Files.createTempDirectory("walk");
        Path file = Files.writeString(folder.resolve("project.properties"), "type=project\nname=Site\n");
        AppContext3.open(new Config(Map.of(), file), null, null);
    }

    /** A walk view over a 20 m floor whose top is at y = 1, with the control panel on its left, on screen. */
    private void open() throws Exception {
        if (frame != null) {
            SwingUtilities.invokeAndWait(() -> {
                view.getCanvas().reset();
                view.setProjection(ProjectionType.PERSPECTIVE);
                if (view.isWalking()) {
                    view.toggleMovement();
                }
            });
            settle();
            return;
        }
        SwingUtilities.invokeAndWait(() -> {
            Context2 context = new Context2() { { frame = new JFrame("walk"); } };
            view = new WalkView(context, LoadMode.AUTOMATIC, false, "walk");
            BranchGroup scene = new BranchGroup();
            Transform3D at = new Transform3D();
            at.setTranslation(new Vector3d(0, 0.95, 0));
            TransformGroup floor = new TransformGroup(at);
            floor.addChild(new Box(10f, 0.05f, 10f, new Appearance()));
            scene.addChild(floor);
            view.addScene(scene);
            panel = new ViewControlPanel(BoxLayout.Y_AXIS, context, view);
            frame = context.getFrame();
            frame.setLayout(new BorderLayout());
            frame.add(view, BorderLayout.CENTER);
            frame.add(panel, BorderLayout.WEST);
            frame.setSize(600, 400);
            frame.setVisible(true);
        });
        settle();
    }

    /** Lets Java3D draw a frame: the view's eye is known after it. */
    private static void settle() throws InterruptedException {
        Thread.sleep(800);
    }

    private Point3d camera() {
        Vector3d t = new Vector3d();
        view.getCanvas().getTransform().get(t);
        return new Point3d(t);
    }

    private void place(double x, double y, double z) throws Exception {
        SwingUtilities.invokeAndWait(() -> view.getCanvas().setView(new Point3d(x, y, z), null, new Point3d(0, 1, -5), null, false, true));
        settle();
    }

    private static JButton button(Container root, String tip) {
        for (Component c : root.getComponents()) {
            if (c instanceof JButton && tip.equals(((JButton) c).getToolTipText())) {
                return (JButton) c;
            }
            if (c instanceof Container) {
                JButton found = button((Container) c, tip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses, releases and clicks a button through its own mouse listeners. */
    private static void click(JButton b) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (MouseListener l : b.getMouseListeners()) {
                l.mousePressed(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
                l.mouseReleased(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
                l.mouseClicked(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        });
    }

    @Test
    void controlPanelMovesTurnsAndProjectsTheCamera() throws Exception {
        open();
        place(0, 1, 5);
        click(button(panel, Messages.format("viewcontrol.left")));
        assertEquals(-1, camera().x, 1e-6);
        click(button(panel, Messages.format("viewcontrol.forward")));
        assertEquals(4, camera().z, 1e-6);
        click(button(panel, Messages.format("viewcontrol.view.top")));
        Point3d eye = camera();
        assertEquals(0, eye.x, 1e-6);
        assertTrue(eye.y > 1, "the camera looks down from above its target");
        click(button(panel, Messages.format("viewcontrol.projection")));
        assertEquals(ProjectionType.ORTHOGRAPHIC, view.getProjection());
        click(panel.projectionButton);
        assertTrue(view.isWalking());
    }

    @Test
    void snapToFloorKeepsEyeHeightAndFailsOffTheFloor() throws Exception {
        open();
        place(0, 4, 4);
        assertTrue(view.snapToFloor());
        assertEquals(1 + FileSource.getHeightOffset(), camera().y, 1e-3);
        place(30, 4, 4);
        assertFalse(view.snapToFloor(), "no floor under the camera");
        assertEquals(4, camera().y, 1e-6);
    }

    @Test
    void cameraSavedAsXmlIsLoadedBack() throws Exception {
        open();
        place(2, 2, 3);
        double start = view.getCanvas().getFieldOfView();
        SwingUtilities.invokeAndWait(() -> view.getCanvas().setScale(2f));
        double zoomed = view.getCanvas().getFieldOfView();
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("camera");
        doc.appendChild(root);
        view.saveToXml(doc, root);
        SwingUtilities.invokeAndWait(() -> view.getCanvas().reset());
        settle();
        assertEquals(start, view.getCanvas().getFieldOfView(), 1e-6, "a reset takes the zoom back");
        SwingUtilities.invokeAndWait(() -> view.loadFromXml((Element) root.getFirstChild(), null));
        assertEquals(zoomed, view.getCanvas().getFieldOfView(), 1e-6, "the saved zoom, not compounded");
        Point3d eye = camera();
        assertEquals(2, eye.x, 1e-2);
        assertEquals(2, eye.y, 1e-2);
        assertEquals(3, eye.z, 1e-2);
    }

    /** Drops a transferable on the view's canvas. */
    private boolean drop(Transferable transferable) throws Exception {
        return SwingTestSupport.drop(view.getCanvas(), transferable);
    }

    private static final class Template implements ModelTemplate, Attributable {
        AppContext madeIn;

        @Override
        public Document2 createModel(AppContext context) {
            madeIn = context;
            return new Document2();
        }
    }

    @Test
    void droppedTemplateMakesItsModelAndOtherDropsAreRefused() throws Exception {
        open();
        Template template = new Template();
        Transferable bundle = new Transferable() {
            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { BundleItem.FLAVOR };
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return BundleItem.FLAVOR.equals(flavor);
            }

            @Override
            public Object getTransferData(DataFlavor flavor) {
                return new BundleItem(template);
            }
        };
        assertTrue(drop(bundle));
        assertEquals(view, template.madeIn);
        assertFalse(drop(new StringSelection("model.stl")), "a plain text is not a bundle item");
    }

    @Test
    void paintedMenuActsOnlyOnTheEventsItListensTo() throws Exception {
        open();
        ViewNavigationPanel[] menu = new ViewNavigationPanel[1];
        SwingUtilities.invokeAndWait(() -> menu[0] = view.showNavigation(Arrays.asList(ViewAction.PROJECTION_CAMERA, ViewAction.FLY_WALK)));
        RoundRectangle2D bounds = menu[0].layoutShape(view.getSize());
        int x = (int) bounds.getX() + 10;
        int y = (int) bounds.getY() + 10;
        assertFalse(menu[0].handleMouse(EventType.ASSEMBLY, new PickEvent(x, y, x, y)));
        assertEquals(ProjectionType.PERSPECTIVE, view.getProjection());
        SwingUtilities.invokeAndWait(() -> {
            menu[0].handleMouse(EventType.EVT_TYPE_MOUSE_PRESSED, new PickEvent(x, y, x, y));
            menu[0].handleMouse(EventType.EVT_TYPE_MOUSE_RELEASED, new PickEvent(x, y, x, y));
        });
        assertEquals(ProjectionType.ORTHOGRAPHIC, view.getProjection());
        int walk = y + 34;
        SwingUtilities.invokeAndWait(() -> {
            menu[0].handleMouse(EventType.EVT_TYPE_MOUSE_PRESSED, new PickEvent(x, walk, x, walk));
            menu[0].handleMouse(EventType.EVT_TYPE_MOUSE_RELEASED, new PickEvent(x, walk, x, walk));
        });
        assertTrue(view.isWalking());
        assertNotNull(view.getOverlay());
    }

    // ---- the POV viewer's stations: which image kind a station shows, and picks on its image

    @Test
    void stationsShowTheImageKindTheirImageAllows() {
        DataItem flat = new DataItem("flat");
        flat.setImageSize(640, 480);
        DataItem pano = new DataItem("pano");
        pano.setImageSize(2048, 1024);
        assertEquals(Base.FLAT, flat.getBaseAdapter().adapt(Base.PANORAMIC));
        assertTrue(flat.matches(Base.FLAT, true));
        assertFalse(flat.matches(Base.SPHERICAL, true));
        assertEquals(Base.PANORAMIC, pano.getBaseAdapter().adapt(Base.PANORAMIC));
        assertEquals(Base.SPHERICAL, pano.getBaseAdapter().adapt(Base.FLAT));
        assertFalse(pano.matches(null, true));
        assertTrue(pano.matches(null, false));
    }

    @Test
    void picksMeetTheStationImageOrMissIt() {
        DataItem flat = new DataItem("flat");
        flat.setImageSize(640, 480);
        DataItem pano = new DataItem("pano");
        pano.setImageSize(2048, 1024);
        assertEquals(new Point3d(0, 0, -Picking.RADIUS), Picking.intersect(flat, new Vector3d(0, 0, -2), null));
        assertEquals(null, Picking.intersect(flat, new Vector3d(0, 0, 1), null));
        assertEquals(Picking.RADIUS, new Point3d().distance(Picking.intersect(pano, new Vector3d(1, 1, 1), null)), 1e-9);
        Point2d ahead = pano.toPanoramaCoordinates(new Vector3d(0, 0, -1), Math.PI);
        assertEquals(0.5, ahead.x, 1e-9);
        assertEquals(0.5, ahead.y, 1e-9);
        assertEquals(0.0, pano.toPanoramaCoordinates(new Vector3d(0, 1, 0), Math.PI).y, 1e-9);
    }

    /** The POV viewer job: a panorama station shown, a second one, back through the history, its cone in a top view. */
    @Test
    void povViewerShowsStationsAndGoesBackInItsHistory() throws Exception {
        Path dir = Files.createTempDirectory("pov");
        DataItem[] stations = new DataItem[2];
        for (int i = 0; i < 2; i++) {
            String name = "S" + i;
            ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "jpg",
                    dir.resolve(name + ".jpg").toFile());
            Files.writeString(dir.resolve(name + ".properties"), "position=" + (10 * i) + " 1.6 0\nsource=" + name + "\n");
            stations[i] = new DataItem(dir.resolve(name + ".properties"), null);
            stations[i].setItem(new Item());
        }
        Dataset site = new Dataset("site", dir);
        site.getItems().addAll(Arrays.asList(stations));
        Model.find(AppContext3.getInstance().getActiveProject(), true).setRoot(site);
        Context2 context = new Context2() { };
        context.setCommandHandler(CommandKey.SET_POV_PANEL, o -> {
            Settings2 options = (Settings2) o;
            ((PovPanel) options.get("panel")).applyLocator((DataItem) options.get("locator"), (Point3d) options.get("position"),
                    null, false, (Double) options.get("scale"), null, null, true);
            return Boolean.TRUE;
        });
        PovPanel[] pov = new PovPanel[1];
        TopViewPanel[] top = new TopViewPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            pov[0] = new PovPanel(stations[0], context, false, false);
            top[0] = new TopViewPanel(context, site);
            JFrame povFrame = new JFrame("pov");
            povFrame.setLayout(new GridLayout(1, 2));
            povFrame.add(pov[0]);
            povFrame.add(top[0]);
            povFrame.setSize(600, 300);
            povFrame.setVisible(true);
            pov[0].applyLocator(stations[0], null, null, true, null, null, null, true);
        });
        settle();
        assertTrue(stations[0].isPanoramic());
        assertNotNull(pov[0].getCanvas().getRenderTarget().getRenderer());
        assertNotNull(pov[0].buildScene(top[0], null));
        SwingUtilities.invokeAndWait(() -> pov[0].applyLocator(stations[1], null, null, true, null, null, null, true));
        assertEquals(stations[1], pov[0].getCurrentLocator());
        assertEquals(1, pov[0].getBackHistory().length);
        SwingUtilities.invokeAndWait(() -> pov[0].stepHistory(-1));
        assertEquals(stations[0], pov[0].getCurrentLocator());
        assertEquals(0, pov[0].getHistoryIndex());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element views = doc.createElement("views");
        doc.appendChild(views);
        SwingUtilities.invokeAndWait(() -> pov[0].saveToXml(doc, views));
        SwingUtilities.invokeAndWait(() -> pov[0].applyLocator(stations[1], null, null, true, null, null, null, true));
        SwingUtilities.invokeAndWait(() -> pov[0].loadFromXml((Element) views.getFirstChild(), null));
        assertEquals(stations[0].getName(), pov[0].getCurrentLocator().getName());
    }
}
