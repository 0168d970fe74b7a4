package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourcesTest {

    @Test
    void iconLoaderLoadsByFolderNameAndSizeAndFallsBack() {
        ImageIcon icon = IconLoader.loadIconFromParts("icons/common", "help", 24);
        assertEquals(24, icon.getIconWidth());
        assertTrue(icon.getDescription().endsWith("icons/common/help.png"));

        ImageIcon missing = IconLoader.loadIconFromParts("icons/common", "no-such-icon", 16);
        assertNotNull(missing);
        assertTrue(IconLoader.getLoadedPaths().contains(Path.of("icons/common", "no-such-icon.png")));

        BufferedImage badged = IconLoader.applyBadges("locked", new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB));
        assertEquals(32, badged.getWidth());
        assertNotNull(IconLoader.readImage(Path.of("icons/common/ok.png")));
    }

    @Test
    void svgRendererDrawsAWholeFileAndOneElement(@TempDir Path dir) throws Exception {
        Path svg = dir.resolve("square.svg");
        Files.writeString(svg, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\">"
                + "<rect width=\"10\" height=\"10\" fill=\"#0000ff\"/></svg>");
        BufferedImage whole = SvgRenderer.renderSvg(svg.toUri().toURL(), 40, 40);
        assertEquals(40, whole.getWidth());
        assertEquals(Color.BLUE.getRGB(), whole.getRGB(20, 20));

        BufferedImage element = SvgRenderer.renderSvgElement("marker", Color.RED, null, 50, 50);
        assertEquals(Color.RED.getRGB(), element.getRGB(25, 25));
        assertNull(SvgRenderer.renderSvg(null, 10, 10));
    }

    @Test
    void imageCacheCountsReferencesAndDropsReleasedImages(@TempDir Path dir) throws Exception {
        File file = dir.resolve("a.png").toFile();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageCache cache = new ImageCache();
        BufferedImage first = cache.acquire("a", file.getPath());
        assertSame(first, cache.acquire("a", file.getPath()));
        assertTrue(cache.describe(new Dimension(3, 2)).contains("a"));
        cache.release("a");
        assertSame(first, cache.getCached("a"));
        cache.release("a");
        assertNull(cache.getCached("a"));
        assertNull(cache.loadImage("b", dir.resolve("none.png").toString()));
        assertNotNull(cache.loadFromUrl("u", file.toURI().toURL()));
    }

    @Test
    void cameraSettingsUseDefaultsWithoutAFileAndReadBackWhatTheySave(@TempDir Path dir) throws Exception {
        System.setProperty("user.settings", dir.toString());
        Context2 context = Context2.getInstance();
        context.getPreferences().putDouble("view.first.maximum", 7.5);
        CameraSettings settings = new CameraSettings(context);
        settings.loadSettings(context);
        assertEquals(CacheLevel.HIGH, CameraSettings.getQuality());
        assertEquals(Unit.METRE, CameraSettings.units);

        settings.saveSettings(context);
        assertTrue(Files.readString(dir.resolve("camera.properties")).contains("view.first.maximum=7.5"));
        Files.writeString(dir.resolve("camera.properties"), "view.quality=NONE\nview.pitch.max=90\nview.first.maximum=3.0\n");
        new CameraSettings(context).loadSettings(context);
        assertTrue(CameraSettings.isQualityNone());
        assertEquals(90, CameraSettings.maxPitch);
        assertEquals(3.0, context.getPreferences().getDouble("view.first.maximum", 0), 1e-9);
        CameraSettings.setQuality(CacheLevel.HIGH);
    }

    @Test
    void cacheSettingsApplyTheirFileWithinTheMemoryLimits(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("cache.properties"), "CACHE_LEVEL=NONE\nPAGE_COUNT=12\n");
        CacheSettings.initialize(dir);
        assertEquals(CacheLevel.NONE, CameraSettings.getQuality());
        assertEquals(12, Colors.sizeFor(false));
        boolean enough = CacheSettings.getMaxMemoryGb() >= MemoryThreshold.HIGH.getThreshold();
        assertEquals(enough, CameraSettings.useAltLimits);

        CacheSettings high = new CacheSettings(CacheLevel.HIGH, DetailLevel.MEDIUM, false, 1, 2);
        assertEquals(enough ? CacheLevel.HIGH : CacheLevel.MEDIUM, high.getCacheLevel());
        high.parseLine("PAGE_LIMIT=44");
        assertEquals(44, high.pageLimit);
        assertTrue(CacheSettings.getCacheSizeBytes() > 0, "the OpenCL device's memory");
        assertEquals(0, CacheSettings.getCacheUsedBytes());
        CameraSettings.setQuality(CacheLevel.HIGH);
    }
}
