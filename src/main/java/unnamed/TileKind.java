package unnamed;

import org.jogamp.vecmath.Matrix4d;
import java.util.Locale;

/**
 * The six faces of a panorama's cube, each a layer of tiles turned from the front face
 * (the viewer's frame: Y up, the front face ahead).
 */
public enum TileKind implements Layer {
    FRONT(0, 0),
    RIGHT(0, -90),
    BACK(0, 180),
    LEFT(0, 90),
    UP(90, 0),
    DOWN(-90, 0);

    private final double pitch;
    private final double yaw;

    TileKind(double pitch, double yaw) {
        this.pitch = Math.toRadians(pitch);
        this.yaw = Math.toRadians(yaw);
    }

    /** The turn from the front face to this face. */
    @Override
    public Matrix4d getTransform() {
        Matrix4d turn = new Matrix4d();
        turn.rotY(yaw);
        Matrix4d tilt = new Matrix4d();
        tilt.rotX(pitch);
        turn.mul(tilt);
        return turn;
    }

    /** The face's name in tile file names: {@code front}, {@code right}, ... */
    public String fileName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
