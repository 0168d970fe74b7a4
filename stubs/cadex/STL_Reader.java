package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** STL reader: reads ASCII STL for real (one part a solid); any other file is reported unreadable. */
public class STL_Reader extends Base_Reader {

    private final List<ModelData_Part> parts = new ArrayList<>();

    @Override
    public boolean ReadFile(Base_UTF16String file) {
        parts.clear();
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(file.toString()), StandardCharsets.US_ASCII);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        String name = null;
        List<ModelData_Point> points = new ArrayList<>();
        List<ModelData_Vectorf> normals = new ArrayList<>();
        ModelData_Vectorf normal = null;
        int total = Math.max(1, lines.size());
        int lineNo = 0;
        boolean inSolid = false;
        for (String raw : lines) {
            lineNo++;
            String[] t = raw.trim().split("\\s+");
            if (t.length == 0 || t[0].isEmpty()) {
                continue;
            }
            try {
                switch (t[0]) {
                case "solid":
                    if (inSolid) {
                        return false;
                    }
                    inSolid = true;
                    name = t.length > 1 ? raw.trim().substring(5).trim() : "";
                    points.clear();
                    normals.clear();
                    break;
                case "facet":
                    if (!inSolid || t.length != 5 || !"normal".equals(t[1])) {
                        return false;
                    }
                    normal = new ModelData_Vectorf(Float.parseFloat(t[2]), Float.parseFloat(t[3]), Float.parseFloat(t[4]));
                    break;
                case "vertex":
                    if (normal == null || t.length != 4) {
                        return false;
                    }
                    points.add(new ModelData_Point(Double.parseDouble(t[1]), Double.parseDouble(t[2]), Double.parseDouble(t[3])));
                    break;
                case "endfacet":
                    if (normal == null || points.size() % 3 != 0) {
                        return false;
                    }
                    normals.add(normal);
                    normal = null;
                    break;
                case "outer":
                case "endloop":
                    break;
                case "endsolid":
                    if (!inSolid) {
                        return false;
                    }
                    parts.add(toPart(name, points, normals));
                    inSolid = false;
                    break;
                default:
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
            if (status != null && lineNo % 1000 == 0) {
                status.SetValue(100f * lineNo / total);
            }
        }
        if (inSolid || parts.isEmpty()) {
            parts.clear();
            return false;
        }
        if (status != null) {
            status.Complete();
        }
        return true;
    }

    private static ModelData_Part toPart(String name, List<ModelData_Point> points, List<ModelData_Vectorf> normals) {
        int n = points.size();
        int[] vertexIndices = new int[n];
        int[] normalIndices = new int[n];
        for (int i = 0; i < n; i++) {
            vertexIndices[i] = i;
            normalIndices[i] = i / 3;
        }
        ModelData_IndexedTriangleSet set = new ModelData_IndexedTriangleSet(new ArrayList<>(points), vertexIndices,
                new ArrayList<>(normals), normalIndices, null, null);
        ModelData_PolyRepresentation rep = new ModelData_PolyRepresentation();
        rep.Add(set);
        ModelData_Part part = new ModelData_Part(new Base_UTF16String(name));
        part.AddRepresentation(rep);
        return part;
    }

    @Override
    public boolean Transfer(ModelData_Model model) {
        if (parts.isEmpty()) {
            return false;
        }
        for (ModelData_Part p : parts) {
            model.AddRoot(p);
        }
        return true;
    }
}
