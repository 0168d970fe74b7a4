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
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

import com.jogamp.opencl.CLMemory.Mem;

import app.cache.PackageType;
import app.cache.Page;

import app.gpu.BenchmarkRunner;
import app.gpu.ClBuffer;
import app.gpu.ClContext;
import app.gpu.ClKernel;
import app.gpu.DataType;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.IntStream;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.utils.universe.SimpleUniverse;

/**
 * The OpenCL benchmark and kernels, and layers built from settings.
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
        assertTrue(marker.updateTarget(new Color3f(1, 0.8f, 0)));
        assertFalse(marker.updateTarget(new Color3f(0, 0.2f, 1)), "a lower target keeps the higher one");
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

    @Test
    void aReportFillsTheTemplateWithTheSessionsAnswersAndImages(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("session.properties"),
                "name=North\nrespondent.name=Ann\nrespondent.code=A17\ndate.survey=2026-05-04\n");
        Path images = Files.createDirectories(dir.resolve("report/images"));
        ImageIO.write(new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", images.resolve("plan.png").toFile());
        assertTrue(new ReportExporter(new Session(dir)).export());
        String html = Files.readString(dir.resolve("report/report.html"));
        assertTrue(html.contains("Respondent: Ann - A17"), html);
        assertTrue(html.contains("Site survey report, 2026-05-04"), html);
        // the plan is scaled to 1200 pixels wide; a missing image keeps its name in the page
        assertTrue(html.contains("width=\"1200\" height=\"400\""), html);
        assertEquals(1200, ImageIO.read(images.resolve("plan.png").toFile()).getWidth());
        assertTrue(html.contains("images/site.png"), html);
    }

    /** Runs the projection demo's modes in a working folder of its own. */
    public static final class ProjectionModes {
        public static void main(String[] args) throws Exception {
            ProjectionDemo.main(new String[0]);
            ProjectionDemo.renderPanorama();
            ProjectionDemo.drawPathImage();
        }
    }

    @Test
    void projectionDemoScalesRendersThePanoramaAndDrawsThePath(@TempDir Path dir) throws Exception {
        Path demo = Files.createDirectories(dir.resolve("projection-demo"));
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", demo.resolve("example.png").toFile());
        ImageIO.write(image, "png", demo.resolve("item.full.png").toFile());
        BufferedImage hint = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        hint.getGraphics().fillRect(0, 0, 4, 4);
        ImageIO.write(hint, "png", demo.resolve("item.hint.png").toFile());
        Files.writeString(demo.resolve("item.properties"), "position=0 0 0\n");
        Process run = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), ProjectionModes.class.getName())
                .directory(dir.toFile()).inheritIO().start();
        assertEquals(0, run.waitFor());
        assertEquals(2048, ImageIO.read(demo.resolve("example-2048.png").toFile()).getWidth());
        BufferedImage sphere = ImageIO.read(demo.resolve("sphere.jpg").toFile());
        assertEquals(1000, sphere.getHeight());
        assertTrue(new Color(sphere.getRGB(2, 2)).getRed() > 200, "the hint's top left corner stays top left");
        assertTrue(new Color(sphere.getRGB(1990, 2)).getRed() < 50);
        BufferedImage path = ImageIO.read(demo.resolve("path.jpg").toFile());
        assertTrue(IntStream.range(480, 500).anyMatch(y -> path.getRGB(250, y) == 0xFFFFFFFF || new Color(path.getRGB(250, y)).getRed() > 128),
                "the path passes below the camera");
    }

    @Test
    void panoramaProjectionRules() {
        Vector3d direction = new Vector3d(0.3, -0.4, 0.8);
        BufferedImage pano = new BufferedImage(360, 180, BufferedImage.TYPE_INT_RGB);
        Point2d pixel = Projection2.toImagePoint(direction.x, direction.y, direction.z, 360, 180);
        pano.setRGB((int) pixel.x, (int) pixel.y, 0x00FF00);
        assertEquals(0xFF00FF00, Projection2.sample(direction, pano, 3, null).getRGB());
        assertEquals(new Point2i(0, 90), Projection2.toPixel(new Point2d(2 * Math.PI, 0), 360, 180));

        Matrix4d identity = new Matrix4d();
        identity.setIdentity();
        Point3d start = new Point3d(1, 0, 1);
        Settings2 ends = Projection2.projectSegment(360, 180, identity, identity, start, new Point3d(2, 0, 2));
        assertTrue(ends.get(Projection2.NEAREST) == start, "an end nearest the camera is given as is");
        Settings2 across = Projection2.projectSegment(360, 180, identity, identity, new Point3d(1, -1, 1), new Point3d(-1, -1, 1));
        assertEquals(new Point3d(0, -1, 1), across.get(Projection2.NEAREST));
        assertEquals(3 * Math.PI / 4, (Double) across.get(Projection2.ANGLE_START), 1e-9);
    }

    @Test
    void anItemWithoutItsFullImageHasNoBook(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("item.properties"), "position=1 2 3\n");
        assertNull(new DataItem(file, null).getBook());
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_BYTE_GRAY), "png", dir.resolve("item.full.png").toFile());
        Book book = new DataItem(file, null).getBook();
        assertEquals(1, book.getChannelCount());
        assertNull(book.getLayer(Base.HINT, LoadMode.PRELOAD));
    }

    @Test
    void imageTilerCutsMirroredTilesAndWritesAnItemFileTheItemReads(@TempDir Path dir) throws Exception {
        File source = dir.resolve("pano.jpg").toFile();
        BufferedImage image = new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 256, 1024);
        ImageIO.write(image, "jpg", source);
        int[] shown = new int[1];
        Desktop2 desktop = new Desktop2() {
            public void setProgress(int percent) {
                shown[0] = percent;
            }

            public int getPercent() {
                return shown[0];
            }
        };
        assertTrue(new ImageTiler(7, "station", FileValue.UHD, source, dir).tileImage(desktop));
        Path tiles = dir.resolve("station/tiles");
        BufferedImage left = ImageIO.read(tiles.resolve("station.secondary.tile.0.1.jpg").toFile());
        assertEquals(1024, left.getWidth());
        assertTrue(new Color(left.getRGB(1000, 500)).getRed() > 200 && new Color(left.getRGB(700, 500)).getRed() < 50,
                "the last column holds the image's left half, mirrored");
        assertTrue(Files.isRegularFile(tiles.resolve("station.primary.jpg")));
        DataItem item = new DataItem(dir.resolve("station/station.properties"), null);
        assertEquals(7, item.getSequence());
        assertEquals(FileValue.UHD, item.getFileValue());
    }

    @Test
    void imageTilerRefusesAFileThatIsNoImage(@TempDir Path dir) throws Exception {
        File source = Files.writeString(dir.resolve("pano.jpg"), "no image").toFile();
        ImageTiler tiler = new ImageTiler(1, "station", FileValue.UHD, source, dir);
        assertFalse(tiler.tileImage(percent -> { }));
        assertFalse(Files.exists(dir.resolve("station")));
    }

    // ---- RenderJob: a page's depth, HQ and optimized maps from the documents seen by an item

    private static DocumentHandle renderBox(String name, double x0, double y0, double z0, double x1, double y1, double z1) {
        DocumentHandle d = new DocumentHandle();
        d.setName(name);
        d.include(new Point3d(x0, y0, z0));
        d.include(new Point3d(x1, y1, z1));
        return d;
    }

    private static RenderJob renderJob(Path dir, float threshold) {
        DataItem item = new DataItem("station");
        item.setPosition(new Point3d());
        RenderJob job = new RenderJob(new Book(dir, "station"));
        job.setTarget(item, new JobSettings(PatchMode.DEMO_PATCH, threshold, new Dimension(256, 128),
                List.of(renderBox("wall", -5, -1, 4, 5, 3, 4.5), renderBox("pillar", -1, -1, 2, 1, 1, 2.5))));
        return job;
    }

    @Test
    void renderJobWritesTheMapsOfAPage(@TempDir Path dir) throws Exception {
        assumeDevice();
        RenderJob job = renderJob(dir, 50f);
        assertEquals(RunResult.SUCCESS, job.execute(new ConsoleLog()));
        assertEquals(0, RenderJobBase.getJobCount(), "the job ended");
        // ahead (+z, column 3/4, middle row) the pillar hides the wall; higher up only the wall is seen
        BufferedImage depth = ImageIO.read(job.getOutputPath().resolve("station.depth.png").toFile());
        int pillar = depth.getRaster().getSample(192, 64, 0);
        int wall = depth.getRaster().getSample(192, 40, 0);
        assertEquals(2000, pillar, 60);
        assertTrue(wall > 4000 && wall < 5000, "wall at " + wall);
        assertEquals(0, depth.getRaster().getSample(64, 64, 0), "nothing behind the item");
        BufferedImage hq = ImageIO.read(job.getStore().getCachePath().resolve("station.hq_cache.png").toFile());
        assertEquals(1, hq.getRaster().getSample(192, 64, 0), "the nearest depth starts the HQ range");
        BufferedImage optimized = ImageIO.read(job.getStore().getCachePath().resolve("station.optimized_cache.png").toFile());
        assertEquals(128, optimized.getWidth());
        assertTrue(renderJob(dir, 50f).loadCachedAsync().get(30, TimeUnit.SECONDS));
    }

    @Test
    void documentPageLoaderRendersPageTilesWithinItsBudget(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("manual.pdf"), "document");
        BufferedImage page = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
        for (String kind : new String[] { "page", "tile", "thumb", "image" }) {
            ImageIO.write(page, "png", dir.resolve("manual." + kind + ".png").toFile());
        }
        List<PageSpec> specs = List.of(new PageSpec(0, 100), new PageSpec(100, 250), new PageSpec(300, 400));
        Semaphore slots = new Semaphore(1);
        AtomicLong bytes = new AtomicLong();
        DocumentPageLoader loader = new DocumentPageLoader(new Document2(file), new LayoutSettings(), new RenderOptions(), slots,
                message -> { }, new AtomicInteger(3), bytes, new ArrayList<>(specs));
        loader.prepareMemory();
        List<PageTile> tiles = loader.renderPages(specs);
        // tiles start before the layout's default width (132); each gets a quarter of the image memory over the pages
        assertEquals(2, tiles.size());
        long budget = 4L * 400 * 100 / 4 / specs.size();
        assertTrue(tiles.stream().allMatch(t -> t.getByteSize() > 0 && t.getByteSize() <= budget));
        assertEquals(tiles.stream().mapToLong(PageTile::getByteSize).sum(), bytes.get());
        assertEquals(1, slots.availablePermits(), "the loader gives its slot back");
    }

    @Test
    void tileSphereLayerLoadsTheCubeTilesOfItsItem(@TempDir Path dir) throws Exception {
        Path tiles = Files.createDirectories(dir.resolve("tiles"));
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (TileKind kind : TileKind.values()) {
            ImageIO.write(image, "jpg", tiles.resolve("pano.primary." + kind.fileName() + ".jpg").toFile());
            for (int i = 0; i < 4; i++) {
                ImageIO.write(image, "jpg", Book.tilePath(i / 2, i % 2, tiles, null, kind.fileName(), "pano", Base.TILE).toFile());
            }
        }
        Files.writeString(dir.resolve("pano.properties"), "position=0 0 0\n");
        Files.writeString(dir.resolve("bare.properties"), "position=0 0 0\n");
        Context2[] context = new Context2[1];
        WalkView[] view = new WalkView[1];
        SwingUtilities.invokeAndWait(() -> {
            context[0] = new Context2() {
                {
                    frame = new JFrame("tiles");
                }
            };
            view[0] = new WalkView(context[0], LoadMode.AUTOMATIC, false, "tiles");
        });
        TileSphereLayer layer = new TileSphereLayer(true, view[0], new DataItem(dir.resolve("pano.properties")));
        assertTrue(layer.load(new RenderRequest(Visibility.SHOWN), Base.PRIMARY, true, null, 10).get(30, TimeUnit.SECONDS));
        assertEquals(6 * 4, layer.getTiles().size());
        assertEquals(1, layer.getScene().numChildren(), "the tiles' root replaces the one before");
        layer.load(new RenderRequest(Visibility.SHOWN), Base.PRIMARY, true, null, 10).get(30, TimeUnit.SECONDS);
        assertEquals(1, layer.getScene().numChildren());
        assertEquals(6 * 4, layer.getTiles().size(), "a reload keeps only the new tiles");
        assertThrows(NullPointerException.class, () -> new TileSphereLayer(true, view[0], new DataItem(dir.resolve("bare.properties"))),
                "an item without tiles has no tile layer");
    }

    /* ArchiveImporter: a legacy archive (one index file) with two stations; the archive's images as a Book "site". */
    private static Path legacyArchive(Path dir) throws Exception {
        Path site = Files.createDirectories(dir.resolve("old/site"));
        Files.writeString(site.resolve("site.properties"), "id=site\nlocators=s1 s2\n"
                + "s1.label=One\ns1.position=0 0 0\ns1.leaves=R\ns1.R=s1.R.png\n"
                + "s2.position=5 0 1\ns2.leaves=T\ns2.T=s2.T.png\ns2.T.skip=true\n");
        BufferedImage image = new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB);
        for (String name : new String[] {"s1.R", "s2.T", "site.r.opaque", "site.r.opaque.depth", "site.t.opaque", "site.s.opaque",
                "site.s.opaque.depth"}) {
            ImageIO.write(image, "png", site.resolve(name + ".png").toFile());
        }
        return site;
    }

    @Test
    void legacyArchiveMigratesIntoTheItemLayout(@TempDir Path dir) throws Exception {
        Path site = legacyArchive(dir);
        Path out = dir.resolve("out");
        assertEquals(0, new ArchiveImporter().migrate(site.resolve("site.properties").toFile(), out.toFile()));
        assertEquals(List.of("s1", "s2"), new ProjectItem(out, out).getDataItems().stream().map(DataItem::getName).toList(),
                "a target given is the migration's folder");
        assertEquals(0, new ArchiveImporter().migrate(site.resolve("site.properties").toFile(), null));
        List<DataItem> items = new ProjectItem(site, site).getDataItems();
        assertEquals(List.of("s1", "s2"), items.stream().map(DataItem::getName).toList());
        assertEquals("One", items.get(0).getLabel());
        Path moved = Files.move(site, dir.resolve("site"));
        assertEquals(0, new ArchiveImporter().migrate(moved.toFile(), null));
        assertTrue(Files.isRegularFile(moved.resolve("archive-backup/R.png")), "a station's own file is backed up");
        assertTrue(Files.isRegularFile(moved.resolve("site.s.jpg")) && Files.isRegularFile(moved.resolve("site.s.depth.png")));
        IllegalArgumentException blank = assertThrows(IllegalArgumentException.class, () -> ArchiveImporter.main(" ", "out"));
        assertEquals("The source archive is blank", blank.getMessage());
    }

    @Test
    void aStationOfAnUnknownProjectionKindIsUpgradedAndThenRefused(@TempDir Path dir) throws Exception {
        Path site = Files.createDirectories(dir.resolve("site"));
        Files.writeString(site.resolve("site.properties"), "id=site\nlocators=s1\ns1.position=0 0 0\ns1.leaves=R X\n");
        assertEquals(-1, new ArchiveImporter().migrate(site.resolve("site.properties").toFile(), null));
        assertTrue(Files.readAllLines(site.resolve(ArchiveDb.INDEX)).contains("s1.leaves=R X"), "the whole index is written");
    }

    @Test
    void projectionsWithAStationFileOrNoDepthAreNotWrittenFromTheStore(@TempDir Path dir) throws Exception {
        Path site = legacyArchive(dir);
        new ArchiveImporter().migrate(site.resolve("site.properties").toFile(), null);
        assertEquals(0, new ArchiveImporter().migrate(site.toFile(), null));
        assertFalse(Files.exists(site.resolve("site.r.jpg")), "R has the file of station s1");
        assertFalse(Files.exists(site.resolve("site.t.jpg")), "T has no depth map (s2's file is skipped)");
        assertTrue(Files.exists(site.resolve("site.s.jpg")));
        assertFalse(Files.exists(site.resolve("archive-backup/T.png")), "a skipped file is not backed up");
    }

    @Test
    void textureOverlayDrapesAnItemLayerAndProbesItsHeights(@TempDir Path dir) throws Exception {
        BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        BufferedImage mask = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                mask.setRGB(x, y, 0xFF000000 | (0x800000 + (x >= 10 ? 10000 : 0)));
            }
        }
        ImageIO.write(image, "png", dir.resolve("image.png").toFile());
        ImageIO.write(mask, "png", dir.resolve("mask.png").toFile());
        Item item = new Item();
        item.frame = new Frame3D();
        LayerInfo info = new LayerInfo();
        info.sourcePath = dir.resolve("image.png").toString();
        info.maskPath = dir.resolve("mask.png").toString();
        info.width = 2.0;
        info.height = 1.0;
        info.points = List.of(new Point3d(-1, -0.5, 0), new Point3d(1, -0.5, 0), new Point3d(1, 0.5, 0), new Point3d(-1, 0.5, 0));
        item.setLayer(1, info);
        Settings3.defaultBounds = new StepLevels(-0.03f, -0.01f, -0.001f, 0f, 0.001f, 0.01f, 0.03f); // as loadSettings sets it
        TextureOverlay overlay = new TextureOverlay();
        overlay.update(item, "side1.image", true, false, false, false);
        assertTrue(overlay.isBuilt());
        Canvas3D[] canvas = new Canvas3D[1];
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame("overlay");
            canvas[0] = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
            frame[0].add(canvas[0]);
            frame[0].setSize(400, 300);
            frame[0].setVisible(true);
        });
        SimpleUniverse universe = new SimpleUniverse(canvas[0]);
        universe.getViewingPlatform().setNominalViewingTransform();
        BranchGroup root = new BranchGroup();
        root.addChild(overlay);
        universe.addBranchGraph(root);
        Thread.sleep(1500);
        ViewContext view = new ViewContext(canvas[0]);
        Point2d raised = view.toScreen(new Point3d(0.5, 0, 0));
        PropertyBag probe = overlay.probe(view, (int) raised.x, (int) raised.y);
        assertEquals(Boolean.TRUE, probe.get("found"));
        assertEquals(0.01, ((Point3d) probe.get("position")).z, 1e-6, "the mask's height there");
        universe.cleanup();
        SwingUtilities.invokeAndWait(frame[0]::dispose);

        info.maskPath = null; // a layer without a mask is draped without the mask's overlay
        TextureOverlay unmasked = new TextureOverlay();
        unmasked.update(item, "side1.image", true, false, false, false);
        assertTrue(unmasked.isBuilt());
    }
}
