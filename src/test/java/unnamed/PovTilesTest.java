package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.PUMP;
import static unnamed.SwingTestSupport.dropFiles;
import static unnamed.SwingTestSupport.launch;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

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
        project = dir.resolve("plant");
        launch(project, "pump.msz", PUMP);
        Thread.sleep(1500);
    }

    private static PovPanel pov() {
        return PovPanel.getInstances()[0];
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
        dropFiles(pov().getCanvas(), large);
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
