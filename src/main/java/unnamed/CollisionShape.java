package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3d;

/**
 * The volume an item takes up for the collision tests: the convex hull of its points (a flat
 * outline, or two outlines and the space between them).
 */
public class CollisionShape {

    /** The points whose hull the shape is (world coordinates). */
    public final List<Point3d> points = new ArrayList<>();

    public CollisionShape(List<Point3d> points) {
        this.points.addAll(points);
    }
}
