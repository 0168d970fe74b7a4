package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Large panoramas dropped on the POV view, from the main frame behind the licence check. */
class PovTilesTest {

    @TempDir
    static Path dir;

    static Path project;

    /** A project with one model, and the main frame opened on it. */
    @BeforeAll
    static void start() throws Exception {
        System.setProperty("user.settings", dir.resolve("user").toString());
        System.setProperty("java.util.prefs.userRoot", dir.resolve("prefs").toString());
        project = Files.createDirectories(dir.resolve("plant"));
        Files.writeString(project.resolve("project.properties"), "type=project\nname=Plant\n");
        Files.writeString(project.resolve("pump.msz"),
                "<document name=\"Pump\"><handle name=\"Pump casing\" min=\"0 0 0\" max=\"1 1 1\"/></document>");
        AppContext4 application = new AppContext4();
        SwingUtilities.invokeAndWait(() -> application.launch(Settings.getInstance(),
                new Config(new HashMap<>(), project.resolve("project.properties")), new HashMap<>()));
        Thread.sleep(1500);
    }

    private static PovPanel pov() {
        return PovPanel.getInstances()[0];
    }

    /** Drops a file on the POV view's canvas, as the drop target hands it over. */
    private static void drop(Path file) throws Exception {
        Transferable transferable = new Transferable() {
            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.javaFileListFlavor };
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            @Override
            public Object getTransferData(DataFlavor flavor) {
                return List.of(file.toFile());
            }
        };
        DropTarget target = pov().getCanvas().getDropTarget();
        SwingUtilities.invokeAndWait(() -> target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(50, 50),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            @Override
            public Transferable getTransferable() {
                return transferable;
            }

            @Override
            public void acceptDrop(int action) {
            }

            @Override
            public void dropComplete(boolean success) {
            }
        }));
    }

    @Test
    void aDroppedLargePanoramaIsCutIntoTilesAndShownThroughTheTileLayer() throws Exception {
        BufferedImage image = new BufferedImage(8192, 4096, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, 8192, 4096);
        g.dispose();
        Path large = dir.resolve("large.jpg");
        ImageIO.write(image, "jpg", large.toFile());
        drop(large);
        LayerBase layer = null;
        for (int i = 0; i < 120 && (layer == null || layer.getTiles().size() < 6 * 2 * 2); i++) {
            Thread.sleep(500);
            layer = pov().getCanvas().getRenderTarget().getRenderer();
        }
        assertTrue(Files.isRegularFile(project.resolve("large/tiles/large.secondary.tile.3.7.jpg")), "the image is cut into tiles");
        assertTrue(layer instanceof TileSphereLayer, "the station is drawn by its tiles: " + layer);
        assertEquals(6 * 2 * 2, layer.getTiles().size());
        Thread.sleep(2000);
        Point at = pov().getCanvas().getLocationOnScreen();
        Color seen = new Robot().getPixelColor(at.x + pov().getCanvas().getWidth() / 2, at.y + pov().getCanvas().getHeight() / 2);
        assertTrue(seen.getBlue() > 200 && seen.getRed() < 80, "the tiles show the panorama: " + seen);
    }
}
