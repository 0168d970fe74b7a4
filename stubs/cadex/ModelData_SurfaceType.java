package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public enum ModelData_SurfaceType {
    ModelData_ST_Plane, ModelData_ST_Cylinder, ModelData_ST_Trimmed, ModelData_ST_Other
}
