package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;
import java.util.function.Predicate;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.Test;

class GeometryTest {

    private static final Config CONFIG = new Config(Map.of(), Path.of("track.cfg"));

    private static Frame3D frame(double x, double y, double z, double heading) {
        Frame3D frame = new Frame3D();
        frame.setOrigin(new Point3d(x, y, z));
        frame.setAxes(new Vector3d(Math.cos(heading), Math.sin(heading), 0), new Vector3d(-Math.sin(heading), Math.cos(heading), 0), false, false);
        return frame;
    }

    @Test
    void segmentFrameMeasuresTheEndAgainstTheStart() {
        SegmentFrame segment = new SegmentFrame(frame(0, 0, 0, 0), frame(10, 0, 1, Math.toRadians(30)), 2.0, CONFIG);
        assertTrue(segment.startValid && segment.endValid);
        assertEquals(new Vector3d(0, 0, 1), segment.startUp);
        assertEquals(10.0, segment.uDotTangent, 1e-9);
        assertEquals(1.0, segment.uDotUp, 1e-9);
        assertEquals("Start tangent: E", segment.startTangentText);
        assertEquals("End tangent: E 30.000° N", segment.endTangentText);

        SegmentFrame startOnly = new SegmentFrame(frame(0, 0, 0, 0), null, 2.0, CONFIG);
        assertTrue(startOnly.startValid);
        assertFalse(startOnly.endValid);
        assertFalse(new SegmentFrame(frame(0, 0, 0, 0), null, 2.0, null).startValid);
    }

    @Test
    void segmentFrameNamesEachCompassSector() {
        String[] expected = { "N 30.000° W", "W 30.000° S", "S 30.000° E", "E 30.000° S" };
        int[] headings = { 120, 210, 300, 330 };
        for (int i = 0; i < 4; i++) {
            SegmentFrame segment = new SegmentFrame(frame(0, 0, 0, 0), frame(5, 0, 0, Math.toRadians(headings[i])), 1.0, CONFIG);
            assertEquals("End tangent: " + expected[i], segment.endTangentText);
        }
        Frame3D climbing = new Frame3D();
        climbing.setAxes(new Vector3d(1, 0, 1), new Vector3d(0, 1, 0), false, false);
        assertEquals("Start tangent: E 45.000° up", new SegmentFrame(climbing, null, 1.0, CONFIG).startTangentText);
    }

    @Test
    void segmentEdgesLieAcrossTheTrackHalfAWidthOut() {
        SegmentFrame segment = new SegmentFrame(frame(0, 0, 0, 0), frame(10, 0, 0, 0), 2.0, CONFIG);
        Vector3d toOuter = Geometry2.difference(segment.startPoint, segment.startOuter);
        assertEquals(1.0, toOuter.length(), 1e-9);
        assertEquals(0.0, toOuter.dot(segment.startTangent), 1e-9, "sideways, not along the track");
        assertEquals(2.0, segment.startOuter.distance(segment.startInner), 1e-9);
    }

    @Test
    void segmentComparerMeasuresTheBendAndLengthDifferences() {
        Settings2 same = SegmentComparer.compareSegments(frame(0, 0, 0, 0), frame(0, 0, 0, 0), frame(10, 0, 0, 0),
                frame(10, 0, 0, 0), 2.0, 0, 2.0, 0, CONFIG);
        assertEquals(0.0, (Double) same.get("value:End angle"), 1e-9);
        assertEquals(0.0, (Double) same.get("value:Length difference [mm]"), 1e-9);
        assertEquals(0.0, (Double) same.get("value:Corner error [mm]"), 1e-9);

        Settings2 bent = SegmentComparer.compareSegments(frame(0, 0, 0, 0), frame(0, 0, 0, 0), frame(10, 0, 0, 0),
                frame(10, 0, 0, 0.1), 2.0, 0, 2.0, 0, CONFIG);
        assertEquals(0.1, (Double) bent.get("value:End angle"), 1e-9);
        Settings2 parallel = SegmentComparer.compareSegments(frame(0, 0, 0, 0), frame(0, 0, 0, 0), frame(10, 0, 0, Math.toRadians(8)),
                frame(10, 0, 0, Math.toRadians(8)), 2.0, 0, 2.0, 0, CONFIG);
        assertEquals(0.0, (Double) parallel.get("value:End angle"), 1e-9, "tangents whose dot product rounds above 1");
        Settings2 reversed = SegmentComparer.compareSegments(frame(0, 0, 0, 0), frame(0, 0, 0, 0), frame(10, 0, 0, 0),
                frame(10, 0, 0, Math.PI + 0.1), 2.0, 0, 2.0, 0, CONFIG);
        assertEquals(0.1, (Double) reversed.get("value:End angle"), 1e-9);
        Settings2 longer = SegmentComparer.compareSegments(frame(0, 0, 0, 0), frame(0, 0, 0, 0), frame(10, 0, 0, 0),
                frame(12, 0, 0, 0), 2.0, 0, 2.0, 0, CONFIG);
        assertEquals(2.0, (Double) longer.get("value:Length difference [mm]"), 1e-9);

        assertNull(SegmentComparer.compareSegments(frame(0, 0, 0, 0), null, frame(10, 0, 0, 0), frame(10, 0, 0, 0),
                2.0, 0, 2.0, 0, CONFIG));
    }

