package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.xml.parsers.DocumentBuilderFactory;


import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.utils.geometry.Box;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import java.awt.Graphics;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Random;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3f;

/**
 * HTML pages of the project's nodes and their links, images from a URL.
 */
class SceneItemsTest {

    @TempDir
    static Path dir;

    static Project2 project;
    static Dataset root;
    static Dataset building;
    static Context2 context;
    static final List<Object> povRequests = new CopyOnWriteArrayList<>();

    /** A project whose root node has a page with a station link and a link to the page of a node below. */
    @BeforeAll
    static void project() throws Exception {
        Path site = Files.createDirectories(dir.resolve("site"));
        Path bld = Files.createDirectories(site.resolve("Building A"));
        Files.writeString(site.resolve("index.html"), "<html><body><a href=\"http://pov/Station%201\">S</a>"
                + "<a href=\"http://dataset/Building%20A/index.html\">B</a></body></html>");
        Files.writeString(bld.resolve("index.html"), "<html><body>Building A</body></html>");
        AppContext3.open(new Config(Map.of(), Files.writeString(dir.resolve("project.properties"), "")), null, null);
        project = AppContext3.getInstance().getActiveProject();
        root = new Dataset("site", site);
        root.setPage("index.html");
        root.getItems().add(new DataItem("Station 1"));
        building = new Dataset("Building A", bld);
        building.setPage("index.html");
        root.addChild(building);
        Model.find(project, true).setRoot(root);
        SwingUtilities.invokeAndWait(() -> context = new Context2() {
            {
                frame = new JFrame("main");
            }
        });
        context.setCommandHandler(CommandKey.CREATE_POV_WINDOW, povRequests::add);
    }

