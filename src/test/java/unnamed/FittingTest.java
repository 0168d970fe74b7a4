package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.poi.openxml4j.exceptions.InvalidOperationException;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.junit.jupiter.api.Test;

/**
 * Issue 7: fitting and routes — resolver tasks, location records, slice boxes, form rows and sliders.
 */
class FittingTest {

    private static Box2 box(double x0, double y0, double z0, double x1, double y1, double z1) {
        Box2 box = new Box2();
        box.include(new Point3d(x0, y0, z0));
        box.include(new Point3d(x1, y1, z1));
        return box;
    }

    // --- Resolver: a task built from a box through its factory

    @Test
    void resolverBuildsTaskFromBoxAndMeasuresTheAttachedOne() {
        Resolver resolver = new Resolver();
        Task task = resolver.create(box(0, 0, 0, 3, 4, 0));
        assertSame(task, resolver.attach(task));
        assertSame(task, resolver.getCurrent());
        assertEquals(5.0, resolver.measure(), 1e-9);

        Config config = new Config(new HashMap<>(), null);
        Matrix4d scale = new Matrix4d();
        scale.setIdentity();
        scale.setScale(2.0);
        config.setTransform(scale);
        resolver.setContext(config);
        assertEquals(10.0, resolver.measure(), 1e-9);
    }

    @Test
    void resolverRefusesASecondTaskWithItsMessage() {
        Resolver resolver = new Resolver();
        resolver.attach(resolver.create(new Box2()));
        InvalidOperationException e = assertThrows(InvalidOperationException.class,
                () -> resolver.attach(resolver.create(new Box2())));
        assertEquals("A task is already attached to this resolver", e.getMessage());
        assertThrows(InvalidOperationException.class, () -> new Resolver().attach(new Target2()));
        assertEquals(0.0, new Resolver().measure());
    }

    // --- LocationRecord: a polygon region on a sphere, as text and binary

    private static LocationRecord record(Model model) {
        DataItem station = new DataItem("st1");
        station.setImageSize(400, 200);
        model.getItems().add(station);
        LocationRecord record = new LocationRecord();
        record.setPoints(Arrays.asList(new Point2i(0, 50), new Point2i(100, 50), new Point2i(100, 100)), station);
        return record;
    }

