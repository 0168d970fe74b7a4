package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public class ModelData_Vector extends ModelData_XYZ {
    public ModelData_Vector(double x, double y, double z) {
        super(x, y, z);
    }

    /** Applies the rotation part of the transformation (a vector has no position). */
    public void Transform(ModelData_Transformation t) {
        double nx = t.Data(0, 0) * x + t.Data(0, 1) * y + t.Data(0, 2) * z;
        double ny = t.Data(1, 0) * x + t.Data(1, 1) * y + t.Data(1, 2) * z;
        double nz = t.Data(2, 0) * x + t.Data(2, 1) * y + t.Data(2, 2) * z;
        x = nx;
        y = ny;
        z = nz;
    }
}
