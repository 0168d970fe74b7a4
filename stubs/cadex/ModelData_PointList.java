package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;

public class ModelData_PointList extends ArrayList<ModelData_Point> {
}
