package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.IdentityHashMap;
import java.util.Map;

/** The B-Rep bodies of a part and the appearances given to them. */
public class ModelData_BRepRepresentation {
    private final ModelData_BodyList bodies = new ModelData_BodyList();
    private final Map<ModelData_Body, ModelData_Appearance> appearances = new IdentityHashMap<>();

    public ModelData_BRepRepresentation(ModelData_Body body) {
        bodies.add(body);
    }

    public ModelData_BodyList Get() {
        return bodies;
    }

    public ModelData_Appearance Appearance(ModelData_Body body) {
        return appearances.get(body);
    }

    public void SetAppearance(ModelData_Body body, ModelData_Appearance appearance) {
        appearances.put(body, appearance);
    }
}
