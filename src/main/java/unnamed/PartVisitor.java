package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_BRepRepresentation;
import cadex.ModelData_Part;
import cadex.ModelData_PolyRepresentation;
import cadex.ModelData_Transformation;

/**
 * Converts the representations of one part: its B-Rep bodies when solids are preferred,
 * else (or when it has none) its polygonal sets.
 */
public class PartVisitor extends ModelData_Part.RepresentationVisitor {

    private final ModelData_Transformation transform;
    private final boolean preferSolid;
    private final boolean exportNames;
    private final MeshConverter converter;
    private final ModelData_Appearance appearance;
    private boolean solidDone;

    public PartVisitor(ModelData_Transformation transform, boolean preferSolid, boolean exportNames,
            MeshConverter converter, ModelData_Appearance appearance) {
        this.transform = transform;
        this.preferSolid = preferSolid;
        this.exportNames = exportNames;
        this.converter = converter;
        this.appearance = appearance;
    }

    @Override
    public void Apply(ModelData_BRepRepresentation representation) {
        if (preferSolid) {
            converter.addBRepRepresentation(representation, transform);
            solidDone = true;
        }
    }

    @Override
    public void Apply(ModelData_PolyRepresentation representation) {
        if (!solidDone) {
            converter.addPolyRepresentation(representation, transform, appearance);
        }
    }
}
