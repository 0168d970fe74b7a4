package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import cadex.Base_UTF16String;
import cadex.ModelData_Assembly;
import cadex.ModelData_Instance;
import cadex.ModelData_Model;
import cadex.ModelData_SceneGraphElement;
import cadex.STL_Reader;

/** CAD import and archive parts: STL through the converter, sprites and pages. */
class CadImportTest {

    @TempDir
    Path dir;

    private static final String FACET = " facet normal 0 0 1\n  outer loop\n   vertex %s\n   vertex %s\n   vertex %s\n  endloop\n endfacet\n";

    /** Converts a file, with the model's roots followed by the extra elements. */
    private Document2 convert(Path file, List<String> log, ModelData_SceneGraphElement... extra) throws Exception {
        MeshConverter.registerReader("stl", STL_Reader.class);
        DocumentLoader3 params = new DocumentLoader3(Context2.getDefault(), file.toFile());
        Clip clip = new Clip(new EventBus());
        clip.setDocument(new Document2());
        params.setLayout(clip);
        ModelData_Model model = new ModelData_Model();
        MeshConverter converter = new MeshConverter(file.toString(), params, model, null);
        for (ModelData_SceneGraphElement element : extra) {
            model.AddRoot(element);
        }
        converter.convert("plant", model, clip, true, false, false, false);
        BundleLoader loader = new BundleLoader(Context2.getDefault(), null, true, "", new ErrorLog() {
            public void add(String message) { log.add(message); }
            public void addEntry(String category, String message) { log.add(message); }
            public void reset(int keep) { }
        });
        RenderOptions2 options = new RenderOptions2();
        options.layout = clip;
        loader.configure(options);
        return loader.load(new ModelStream(new ByteArrayInputStream(converter.getByteBuffer().toByteArray())));
    }

    /** Behind CAD Exchanger's licence: an ASCII STL read by MeshConverter and written by SceneWriter loads as a document. */
    @Test
    void stlConvertsIntoADocument() throws Exception {
        Path stl = dir.resolve("bracket.stl");
        Files.writeString(stl, "solid bracket\n" + String.format(FACET, "0 0 0", "1000 0 0", "0 2000 0")
                + String.format(FACET, "1000 0 0", "1000 2000 0", "0 2000 500") + "endsolid bracket\n"
                + "solid pin\n" + String.format(FACET, "0 0 0", "10 0 0", "0 10 0") + "endsolid pin\n");
        List<String> log = new ArrayList<>();
        ModelData_Assembly frame = assembly("frame");
        frame.AddInstance(new ModelData_Instance(assembly("inner"), null));
        Document2 root = convert(stl, log, frame, assembly("base"));
        Document2 plant = root.getChildren().get(0);
        assertEquals("plant", plant.getName());
        assertEquals(List.of("frame", "base"), plant.getChildren().stream().map(Document2::getName).toList(), "named assemblies are groups");
        assertEquals("inner", plant.getChildren().get(0).getChildren().get(0).getName());
        List<DocumentHandle> handles = plant.getHandles();
        assertEquals(2, handles.size(), log.toString());
        assertEquals("bracket", handles.get(0).getLabel());
        assertEquals("pin", handles.get(1).getLabel());
        Box2 box = new Box2();
        for (Point3d corner : handles.get(0).getCorners()) {
            box.include(corner);
        }
        assertEquals(new Point3d(0, 0, 0), box.getMin());
        assertEquals(new Point3d(1, 2, 0.5), box.getMax());
        Path unknown = Files.writeString(dir.resolve("bracket.xyz"), "no reader for this type");
        assertEquals(0, Document2.collectHandles(convert(unknown, log)).size(), "an unreadable file gives an empty document");
    }

    private static ModelData_Assembly assembly(String name) {
        ModelData_Assembly assembly = new ModelData_Assembly();
        assembly.SetName(new Base_UTF16String(name));
        return assembly;
    }

    /** ImageConverter gives a document's colour to CAD Exchanger and back. */
    @Test
    void documentColourBecomesAnAppearance() {
        Document2 document = new Document2();
        document.setColor(new Color(10, 20, 30));
        assertEquals(new Color(10, 20, 30), ImageConverter.awtColorOf(ImageConverter.appearanceOf(document)));
        assertNull(ImageConverter.awtColorOf(ImageConverter.appearanceOf((Color) null)), "no colour, none back");
    }

