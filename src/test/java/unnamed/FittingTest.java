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
import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.stream.DoubleStream;
import org.jogamp.vecmath.Vector3d;

/**
 * Fitting and routes — resolver tasks, location records, slice boxes, form rows and sliders,
 * sphere fits, spheres, swept shapes and the sphere tool.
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
        record.setLabel("North door"); // a label of its own: the region is still written by its name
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

    // --- SphereFitter, Sphere2, BaseShapeTool

    private static List<Constraint> sphereCloud(int count, double cx, double r, double noise) {
        Random random = new Random(1);
        List<Constraint> points = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            double theta = (random.nextDouble() - 0.5) * 2 * Math.PI;
            double phi = Math.asin(2 * random.nextDouble() - 1);
            double d = r + noise * (random.nextDouble() - 0.5);
            points.add(new PointSample(cx + d * Math.cos(theta) * Math.cos(phi), d * Math.sin(theta) * Math.cos(phi),
                    d * Math.sin(phi)));
        }
        return points;
    }

    @Test
    void seededFitsFindTheSphereFromASeedOnItsSurface() {
        FitRequest request = new FitRequest(true, 0.0, 2.0);
        request.setSampler(new Sampler(100, 0.05, sphereCloud(60000, 5.0, 1.0, 0.0005), null));
        request.setSeed(new Point3d(6.0, 0.0, 0.0), null);
        for (int mode = 1; mode <= 2; mode++) {
            double[] p = SphereFitter.fitSolid(request, null, true, 0, null, 2.0F, mode, null, 0).getParams();
            assertEquals(5.0, p[0], 1e-3);
            assertEquals(0.0, Math.hypot(p[1], p[2]), 1e-3);
            assertEquals(1.0, p[3], 1e-3);
        }
        request.setSeed(new Point3d(9.0, 0.0, 0.0), null);
        assertNull(SphereFitter.fitSolid(request, null, true, 0, null, 2.0F, 2, null, 0), "no sample near the seed");
    }

    @Test
    void pointFitIsExactOnFourPointsAndRefusesTooFewOrCoplanarOnes() {
        SphereFitter fit = new SphereFitter();
        assertTrue(fit.fitPoints(sphereCloud(4, -2.0, 3.0, 0.0)));
        assertEquals(-2.0, fit.getParams()[0], 1e-9);
        assertEquals(3.0, fit.getParams()[3], 1e-9);
        assertTrue(!fit.fitPoints(sphereCloud(3, 0.0, 1.0, 0.0)));
        assertTrue(!fit.fitPoints(Arrays.asList(new PointSample(0, 0, 0), new PointSample(1, 0, 0),
                new PointSample(0, 1, 0), new PointSample(1, 1, 0))));
    }

    @Test
    void sphereVolumePropertySetsTheRadiusAndAreaIsReadOnly() {
        Sphere2 sphere = new Sphere2(null, null);
        sphere.setCenter(new Point3d(1, 2, 3), null, false);
        sphere.setRadius(2.0, false);
        assertEquals(32 * Math.PI / 3, sphere.getVolume(), 1e-9);
        assertTrue(sphere.setPropertyValue(SphereProperty.VOLUME, new Quantity<>(VolumeUnit.METRE3, 4 * Math.PI / 3), false));
        assertEquals(1.0, sphere.getRadius(false), 1e-6);
        assertEquals(Access.READ_ONLY, sphere.getEditability(SphereProperty.AREA, null));
        assertTrue(sphere.containsPoint(1.5, 2, 3) && !sphere.containsPoint(2.5, 2, 3));
        assertEquals(new Point3d(2, 3, 4), sphere.getHandlePosition(8, false));
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void baseShapeToolSweepsTheSphereAlongTheRoute() {
        Sphere2 sphere = new Sphere2(null, null);
        sphere.setRadius(0.5, false);
        CompositeRoute route = new CompositeRoute(null, (Config) null);
        route.setPoints(Arrays.asList(new Point3f(0, 0, 0), new Point3f(10, 0, 0)));
        BaseShapeTool tool = new BaseShapeTool(2, null);
        ((List) tool.items).addAll(Arrays.asList(sphere, route));
        BaseShape tube = (BaseShape) tool.createShape();
        assertTrue(tube.containsPoint(5, 0.4, 0) && !tube.containsPoint(5, 0.6, 0) && !tube.containsPoint(11, 0, 0));
        route.setPoints(Arrays.asList(new Point3f(0, 0, 0)));
        assertEquals(0, ((BaseShape[]) tool.createShape()).length);
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void routeFinderFitsTheClickedPointsIntoALockedSphereOfTheProject() throws Exception {
        Path file = Files.createTempDirectory("rf").resolve("project.properties");
        Files.writeString(file, "name=rf\n");
        AppContext3.open(new Config(new HashMap<>(), file), null, null);
        RouteFinderTool tool = new RouteFinderTool(4, new ArrayList<>());
        tool.setEnabled(true);
        for (Constraint c : sphereCloud(4, 1.0, 0.5, 0.0)) {
            ClickEvent click = new ClickEvent(ActionContext.of(List.of()), new Point());
            click.position = new geom.Host(c.getPosition());
            assertTrue(tool.isValid(click), "a new point while the tool is not full");
            ((List) tool.items).add(click);
        }
        Sphere2 sphere = (Sphere2) tool.createShape();
        assertEquals(0.5, sphere.getRadius(false), 1e-9);
        assertTrue(sphere.isLocked() && sphere.getDocument() != null);
    }

    @Test
    void covarianceAndScatterFitsFindTheCloudsSphere() {
        List<Constraint> cloud = sphereCloud(5000, 100.0, 1.0, 0.001);
        double[] xyz = cloud.stream().flatMapToDouble(c -> DoubleStream.of(c.getX(), c.getY(), c.getZ())).toArray();
        for (Settings2 fit : Arrays.asList(SphereFitter.fitCovariance(xyz, 5000), SphereFitter.fitScatter(xyz, 5000))) {
            assertEquals(1.0, fit.getDouble("radius", 0.0), 1e-3, fit.toString());
            assertEquals(100.0, ((Point3d) fit.get("center")).x, 1e-3);
        }
    }
    @Test
    void routeJobAddsTheRoomsOutlineAroundTheStartToTheProject() throws Exception {
        Path file = Files.createTempDirectory("rc").resolve("project.properties");
        Files.writeString(file, "name=rc\n");
        AppContext3.open(new Config(new HashMap<>(), file), null, null);
        Context2.getInstance();
        RouteLayer walls = new RouteLayer(); // a 4 m x 3 m room round the start, a 0.4 m pillar at (1, 0.5)
        for (double t = -2; t <= 2; t += 0.02) {
            for (double[] p : new double[][] {{t, -1.5}, {t, 1.5}, {-2, t * 0.75}, {2, t * 0.75}, {1 + t / 10, 0.5}, {1, 0.5 + t / 10}}) {
                walls.addPoint(new Constraint(p[0], p[1], 0));
            }
        }
        List<Obstacle> obstacles = List.of(new Obstacle(new Holder(walls, null, 0.02)));
        assertNull(RouteCalculator.runRouteJob(obstacles, new Point3d(0, 0, 0), new Vector3d(0, 0, 1),
            null, 0, false, 1, null, "message=true", new Clip(new EventBus()), 7));
        List<DocumentHandle> added = Application.activeProject().getContext().getInserted();
        CompositeRoute route = (CompositeRoute) added.get(added.size() - 1);
        assertEquals("Route 7", route.getName());
        assertEquals(Arrays.asList(new Point3f(-1.975f, 1.475f, 0), new Point3f(-1.975f, -1.475f, 0), new Point3f(1.975f, -1.475f, 0),
            new Point3f(1.975f, 1.475f, 0), new Point3f(-1.975f, 1.475f, 0)), route.getPoints());
        assertNull(RouteCalculator.runRouteJob(obstacles, new Point3d(0, 0, 0), new Vector3d(0, 0, 1),
            null, 0, false, 1, null, "message=true", null, 9), "a job without a clip");
        added = Application.activeProject().getContext().getInserted();
        assertEquals("Route 9", added.get(added.size() - 1).getName());
        assertEquals("No route could be planned", RouteCalculator.runRouteJob(obstacles, new Point3d(1, 0.5, 0),
            null, null, 0, false, 1, null, "message=true", new Clip(new EventBus()), 8));
    }

    // --- PathPlanner / ContourBuilder: cylinders found in point clouds

    /** Noisy points on cylinders {x0, y0, z0, x1, y1, z1, radius}, about one per spacing^2, off their radius by noise at most. */
    private static List<Constraint> cylinders(double spacing, double noise, double[]... axes) {
        Random random = new Random(3);
        List<Constraint> points = new ArrayList<>();
        for (double[] a : axes) {
            Point3d p0 = new Point3d(a[0], a[1], a[2]);
            Frame3D frame = new Frame3D();
            frame.setOrigin(p0);
            frame.setAxis(Geometry2.difference(p0, new Point3d(a[3], a[4], a[5])), false);
            double length = p0.distance(new Point3d(a[3], a[4], a[5]));
            for (int i = (int) (2 * Math.PI * a[6] * length / (spacing * spacing)); i > 0; i--) {
                double angle = random.nextDouble() * 2 * Math.PI;
                double r = a[6] + (random.nextDouble() - 0.5) * 2 * noise;
                points.add(new Vertex(frame.pointAt(r * Math.cos(angle), r * Math.sin(angle), random.nextDouble() * length)));
            }
        }
        return points;
    }

    private static List<Obstacle> obstacle(List<Constraint> points) {
        RouteLayer layer = new RouteLayer();
        points.forEach(layer::addPoint);
        return List.of(new Obstacle(new Holder(layer, null, 0.01)));
    }

    @Test
    void slicesAcrossTheCloudChainIntoOnePrimitivePerCylinderAndSkipWalls() {
        List<Constraint> cloud = cylinders(0.005, 0.0005, new double[] {0, 0, 0, 0, 0, 1, 0.05}, new double[] {1, 0, 0, 1, 0, 1, 0.15});
        for (double t = 0; t < 1; t += 0.002) { // a flat wall: its slices are lines, not circles
            for (double z = 0; z < 1; z += 0.005) {
                cloud.add(new Vertex(3, t, z));
            }
        }
        List<List<ContourSlice>> planes = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Frame3D frame = new Frame3D();
            frame.setOrigin(new Point3d(1.5, 0.5, 0.05 + 0.1 * i));
            planes.add(Clusterer.slice(frame, 6, 6, null, cloud, MathConstants.SLICE_TOLERANCE, 0, 0, null, "Z" + i, true, null,
                0.003, 0.1, 0.01, 1.0, MathConstants.SLICE_MODE).slices);
        }
        List<List<ContourSlice>> groups = Clusterer.groupChains(planes, MathConstants.CHAIN_TOLERANCE, 0.5, true, true);
        assertEquals(2, groups.size());
        for (List<ContourSlice> group : groups) {
            assertEquals(10, group.size());
            assertEquals(group.get(0).getX() < 0.5 ? 0.05 : 0.15, group.get(0).weight, 1e-3);
            assertEquals(0.95, group.get(9).getZ(), 1e-9);
            assertEquals(group.get(0).getX(), group.get(9).getX(), 1e-3);
        }
    }

    @Test
    void detectFitsTheCylinderUnderTheSeedAndExtendsItToItsEnds() {
        List<Obstacle> pipe = obstacle(cylinders(0.01, 0.0005, new double[] {0, 0, 1, 2, 0, 1, 0.1}));
        Point3d seed = new Point3d(1, 0, 1.1);
        Primitive found = PathPlanner.detect(pipe, null, seed, null, false, 0, false, 0, 0, false, null, null, 0);
        assertEquals(0.2, found.getDiameter(false), 1e-3);
        assertEquals(1.0, Math.abs(found.getDirection(false).x), 1e-4);
        assertTrue(found.getLength(false) < 1.0);
        Primitive whole = PathPlanner.detect(pipe, null, seed, null, false, 0, false, 0, 0, true, null, null, 0);
        assertEquals(1.9, whole.getLength(false), 0.15);
        assertNull(PathPlanner.detect(pipe, null, new Point3d(5, 5, 5), null, false, 0, false, 0, 0, false, null, null, 0));
        // too rough for circles in thin slices: the pipe is searched for in a sphere around the seed
        List<Obstacle> rough = obstacle(cylinders(0.01, 0.01, new double[] {0, 0, 1, 2, 0, 1, 0.1}));
        assertEquals(0.2, PathPlanner.detect(rough, null, seed, null, false, 0, false, 0, 0, false, null, null, 0).getDiameter(false), 0.01);
    }

    @Test
    void patchesJoinTheElbowPipeAtTheCornerOfTheAxesAndTheScriptedSearchFindsIt() {
        List<Obstacle> elbow = obstacle(cylinders(0.01, 0.0005, new double[] {0, 0, 1, 2, 0, 1, 0.1}, new double[] {2.1, 0.12, 1, 2.1, 2.12, 1, 0.1}));
        Bundle route = new Bundle(null, null);
        route.setPath(List.of(new Point3f(0.05f, 0, 1), new Point3f(1.96f, 0, 1)), 0.1f);
        assertEquals(1, ContourBuilder.generatePatches(route, null, elbow, false, 0, null, new PlanConfig(false, 0, 0), null, 0,
            true, true, true, null));
        List<Point3f> path = route.getPoints(true);
        assertEquals(3, path.size());
        assertTrue(path.get(1).epsilonEquals(new Point3f(2.1f, 0, 1), 0.01f), path.toString());
        GenerateRequest request = new GenerateRequest();
        request.obstacles = elbow;
        request.origin = new Point3d(1, 0, 1.1);
        request.options = "verbose=true;pathrange=true;bundle=true";
        assertEquals("Found", PathPlanner.generate(request, 1, null, 0));
        request.origin = new Point3d(5, 5, 5);
        assertEquals("Not found", PathPlanner.generate(request, 2, null, 0));
    }
}
