package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public class ModelData_Point {
    private final double x, y, z;

    public ModelData_Point(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double X() { return x; }

    public double Y() { return y; }

    public double Z() { return z; }
}
