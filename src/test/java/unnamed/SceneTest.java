package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jogamp.java3d.AmbientLight;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.View;
import org.jogamp.java3d.utils.universe.SimpleUniverse;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SceneTest {

    private static JFrame frame;
    private static RenderContext canvas;
    private static SimpleUniverse universe;

    @BeforeAll
    static void openView() throws Exception {
        canvas = new RenderContext(SimpleUniverse.getPreferredConfiguration());
        frame = new JFrame("scene");
        SwingUtilities.invokeAndWait(() -> {
            frame.add(canvas);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
        universe = new SimpleUniverse(canvas);
        universe.getViewingPlatform().setNominalViewingTransform();
        Thread.sleep(500);
    }

    @AfterAll
    static void closeView() throws Exception {
        universe.cleanup();
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private static Point2d pixelOf(Point3d world) {
        Transform3D toPlate = new Transform3D();
        canvas.getVworldToImagePlate(toPlate);
        Point3d p = new Point3d(world);
        toPlate.transform(p);
        Point2d pixel = new Point2d();
        canvas.getPixelLocationFromImagePlate(p, pixel);
        return pixel;
    }

    private static Point3d coordinate(Shape3D shape, int index) {
        Point3d p = new Point3d();
        ((GeometryArray) shape.getGeometry()).getCoordinate(index, p);
        return p;
    }

    @Test
    void lightNodesBuildTheirKindOfLight() {
        LightNode ambient = new LightNode();
        ambient.configure("ambient", LightNode.TYPE_AMBIENT, null, new Point3f(1, 2, 3), new Vector3f(0, -1, 0), 10);
        assertInstanceOf(AmbientLight.class, ambient.getLight());
        assertTrue(ambient.isEnabled());

        LightNode unknown = new LightNode();
        unknown.configure("none", 7, null, null, null, 10);
        assertNull(unknown.getLight());
        assertFalse(unknown.isEnabled());
    }

    @Test
    void gridSphereIsFoundByItsUserDataAndRemoved() {
        Settings2 settings = new Settings2();
        settings.put("gridsphere.radius", 0.6);
        settings.put("gridsphere.grid.divisions", 2);
        settings.put("gridsphere.grid.spacing", 0.5);
        TransformGroup holder = new TransformGroup();
        holder.setCapability(Group.ALLOW_CHILDREN_READ);
        holder.setCapability(Group.ALLOW_CHILDREN_WRITE);
        holder.addChild(new BranchGroup());
        holder.addChild(new GridSphere(settings).buildNode());

        BranchGroup found = SceneGraphUtils.findChildByUserData(GridSphere.USER_DATA_KEY, holder);
        assertNotNull(found);
        Shape3D grid = (Shape3D) ((TransformGroup) found.getChild(0)).getChild(1);
        assertEquals(20, ((LineArray) grid.getGeometry()).getVertexCount());
        assertEquals(new Point3d(-1, 0, -1), coordinate(grid, 0));
        assertNull(SceneGraphUtils.findChildByUserData("other", holder));
        assertNull(SceneGraphUtils.findChildByUserData(GridSphere.USER_DATA_KEY, null));

        new GridSphere(settings).removeTaggedChild(holder);
        assertNull(SceneGraphUtils.findChildByUserData(GridSphere.USER_DATA_KEY, holder));
        assertEquals(1, holder.numChildren());
    }

    @Test
    void sceneAppearancesAreCachedAndColoursResolveToPresets() {
        SceneAppearances appearances = new SceneAppearances();
        Appearance red = appearances.getAppearance(ItemState.UNSELECTED, "box", "face", null, Color.red, canvas, true);
        assertSame(red, appearances.getAppearance(ItemState.UNSELECTED, "box", "face", null, Color.red, canvas, true));
        Color3f diffuse = new Color3f();
        red.getMaterial().getDiffuseColor(diffuse);
        assertEquals(new Color3f(1, 0, 0), diffuse);

        Appearance faded = appearances.getStyledAppearance("box", false, false, 0.3f, "face", null, Color.red, canvas, true);
        assertEquals(0.3f, faded.getTransparencyAttributes().getTransparency(), 1e-6);

        assertEquals(SceneAppearances.greenColor, SceneAppearances.findColor(ColorPreset.COLOR_GREEN.getVector()));
        assertEquals(Color.red, SceneAppearances.resolveColor(ItemState.UNSELECTED, "box", Color.blue, red));
        assertSame(SceneAppearances.selectedVertexColor,
                SceneAppearances.resolveColor(ItemState.SELECTED_VERTEX, "box", Color.blue, null));
        assertEquals(Color.blue, SceneAppearances.resolveColor(ItemState.UNSELECTED, "box", Color.blue, null));
    }

    @Test
    void transformGizmoDrawsGuideLinesAndAngleMarkers() {
        BranchGroup group = new BranchGroup();
        TransformGizmo.drawAngleMarkerFromValues(group, 0, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 0, Color.orange, "angleX", "angleY",
                canvas, false, false, "");
        assertEquals(5, group.numChildren());
        assertEquals(new Point3d(1, 0, 0), coordinate((Shape3D) group.getChild(2), 1));
        assertEquals(new Point3d(0, 1, 0), coordinate((Shape3D) group.getChild(3), 1));
        Shape3D legX = (Shape3D) group.getChild(0);
        assertEquals(0.0, coordinate(legX, 0).y, 1e-9);
        assertEquals(-1000.0, coordinate(legX, 0).x, 1e-9);

        Point3d constrained = TransformGizmo.constrainPoint(new Point3f(0.5f, 1.5f, -1f), new Point3f(-0.5f, 1.5f, -1.5f), null,
                true, false, false, false);
        assertEquals(new Point3d(0.5, 1.5, -1.5), constrained);
    }

    @Test
    void angleHandleTurnsADragIntoARotationAboutItsAxis() {
        Frame3D ring = new Frame3D();
        ring.setOrigin(new Point3d(2, 0, 0));
        DragState quarter = AngleHandle.computeRotation(ring, new Point3d(2, 1, 0), new Point3d(3, 0, 5), new Vector3d(0, 0, -1), 0);
        assertEquals(-90.0, Math.toDegrees(quarter.angle), 1e-9);
        assertEquals(new Vector3d(0, 0, 1), quarter.axis);
        Point3d moved = new Point3d(2, 1, 0);
        quarter.getTransform().transform(moved);
        assertTrue(moved.epsilonEquals(new Point3d(3, 0, 0), 1e-9));

        Point3d at40 = new Point3d(2 + Math.cos(Math.toRadians(130)), Math.sin(Math.toRadians(130)), 5);
        DragState snapped = AngleHandle.computeRotation(ring, new Point3d(2, 1, 0), at40, new Vector3d(0, 0, -1), Math.toRadians(15));
        assertEquals(45.0, Math.toDegrees(snapped.angle), 1e-9);
    }

    @Test
    void axisGizmoArrowIsPickedAndDraggedAlongItsAxis() throws Exception {
        Frame3D axes = new Frame3D();
        BranchGroup arrows = AxisGizmo.createAxes(axes, 1.0, new Color3f(1, 0, 0), new Color3f(0, 1, 0), new Color3f(0, 0, 1),
                true, true, false, false, false, false, "xAxis", canvas);
        assertTrue(arrows.numChildren() > 1);

        AxisGizmo gizmo = new AxisGizmo(axes, 1f);
        Point2d onX = pixelOf(new Point3d(0.7, 0, 0));
        PickResult2 pick = gizmo.pick(axes, null, 0.1f, canvas, onX, onX, true, true, false);
        assertEquals("xAxis", pick.getName());
        assertNull(gizmo.pick(axes, null, 0.1f, canvas, onX, onX, false, true, false));

        DragState drag = new DragState();
        drag.valid = true;
        drag.tolerance = 0.1f;
        drag.setFrame(axes);
        gizmo.computeTransform(drag, canvas, onX, pixelOf(new Point3d(0.9, 0, 0)), true, true, false);
        assertEquals(0.2, drag.translation.x, 1e-2);
        assertEquals(0.0, drag.translation.y, 1e-9);
    }

    @Test
    void prismWireframeOutlinesASlantedBox() {
        Project2 project = new Project2("box", Path.of("/tmp"));
        Frame3D model = Application.loadModel(project);
        model.setAxes(new Vector3d(1, 0, 0.5), new Vector3d(0, 1, 0), false, false);
        Point3d a = new Point3d(0, 0, 0);
        Point3d b = new Point3d(a);
        b.scaleAdd(2, model.getAxisX(), b);
        b.scaleAdd(1, model.getAxisY(), b);
        b.scaleAdd(3, model.getAxisZ(), b);
        RouteGeometry geometry = new RouteGeometry();
        geometry.setPoints("corners", List.of(a, b));
        PrismWireframe prism = new PrismWireframe(new CompositeRoute(project, CompositeRoute.KIND_BOX, null, geometry));
        assertTrue(prism.initialized);
        BranchGroup group = new BranchGroup();
        prism.addToGroup(group, canvas, "box", Color.magenta, false, false);
        assertTrue(group.numChildren() >= 12);
        Vector3d extents = prism.computeExtents(null);
        assertTrue(extents.epsilonEquals(new Vector3d(2, 1, 3), 1e-9), "x, y, z along the box's axes: " + extents);

        assertFalse(new PrismWireframe(new CompositeRoute(project, 1, null, geometry)).initialized);
    }

    @Test
    void spanMakesPickRaysInBothProjections() {
        View view = canvas.getView();
        Point2d centre = pixelOf(new Point3d(0, 0, 0));
        Span perspective = new Span(canvas, null, centre, null);
        assertEquals(canvas.getEyePoint(null), perspective.firstPoint);
        Vector3d toOrigin = new Vector3d(perspective.firstPoint);
        toOrigin.negate();
        toOrigin.normalize();
        assertTrue(perspective.firstEnd.epsilonEquals(toOrigin, 1e-2));
        Matrix4d up = new Matrix4d();
        up.set(new Vector3d(0, 1, 0));
        perspective.transform(up);
        Point3d raised = canvas.getEyePoint(null);
        raised.y += 1;
        assertEquals(List.of(raised, raised), List.of(perspective.firstPoint, perspective.secondPoint), "each point moved once");

        view.setProjectionPolicy(View.PARALLEL_PROJECTION);
        try {
            Span parallel = new Span(canvas, pixelOf(new Point3d(0.2, 0, 0)), centre, null);
            assertTrue(parallel.firstEnd.epsilonEquals(new Vector3d(0, 0, -1), 1e-9));
            assertEquals(0.2, parallel.secondPoint.x - parallel.firstPoint.x, 1e-2);

            Matrix4d turn = new Matrix4d();
            turn.rotY(Math.PI / 2);
            parallel.transform(turn);
            assertTrue(parallel.firstEnd.epsilonEquals(new Vector3d(-1, 0, 0), 1e-9), "direction turned " + parallel.firstEnd);
            assertTrue(parallel.secondEnd.epsilonEquals(new Vector3d(-1, 0, 0), 1e-9), "direction turned " + parallel.secondEnd);
        } finally {
            view.setProjectionPolicy(View.PERSPECTIVE_PROJECTION);
        }
    }

    @Test
    void volumeSamplerFindsPointsInTheModelVolume() {
        Project2 project = new Project2("volume", Path.of("/tmp"));
        DocumentHandle layer = new DocumentHandle();
        layer.setSolid(new HalfSpace(new Point3d(), new Vector3d(0, 0, 1)));
        Model.find(project, true).getLayers().add(layer);

        VolumeSampler sampler = VolumeSampler.createSampler(project, canvas, new Envelope(0.1), 0, SamplingMode.LEGACY);
        assertTrue(sampler.test(new Point3d(0, 0, -1)));
        assertTrue(sampler.test(new Point3d(0, 0, 0.05)));
        assertFalse(sampler.test(new Point3d(0, 0, 0.5)));
        assertEquals(0.5, sampler.applyAsDouble(new Point3d(0, 0, 0.5)), 1e-12);
        sampler.setActive(false);
        assertFalse(sampler.test(new Point3d(0, 0, -1)));

        VolumeSampler widened = VolumeSampler.createSampler(project, canvas, new Envelope(0.1), 1000, SamplingMode.HYBRID);
        assertTrue(widened.test(new Point3d(0, 0, 0.5)));
        assertFalse(VolumeSampler.createSampler(new Project2("empty", Path.of("/tmp")), canvas, new Envelope(1), 0,
                SamplingMode.LEGACY).test(new Point3d()));
    }
}
