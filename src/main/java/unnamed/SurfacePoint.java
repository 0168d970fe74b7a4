package unnamed;

import java.util.ArrayList;

import org.jogamp.vecmath.Point3d;

/**
 * A point found on a surface (a ray's hit), with its packed normal ({@link NormalCodec}); a pick
 * result of one hit.
 */
public abstract class SurfacePoint extends PickResult {

    private final Point3d position = new Point3d();
    private int layer;
    private int normal;

    protected SurfacePoint() {
        super(new ArrayList<>());
    }

    /** @param layer the layer of the point (0: the surface itself) */
    public void setPosition(float x, float y, float z, int layer) {
        position.set(x, y, z);
        this.layer = layer;
    }

    public Point3d getPosition() {
        return new Point3d(position);
    }

    public int getLayer() {
        return layer;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    @Override
    public Hit getNearest() {
        return new Hit(getPosition(), 0.0);
    }

    @Override
    public Hit getClosest() {
        return getNearest();
    }
}
