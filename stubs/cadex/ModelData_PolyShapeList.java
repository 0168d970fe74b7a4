package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;

public class ModelData_PolyShapeList extends ArrayList<ModelData_PolyVertexSet> {
    public long Size() {
        return size();
    }

    public ModelData_PolyVertexSet Access(long index) {
        return get((int) index);
    }
}
