package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;
import java.util.List;

/** A group of instances. */
public class ModelData_Assembly extends ModelData_SceneGraphElement {
    private final List<ModelData_Instance> instances = new ArrayList<>();

    public static int GetTypeId() {
        return 1;
    }

    @Override
    public int TypeId() {
        return GetTypeId();
    }

    public void AddInstance(ModelData_Instance instance) {
        instances.add(instance);
    }

    @Override
    void Accept(ModelData_Model.VoidElementVisitor visitor) {
        if (visitor.VisitEnter(this)) {
            for (ModelData_Instance i : instances) {
                i.Accept(visitor);
            }
        }
        visitor.VisitLeave(this);
    }
}
