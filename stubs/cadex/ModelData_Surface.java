package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

public class ModelData_Surface {
    private final ModelData_SurfaceType type;

    public ModelData_Surface(ModelData_SurfaceType type) {
        this.type = type;
    }

    public ModelData_SurfaceType Type() {
        return type;
    }
}
