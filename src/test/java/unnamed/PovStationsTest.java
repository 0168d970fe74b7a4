package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static unnamed.SwingTestSupport.PUMP;
import static unnamed.SwingTestSupport.dropFiles;
import static unnamed.SwingTestSupport.launch;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import bibliothek.gui.dock.action.DockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import app.gpu.ClContext;
import java.awt.Graphics2D;

/** The POV view and the panoramas, from the main frame behind the licence check. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PovStationsTest {

    @TempDir
    static Path dir;

    static AppContext4 application;
    static Path project;
    static Path stationA;
    static Path stationB;

    /** A project with two models, two panoramas beside it, and the main frame opened on the project. */
    @BeforeAll
    static void start() throws Exception {
        System.setProperty("user.settings", dir.resolve("user").toString());
        System.setProperty("java.util.prefs.userRoot", dir.resolve("prefs").toString());
        project = dir.resolve("plant");
        stationA = panorama(dir.resolve("stationA.jpg"), Color.RED);
        stationB = panorama(dir.resolve("stationB.jpg"), Color.GREEN);
        application = launch(project, "pump.msz", PUMP, "tank.msz",
                "<document name=\"Tank\"><handle name=\"Tank shell\" min=\"-12 0 10\" max=\"-6 4 16\"/></document>");
        Thread.sleep(1500);
    }

    private static Path panorama(Path file, Color color) throws Exception {
        BufferedImage image = new BufferedImage(512, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 512, 256);
        g.dispose();
        ImageIO.write(image, "jpg", file.toFile());
        return file;
    }

    private static PovPanel pov() {
        return PovPanel.getInstances()[0];
    }

    private static PovDockable dock() throws Exception {
        Field field = WindowManager.class.getDeclaredField("sideDockables");
        field.setAccessible(true);
        for (Object dockable : (List<?>) field.get(WindowManager.getInstance())) {
            if (dockable instanceof PovDockable pov) {
                return pov;
            }
        }
        return null;
    }

    /** Drops files on the POV view's canvas, as the drop target hands them over. */
    private static void drop(Path... files) throws Exception {
        dropFiles(pov().getCanvas(), files);
        Thread.sleep(1000);
    }

    /** Presses the POV dock's button whose text starts so. */
    private static void press(String text) throws Exception {
        PovDockable dock = dock();
        SwingUtilities.invokeAndWait(() -> {
            DockActionSource actions = dock.getLocalActionOffers();
            for (int i = 0; i < actions.getDockActionCount(); i++) {
                if (actions.getDockAction(i) instanceof SimpleButtonAction button && button.getText().startsWith(text)) {
                    button.action(dock);
                    return;
                }
            }
        });
        Thread.sleep(1000);
    }

    /** The colour on screen at the middle of a component. */
    private static Color seen(Component component) throws Exception {
        Point at = component.getLocationOnScreen();
        return new Robot().getPixelColor(at.x + component.getWidth() / 2, at.y + component.getHeight() / 2);
    }

    /** Clicks a Tools item of the main frame and gives its window time to show. */
    private static void clickTool(String command) throws Exception {
        SwingTestSupport.clickTool(application, command);
        Thread.sleep(1500);
    }

    private static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container container) {
                T found = find(container, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void droppedPanoramasAreShownAndPreviousAndNextStepBetweenThem() throws Exception {
        drop(stationA, stationB);
        assertEquals("POV 1: Plant / stationB", dock().getTitleText().trim());
        Color green = seen(pov().getCanvas());
        assertTrue(green.getGreen() > 200 && green.getRed() < 80, "station B's panorama shows: " + green);
        press(Messages.get("pov.back"));
        assertEquals("POV 1: Plant / stationA", dock().getTitleText().trim());
        Color red = seen(pov().getCanvas());
        assertTrue(red.getRed() > 200 && red.getGreen() < 80, "back at station A: " + red);
        press(Messages.get("pov.forward"));
        assertEquals("stationB", pov().getCurrentLocator().getName());
        int steps = pov().getHistory().size();
        assertFalse(pov().remapHistory(new LocatorStore(List.of())), "no station of the history is in the store");
        assertEquals(steps, pov().getHistory().size(), "the history is kept");
    }

    @Test
    void theStationsPlanShowsBesideThePovView() throws Exception {
        drop(stationA);
        DiagramPanel plan = pov().getDiagram();
        assertTrue(plan.isShowing(), "the plan is beside the view");
        assertEquals(pov().getCurrentLocator().getDataset(), plan.getDataset());
        Point at = plan.getView().getLocationOnScreen();
        BufferedImage shot = new Robot().createScreenCapture(new Rectangle(at, plan.getView().getSize()));
        int marks = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                Color c = new Color(shot.getRGB(x, y));
                marks += Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null)[1] > 0.8f ? 1 : 0;
            }
        }
        assertTrue(marks > 0, "the station is marked on the plan");
    }

    @Test
    void aPanoramaWithCubeTilesBesideItIsDrawnThroughTheTileLayer() throws Exception {
        Path tiles = Files.createDirectories(dir.resolve("tiled/tiles"));
        Path station = panorama(dir.resolve("tiled/stationT.jpg"), Color.GRAY);
        for (TileKind kind : TileKind.values()) {
            panorama(tiles.resolve("stationT.primary." + kind.fileName() + ".jpg"), Color.BLUE);
            for (int i = 0; i < 4; i++) {
                panorama(Book.tilePath(i / 2, i % 2, tiles, null, kind.fileName(), "stationT", Base.TILE), Color.BLUE);
            }
        }
        drop(station);
        Thread.sleep(1000);
        LayerBase layer = pov().getCanvas().getRenderTarget().getRenderer();
        assertTrue(layer instanceof TileSphereLayer, "the station is drawn by its tiles: " + layer);
        assertEquals(6 * 4, layer.getTiles().size());
        Color blue = seen(pov().getCanvas());
        assertTrue(blue.getBlue() > 200 && blue.getRed() < 80, "the tiles show, not the grey image: " + blue);
    }

    @Test
    void aShownStationsPageIsRenderedOnTheOpenClDevice() throws Exception {
        assumeTrue(ClContext.getDevice().getSizeBytes() > 0, "no OpenCL device");
        Path station = panorama(Files.createDirectories(dir.resolve("rendered")).resolve("stationC.jpg"), Color.BLUE);
        drop(station);
        Path depth = dir.resolve("rendered/render/stationC.depth.png");
        for (int i = 0; i < 60 && !Files.isRegularFile(depth); i++) {
            Thread.sleep(500);
        }
        BufferedImage map = ImageIO.read(depth.toFile());
        int seen = 0;
        for (int x = 0; x < map.getWidth(); x++) {
            for (int y = 0; y < map.getHeight(); y++) {
                seen += map.getRaster().getSample(x, y, 0) > 0 ? 1 : 0;
            }
        }
        assertTrue(seen > 0, "the pump casing is in the station's depth map");
    }

    /** The top view's pixels that are not white, counted in each quarter of its canvas: upper left, upper right, lower left, lower right. */
    private static int[] drawnQuarters(TopViewPanel top) throws Exception {
        Point at = top.getCanvas().getLocationOnScreen();
        int width = top.getCanvas().getWidth();
        int height = top.getCanvas().getHeight();
        BufferedImage shot = new Robot().createScreenCapture(new Rectangle(at.x, at.y, width, height));
        int[] drawn = new int[4];
        for (int y = 0; y < height; y += 2) {
            for (int x = 0; x < width; x += 2) {
                if ((shot.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) {
                    drawn[(y < height / 2 ? 0 : 2) + (x < width / 2 ? 0 : 1)]++;
                }
            }
        }
        return drawn;
    }

    /** First, so that its station is the first dropped, beside the parts. */
    @Test
    @Order(1)
    void aDragTurnsThePovViewAndItsConeInTheTopViewOverTheParts() throws Exception {
        if (pov().getCurrentLocator() == null) {
            drop(stationA);
        }
        clickTool(AppContext4.TOP_VIEW);
        TopViewPanel top = null;
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && find(window, TopViewPanel.class) != null) {
                top = find(window, TopViewPanel.class);
            }
        }
        assertNotNull(top, "the top view opens");
        int[] before = drawnQuarters(top);
        assertTrue(before[0] > 100 && before[1] > 100, "the cone looks ahead, to the north: " + Arrays.toString(before));
        assertTrue(before[2] > 0, "the tank south-west of the station is drawn: " + Arrays.toString(before));

        RenderContext canvas = pov().getCanvas();
        SwingUtilities.invokeAndWait(() -> {
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 20, 50, 1, false, MouseEvent.BUTTON1));
            for (int x = 30; x <= 220; x += 10) {
                canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x, 50, 1, false, MouseEvent.BUTTON1));
            }
            canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 220, 50, 1, false, MouseEvent.BUTTON1));
        });
        Thread.sleep(1000);
        assertTrue(canvas.getViewDirection(null).x > 0.5, "the view turned to the right: " + canvas.getViewDirection(null));
        int[] after = drawnQuarters(top);
        assertTrue(after[0] < before[0] / 2 && after[1] > before[0] / 2, "the cone turned with it: " + Arrays.toString(before) + " " + Arrays.toString(after));
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(top)::dispose);
    }

    @Test
    void surveyReportIsWrittenFromTheProjectFolder() throws Exception {
        Files.writeString(project.resolve("session.properties"),
                "name=North\nrespondent.name=Ann\nrespondent.code=A17\ndate.survey=2026-05-04\n");
        panorama(Files.createDirectories(project.resolve("report/images")).resolve("plan.jpg"), Color.ORANGE);
        clickTool(AppContext4.SURVEY_REPORT);
        String html = Files.readString(project.resolve("report/report.html"));
        assertTrue(html.contains("Respondent: Ann - A17"), html);
        HtmlPagePanel page = application.getProject().getPagePanel();
        assertTrue(page.isHtmlShown() && page.getHtmlPane().isShowing(), "the report shows in the project's page panel");
        String shown = page.getHtmlPane().getDocument().getText(0, page.getHtmlPane().getDocument().getLength());
        assertTrue(shown.contains("Respondent: Ann - A17"), shown);
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(page.getHtmlPane()).dispose());
    }
}
