package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** Three coordinates, read with X(), Y() and Z(): the common body of a point, a direction and a vector. */
public abstract class ModelData_XYZ {
    protected double x, y, z;

    protected ModelData_XYZ(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double X() { return x; }

    public double Y() { return y; }

    public double Z() { return z; }
}
