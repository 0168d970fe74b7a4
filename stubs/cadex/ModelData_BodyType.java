package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public enum ModelData_BodyType {
    ModelData_BT_Undefined, ModelData_BT_Acorn, ModelData_BT_Wireframe, ModelData_BT_Sheet, ModelData_BT_Solid, ModelData_BT_General
}
