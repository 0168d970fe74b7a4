package unnamed;

/**
 * A mesh of an XML scene file: its handle is a mesh handle that keeps the specular range,
 * intensity and energy the file gives it.
 */
public class MeshSpec extends ElementSpec {

    /** The handle type of meshes: {@code DocumentHandle.typeName(1)} is "mesh". */
    private static final int MESH_TYPE = 1;

    public double spcMin;
    public double spcMax;
    public double lgtIntensity;
    public double lgtEnergy;

    @Override
    protected void fill(DocumentHandle handle) {
        handle.setTypeId(MESH_TYPE);
        handle.setProperty("spcMin", spcMin, true);
        handle.setProperty("spcMax", spcMax, true);
        handle.setProperty("intensity", lgtIntensity, true);
        handle.setProperty("energy", lgtEnergy, true);
    }
}