    @Test
    void locationRecordRoundTripsAsTextAndBinary() throws Exception {
        Model model = Model.find(new Project2("locations", null), true);
        LocationRecord record = record(model);
        String text = record.describe();
        assertTrue(text.startsWith("TAG=st1;st1;"), text);
        assertTrue(text.endsWith(";LOC_QUALITY_NONE"), text);

        LocationRecord fromText = new LocationRecord();
        fromText.parseFields(text.split("=", 2), model);
        fromText.rebuildGeometry();
        assertEquals(text, fromText.describe());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        record.write(new DataOutputStream(bytes), null, null);
        LocationRecord fromBinary = new LocationRecord();
        fromBinary.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), null, null, model);
        fromBinary.rebuildGeometry();
        assertEquals(text, fromBinary.describe());
        assertSame(record.getRegion(), fromBinary.getRegion());
    }

    @Test
    void locationRecordPointsLieOnTheUnitSphereAroundTheStation() {
        LocationRecord record = record(Model.find(new Project2("sphere", null), true));
        List<Point3f> vertices = record.getVertices();
        assertEquals(3, vertices.size());
        for (Point3f p : vertices) {
            assertEquals(1.0, Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z), 1e-5);
        }
        // pixel (100, 100) of a 400x200 panorama is on the horizon (latitude 0): viewer y = 0
        assertEquals(0.0, vertices.get(2).y, 1e-6);
        assertEquals(vertices.get(0).distance(vertices.get(1)) + vertices.get(1).distance(vertices.get(2)),
                record.getLength(), 1e-5);
        assertNull(new LocationRecord().describe());
    }

    @Test
    void locationRecordReadOfBrokenDataKeepsTheDefaultQuality() {
        LocationRecord record = new LocationRecord();
        record.read(new DataInputStream(new ByteArrayInputStream(new byte[3])), null, null, null);
        assertEquals(QualityLevel.LOC_QUALITY_NONE, record.getQuality());
        assertNull(record.getRegion());
    }

    // --- SliceBuilder: slice boxes from a point histogram, and a box around a region

    @Test
    void sliceMapFindsFloorCeilingAndTheLevelBetween() {
        Config config = new Config(new HashMap<>(), Paths.get("site.prj"));
        DataItem station = new DataItem("st");
        station.setPosition(new Point3d(0, 1.5, 0));
        config.getDocuments().getItems().add(station);
        RouteLayer root = new RouteLayer();
        RouteLayer dense = root.addChild();
        Random random = new Random(1);
        for (int i = 0; i < 400; i++) {
            for (double height : new double[] {0.0, 3.0}) {
                Constraint c = new Constraint(4 * random.nextDouble(), height + 0.01 * random.nextGaussian(),
                        4 * random.nextDouble());
                c.setId("st");
                dense.addPoint(c);
                if (i % 10 == 0) {
                    root.addPoint(c); // the coarse level the boxes are measured on
                }
            }
        }
        Obstacle obstacle = new Obstacle(new Holder(root, config, 0.2));
        AppContext3.getItems().add(obstacle);
        try {
            Map<Config, List<BoxEntry>> slices = SliceBuilder.buildSliceMap(0.5);
            List<BoxEntry> boxes = slices.get(config);
            assertEquals(3, boxes.size());
            assertTrue(boxes.get(0).getName().startsWith("Floor at"), boxes.get(0).getName());
            assertTrue(boxes.get(1).getName().startsWith("Ceiling at"), boxes.get(1).getName());
            assertTrue(boxes.get(2).getName().startsWith("Level between"), boxes.get(2).getName());
            Box2 floor = boxes.get(0).getBox();
            assertTrue(floor.getSizeX() > 3 && floor.getSizeZ() > 3 && floor.getSizeY() < 0.2);
            Box2 level = boxes.get(2).getBox();
            assertEquals(floor.getMax().y, level.getMin().y, 1e-9);
            assertEquals(boxes.get(1).getBox().getMin().y, level.getMax().y, 1e-9);
        } finally {
            AppContext3.getItems().remove(obstacle);
        }
    }

    @Test
    void regionBoxGrowsByTheMarginAndNeedsABox() {
        DocumentHandle handle = new DocumentHandle();
        assertNull(SliceBuilder.buildFromRegion(handle, 0.5));
        assertNull(SliceBuilder.buildFromRegion(null, 0.5));
        handle.include(new Point3d(0, 0, 0));
        handle.include(new Point3d(1, 2, 3));
        Box2 grown = SliceBuilder.buildFromRegion(handle, 0.5).getBox();
        assertEquals(new Point3d(-0.5, -0.5, -0.5), grown.getMin());
        assertEquals(new Point3d(1.5, 2.5, 3.5), grown.getMax());
    }

    // --- SliderLabels: labelled form rows and sliders

    @Test
    void formRowsAreStoredUnderTheirKeysAndTheResultTableListsTheEnds() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Settings2 s = new Settings2();
            JPanel row = SliderLabels.createTextFieldPanel(Context2.getDefault(), s, "w", "Width", true);
            assertSame(row, s.get("panel.w"));
            assertTrue(s.get("value.w") instanceof JTextField);
            SliderLabels.createSpinnerPanel(s, "n", "Count", 5, 0, 10, 1);
            assertEquals(4, s.keySet().stream().filter(k -> ((String) k).endsWith(".n")).count());

            JTable table = new JTable(new DefaultTableModel(new Object[] {"#", "Point", "Length"}, 0));
            ((DefaultTableModel) table.getModel()).addRow(new Object[] {"old", "", ""});
            JScrollPane scroll = new JScrollPane(table);
            JPanel holder = new JPanel();
            s.put("resultScroll", scroll);
            s.put("resultPanel", holder);
            Primitive cylinder = new Primitive(null, null);
            cylinder.setGeometry(new Point3d(0, 0, 0), new Point3d(3, 4, 0), 0.2);
            SliderLabels.fillResultTable(cylinder, table, s);
            assertEquals(2, table.getRowCount());
            assertEquals("3.000 4.000 0.000", table.getValueAt(1, 1));
            assertEquals(CollectionUtil.format(Float.valueOf(5)), table.getValueAt(1, 2));
        });
    }

    @Test
    void installedSliderWritesItsValueThroughTheLabelFunction() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JSlider slider = new JSlider(0, 100, 40);
            SliderLabels.installSlider(slider, v -> v + " cm");
            ValueSliderUI ui = (ValueSliderUI) slider.getUI();
            assertEquals("40 cm", ui.getValueText(slider.getValue()));
            SliderLabels.installSlider(slider);
            assertEquals("7", ((ValueSliderUI) slider.getUI()).getValueText(7));
        });
    }

    @Test
    void entryTableListsOnlyRecordsThatDescribeARegion() throws Exception {
        AppState state = new AppState();
        state.getRegistry().put("empty", new LocationRecord());
        state.getRegistry().put("hall", record(Model.find(new Project2("entries", null), true)));
        JTable table = new JTable(new DefaultTableModel(new Object[] {"#", "Name", ""}, 0));
        SliderLabels.fillEntryTable(state, table);
        assertEquals(1, table.getRowCount());
        assertEquals("2", table.getValueAt(0, 0));
        assertEquals("hall", table.getValueAt(0, 1));
    }
}
