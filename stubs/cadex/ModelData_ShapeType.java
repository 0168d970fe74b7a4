package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public enum ModelData_ShapeType {
    ModelData_ST_Vertex, ModelData_ST_Edge, ModelData_ST_Face, ModelData_ST_Body
}
