package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;
import java.util.List;

/** A model: its root elements, walked depth first by an element visitor. */
public class ModelData_Model {

    /** Visits parts, and enters and leaves assemblies and instances; does nothing unless overridden. */
    public static class VoidElementVisitor {
        public void Apply(ModelData_Part part) {
        }

        public boolean VisitEnter(ModelData_Assembly assembly) {
            return true;
        }

        public void VisitLeave(ModelData_Assembly assembly) {
        }

        public boolean VisitEnter(ModelData_Instance instance) {
            return true;
        }

        public void VisitLeave(ModelData_Instance instance) {
        }
    }

    private final List<ModelData_SceneGraphElement> roots = new ArrayList<>();

    public void AddRoot(ModelData_SceneGraphElement element) {
        roots.add(element);
    }

    public int NumberOfRoots() {
        return roots.size();
    }

    public void Accept(VoidElementVisitor visitor) {
        for (ModelData_SceneGraphElement e : roots) {
            e.Accept(visitor);
        }
    }
}
