package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** A set of vertices: triangles or poly-lines. */
public abstract class ModelData_PolyVertexSet {
    private ModelData_Appearance appearance;

    public abstract int TypeId();

    public ModelData_Appearance Appearance() {
        return appearance;
    }

    public void SetAppearance(ModelData_Appearance appearance) {
        this.appearance = appearance;
    }
}
