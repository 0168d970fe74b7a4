package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Iterator;
import java.util.Map;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.TexCoord2f;
import org.jogamp.vecmath.Vector3f;

/**
 * A mesh as it is built for display: the item it shows, if any, and the meshes of its parts.
 */
public class MeshData {

    private final ItemNode owner;
    private final List<MeshData> parts = new ArrayList<>();

    /**
     * @param owner
     *        the item node the mesh shows, or null for a mesh of no item.
     */
    public MeshData(ItemNode owner) {
        this.owner = owner;
    }

    /** Adds the mesh of a part. */
    public void addPart(MeshData part) {
        parts.add(part);
    }

    /** The mesh's corner points. */
    public Point3d[] vertices;

    /** The mesh's normals. */
    public Vector3f[] normals;

    /** The mesh's texture coordinates, or null when it has none. */
    public TexCoord2f[] texCoords;

    /** The mesh's faces: loops of indices into the vertices, normals and texture coordinates. */
    public List<Face> faces;

    /** The appearances the loops name by their key, or null when none has one of its own. */
    public Map<String, AppearanceBuilder> appearances;

    /**
     * Drops the loops that have fewer than three corners or name a vertex, normal or texture
     * coordinate the mesh does not have.
     *
     * @return whether every loop was kept.
     */
    public boolean validate() {
        boolean valid = true;
        for (Face face : faces) {
            Iterator<Edge> loops = face.edges.iterator();
            while (loops.hasNext()) {
                Edge loop = loops.next();
                if (loop.size() < 3 || !inRange(loop.vertices, vertices) || !inRange(loop.normals, normals)
                        || !inRange(loop.texCoords, texCoords)) {
                    loops.remove();
                    valid = false;
                }
            }
        }
        return valid;
    }

    private static boolean inRange(List<Integer> indices, Object[] values) {
        for (int index : indices) {
            if (values == null || index < 0 || index >= values.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the handle that stands for the mesh in a document: a mesh handle whose box holds the
     * vertices, with the counts of its vertices and triangles and the appearances its loops name.
     *
     * @param solid whether the mesh closes a solid (else it is a surface)
     * @param context the application the handle is made in
     * @param config the configuration the mesh is read in (its vertices are placed already)
     * @param withNormals whether the mesh keeps its normals (else they are worked out when it is drawn)
     * @param cacheTextures whether the textures are kept with the handle
     */
    public DocumentHandle build(boolean solid, Context2 context, Config config, boolean withNormals, boolean cacheTextures) {
        DocumentHandle handle = new DocumentHandle();
        handle.setTypeId(1);
        handle.setName(owner != null && owner.getName() != null ? owner.getName() : DocumentHandle.defaultName(++built));
        for (Point3d vertex : vertices) {
            handle.include(vertex);
        }
        int triangles = 0;
        for (Face face : faces) {
            for (Edge loop : face.edges) {
                triangles += loop.size() - 2;
            }
        }
        handle.setAttribute("vertices", String.valueOf(vertices.length), true);
        handle.setAttribute("triangles", String.valueOf(triangles), true);
        handle.setAttribute("surface", solid ? "solid" : "open", true);
        if (withNormals && normals != null) {
            handle.setAttribute("normals", String.valueOf(normals.length), true);
        }
        if (appearances != null && !appearances.isEmpty()) {
            handle.setAttribute("appearances", String.join(",", appearances.keySet()), true);
            if (cacheTextures) {
                for (AppearanceBuilder appearance : appearances.values()) {
                    appearance.getTextures().forEach((name, path) -> handle.setAttribute("texture." + name, path.toString(), true));
                }
            }
        }
        return handle;
    }

    /** Meshes built so far without an item: numbers their handles' names. */
    private static int built;

    private Matrix4d transform;

    /** The transform the mesh's vertices are placed by, or null for none. */
    public Matrix4d getTransform() {
        return transform;
    }

    public void setTransform(Matrix4d transform) {
        this.transform = transform;
    }

    // ---- export of scene items

    /**
     * Triangulates a loop of the mesh (a fan from its first corner) into a new face: its triangles are
     * loops with the given appearance.
     *
     * @param view the view's transform (unused here), or null
     * @param offset the number of triangles made so far
     * @param splits planes faces are split along (not used by a fan)
     * @return the number of triangles made so far, this loop's added
     */
    public int triangulate(Edge loop, Matrix4d view, String appearanceKey, String name, int offset,
            List<?> splits, boolean keepFaces, double tolerance, double angle, int count, boolean smooth, Object source) {
        if (loop == null || loop.size() < 3) {
            return offset;
        }
        Face face = new Face(name);
        for (int i = 1; i + 1 < loop.size(); i++) {
            Edge triangle = new Edge();
            triangle.appearanceKey = appearanceKey;
            triangle.add(loop.vertices.get(0));
            triangle.add(loop.vertices.get(i));
            triangle.add(loop.vertices.get(i + 1));
            face.add(triangle);
            offset++;
        }
        if (faces == null) {
            faces = new ArrayList<>();
        }
        faces.add(face);
        return offset;
    }

    /** Ends the mesh: its loops are checked (see {@link #validate()}). */
    public void finish() {
        if (faces == null) {
            faces = new ArrayList<>();
        }
        validate();
    }
}
