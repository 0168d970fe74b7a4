package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** A body: faces grouped as a solid, sheet, wireframe or general body. */
public class ModelData_Body extends ModelData_Shape {
    private final ModelData_BodyType bodyType;

    public ModelData_Body(ModelData_BodyType bodyType) {
        super(ModelData_ShapeType.ModelData_ST_Body);
        this.bodyType = bodyType;
    }

    public ModelData_BodyType BodyType() {
        return bodyType;
    }
}
