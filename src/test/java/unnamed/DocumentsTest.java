package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.CRC32C;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.w3c.dom.Element;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocumentsTest {

    @Test
    void fileHeaderParsesALinkHeaderAndRefusesAWrongSignature() throws Exception {
        ByteBuffer good = ByteBuffer.allocate(76).order(ByteOrder.LITTLE_ENDIAN);
        good.putInt(76).put(FileHeader.SIGNATURE).putInt(5).putInt(0).putLong(133000000000000000L).putLong(0).putLong(0)
                .putInt(640).putInt(480).putInt(1).putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).flip();
        FileHeader header = new FileHeader(good);
        assertEquals(480, header.height);
        assertTrue(header.accepts(flags -> (flags & 4) != 0));
        assertFalse(header.accepts(flags -> (flags & 2) != 0));

        ByteBuffer bad = ByteBuffer.allocate(76).order(ByteOrder.LITTLE_ENDIAN).putInt(76).put(new byte[16]).flip();
        IOException refused = assertThrows(IOException.class, () -> new FileHeader(bad));
        assertTrue(refused.getMessage().endsWith("0114020000000000c000000000000046"), refused.getMessage());
    }

    @Test
    void commandSpecChecksTheColumnsOfACsvFile(@TempDir Path dir) throws Exception {
        Path good = Files.writeString(dir.resolve("good.csv"), "Path;Type\n/a;PUMP\n");
        CommandSpec spec = new CommandSpec(new Reporter(), CsvFile.read(good));
        assertTrue(spec.isValid);
        assertEquals("Path", spec.getFirstName());

        Path emptyHeader = Files.writeString(dir.resolve("bad.csv"), "Path;;Type\n/a;x;PUMP\n");
        assertFalse(new CommandSpec(new Reporter(), CsvFile.read(emptyHeader)).isValid);
    }

    @Test
    void profileWriterWritesItemsAsCsvLines(@TempDir Path dir) throws Exception {
        BaseItem pump = new BaseItem();
        pump.setName("pump1");
        pump.setProperty("type", "PUMP", false);
        pump.setProperty("x", 1.5, false);
        List<String> reported = new ArrayList<>();
        assertTrue(ProfileWriter.writeToPath(dir, "items.csv", List.of(pump), reported::add));
        assertEquals(List.of("name;type;x", "pump1;PUMP;1.5"), Files.readAllLines(dir.resolve("items.csv")));

        assertFalse(ProfileWriter.writeToPath(dir.resolve("missing"), "items.csv", List.of(pump), reported::add));
        assertEquals(1, reported.size());
        assertEquals("pump1\n", ProfileWriter.toExportString(Map.of(FileProps.NAME, "pump1"), Map.of(FileProps.NAME, "")),
                "the map's own value, not the default");
    }

    @Test
    void modelAndItemTreesAreBuilt() {
        ModelTree models = new ModelTree(Context2.getDefault());
        models.setSources(new ArrayList<>(List.of(new Payload(SourceType.FILE), new Payload(SourceType.FOLDER),
                new Payload(SourceType.FILE))));
        assertEquals(2, models.findSourcesByType(SourceType.FILE).size());
        assertNotNull(models.buildTree());

        ItemTree items = new ItemTree(this);
        items.setItems(new ArrayList<>(List.of(item("Plant", null), item("Area", "Plant"), item("Pump", "Area"))));
        assertNotNull(items.findNode("Plant").findChild("Area").findChild("Pump"));
    }

    @Test
    void documentLoaderTurnsTheHandlesOfADocumentFileIntoResults(@TempDir Path dir) throws Exception {
        Document2 plant = new Document2();
        plant.setName("Plant");
        Document2 area = new Document2();
        area.setName("Area 2");
        plant.addChild(area);
        for (String name : List.of("pump", "valve")) {
            DocumentHandle handle = new DocumentHandle();
            handle.setName(name);
            area.add(handle);
        }
        File file = dir.resolve("plant.xml").toFile();
        DocumentWriter.write(plant, file);
        DocumentLoader2 loader = new DocumentLoader2(Context2.getDefault());
        Config config = new Config(new HashMap<>(), null);
        assertEquals(2, loader.loadItems(file.getPath(), config).size());
        assertNull(loader.loadItems(dir.resolve("missing.xml").toString(), config));
    }

    @Test
    void archiveTransformWriterPutsThePoseIntoTheXmlOfAnArchive(@TempDir Path dir) throws Exception {
        File file = dir.resolve("scan.e57").toFile();
        byte[] xml = ("<e57Root type=\"Structure\"><data3D type=\"Vector\"><vectorChild type=\"Structure\">"
                + "<name type=\"String\">scan 1</name></vectorChild></data3D></e57Root>").getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), new byte[1024]);
        try (TempFileStream stream = new TempFileStream(file, 1024, 1024)) {
            stream.write(xml);
        }
        ArchiveHeader header = new ArchiveHeader();
        header.major = 1;
        header.backupDir = 1024;
        header.backupName = 1024;
        header.size = xml.length;
        header.length = file.length();
        ArchiveIo.writeHeader(file, header);

        Matrix4d pose = new Matrix4d();
        pose.rotZ(Math.PI / 2);
        pose.setTranslation(new Vector3d(10.5, -2, 3.25));
        ArchiveTransformWriter writer = new ArchiveTransformWriter(file.toPath());
        assertTrue(writer.write(pose));
        pose.setTranslation(new Vector3d(1, 2, 3));
        assertTrue(writer.write(pose));

        Element root = ArchiveIo.parse(ArchiveIo.readEntry(file, ArchiveIo.readHeader(file))).getDocumentElement();
        assertEquals(1, root.getElementsByTagName("pose").getLength());
        Element translation = (Element) root.getElementsByTagName("translation").item(0);
        assertEquals("1.0", translation.getElementsByTagName("x").item(0).getTextContent());
        assertEquals(0.7071, Double.parseDouble(((Element) root.getElementsByTagName("rotation").item(0))
                .getElementsByTagName("z").item(0).getTextContent()), 1e-4);
        byte[] all = Files.readAllBytes(file.toPath());
        for (int page = 0; page < all.length; page += 1024) {
            CRC32C crc = new CRC32C();
            crc.update(all, page, 1020);
            assertEquals((int) crc.getValue(), ByteBuffer.wrap(all, page + 1020, 4).getInt(), "page " + page / 1024);
        }
    }

    @Test
    void imageEntryAndBinaryFieldReadTheirPartsOfAPagedArchive(@TempDir Path dir) throws Exception {
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(picture, "jpg", jpg);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture.getSubimage(0, 0, 8, 5), "png", png);
        ByteArrayOutputStream logical = new ByteArrayOutputStream();
        logical.write(new byte[1000]);
        logical.write(new byte[16]);
        logical.write(jpg.toByteArray());
        long thumbnailAt = logical.size();
        logical.write(new byte[16]);
        logical.write(png.toByteArray());
        byte[] content = logical.toByteArray();
        ByteArrayOutputStream paged = new ByteArrayOutputStream();
        for (int i = 0; i < content.length; i += 1020) {
            int n = Math.min(1020, content.length - i);
            paged.write(content, i, n);
            paged.write(new byte[1024 - n]);
        }
        File file = dir.resolve("images.e57").toFile();
        Files.write(file.toPath(), paged.toByteArray());
        Element image = xml("<image2D><description>north wall</description><pinholeRepresentation>"
                + "<jpegImage type=\"Blob\" fileOffset=\"1000\" byteCount=\"" + jpg.size() + "\"/>"
                + "<pngImage type=\"Blob\" fileOffset=\"" + (thumbnailAt / 1020 * 1024 + thumbnailAt % 1020)
                + "\" byteCount=\"" + png.size() + "\"/></pinholeRepresentation></image2D>");
        ImageEntry entry = new ImageEntry(new ArchiveSource(file), image);
        assertEquals("north wall", entry.caption);
        assertEquals(ImageFormat.JPG, entry.format);
        assertEquals(40, entry.readImage().getWidth());
        assertEquals(5, entry.readThumbnail().getHeight());

        BinaryField packed = new BinaryField(xml("<pixelWidth type=\"ScaledInteger\" minimum=\"0\" maximum=\"4095\" "
                + "scale=\"0.001\" offset=\"2\">1500</pixelWidth>"));
        ValueReader reader = packed.createReader(ByteBuffer.wrap(new byte[] {0, 0x10, 0, 0, 0, 0, 0, 0}), null);
        assertEquals(2.000, reader.next().doubleValue(), 1e-9);
        assertEquals(2.001, reader.next().doubleValue(), 1e-9);

        BinaryField wide = new BinaryField(xml("<intensity type=\"ScaledInteger\" minimum=\"0\" maximum=\"1048575\" "
                + "scale=\"1\" offset=\"0\">0</intensity>"));
        reader = wide.createReader(ByteBuffer.wrap(new byte[] {-1, -1, -1, -1, 0, 0, 0, 0}), null);
        assertEquals(1048575, reader.next().doubleValue(), 1e-9);
        assertEquals(4095, reader.next().doubleValue(), 1e-9, "the top bits of a full 32-bit unit");
    }

    private static Element xml(String text) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    @Test
    void fileScannerFindsTheModelFilesOfAFolderTree(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("a/b"));
        Files.createDirectories(dir.resolve("backup"));
        Files.writeString(dir.resolve("a/pump.mdl"), "Name: Pump P-101\n");
        Files.writeString(dir.resolve("a/b/valve.MDL"), "Name: Valve V-7\n");
        Files.writeString(dir.resolve("a/readme.txt"), "text");
        Files.writeString(dir.resolve("backup/old.mdl"), "Name: Old\n");
        JLabel label = new JLabel();
        FileScanner scanner = new FileScanner(dir.toFile(), label, null, new Cancellation());
        scanner.scan(dir.toFile());
        for (int i = 0; i < 100 && !label.getText().endsWith("found"); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("2 model files found", label.getText());
        assertEquals(List.of("pump.mdl", "valve.MDL"),
                scanner.getEntries().stream().map(model -> model.getFile().getName()).sorted().toList());
    }

    @Test
    void projectNodeLoadsItsModelOnDemandAndGivesItsBounds(@TempDir Path dir) throws Exception {
        Document2 model = new Document2();
        model.setName("Plant");
        DocumentHandle handle = new DocumentHandle();
        handle.setName("pump");
        handle.include(new Point3d(-5, 0, 0));
        handle.include(new Point3d(2, 3, 10));
        model.add(handle);
        File file = dir.resolve("plant.xml").toFile();
        DocumentWriter.write(model, file);
        Field components = AppContext3.class.getDeclaredField("components");
        components.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Class<?>, Object> session = (Map<Class<?>, Object>) components.get(AppContext3.getInstance());
        session.put(Config.class, new Config(new HashMap<>(), null));
        try {
            ProjectNode node = new ProjectNode(new Document3());
            node.configure("Plant model", file.getPath(), false);
            Box2 box = node.getBoundingBox();
            assertEquals(new Point3d(-5, 0, 0), box.getMin());
            assertEquals(new Point3d(2, 3, 10), box.getMax());
            node.setEnabled(false);
            assertEquals(new Point3d(2, 10, 0), node.getBoundingBox().getMax());
        } finally {
            session.remove(Config.class);
        }
    }

    @Test
    void moduleLoaderLoadsAPluginJarAndUnpacksItsNativeLibrary(@TempDir Path dir) throws Exception {
        Path source = Files.writeString(Files.createDirectories(dir.resolve("src/unnamed")).resolve("TinyPlugin.java"),
                "package unnamed; public class TinyPlugin implements PluginInterface {"
                + " boolean ready; public boolean init(Context2 c, ModuleLoader l) { return ready = true; }"
                + " public void setClassLoader(ClassLoader l) { } public void addItems(Object d, java.util.List<Choice> c) { }"
                + " public boolean isInitialized() { return ready; } public boolean accepts(java.io.File f) { return true; }"
                + " public FormatSpec inputFormats() { return null; } public FormatSpec outputFormats() { return null; } }");
        Path classes = Files.createDirectories(dir.resolve("classes"));
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"),
                "-d", classes.toString(), source.toString()));
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "TinyPlugin");
        File jar = dir.resolve("tiny.jar").toFile();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
            out.putNextEntry(new JarEntry("unnamed/TinyPlugin.class"));
            out.write(Files.readAllBytes(classes.resolve("unnamed/TinyPlugin.class")));
            out.putNextEntry(new JarEntry("native/libtiny.so"));
            out.write(new byte[] {1, 2, 3});
            out.closeEntry();
        }
        String home = System.getProperty("app.home");
        System.setProperty("app.home", dir.toString());
        try {
            ModuleLoader loader = ModuleLoader.create(null);
            assertEquals("TinyPlugin", loader.loadFile(jar));
            assertTrue(loader.loadByName("TinyPlugin"));
            assertTrue(Files.exists(dir.resolve("modules/libtiny.so")));
        } finally {
            if (home == null) {
                System.clearProperty("app.home");
            } else {
                System.setProperty("app.home", home);
            }
        }
    }

    private static Item item(String name, String parent) {
        Item item = new Item();
        item.name = name;
        item.parentName = parent;
        return item;
    }

    @Test
    void bundleLoaderReadsABundleIntoADocumentTreeAndReportsJunk() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("bundle");
        out.writeInt(1);
        out.writeUTF("prefix");
        out.writeUTF("Plant");
        out.writeInt(2);
        for (int id = 1; id <= 2; id++) {
            out.writeInt(2);
            out.writeUTF("id");
            out.writeChar('I');
            out.writeInt(id);
            out.writeUTF("label");
            out.writeChar('S');
            out.writeUTF("Area " + id);
        }
        out.writeBoolean(false);
        writeHandle(out, "pump", 2);
        writeHandle(out, "valve", 1);
        Clip target = new Clip(new EventBus());
        target.setDocument(new Document2());
        Project.currentClip = target;
        List<String> log = new ArrayList<>();
        try {
            BundleLoader loader = new BundleLoader(Context2.getDefault(), null, true, "Plant", listTo(log));
            Document2 plant = loader.load(new ModelStream(new ByteArrayInputStream(bytes.toByteArray())));
            assertEquals("Plant", plant.getName());
            assertEquals("valve", plant.getChildren().get(0).handle().getName());
            assertEquals("pump", plant.getChildren().get(1).handle().getName());

            assertNull(loader.load(new ModelStream(new ByteArrayInputStream("junk".getBytes()))));
            assertTrue(log.contains("ERROR: The stream is not a model bundle"), log.toString());
        } finally {
            Project.currentClip = null;
        }
    }

    private static void writeHandle(DataOutputStream out, String name, int parent) throws IOException {
        out.writeUTF("handle");
        out.writeInt(2);
        out.writeInt(parent);
        out.writeUTF(name);
        out.writeUTF(name);
        out.writeInt(0);
        out.writeBoolean(false);
    }

    private static ErrorLog listTo(List<String> log) {
        return new ErrorLog() {
            public void add(String message) { log.add(message); }
            public void addEntry(String category, String message) { log.add(message); }
            public void reset(int keep) { }
        };
    }
}
