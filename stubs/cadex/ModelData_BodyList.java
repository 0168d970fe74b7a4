package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;

public class ModelData_BodyList extends ArrayList<ModelData_Body> {
    public long Size() {
        return size();
    }

    public ModelData_Body Access(long index) {
        return get((int) index);
    }
}
