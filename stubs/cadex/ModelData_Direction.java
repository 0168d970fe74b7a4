package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public class ModelData_Direction extends ModelData_XYZ {
    public ModelData_Direction(double x, double y, double z) {
        super(x, y, z);
    }
}
