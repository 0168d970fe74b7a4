package unnamed;

import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TriangleFanArray;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.TexCoord2f;

/**
 * Builds the shape of an outline: filled (a fan from its first point) or as a closed line, with
 * texture coordinates spanning the outline's bounds in its two widest directions.
 */
public final class ShapeBuilder {

    /** The modes of {@link #build}: a filled outline, or its line. */
    public static final int FILLED = 0;
    public static final int OUTLINE = 1;

    private ShapeBuilder() {
    }

    /**
     * @param points the outline's points, in order
     * @param mode {@link #FILLED} or {@link #OUTLINE}
     * @param appearance how the shape is drawn
     * @param pickable whether picks can hit the shape
     * @return the shape.
     */
    public static Shape3D build(List<Point3f> points, int mode, Appearance appearance, boolean pickable) {
        int n = points.size();
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] c = new float[3];
        for (Point3f p : points) {
            p.get(c);
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], c[i]);
                max[i] = Math.max(max[i], c[i]);
            }
        }
        // the two widest directions carry the texture's S and T
        int narrow = 0;
        for (int i = 1; i < 3; i++) {
            if (max[i] - min[i] < max[narrow] - min[narrow]) {
                narrow = i;
            }
        }
        int s = narrow == 0 ? 1 : 0;
        int t = narrow == 2 ? 1 : 2;
        int count = mode == OUTLINE ? n + 1 : n;
        int format = GeometryArray.COORDINATES | GeometryArray.TEXTURE_COORDINATE_2;
        GeometryArray geometry = mode == OUTLINE ? new LineStripArray(count, format, new int[] {count})
                : new TriangleFanArray(count, format, new int[] {count});
        for (int i = 0; i < count; i++) {
            Point3f p = points.get(i % n);
            p.get(c);
            geometry.setCoordinate(i, p);
            geometry.setTextureCoordinate(0, i, new TexCoord2f(span(c[s], min[s], max[s]), span(c[t], min[t], max[t])));
        }
        Shape3D shape = new Shape3D(geometry, appearance);
        shape.setPickable(pickable);
        return shape;
    }

    private static float span(float value, float min, float max) {
        return max > min ? (value - min) / (max - min) : 0.0f;
    }
}
