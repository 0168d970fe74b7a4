package unnamed;

import java.util.ArrayList;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3f;

/**
 * Ready-made meshes of unit size: the shapes are scaled and placed by their mesh's transform.
 */
public class Meshes {

    /** Kind of a unit sphere (radius 1, centred on the origin). */
    public static final int SPHERE = 3;

    /**
     * @param kind the mesh's kind ({@link #SPHERE}); other kinds give an empty mesh
     */
    public static MeshData create(int kind) {
        MeshData mesh = new MeshData(null);
        mesh.faces = new ArrayList<>();
        if (kind != SPHERE) {
            mesh.vertices = new Point3d[0];
            mesh.normals = new Vector3f[0];
            return mesh;
        }
        int rings = 12;
        int sectors = 24;
        mesh.vertices = new Point3d[(rings + 1) * (sectors + 1)];
        mesh.normals = new Vector3f[mesh.vertices.length];
        int n = 0;
        for (int r = 0; r <= rings; r++) {
            double phi = Math.PI * r / rings - Math.PI / 2;
            for (int s = 0; s <= sectors; s++) {
                double theta = 2 * Math.PI * s / sectors;
                double x = Math.cos(phi) * Math.cos(theta);
                double y = Math.cos(phi) * Math.sin(theta);
                double z = Math.sin(phi);
                mesh.vertices[n] = new Point3d(x, y, z);
                mesh.normals[n] = new Vector3f((float) x, (float) y, (float) z);
                n++;
            }
        }
        return mesh;
    }
}
