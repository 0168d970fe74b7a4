package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;
import java.util.List;

/** A leaf element holding B-Rep and polygonal representations. */
public class ModelData_Part extends ModelData_SceneGraphElement {

    /** Visits the representations of a part. */
    public abstract static class RepresentationVisitor {
        public abstract void Apply(ModelData_BRepRepresentation representation);

        public abstract void Apply(ModelData_PolyRepresentation representation);
    }

    private final List<ModelData_BRepRepresentation> breps = new ArrayList<>();
    private final List<ModelData_PolyRepresentation> polys = new ArrayList<>();

    public ModelData_Part(Base_UTF16String name) {
        SetName(name);
    }

    public static int GetTypeId() {
        return 3;
    }

    @Override
    public int TypeId() {
        return GetTypeId();
    }

    public void AddRepresentation(ModelData_BRepRepresentation representation) {
        breps.add(representation);
    }

    public void AddRepresentation(ModelData_PolyRepresentation representation) {
        polys.add(representation);
    }

    public void Accept(RepresentationVisitor visitor) {
        for (ModelData_BRepRepresentation r : breps) {
            visitor.Apply(r);
        }
        for (ModelData_PolyRepresentation r : polys) {
            visitor.Apply(r);
        }
    }

    @Override
    void Accept(ModelData_Model.VoidElementVisitor visitor) {
        visitor.Apply(this);
    }
}
