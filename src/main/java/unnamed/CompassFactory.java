package unnamed;

import java.awt.Color;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Builds the compass a POV view draws into the other views: an arrow from the view's station
 * along its view direction, with a head.
 */
public class CompassFactory {

    private final double length;

    /** @param length the arrow's length */
    public CompassFactory(double length) {
        this.length = length;
    }

    /**
     * @param color the view's color
     * @param direction the view direction
     * @param position where the view stands
     * @return the compass, detachable
     */
    public BranchGroup createCompass(Color color, Vector3d direction, Point3d position) {
        Vector3d dir = new Vector3d(direction);
        if (dir.lengthSquared() == 0) {
            dir.set(0, 0, -1);
        }
        dir.normalize();
        Point3d tip = new Point3d(position);
        tip.scaleAdd(length, dir, position);
        // the head: two strokes back from the tip, to the sides of the direction in the ground plane
        Vector3d side = new Vector3d(-dir.z, 0, dir.x);
        if (side.lengthSquared() == 0) {
            side.set(1, 0, 0);
        }
        side.normalize();
        Point3d[] points = new Point3d[6];
        points[0] = new Point3d(position);
        points[1] = tip;
        for (int i = 0; i < 2; i++) {
            Point3d back = new Point3d(tip);
            back.scaleAdd(-0.25 * length, dir, tip);
            back.scaleAdd((i == 0 ? 0.12 : -0.12) * length, side, back);
            points[2 + 2 * i] = new Point3d(tip);
            points[3 + 2 * i] = back;
        }
        LineArray lines = new LineArray(points.length, LineArray.COORDINATES);
        lines.setCoordinates(0, points);
        Appearance appearance = new Appearance();
        appearance.setColoringAttributes(new ColoringAttributes(new Color3f(color.getRGBColorComponents(null)),
                ColoringAttributes.FASTEST));
        appearance.setLineAttributes(new LineAttributes(2.0F, LineAttributes.PATTERN_SOLID, true));
        BranchGroup group = new BranchGroup();
        group.setCapability(BranchGroup.ALLOW_DETACH);
        group.addChild(new Shape3D(lines, appearance));
        return group;
    }
}
