package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.util.ArrayList;
import java.util.List;

/** Triangles given by indices into vertex, normal and UV lists. */
public class ModelData_IndexedTriangleSet extends ModelData_PolyVertexSet {
    private final List<ModelData_Point> coordinates;
    private final List<ModelData_Vectorf> normals;
    private final List<ModelData_Point2d> uvs;
    private final int[] vertexIndices;
    private final int[] normalIndices;
    private final int[] uvIndices;

    /** Index arrays hold three entries a face; null normal or UV data for none. */
    public ModelData_IndexedTriangleSet(List<ModelData_Point> coordinates, int[] vertexIndices,
            List<ModelData_Vectorf> normals, int[] normalIndices, List<ModelData_Point2d> uvs, int[] uvIndices) {
        this.coordinates = coordinates;
        this.vertexIndices = vertexIndices;
        this.normals = normals == null ? new ArrayList<>() : normals;
        this.normalIndices = normalIndices;
        this.uvs = uvs == null ? new ArrayList<>() : uvs;
        this.uvIndices = uvIndices;
    }

    public static int GetTypeId() {
        return 11;
    }

    @Override
    public int TypeId() {
        return GetTypeId();
    }

    public static ModelData_IndexedTriangleSet Cast(ModelData_PolyVertexSet set) {
        return (ModelData_IndexedTriangleSet) set;
    }

    public int NumberOfVertices() {
        return coordinates.size();
    }

    public ModelData_Point Coordinate(int index) {
        return coordinates.get(index);
    }

    public int NumberOfNormals() {
        return normals.size();
    }

    public ModelData_Vectorf Normal(int index) {
        return normals.get(index);
    }

    public boolean HasUVCoordinates() {
        return !uvs.isEmpty();
    }

    public int NumberOfUVCoordinates() {
        return uvs.size();
    }

    public ModelData_Point2d UVCoordinate(int index) {
        return uvs.get(index);
    }

    public int NumberOfFaces() {
        return vertexIndices.length / 3;
    }

    public int CoordinateIndex(int face, int corner) {
        return vertexIndices[face * 3 + corner];
    }

    public int NormalIndex(int face, int corner) {
        return normalIndices == null ? -1 : normalIndices[face * 3 + corner];
    }

    public int UVCoordinateIndex(int face, int corner) {
        return uvIndices == null ? -1 : uvIndices[face * 3 + corner];
    }
}
