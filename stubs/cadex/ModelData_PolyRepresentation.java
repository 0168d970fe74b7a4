package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** The polygonal sets of a part. */
public class ModelData_PolyRepresentation {
    private final ModelData_PolyShapeList shapes = new ModelData_PolyShapeList();

    public void Add(ModelData_PolyVertexSet set) {
        shapes.add(set);
    }

    public ModelData_PolyShapeList Get() {
        return shapes;
    }
}
