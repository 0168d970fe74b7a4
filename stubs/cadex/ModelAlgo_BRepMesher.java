package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** Meshes B-Rep bodies: without the SDK there is no surface geometry to mesh, so a body gives no sets. */
public class ModelAlgo_BRepMesher {
    private final ModelAlgo_BRepMesherParameters parameters;

    public ModelAlgo_BRepMesher(ModelAlgo_BRepMesherParameters parameters) {
        this.parameters = parameters;
    }

    public ModelData_PolyShapeList Compute(ModelData_Body body) {
        return new ModelData_PolyShapeList();
    }
}
