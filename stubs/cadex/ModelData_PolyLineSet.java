package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;
import java.util.List;

/** Poly-lines, each a list of points. */
public class ModelData_PolyLineSet extends ModelData_PolyVertexSet {
    private final List<List<ModelData_Point>> lines = new ArrayList<>();

    public static int GetTypeId() {
        return 12;
    }

    @Override
    public int TypeId() {
        return GetTypeId();
    }

    public static ModelData_PolyLineSet Cast(ModelData_PolyVertexSet set) {
        return (ModelData_PolyLineSet) set;
    }

    public void AddPolyLine(List<ModelData_Point> points) {
        lines.add(new ArrayList<>(points));
    }

    public int NumberOfPolyLines() {
        return lines.size();
    }

    public int NumberOfVertices(int line) {
        return lines.get(line).size();
    }

    public ModelData_Point Coordinate(int line, int vertex) {
        return lines.get(line).get(vertex);
    }
}
