package app.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.RouteLayer;

class BaseCacheTest {

    @Test
    void registryKeepsImagesAndTextsUntilEvicted() throws Exception {
        BaseCache.registry.evictAll();
        Page page = Page.of(PackageType.APP_PACKAGE, Path.of("icons/common/ok.png"));
        Handle handle = BaseCache.registry.get(page);
        assertSame(handle, BaseCache.registry.get(Page.of(PackageType.APP_PACKAGE, Path.of("icons/common/ok.png"))));
        assertEquals(16, handle.using(ImageSink.instance()).toBufferedImage().getWidth());
        StringEntry text = BaseCache.registry.load(StringKey.of(PackageType.APP_PACKAGE, Path.of("icons/common/icons.txt")));
        assertTrue(text.getText().contains("missing.png"));

        List<String> images = BaseCache.describe(BufferedImage.class);
        assertTrue(images.get(0).contains("1"));
        assertTrue(images.get(1).contains("ok.png"));

        BaseCache.registry.awaitIdle();
        BaseCache.registry.evictAll();
        assertEquals(1, BaseCache.describe(BufferedImage.class).size());
        assertNotSame(handle, BaseCache.registry.get(page));
    }

    @Test
    void openClCacheKeepsOneEntryPerLayer() {
        RouteLayer first = new RouteLayer();
        RouteLayer second = new RouteLayer();
        OpenClEntry entry = BaseCache.openClCache.getOrCreate(first);
        assertSame(entry, BaseCache.openClCache.getOrCreate(first));
        assertNotSame(entry, BaseCache.openClCache.getOrCreate(second));
    }
}