    private static Box2 box(double z0, double z1) {
        Box2 box = new Box2();
        box.include(new Point3d(-1, -1, z0));
        box.include(new Point3d(1, 1, z1));
        return box;
    }

    @Test
    void halfSpaceAndItsComplementClassifyPointsAndBoxes() {
        HalfSpace below = new HalfSpace(new Point3d(0, 0, 1), new Vector3d(0, 0, 1));
        assertTrue(below.isInside(5, 5, 0.5));
        assertFalse(below.isInside(0, 0, 3));
        assertEquals(-0.5, below.signedDistance(0, 0, 0.5), 1e-12);
        assertEquals(0.0, below.distanceAt(0, 0, 0.5), 1e-12);
        assertEquals(2.0, below.clampedDistance(0, 0, 3), 1e-12);
        assertEquals(Classification.INCLUDED, below.classify(box(-2, 0)));
        assertEquals(Classification.PARTIALLY, below.classify(box(0, 2)));
        assertEquals(Classification.EXCLUDED, below.classify(box(2, 3)));
        assertEquals(-3.0, below.minDistance(box(-2, 0)), 1e-12);

        ComplementSolid above = new ComplementSolid(below);
        assertFalse(above.isInside(5, 5, 0.5));
        assertEquals(0.5, above.signedDistance(0, 0, 0.5), 1e-12);
        assertEquals(0.0, above.clampedDistance(0, 0, 3), 1e-12);
        assertEquals(0.5, above.distanceAt(0, 0, 0.5), 1e-12);
        assertEquals(Classification.EXCLUDED, above.classify(box(-2, 0)));
        assertEquals(Classification.PARTIALLY, above.classify(box(0, 2)));
        assertEquals(Classification.INCLUDED, above.classify(box(2, 3)));
    }

    @Test
    void constraintFiltersKeepThePointsOfTheirBands() {
        DocumentHandle shape = new DocumentHandle();
        shape.setSolid(new HalfSpace(new Point3d(), new Vector3d(0, 0, 1)));
        Constraint near = new Constraint(0, 0, -0.5), middle = new Constraint(0, 0, 1.5), far = new Constraint(0, 0, 5);

        Predicate<Constraint> inner = new InnerBandFilter(shape, 2.0, 1.0);
        assertTrue(inner.test(near));
        assertFalse(inner.test(middle));
        Predicate<Constraint> outer = new OuterBandFilter(shape, 2.0, 1.0);
        assertTrue(outer.test(middle));
        assertFalse(outer.test(near));
        assertFalse(outer.test(far));
        Predicate<Constraint> below = new BelowThresholdFilter(shape, 1.0);
        assertTrue(below.test(new Constraint(0, 0, -50)));
        assertFalse(below.test(middle));

        SpatialIndex index = new SpatialIndex(1.0);
        Surface surface = new Surface(new Point3d(-1, -1, 0), new Point3d(1, 1, 0));
        surface.addOwner(shape);
        index.add(surface);
        Predicate<Constraint> spatial = new SpatialShapeFilter(index);
        assertTrue(spatial.test(near));
        assertFalse(spatial.test(new Constraint(0, 0, 0.5)));
        assertFalse(spatial.test(new Constraint(40, 40, -1)));
    }
}