    static HtmlPagePanel panel() throws Exception {
        HtmlPagePanel[] panel = new HtmlPagePanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new HtmlPagePanel(null, context));
        return panel[0];
    }

    static URL url(String link) {
        try {
            return new URL(link);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static void click(HtmlPagePanel panel, String link) throws Exception {
        HyperlinkPane pane = panel.getHtmlPane();
        for (HyperlinkEvent.EventType type : new HyperlinkEvent.EventType[] { HyperlinkEvent.EventType.ENTERED,
                HyperlinkEvent.EventType.ACTIVATED }) {
            SwingUtilities.invokeAndWait(() -> pane.hyperlinkUpdate(new HyperlinkEvent(pane, type, url(link))));
        }
    }

    @Test
    void htmlPageLinksOpenPovWindowsAndNodes() throws Exception {
        HtmlPagePanel panel = panel();
        assertTrue(panel.navigateTo(null, null, null, true));
        assertSame(root, panel.getNode());
        assertTrue(panel.isHtmlShown());

        click(panel, "http://pov/Station%201");
        assertEquals(1, povRequests.size());
        assertSame(root.getItems().get(0), povRequests.get(0));

        click(panel, "http://dataset/Building%20A/index.html");
        assertSame(building, panel.getNode());
        assertTrue(panel.getHtmlPane().getPage().toString().contains("Building%20A"));
    }

    @Test
    void nodeOfAnotherProjectOrWithoutPageIsNotShownAndFilesOpen() throws Exception {
        HtmlPagePanel panel = panel();
        panel.showNode(null, building, null);
        assertNull(panel.getNode());

        // a node of no project: the panel falls back on the project's root, or its only child
        panel.showNode(project, new Dataset("stray", dir), null);
        assertSame(building, panel.getNode());

        Dataset blank = new Dataset("blank", dir);
        blank.setPage("missing.html");
        root.addChild(blank);
        panel.showNode(project, blank, null);
        assertNull(panel.getNode());
        root.getChildren().remove(blank);

        HtmlPagePanel fresh = panel();
        assertTrue(fresh.openFile(building.getRoot().resolve("index.html")));
        fresh.reloadCurrent(); // no node: nothing to load again
        assertTrue(fresh.isHtmlShown());
        assertFalse(fresh.openFile(dir.resolve("none.html")));
    }

    @Test
    void pageStateIsSavedAndRestored() throws Exception {
        HtmlPagePanel panel = panel();
        panel.navigateTo(building, null, null, true);
        panel.setActive(true);
        context.setNotes("seen", false);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element parent = doc.createElement("views");
        panel.saveState(doc, parent);
        Element state = (Element) parent.getFirstChild();
        assertEquals("htmlPagePanel", state.getTagName());
        assertEquals("html", XmlUtils.getChildText(state, "viewMode"));

        HtmlPagePanel restored = panel();
        context.setNotes(null, false);
        restored.restoreState(state);
        assertSame(building, restored.getNode());
        assertTrue(restored.getActive());
        assertEquals("seen", context.getNotes());
    }

    @Test
    void imagePanelDrawsTheImageOfItsUrl() throws Exception {
        BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        Graphics g = red.getGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 4, 4);
        Path file = dir.resolve("red.png");
        ImageIO.write(red, "png", file.toFile());
        ImagePanel panel = new ImagePanel(file.toUri().toURL());
        panel.setSize(8, 8);
        BufferedImage shot = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 50 && (shot.getRGB(1, 1) & 0xffffff) != 0xff0000; i++) {
            panel.paint(shot.getGraphics());
            Thread.sleep(20);
        }
        assertEquals(0xff0000, shot.getRGB(1, 1) & 0xffffff);
        panel.setSource(null);
        assertNull(panel.getSource());
    }

    static Element xml() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("view");
        doc.appendChild(root);
        return root;
    }

    @Test
    void displaySettingsAreWrittenAndReadAsXml() throws Exception {
        Element root = xml();
        new DisplaySettings().writeXml(root, "display");
        assertNull(root.getFirstChild(), "defaults are not written");

        DisplaySettings settings = new DisplaySettings();
        settings.setShowNumbers(false);
        settings.setShowBorders(true);
        settings.setWidth(0.5f);
        settings.setLabel("north");
        settings.setOpacity(0.4f);
        settings.writeXml(root, "display");
        DisplaySettings read = new DisplaySettings();
        read.readXml(root, "display");
        assertFalse(read.getShowNumbers());
        assertTrue(read.getShowBorders());
        assertEquals(0.5f, read.getWidth());
        assertEquals("north", read.getLabel());
        assertEquals(0.4f, read.getOpacity());
    }

    @Test
    void displayValuesOutOfRangeAreReadAsPercentages() throws Exception {
        Element root = xml();
        Element display = (Element) root.appendChild(root.getOwnerDocument().createElement("display"));
        for (String[] value : new String[][] { { "width", "50" }, { "threshold", "50" }, { "scale", "0" } }) {
            XmlUtils.appendElement(display, value[0], value[1]);
        }
        DisplaySettings read = new DisplaySettings();
        read.readXml(root, "display");
        assertEquals(1.35f, read.getWidth(), 1e-5f);
        assertEquals(0.3f, read.getThreshold(), 1e-5f);
        assertEquals(1.0f, read.getScale());
    }

    static Document2 importScene(String type) throws Exception {
        Path file = dir.resolve("scene.xml");
        Files.writeString(file, "<scene><group name=\"Hall\" title=\"Main hall\"/><group name=\"Lamps\" title=\"Lamps\" parent=\"Hall\"/>"
                + "<object type=\"mesh\" id=\"floor\" parent=\"Hall\"><xaxis>1 0 0</xaxis><yaxis>0 1 0</yaxis><zaxis>0 0 1</zaxis>"
                + "<position>0 0 1</position><spcmin>0.1</spcmin></object>"
                + "<object type=\"spotlight\" id=\"spot\" parent=\"Lamps\"><xaxis>0 1 0</xaxis><yaxis>-1 0 0</yaxis><zaxis>0 0 1</zaxis>"
                + "<position>5 0 3</position><intensity>1200</intensity></object></scene>");
        Clip clip = new EventBus().getRoot();
        clip.setConfig(new Config(Map.of(), null));
        assertTrue(new XmlSceneLoader(context, new ActionInfo()).importFile(file.toString(), clip, type));
        return clip.getDocument();
    }

    @Test
    void xmlSceneBecomesDocumentsOfMeshesAndLights() throws Exception {
        Document2 hall = importScene(null).getChildren().get(0);
        assertEquals("Main hall", hall.getName());
        DocumentHandle floor = hall.getHandles().get(0);
        assertEquals("mesh", DocumentHandle.typeName(floor.getTypeId()));
        assertEquals(1.0, floor.getPlacement().m23);
        Document2 lamps = hall.getChildren().get(0);
        DocumentHandle spot = lamps.getHandles().get(0);
        assertEquals("spot", spot.getName());
        assertEquals(5.0, spot.getPlacement().m03);
        assertEquals(1.0, spot.getPlacement().m10, "the X axis is the matrix's first column");
    }

    @Test
    void sceneImportOfOneTypeLeavesTheOthersOut() throws Exception {
        Document2 hall = importScene("spotlight").getChildren().get(0);
        assertTrue(hall.getHandles().isEmpty());
        assertEquals(1, hall.getChildren().get(0).getHandles().size());
        assertFalse(new XmlSceneLoader(context, null).importFile(dir.resolve("none.xml").toString(), new EventBus().getRoot(), null));
    }

    @Test
    void diagramFocusesOnTheSelectionAndHandsNodesToItsCommand() throws Exception {
        AppContext view = new AppContext();
        DiagramPanel[] panel = new DiagramPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = new DiagramPanel(context, building, view));
        panel[0].setModel(view);
        view.getCanvas().getSelection().setTarget(new Point2D.Double(3, 4));
        SwingUtilities.invokeAndWait(() -> panel[0].actionPerformed(new ActionEvent(this, 0, "focus")));
        assertEquals(new Point3d(3, 4, 0), panel[0].getView().getViewport().getCenter(null));

        List<Object> applied = new CopyOnWriteArrayList<>();
        context.setCommandHandler(CommandKey.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, applied::add);
        panel[0].requestNodeAction(root);
        assertSame(root, ((Settings2) applied.get(0)).get("node"));
        assertSame(panel[0].getView(), ((Settings2) applied.get(0)).get("view"));
        SwingUtilities.invokeAndWait(() -> new DiagramPanel(context, building, null).requestNodeAction(root));
        assertEquals(1, applied.size(), "a panel without a view hands on nothing");
    }

    @Test
    void walkViewSnapsToTheFloorAndKeepsItsCameraInXml() throws Exception {
        WalkView[] view = new WalkView[1];
        SwingUtilities.invokeAndWait(() -> {
            view[0] = new WalkView(context, LoadMode.AUTOMATIC, false, "walk");
            BranchGroup floor = new BranchGroup();
            floor.addChild(new Box(10f, 0.05f, 10f, null));
            view[0].addScene(floor);
            JFrame frame = new JFrame("walk");
            frame.add(view[0]);
            frame.setSize(320, 240);
            frame.setVisible(true);
        });
        boolean snapped = false;
        for (int i = 0; i < 50 && !snapped; i++) {
            Thread.sleep(100);
            view[0].getCanvas().setView(new Point3d(1, 3, 4), null, new Point3d(0, 0, 0), null, false, true);
            snapped = view[0].snapToFloor();
        }
        assertTrue(snapped);
        Thread.sleep(800); // the canvas gives the eye of its last frame
        assertEquals(0.05 + 1.6, view[0].getCanvas().getEyePoint(null).y, 1e-4);

        Element camera = xml();
        view[0].saveToXml(camera.getOwnerDocument(), camera);
        view[0].getCanvas().reset();
        view[0].loadFromXml((Element) camera.getFirstChild(), null);
        Thread.sleep(800);
        assertEquals(1.0, view[0].getCanvas().getEyePoint(null).x, 1e-3);
        assertEquals(1.65, view[0].getCanvas().getEyePoint(null).y, 1e-3);

        view[0].getCanvas().setView(new Point3d(20, 3, 0), null, new Point3d(0, 3, 0), null, false, true);
        assertFalse(view[0].snapToFloor(), "no floor under the eye");
    }

    /** An axis frame 2 m ahead of the eye of a walk view, made from a placed frame. */
    static AxisFrame axisFrame(Frame3D base) {
        AxisFrame a = new AxisFrame(context, new Config(Map.of(), null));
        a.baseFrame = base;
        a.initialize(null);
        a.rebuild();
        return a;
    }

    @Test
    void axisFrameIsDrawnPickedDraggedResetAndSaved() throws Exception {
        Frame3D base = new Frame3D();
        base.setOrigin(new Point3d(0, 0.5, -2));
        AxisFrame a = axisFrame(base);
        WalkView[] view = new WalkView[1];
        BranchGroup scene = new BranchGroup();
        SwingUtilities.invokeAndWait(() -> {
            view[0] = new WalkView(context, LoadMode.AUTOMATIC, false, "axis");
            a.addToScene(scene, view[0].getCanvas(), new RenderEnv());
            view[0].addScene(scene);
            JFrame frame = new JFrame("axis");
            frame.add(view[0]);
            frame.setSize(320, 240);
            frame.setVisible(true);
        });
        assertEquals(1, scene.numChildren(), "the frame's marker sphere");
        RenderContext rc = view[0].getCanvas();
        Point2d s = null;
        for (int i = 0; i < 50 && s == null; i++) {
            Thread.sleep(100);
            rc.setView(new Point3d(0, 0.5, 0), null, new Point3d(0, 0.5, -2), null, false, true);
            s = rc.projectPoint(new Point3d(0, 0.5, -2));
        }
        Thread.sleep(800);
        s = rc.projectPoint(new Point3d(0, 0.5, -2));
        assertEquals(0, a.pickAt((int) s.x, (int) s.y, rc, null, 5));
        assertEquals(-1, a.pickAt((int) s.x + 60, (int) s.y, rc, null, 5));

        assertTrue(a.moveTo(TransformGizmo.getInstance(), rc, new PickEvent((int) s.x, (int) s.y, (int) s.x, (int) s.y),
                (int) s.x + 40, (int) s.y, null, true, null));
        assertTrue(a.getCenter().x > 0.05, "dragged to the right in the frame's plane");
        assertEquals(-2, a.getCenter().z, 1e-6);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ArchiveWriter out = new ArchiveWriter(bytes);
        a.writeData(new DataWriter().output(out));
        out.flush();
        AxisFrame b = new AxisFrame(context, a.getConfig());
        assertTrue(b.readData(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), null, null));
        assertEquals(a.getCenter(), b.getCenter());
        assertEquals(33, b.getPrimaryPoints().size(), "the ring around the loaded frame");

        assertTrue(a.reset());
        assertEquals(0, a.getCenter().x, 1e-6);
    }

    @Test
    void axisFrameDirectionsAreReadOnlyAndItsTextRecordNamesItsFrame() {
        Matrix4d upright = new Matrix4d();
        upright.rotX(-Math.PI / 2);
        AxisFrame a = axisFrame(new Frame3D(upright));
        assertEquals("up", a.getDirectionLabel());
        assertNull(a.getAttribute(DirKey.DIR_Z_Y));
        assertFalse(a.setAttribute(DirKey.DIR_Z_Y, 1.0, true));
        assertTrue(a.setAttribute(ExtraKey.ROLL, 0.5, true));
        assertEquals(0.5, a.getRoll());
        assertEquals("1,0", a.getAxisValues().get(DirKey.DIR_Z_Y).replace('.', ','));

        AxisFrame c = new AxisFrame(context, a.getConfig());
        c.parseLines(new ArrayList<>(List.of("name=frame 2", "frame=Pump flange")), null);
        assertEquals("frame 2", c.getName());
        assertEquals("Pump flange", c.frame.getName());
        SegmentFrame.setDebug(true);
        try {
            c.parseLines(new ArrayList<>(), null);
        } finally {
            SegmentFrame.setDebug(false);
        }
        assertEquals("Pump flange", c.frame.getName(), "an empty header changes nothing");
    }

    /** A height image (see TexturingHelper.traceRectangle): a plane 5 cm before the frame tilted by {@code tilt} degrees, plus noise. */
    static Path heightImage(String name, double tilt, double noise) throws Exception {
        BufferedImage img = new BufferedImage(100, 80, BufferedImage.TYPE_INT_ARGB);
        Random random = new Random(1);
        for (int j = 0; j < 80; j++) {
            for (int i = 0; i < 100; i++) {
                double z = 0.05 + Math.tan(Math.toRadians(tilt)) * (i + 0.5 - 50) * 0.01 + noise * random.nextGaussian();
                img.setRGB(i, j, 0xFF000000 | (0x800000 + (int) Math.round(z * 1e6)));
            }
        }
        Path file = dir.resolve(name);
        ImageIO.write(img, "png", file.toFile());
        return file;
    }

    /** Draws an item in a new walk view whose eye looks at (0, 0.5, -2) from 2 m; gives the view's canvas. */
    static RenderContext showInWalkView(Item item) throws Exception {
        WalkView[] view = new WalkView[1];
        BranchGroup scene = new BranchGroup();
        SwingUtilities.invokeAndWait(() -> {
            view[0] = new WalkView(context, LoadMode.AUTOMATIC, false, "item");
            item.addToScene(scene, view[0].getCanvas(), new RenderEnv());
            view[0].addScene(scene);
            JFrame frame = new JFrame("item");
            frame.add(view[0]);
            frame.setSize(320, 240);
            frame.setVisible(true);
        });
        assertTrue(scene.numChildren() > 0, "the item's outlines");
        RenderContext rc = view[0].getCanvas();
        for (int i = 0; i < 50 && rc.projectPoint(new Point3d(0, 0.5, -2)) == null; i++) {
            Thread.sleep(100);
            rc.setView(new Point3d(0, 0.5, 0), null, new Point3d(0, 0.5, -2), null, false, true);
        }
        Thread.sleep(800);
        return rc;
    }

    /** Drags an item 40 pixels to the right of a point. */
    static boolean drag(Item item, RenderContext rc, Point3d from) {
        Point2d c = rc.projectPoint(from);
        return item.selectAt(TransformGizmo.getInstance(), rc, new PickEvent((int) c.x, (int) c.y, (int) c.x, (int) c.y),
                (int) c.x + 40, (int) c.y, null, true, null);
    }

    /** Writes an item's record and reads it into another. */
    static <T extends Item> T saveAndLoad(Item item, T into) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ArchiveWriter out = new ArchiveWriter(bytes);
        item.writeData(new DataWriter().output(out));
        out.flush();
        assertTrue(into.loadFromStream(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), null, null));
        return into;
    }

    /** A rectangular surface 0.6 x 0.4 m, 2 m ahead of the eye of a walk view, with its projected image. */
    static CurvedSurfaceShape surface(Path image) {
        CurvedSurfaceShape s = new CurvedSurfaceShape(context, new Config(Map.of(), null));
        s.baseFrame = new Frame3D();
        s.baseFrame.setOrigin(new Point3d(0, 0.5, -2));
        s.name = "S1.start";
        s.store = new Settings2();
        s.store.putAll(Map.of("surface", "rectangle", "label", "Sleeve S1", "image", image.toString(), "image.extent", "1.0"));
        s.width = 0.6;
        s.height = 0.4;
        s.depth = 0.2;
        s.initialize(null);
        s.rebuild();
        return s;
    }

    @Test
    void curvedSurfaceIsRefittedFromItsImageDrawnPickedDraggedAndSaved() throws Exception {
        CurvedSurfaceShape s = surface(heightImage("tilted.png", 2, 0));
        assertTrue(s.buildFromShape());
        assertEquals(-1.95, s.frame.getOrigin().z, 1e-3, "moved onto the image's plane");
        assertEquals(-Math.sin(Math.toRadians(2)), s.getNormal().x, 1e-4);
        RenderContext rc = showInWalkView(s);
        Point2d c = rc.projectPoint(new Point3d(0, 0.5, -2));
        Point3d eye = rc.getEyePoint(null);
        assertEquals(-2, s.pickAt(eye, rc.pickDirection((int) c.x, (int) c.y, null)).getPosition().z, 1e-6);
        assertNull(s.pickAt(eye, rc.pickDirection(2, 2, null)));
        assertTrue(drag(s, rc, new Point3d(0, 0.5, -2)));
        assertTrue(s.frame.getOrigin().x > 0.05, "dragged to the right on its plane");

        CurvedSurfaceShape b = saveAndLoad(s, new CurvedSurfaceShape(context, s.getConfig()));
        assertEquals("Sleeve S1", b.getDisplayName());
        assertEquals(s.frame.getOrigin().x, b.frame.getOrigin().x, 1e-6);
        b.loadFromList(new ArrayList<>(List.of("surface=circle")), null);
        assertEquals("circle", b.getKind());
        assertEquals(33, b.getPrimaryPoints().size(), "the circle's outline");
        b.store.put("surface", CurvedSurfaceShape.KIND_PLANE);
        SegmentFrame.setDebug(true);
        try {
            b.applyStyle(null);
        } finally {
            SegmentFrame.setDebug(false);
        }
        assertTrue(b.getPickShape() instanceof BoxFactory, "a plane is picked by its box in debug mode too");
    }

    @Test
    void surfaceIsNotRefittedFromARoughOrMissingImageAndMirrorsItsPairsProperties() throws Exception {
        CurvedSurfaceShape s = surface(heightImage("rough.png", 0, 0.002));
        assertTrue(s.buildFromShape(), "fitted to its own frame");
        assertEquals(-2, s.frame.getOrigin().z, 1e-6, "the rough image is not taken");
        s.store.put("image", dir.resolve("none.png").toString());
        assertFalse(s.buildFromImage());

        // a start surface shows its pair's "start" values; an end surface shows them under their "end" names
        assertNull(s.mapProperty(new TrackName("start elevation")));
        s.name = "S1.end";
        assertEquals("end elevation", s.mapProperty(new TrackName("start elevation")).key);
        assertNull(s.mapProperty(new TrackName("length")), "the pair's own values are shown once");
    }

    /** A planar quad of a kind on a frame 2 m ahead of the eye; the scan measured it as the 0.8 x 0.4 m "vertices". */
    static PlanarQuad quad(String kind, double width, Path image) {
        PlanarQuad q = new PlanarQuad(context, new Config(Map.of(), null));
        q.baseFrame = new Frame3D();
        q.baseFrame.setOrigin(new Point3d(0, 0.5, -2));
        q.store = new Settings2();
        q.store.putAll(Map.of("kind", kind, "label", "Door D1", "image", image.toString(), "image.extent", "1.0",
                "vertices", "0.4 -2 0.3 -0.4 -2 0.3 -0.4 -2 0.7 0.4 -2 0.7"));
        ((Item) q).width = width;
        ((Item) q).height = 0.4;
        q.depth = 0.05;
        q.initialize(null);
        q.rebuild();
        q.buildFromShape();
        return q;
    }

    @Test
    void planarQuadIsFittedToItsWallDrawnPickedDraggedAndSaved() throws Exception {
        PlanarQuad q = quad("frame", 0.8, heightImage("wall.png", 0, 0));
        assertTrue(q.buildFromImage());
        assertEquals(-1.95, q.getCorners().get(0).z, 1e-4, "on the wall the image holds");
        RenderContext rc = showInWalkView(q);
        Point2d corner = rc.projectPoint(new Point3d(q.getCorners().get(2)));
        assertEquals(2, q.findNearestIndex((int) corner.x, (int) corner.y, rc, null, 5));
        assertEquals(1, q.pickEdge((int) corner.x, (int) corner.y + 10, rc, null, 5), "the edge from corner 1 up to 2");
        assertTrue(drag(q, rc, ((Item) q).frame.getOrigin()));
        assertTrue(((Item) q).frame.getOrigin().x > 0.05, "dragged along the wall");

        PlanarQuad b = saveAndLoad(q, new PlanarQuad(context, q.getConfig()));
        assertEquals(q.getCorners(), b.getCorners());
        assertEquals(List.of("Item", "Door D1", "Thickness: 1", "Flipped: yes"), b.getTextLines());
        b.loadFromList(new ArrayList<>(List.of("thickness=3", "flipped=0")), null);
        assertEquals(List.of("Item", "Door D1", "Thickness: 3", "Flipped: no"), b.getTextLines(), "the flip entry sets only the flip");
    }

    @Test
    void quadMeasuresAreCheckedAndAPanelTooSmallForItsMarginsIsNotRefitted() throws Exception {
        Path wall = heightImage("wall2.png", 0, 0);
        assertEquals(1, quad("panel", 0.8, wall).validityCode(), "the scan measured 0.8 x 0.4");
        assertEquals(0, quad("panel", 0.9, wall).validityCode());
        assertFalse(quad("panel", 0.03, wall).buildFromImage(), "narrower than its two inset margins");
        assertFalse(quad("marker", 0.8, wall).buildFromImage(), "only frames and panels are refitted");
    }

    /** An extruded polygon: a 1 x 0.6 m rectangle on the floor 3 m ahead, raised 0.8 m. */
    static ExtrudedPolygon prism() {
        ExtrudedPolygon p = new ExtrudedPolygon(context, new Config(Map.of(), null));
        p.setOutline(new ArrayList<>(List.of(new Point3f(-0.5f, 0, -2.7f),
                new Point3f(0.5f, 0, -2.7f), new Point3f(0.5f, 0, -3.3f),
                new Point3f(-0.5f, 0, -3.3f))), null, null, 0.8, true);
        p.updateGeometry();
        return p;
    }

    @Test
    void extrudedPolygonIsDrawnPickedDraggedAndSaved() throws Exception {
        ExtrudedPolygon p = prism();
        assertEquals(0.48, p.getVolume(), 1e-6);
        assertEquals(List.of("Base: 1000 x 600 mm, height: 800 mm"), p.getDisplayLines());
        WalkView[] view = new WalkView[1];
        SwingUtilities.invokeAndWait(() -> {
            view[0] = new WalkView(context, LoadMode.AUTOMATIC, false, "prism");
            JFrame frame = new JFrame("prism");
            frame.add(view[0]);
            frame.setSize(320, 240);
            frame.setVisible(true);
        });
        RenderContext rc = view[0].getCanvas();
        for (int i = 0; i < 50 && rc.projectPoint(new Point3d(0, 0.4, -3)) == null; i++) {
            Thread.sleep(100);
            rc.setView(new Point3d(1.2, 1.9, -0.8), null, new Point3d(0, 0.4, -3), null, false, true);
        }
        Thread.sleep(500);
        BranchGroup drawn = p.createBranchGroup(rc);
        assertEquals(3 * 4 + 1, drawn.numChildren(), "12 edges and the faces");
        Point2d top = rc.projectPoint(new Point3d(0, 0.8, -3));
        assertEquals(5, p.findNearestIndex((int) top.x, (int) top.y, rc, null, 5), "the top face (4 + 1)");
        PickResult front = p.pickSegment(new Point3d(0.45, 0.4, 0), new Vector3d(0, 0, -1));
        assertTrue(new Point3d(0.45, 0.4, -2.7).epsilonEquals(front.getPoint(), 1e-5), "the 1 m front wall, near its end");

        Point2d corner = rc.projectPoint(new Point3d(0.5, 0, -2.7));
        p.setHitInfo(new HitInfo(HitType.VERTEX, HitScope.SCENE, 1));
        assertTrue(p.dragVertex(TransformGizmo.getInstance(), rc, new PickEvent((int) corner.x + 30, (int) corner.y, 0, 0),
                (int) corner.x, (int) corner.y, null, true, null));
        assertTrue(p.getVertexList(false).get(1).x > 0.55, "the corner follows the mouse");
        assertTrue(OutlineCheck.check(p.getVertexList(false), 1e-3), "a rectangle stays one");
        p.setHitInfo(new HitInfo(HitType.FACE, HitScope.SCENE, 5));
        assertTrue(p.dragFace(TransformGizmo.getInstance(), rc, new PickEvent((int) top.x, (int) top.y - 30, 0, 0),
                (int) top.x, (int) top.y, null, true, null));
        assertTrue(p.getHeight(true) > 0.85, "dragging the top face up raises it");
        assertTrue(ExtrudedPolygon.buildHelpText().contains("Extruded polygons\n\n  An extruded polygon is"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ArchiveWriter out = new ArchiveWriter(bytes);
        p.writeData(new DataWriter().output(out));
        out.flush();
        ExtrudedPolygon b = new ExtrudedPolygon();
        assertTrue(b.readData(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), null, null));
        assertEquals(p.getHeight(true), b.getHeight(true));
        assertEquals(p.getVertexList(false), b.getVertexList(false));
    }

    @Test
    void extrudedPolygonKeepsItsHoleWhenItsVertexTableIsSet() {
        ExtrudedPolygon p = new ExtrudedPolygon(context, new Config(Map.of(), null));
        Contour hole = new Contour(List.of(new Point3f(0.5f, 0, -0.5f), new Point3f(1.5f, 0, -0.5f), new Point3f(1.5f, 0, -1.5f),
                new Point3f(0.5f, 0, -1.5f)));
        p.setOutline(new ArrayList<>(List.of(new Point3f(0, 0, 0), new Point3f(2, 0, 0), new Point3f(2, 0, -2),
                new Point3f(0, 0, -2))), List.of(hole), null, 1, true);
        p.updateGeometry();
        assertTrue(p.setPropertyValue(BasePropertyKind.VERTEX_TABLE, p.getVertexList(true), false));
        assertEquals(3.0, p.getBaseArea(), 1e-6, "the 2 by 2 square less its 1 by 1 hole");
    }

    @Test
    void extrudedPolygonRefusesBadOutlinesAndEditsOfComputedValues() {
        ExtrudedPolygon p = prism();
        Point3f a = new Point3f(1, 0, 1);
        p.setOutline(new ArrayList<>(List.of(a, a, new Point3f(2, 0, 1))), null, null, 1, true);
        assertEquals(4, p.getVertexCount(), "two distinct points make no base: the old one stays");
        p.removeVertexAt(null, 0, false);
        assertEquals(4, p.getVertexCount(), "a rectangle keeps its corners");
        List<Point3f> five = new ArrayList<>(p.getVertexList(false));
        five.add(2, new Point3f(0.8f, 0, -3f));
        p.setOutline(five, null, null, 0.8, true);
        p.updateGeometry();
        for (int i = 0; i < 3; i++) {
            p.removeVertexAt(null, 0, false);
        }
        assertEquals(3, p.getVertexCount(), "a prism keeps three vertices");
        assertFalse(p.setPropertyValue(PropertyKind.VOLUME, new Quantity<>(VolumeUnit.METRE3, 1), false));
        assertFalse(p.setPropertyValue(PropertyKind.HEIGHT, new Quantity<>(AreaUnit.METRE2, 1), false), "not a length");
        assertEquals(Access.READ_ONLY, p.getPropertyAccess(PropertyKind.AREA, null));

        ExtrudedPolygon down = new ExtrudedPolygon(context, new Config(Map.of(), null));
        down.setOutline(prism().getVertexList(false), null, null, -0.5, true);
        down.updateGeometry();
        ChangeEvent2 table = (ChangeEvent2) down.getPropertyValue(PropertyKind.TOP_VERTEX_TABLE);
        assertEquals(-0.5f, ((List<Point3f>) table.getValue()).get(0).y, 1e-6f, "extruded below the base");
        assertFalse(down.applyProperties("width=2;colour=red"), "unknown key");
        assertTrue(down.applyProperties("Width=2;Depth=1;Height=0.25"));
        down.updateGeometry();
        assertEquals(2.0, down.getBaseArea(), 1e-5);
        assertEquals(0.25, down.getHeight(true), 1e-6);
    }
}
