package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public class ModelData_Axis2Placement {
    private final ModelData_Direction axis;

    public ModelData_Axis2Placement(ModelData_Direction axis) {
        this.axis = axis;
    }

    public ModelData_Direction Axis() { return axis; }
}
