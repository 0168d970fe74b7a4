package unnamed;

/**
 * A mesh of an XML scene file: its handle is a mesh handle that keeps the specular range,
 * intensity and energy the file gives it, as a light's does.
 */
public class MeshSpec extends LightSpec {

    /** The handle type of meshes: {@code DocumentHandle.typeName(1)} is "mesh". */
    private static final int MESH_TYPE = 1;

    @Override
    protected void fill(DocumentHandle handle) {
        handle.setTypeId(MESH_TYPE);
        super.fill(handle);
    }
}
