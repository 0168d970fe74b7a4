package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;
import java.util.List;

/** A B-Rep shape: its type and sub-shapes. */
public class ModelData_Shape {

    /** Iterates the sub-shapes of one type, depth first. */
    public static class Iterator {
        private final List<ModelData_Shape> found = new ArrayList<>();
        private int next;

        public Iterator(ModelData_Shape shape, ModelData_ShapeType type) {
            collect(shape, type);
        }

        private void collect(ModelData_Shape shape, ModelData_ShapeType type) {
            for (ModelData_Shape s : shape.children) {
                if (s.type == type) {
                    found.add(s);
                }
                collect(s, type);
            }
        }

        public boolean HasNext() {
            return next < found.size();
        }

        public ModelData_Shape Next() {
            return found.get(next++);
        }
    }

    private final ModelData_ShapeType type;
    final List<ModelData_Shape> children = new ArrayList<>();

    protected ModelData_Shape(ModelData_ShapeType type) {
        this.type = type;
    }

    public ModelData_ShapeType Type() {
        return type;
    }

    public void Append(ModelData_Shape child) {
        children.add(child);
    }
}