    private static Element xml(String text) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(text.getBytes())).getDocumentElement();
    }

    /** SpriteDef finds its fields in the prototype and reads its limits, bounds and pose. */
    @Test
    void spriteReadsItsXmlParts() throws Exception {
        Element data3D = xml("<data3D><pose><rotation><w>0.70710678</w><x>0</x><y>0</y><z>0.70710678</z></rotation>"
                + "<translation><x>10.5</x><y>-2</y><z>3.25</z></translation></pose>"
                + "<indexBounds><rowMaximum>99</rowMaximum><columnMaximum>199</columnMaximum></indexBounds>"
                + "<colorLimits><colorRedMinimum type='Float'>0</colorRedMinimum><colorRedMaximum type='Float'>1</colorRedMaximum></colorLimits>"
                + "<prototype><intensity/><cartesianX/><cartesianY/><cartesianZ/><colorRed/></prototype></data3D>");
        SpriteDef sprite = new SpriteDef(new ArchiveSource(new File("scan.e57")), (Element) data3D.getElementsByTagName("prototype").item(0),
                data3D, "scan", "");
        int[] xyz = new int[3];
        assertTrue(sprite.fillIndices(xyz));
        assertEquals(List.of(1, 2, 3), List.of(xyz[0], xyz[1], xyz[2]));
        assertTrue(sprite.wrapX && sprite.wrapY && !sprite.invertY);
        assertEquals(1.0f, sprite.scaleX);
        assertEquals(200, sprite.getColumnCount());
        assertEquals(100, sprite.getRowCount());
        assertEquals(new Point3d(10.5, -2, 3.25), new Point3d(sprite.getOffset()));
        Point3d x = new Point3d(1, 0, 0);
        sprite.getTransform().transform(x);
        assertEquals(1.0, x.y, 1e-6);

        SpriteDef bare = new SpriteDef(new ArchiveSource(new File("scan.e57")), xml("<prototype><sphericalRange/></prototype>"),
                xml("<data3D/>"), "scan", "");
        assertFalse(bare.isValid());
        assertEquals(255.0f, bare.scaleX);
        assertFalse(bare.fillIndices(xyz));
        assertEquals(0, xyz[0]);
    }

    /** A page written to XML reads back with its corners, and maps image pixels to world points and back. */
    @Test
    void pageWritesAndReadsItsXml() throws Exception {
        Path image = dir.resolve("plan.png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", image.toFile());
        Page page = new Page();
        page.setFilePath(image, new Dataset(dir));
        assertEquals("plan", page.getFileNameStripped());
        assertTrue(new Point3d(-30, 0, -20).epsilonEquals(page.mapPoint(299, 199), 1e-6));

        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element element = xml.createElement("page");
        page.writeTo(xml, element, 4);
        Page read = new Page();
        read.loadFrom(element);
        assertTrue(read.isValid());
        assertEquals(4, read.getIndex());
        assertEquals(image, read.getFilePath());
        assertEquals(page.getSourceExtent3(), read.getSourceExtent3());
        Point3d world = read.mapPoint(150, 100);
        Point2d pixel = read.projectPoint(world);
        assertEquals(150, pixel.x, 1e-9);
        assertEquals(100, pixel.y, 1e-9);
        assertTrue(world.epsilonEquals(read.unprojectPoint(pixel), 1e-9));
        assertTrue(world.epsilonEquals(new Page(read).mapPoint(150, 100), 1e-9), "a copy works out its transform");

        element.removeAttribute("worldOrigin");
        Page broken = new Page();
        broken.loadFrom(element);
        assertFalse(broken.isValid());
    }

    /** A raw page's file is in its data set's raw folder, a published one's in the data set's folder; an incomplete page deletes nothing. */
    @Test
    void pageFileFollowsItsState() throws Exception {
        Files.createDirectories(dir.resolve("raw"));
        Files.writeString(dir.resolve("raw").resolve("a.png"), "x");
        Page page = new Page();
        page.setFilePath(Path.of("a.png"));
        page.setState(PageState.RAW);
        Dataset dataset = new Dataset(dir);
        assertEquals(dir.resolve("raw").resolve("a.png"), page.absolutePath(dataset));
        assertTrue(page.deleteFile(dataset));
        assertFalse(Files.exists(dir.resolve("raw").resolve("a.png")));
        page.setState(PageState.PUBLISHED);
        assertNull(page.absolutePath(dataset));
        assertFalse(page.deleteFile(dataset));
        page.setState(PageState.INCOMPLETE);
        assertTrue(page.deleteFile(dataset));
    }

    /** Without CAD Exchanger's natives the plugin does not start, and an import through its formats stops at the licence. */
    @Test
    void pluginImportStopsAtTheLicence() throws Exception {
        assertFalse(new CadExchangePlugin().init(null, null));
        assertTrue(CadExchangePlugin.registerPlugins());
        StlPlugin stl = new StlPlugin();
        assertTrue(stl.acceptsName("PART.STL"));
        assertFalse(stl.acceptsName("part.step"));
        Path file = dir.resolve("part.stl");
        Files.writeString(file, "solid p\n" + String.format(FACET, "0 0 0", "1 0 0", "0 1 0") + "endsolid p\n");
        assertFalse(ModelExporter.checkLicense());
        assertNull(ModelExporter.exportModel(file.toFile(), "part", new DocumentLoader3(Context2.getDefault(), file.toFile())));
        ActionInfo info = new ActionInfo();
        assertFalse(stl.importFile(file.toFile(), new Document2(), info, null));
        assertEquals("STL meshes", info.getEntries().get(0)[0]);
    }

    /** Launcher's main ends with its own message and code 1 when the CAD libraries are missing. */
    @Test
    void launcherStopsWithoutTheLibraries() throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "unnamed.Launcher").redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(1, process.waitFor());
        assertTrue(output.contains("The CAD Exchanger libraries are missing"), output);
    }
}
