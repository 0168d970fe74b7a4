package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.ShaderAttributeValue;
import org.jogamp.java3d.Shape3D;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Point3d;

import com.jogamp.opencl.CLMemory.Mem;

import app.cache.PackageType;
import app.cache.Page;

import app.gpu.BenchmarkRunner;
import app.gpu.ClBuffer;
import app.gpu.ClContext;
import app.gpu.ClKernel;
import app.gpu.DataType;

/**
 * Issue 8: the OpenCL benchmark and kernels, and layers built from settings.
 */
class TilesTest {

    private static void assumeDevice() {
        assumeTrue(ClContext.getDevice().getSizeBytes() > 0, "no OpenCL device");
    }

    @Test
    void benchmarkWritesTheColorMapsOfItsImage() throws Exception {
        assumeDevice();
        File input = new File("benchmark.png");
        File map1 = new File("benchmark-map1.png");
        File map2 = new File("benchmark-map2.png");
        assumeFalse(input.exists() || map1.exists() || map2.exists(), "benchmark files already in the working folder");
        File logs = new File("logs");
        boolean hadLogs = logs.exists();
        long start = System.currentTimeMillis();
        // x over [-1, 3], y over [1, -1], z the brightness; the first column transparent
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 1; x < 64; x++) {
                image.setRGB(x, y, Color.BLACK.getRGB());
            }
        }
        ImageIO.write(image, "png", input);
        try {
            BenchmarkRunner.main(new String[0]);
            BufferedImage distances = ImageIO.read(map1);
            BufferedImage hits = ImageIO.read(map2);
            assertEquals(Color.GRAY.getRGB(), distances.getRGB(0, 16), "no point");
            // (2, 0, 0) is inside the sphere at (2, 0, 0) of radius 1.5; (0, 1, 0) is outside both spheres
            assertEquals(Color.YELLOW.getRGB(), distances.getRGB(48, 16));
            assertEquals(Color.GREEN.getRGB(), distances.getRGB(16, 0));
            assertEquals(Color.RED.getRGB(), hits.getRGB(48, 16), "starts inside");
            // looking down -z from (0, 1, 0) misses both spheres
            assertEquals(Color.CYAN.getRGB(), hits.getRGB(16, 0));
        } finally {
            input.delete();
            map1.delete();
            map2.delete();
            File[] logFiles = logs.listFiles((dir, name) -> new File(dir, name).lastModified() >= start - 1000);
            if (!hadLogs && logFiles != null) {
                for (File f : logFiles) {
                    f.delete();
                }
                logs.delete();
            }
        }
    }

    @Test
    void kernelsBindToTheProgramBuiltAfterThem() {
        assumeDevice();
        ClContext context = ClContext.create();
        try {
            assertTrue(context.initialize());
            ClKernel fill = context.getKernel("fillValue");
            assertNotNull(fill, "before a build a kernel waits for it");
            context.addIncludePath("kernels");
            context.addSource("kernels/fill.cl");
            context.addDefine("FILL_INT", "");
            assertNotNull(context.buildProgram("fill"));
            int n = context.globalSize(fill, 1000);
            assertEquals(0, n % fill.getWorkGroupSize());
            ClBuffer buffer = context.createIntBuffer(n, DataType.CL_INT, 1, Mem.READ_WRITE);
            fill.resetArgs();
            fill.setIntArg(0, 7);
            fill.setBufferArg(1, buffer);
            fill.run(0, n, 0);
            context.readBuffer(buffer, true);
            IntBuffer values = (IntBuffer) buffer.getBuffer();
            assertEquals(7, values.get(0));
            assertEquals(7, values.get(n - 1));
            assertNull(context.getKernel("noSuchKernel"), "a built program without the kernel");
        } finally {
            context.destroy();
        }
        assertNull(context.getKernel("fillValue"), "a destroyed context");
    }

    @Test
    void aProgramThatDoesNotBuildIsNull() {
        assumeDevice();
        ClContext context = ClContext.create();
        try {
            assertTrue(context.initialize());
            context.addSource("kernels/colormap.cl"); // without its types and helpers
            assertNull(context.buildProgram("broken"));
            assertNull(context.getProgram());
            assertThrows(IllegalArgumentException.class, () -> context.addSource("kernels/none.cl"));
        } finally {
            context.destroy();
        }
    }

    @Test
    void tileLayerIsBuiltFromSettingsAndImageFolder(@TempDir Path dir) throws Exception {
        Files.createFile(dir.resolve("station.jpg"));
        Map<String, String> settings = new HashMap<>(Map.of("name", "st1", "source", "station", "center.x", "1",
                "center.y", "2", "center.z", "3", "height", "4.5", "label", "Station", "title", "North"));
        TileLayerBuilder builder = new TileLayerBuilder(settings, dir, new String[] {"a"});
        assertEquals("st1", builder.layer.getName());
        assertEquals("Station", builder.layer.getLabel());
        assertEquals("North", builder.title);
        // the centre is given Z up and kept Y up
        assertEquals(new Point3d(1, 3, -2), builder.layer.getPosition());
        assertEquals(dir.resolve("station.jpg").toString().replace(File.separatorChar, '/'), settings.get("source.path"));
        assertNotNull(settings.get(PropertyKey2.DATE_KEY));
        assertEquals(PropertyKey2.DEFAULT_VALUE, settings.get(PropertyKey2.DEFAULT_KEY));
    }

    @Test
    void unreadableNumbersAreInvalidSettings(@TempDir Path dir) {
        SettingsException centre = assertThrows(SettingsException.class,
                () -> new TileLayerBuilder(new HashMap<>(Map.of("center.y", "north")), dir, null));
        assertInstanceOf(InvalidSettingException.class, centre);
        assertInstanceOf(NumberFormatException.class, centre.getCause());
        SettingsException top = assertThrows(SettingsException.class,
                () -> new TileLayerBuilder(new HashMap<>(Map.of("height", "")), dir, null));
        assertEquals("Invalid top elevation", top.getMessage());
    }

    /** A front face of a 2 x 2 grid whose tiles are the program's images; tile (1, 0) has none. */
    private static TileGeometry frontFace() {
        TileSource source = new TileSource() {
            public int getGridSize() {
                return 2;
            }

            public Page resolve(Base format, Layer layer) {
                return Page.of(PackageType.APP_PACKAGE, Path.of("images/logo_large.png"));
            }

            public Page resolve(Base format, Layer layer, int x, int y) {
                return Page.of(PackageType.APP_PACKAGE, Path.of(x == 1 && y == 1 ? "images/none.png" : "images/app_icon.png"));
            }
        };
        Matrix4d identity = new Matrix4d();
        identity.setIdentity();
        return new TileGeometry(source, () -> identity, 2.0f, new LayerBase(null) { }, Base.TILE);
    }

    private static float progress(TexturedQuad quad) {
        return (Float) ((ShaderAttributeValue) quad.appearance.getShaderAttributeSet().get("progress")).getValue();
    }

    @Test
    void tilesSitOnTheCubeFaceTurnedToTheSide() {
        TexturedQuad quad = frontFace().createTile(0, 0);
        // the face z = 1 turned a quarter about Y is x = 1; tile (0, 0) is its first quarter
        assertTrue(quad.getCenter().epsilonEquals(new Point3d(1, -0.5, -0.5), 1e-9));
        assertTrue(quad.getCorners()[0].epsilonEquals(new Point3d(1, -1, -1), 1e-9));
    }

    @Test
    void aShownTileFadesInAndHidesAtOnce() throws Exception {
        TexturedQuad quad = frontFace().createTile(0, 0);
        quad.setVisibility(Visibility.SHOWN);
        long end = System.currentTimeMillis() + 10000;
        while (progress(quad) < 1.0f && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(1.0f, progress(quad));
        quad.setVisibility(Visibility.HIDDEN);
        end = System.currentTimeMillis() + 10000;
        while (progress(quad) > 0.0f && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(0.0f, progress(quad));
    }

    @Test
    void aTileWithoutImageStaysHidden() throws Exception {
        // quad (1, 0) shows tile (1, 1): rows are counted from the top of the image
        TexturedQuad quad = frontFace().createTile(1, 0);
        quad.setVisibility(Visibility.SHOWN);
        Thread.sleep(1500);
        assertEquals(0.0f, progress(quad));
    }

    private static Object uniform(PointShape marker, String name) {
        ShaderAppearance appearance = (ShaderAppearance) ((Shape3D) marker.getChild(0)).getAppearance();
        return ((ShaderAttributeValue) appearance.getShaderAttributeSet().get(name)).getValue();
    }

    @Test
    void aPointMarkerDrawsItsRoutePointsWithItsStyle() {
        List<Constraint> points = List.of(new Constraint(0, 0, 0), new Constraint(2, -1, 3));
        PointShape marker = new PointShape(points, null);
        assertEquals(new Point3d(2, 0, 3), marker.getBranch().getMax());
        assertEquals(2, ((GeometryArray) ((Shape3D) marker.getChild(0)).getGeometry()).getVertexCount());
        marker.setStyle(new Point2i(5, 6), 10f, 20f, 1f, 0.5f, 2);
        marker.setSelected(true);
        assertEquals(new Point2i(5, 6), uniform(marker, "position"));
        assertEquals(0.5f, uniform(marker, "opacity"));
        assertEquals(2, uniform(marker, "style"));
        assertEquals(1.0f, uniform(marker, "selected"));
    }

    @Test
    void aSceneEntryAttachesItsGroupAndSeesVisibilityChanges() {
        RenderState state = new RenderState();
        BranchGroup group = new BranchGroup();
        PointShape handle = new PointShape(List.of(new Constraint(0, 0, 0)), null);
        RenderEntry entry = new RenderEntry(new RouteLayer(), null, new SceneContext(), null, handle, group,
                Classification.INCLUDED, (short) 1);
        entry.attach(state);
        assertEquals(state.root, group.getParent());
        assertEquals(group, handle.getParent());
        entry.detach(state);
        assertNull(group.getParent());
        // only a change of flags that takes the layer in or out of the view counts
        assertTrue(entry.isVisibilityChange(Classification.EXCLUDED, (short) 2));
        assertFalse(entry.isVisibilityChange(Classification.PARTIALLY, (short) 2));
        assertFalse(entry.isVisibilityChange(Classification.EXCLUDED, (short) 1));
    }
}
