package unnamed;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;

import cadex.Base_ProgressStatus;
import cadex.Base_Reader;
import cadex.Base_UTF16String;
import cadex.ModelAlgo_BRepMesher;
import cadex.ModelAlgo_BRepMesherParameters;
import cadex.ModelData_Appearance;
import cadex.ModelData_Axis2Placement;
import cadex.ModelData_Axis3Placement;
import cadex.ModelData_BRepRepresentation;
import cadex.ModelData_Body;
import cadex.ModelData_BodyList;
import cadex.ModelData_BodyType;
import cadex.ModelData_Color;
import cadex.ModelData_Direction;
import cadex.ModelData_Face;
import cadex.ModelData_IndexedTriangleSet;
import cadex.ModelData_Model;
import cadex.ModelData_Point;
import cadex.ModelData_Point2d;
import cadex.ModelData_PolyLineSet;
import cadex.ModelData_PolyRepresentation;
import cadex.ModelData_PolyShapeList;
import cadex.ModelData_PolyVertexSet;
import cadex.ModelData_Shape;
import cadex.ModelData_ShapeType;
import cadex.ModelData_SurfaceType;
import cadex.ModelData_Transformation;
import cadex.ModelData_Vector;
import cadex.ModelData_Vectorf;

import annotations.NotNull;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.vecmath.TexCoord2f;

public class MeshConverter {
    private ModelAlgo_BRepMesherParameters mesherParameters;
    public static double offsetX;
    public static double offsetY;
    public static Point3d origin;
    private static Context2 sharedData;
    private static Config sharedState;
    private SceneWriter meshCollector;
    private Matrix4d unitTransform;
    private boolean smoothShading;
    private boolean keepColors;
    private boolean cacheTextures;
    private ArchiveWriter dataOutput;
    private ByteArrayOutputStream byteBuffer;
    private String workDirectory;
    private String outputName;
    private boolean ready;
    private Map<Path, Path> fileCopies;
    final ExecutorService executor;
    private static final Map<String, Class<? extends Base_Reader>> readerClasses;
    public static int lineCount;
    public static int pointCount;
    public static int normalCount;
    public static int meshCount;
    static final Vector3d scratchVector;
    Consumer<Float> progressListener;
    private int totalSteps;
    private static volatile int[] bodyTypeOrdinals;
    private static final String[] stringTable;

    // Decodes the string table from its packed, xor-masked form.
    static {
        String[] strings = new String[28];
        int count = 0;
        String packed = "c*\u0001~2\u0001mr\u0003R\u000b5\u0017K+\u0001K1H`i*\u0013K/\u001cfbd\u000c@}\u0005p<d\u0008c*\u0001o3\u000foc\u0012K!\u0016F8\u001b#e+\u000bX8\u001awc _\u000e\u0004J\r+k\u001eE+\u0010B9Hmi0E\\8\u0009g&0\rK}\u0005lb!\u0009\u000e;\u0001ocd\u0006D\u000b1z\u0012%\u0016D+\u0001W}\u001czv!E@2\u001c#k!\u0016F8\u000c9&\u0008C\n!q\u0019)WG\u0009c \u0002K\u0009\u0011sc7\u0019K!\u0016F}\u001czv!E@2\u001c#e+\u000bX8\u001awc _\u000e\u0009g6\u0006|<\u0006dc7\u0005XjOrs\u0005#|K\u001d;\u0007r!\u001dZ(\u001af";
        int packedLength = "c*\u0001~2\u0001mr\u0003R\u000b5\u0017K+\u0001K1H`i*\u0013K/\u001cfbd\u000c@}\u0005p<d\u0008c*\u0001o3\u000foc\u0012K!\u0016F8\u001b#e+\u000bX8\u001awc _\u000e\u0004J\r+k\u001eE+\u0010B9Hmi0E\\8\u0009g&0\rK}\u0005lb!\u0009\u000e;\u0001ocd\u0006D\u000b1z\u0012%\u0016D+\u0001W}\u001czv!E@2\u001c#k!\u0016F8\u000c9&\u0008C\n!q\u0019)WG\u0009c \u0002K\u0009\u0011sc7\u0019K!\u0016F}\u001czv!E@2\u001c#e+\u000bX8\u001awc _\u000e\u0009g6\u0006|<\u0006dc7\u0005XjOrs\u0005#|K\u001d;\u0007r!\u001dZ(\u001af".length();
        char chunkLength = '\u0008';
        int index = -1;
        int key = 81;
        boolean lastPart = false;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 87;
                        break;
                    case 1:
                        mask = 21;
                        break;
                    case 2:
                        mask = 52;
                        break;
                    case 3:
                        mask = 127;
                        break;
                    case 4:
                        mask = 12;
                        break;
                    case 5:
                        mask = 57;
                        break;
                    default:
                        mask = 82;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            packed = "d&\u0007L\u0003\u0005Td\u0006'jH\u001fzN\u0005a>\u0009_y\u0009!b@\u0009KS1!u#\u0007iR\u0000{\n/+r\u0007\u001bmC5!&S\u0004z\n$*b\u0007\u0003y\n5,c\u0007\u0008~^ \n7rF\u001ekz.-hS\u0004\u0017Oc)\u00066gC\u0005jY\u001f\u0014iK\u0015?Y)%vBLkS1!&I\u0003k\n\"+hQ\u0009m^$ <\u0007\n7rF\u001ekk/#jB\u0005)iC\u0009s";
            packedLength = "d&\u0007L\u0003\u0005Td\u0006'jH\u001fzN\u0005a>\u0009_y\u0009!b@\u0009KS1!u#\u0007iR\u0000{\n/+r\u0007\u001bmC5!&S\u0004z\n$*b\u0007\u0003y\n5,c\u0007\u0008~^ \n7rF\u001ekz.-hS\u0004\u0017Oc)\u00066gC\u0005jY\u001f\u0014iK\u0015?Y)%vBLkS1!&I\u0003k\n\"+hQ\u0009m^$ <\u0007\n7rF\u001ekk/#jB\u0005)iC\u0009s".length();
            chunkLength = '\u0004';
            index = -1;
            key = 19;
        }
        stringTable = strings;
        offsetX = 0.0;
        offsetY = 0.0;
        origin = null;
        readerClasses = new HashMap<>();
        lineCount = 0;
        pointCount = 0;
        normalCount = 0;
        meshCount = 0;
        scratchVector = new Vector3d(0.0, 0.0, 0.0);
    }

    public ByteArrayOutputStream getByteBuffer() {
        return this.byteBuffer;
    }

    public String getWorkDirectory() {
        return this.workDirectory;
    }

    public String getOutputName() {
        return this.outputName;
    }

    public boolean isReady() {
        return this.ready;
    }

    public Map<Path, Path> getFileCopies() {
        return this.fileCopies;
    }

    public void addFileCopy(@NotNull Path src, Path trgt) {
        this.fileCopies.put(src, trgt);
    }

    public MeshConverter(String path, @NotNull DocumentLoader3 settings, ModelData_Model root, Config state) {
        this.mesherParameters = new ModelAlgo_BRepMesherParameters(ModelAlgo_BRepMesherParameters.Granularity.Fine);
        this.fileCopies = new HashMap<>();
        this.executor = Executors.newWorkStealingPool(2);
        if (settings.getContext() != null) {
            settings.getContext().setProgress(0);
            this.progressListener = (p) -> {
                settings.getContext().setProgress(Math.round(p));
            };
        }

        if (!this.readFile(path, root)) {
            Log.logger.error(MeshConverter.stringTable[6] + path);
        }

        sharedData = settings.getSource();
        sharedState = state;
        this.unitTransform = settings.getHandler();
        this.smoothShading = settings.getReadOnly();
        this.keepColors = settings.getHighlighted();
        this.workDirectory = Tokens.create();
        this.outputName = MeshConverter.stringTable[27];
        this.byteBuffer = new ByteArrayOutputStream();
        this.dataOutput = new ArchiveWriter(this.byteBuffer);
        this.ready = true;
        this.cacheTextures = settings.getEnabled();
        if (Guard.current() != null) {
            NativeBridge.reset(new int[2]);
        }

    }

    List<DocumentHandle> convertBody(ModelData_Body root, ModelData_Transformation transform, ModelData_Appearance appearance, Color color) {
        return this.meshBody(root, transform, appearance, color);
    }

    private Point3d toPoint(double x, double y, double z) {
        x = x / 1000.0D;
        y = y / 1000.0D;
        z = z / 1000.0D;
        double newX = PointMath.transformX(x, y, z, 1.0D, this.unitTransform);
        double newY = PointMath.transformY(x, y, z, 1.0D, this.unitTransform);
        double newZ = PointMath.transformZ(x, y, z, 1.0D, this.unitTransform);
        return new Point3d(newX, newY, newZ);
    }

    // Returns null unless the arcs together cover the whole circle and the edge counts match.
    private static Settings2 buildCylinderFace(double radius, Vector3d axis, Point3d location, Point2d pointOnCircle, Frame3D coordinateFrame, ArrayList<Settings2> allArcs, ArrayList<Settings2> arcsAlongCoordinateFrame) {
        boolean[] ts = new boolean[360];

        for (Settings2 trimmedArcs : allArcs) {
            ArrayList types = (ArrayList) trimmedArcs.get(MeshConverter.stringTable[20]);
            int arcs = 0;
            int otherArcs = 0;
            int lines = 0;
            int edges = 0;
            if (types != null) {
                for (Object type : types) {
                    String it = (String) type;
                    switch (it.hashCode()) {
                        case 2544983:
                            if (it.equals(MeshConverter.stringTable[23])) {
                                ++lines;
                            }
                            break;
                        case 83253:
                            if (it.equals(MeshConverter.stringTable[1])) {
                                ++otherArcs;
                            }
                            break;
                        case 1965067819:
                            if (it.equals(MeshConverter.stringTable[7])) {
                                ++arcs;
                            }
                            break;
                        default:
                            break;
                    }
                    ++edges;
                }
            }

            if (edges != 4 || arcs != 1 || otherArcs != 1 || lines != 2) {
                return null;
            }

            double startAngle = trimmedArcs.getDouble(MeshConverter.stringTable[26], 0.0D);
            double endAngle = trimmedArcs.getDouble(MeshConverter.stringTable[3], 0.0D);
            int startAngleI = (int) (startAngle * 57.29577951308232D);
            int endAngleI = (int) (endAngle * 57.29577951308232D);
            if (endAngleI < startAngleI) {
                endAngleI += 360;
            }

            for (int angle = startAngleI; angle <= endAngleI; ++angle) {
                ts[angle % 360] = true;
            }
        }

        int gaps = 0;
        for (int angle = 0; angle < 360; ++angle) {
            gaps += !ts[angle] ? 1 : 0;
        }
        if (gaps != 0) {
            return null;
        }

        if (arcsAlongCoordinateFrame != null && arcsAlongCoordinateFrame.size() > 2) {
            return null;
        }

        boolean hasFrameArcs;
        if (arcsAlongCoordinateFrame == null || arcsAlongCoordinateFrame.size() != 2) {
            hasFrameArcs = false;
        } else {
            hasFrameArcs = true;
            for (Settings2 frameArc : arcsAlongCoordinateFrame) {
                ArrayList types = (ArrayList) frameArc.get(MeshConverter.stringTable[10]);
                if (types == null) {
                    return null;
                }
                ArrayList ranges = (ArrayList) frameArc.get(MeshConverter.stringTable[12]);
                if (ranges == null) {
                    return null;
                }

                int lines = 0;
                int arcs = 0;
                int edges = 0;
                for (Object type : types) {
                    String ae = (String) type;
                    switch (ae.hashCode()) {
                        case 2336756:
                            if (ae.equals(MeshConverter.stringTable[5])) {
                                ++lines;
                            }
                            break;
                        case 65074:
                            if (ae.equals(MeshConverter.stringTable[17])) {
                                ++arcs;
                            }
                            break;
                        default:
                            break;
                    }
                    ++edges;
                }

                if (edges != 2) {
                    return null;
                }
                if (lines != 2 && arcs != 2) {
                    return null;
                }

                for (int angle = 0; angle < 360; ++angle) {
                    ts[angle] = false;
                }

                for (Object range : ranges) {
                    Point2f arc = (Point2f) range;
                    double arcStartAngle = arc.x;
                    double arcEndAngle = arc.y;
                    int startAngleI1 = (int) (arcStartAngle * 57.29577951308232D);
                    int endAngleI1 = (int) (arcEndAngle * 57.29577951308232D);
                    if (endAngleI1 < startAngleI1) {
                        endAngleI1 += 360;
                    }

                    for (int arcStart = startAngleI1; arcStart <= endAngleI1; ++arcStart) {
                        ts[arcStart % 360] = true;
                    }
                }

                int frameGaps = 0;
                for (int angle = 0; angle < 360; ++angle) {
                    frameGaps += !ts[angle] ? 1 : 0;
                }
                if (frameGaps != 0) {
                    return null;
                }
            }
        }

        Settings2 result = new Settings2();
        result.put(MeshConverter.stringTable[24], Double.valueOf(radius));
        result.put(MeshConverter.stringTable[22], Geometry2.angleOf(location, axis, pointOnCircle.x));
        result.put(MeshConverter.stringTable[0], Geometry2.angleOf(location, axis, pointOnCircle.y));
        result.put(MeshConverter.stringTable[18], Boolean.valueOf(hasFrameArcs));
        return result;
    }

    protected List<DocumentHandle> meshBody(ModelData_Body root, ModelData_Transformation transform, ModelData_Appearance inheritedAppearance, Color inheritedColor) {
        boolean simpleSurface = true;
        ModelData_Shape.Iterator implicitAppearance = new ModelData_Shape.Iterator(root, ModelData_ShapeType.ModelData_ST_Face);

        while(implicitAppearance.HasNext()) {
            ModelData_Face elementList = ModelData_Face.Cast(implicitAppearance.Next());
            if(elementList.Surface().Type() == ModelData_SurfaceType.ModelData_ST_Cylinder || elementList.Surface().Type() == ModelData_SurfaceType.ModelData_ST_Trimmed) {
                simpleSurface = false;
                break;
            }
        }

        ModelData_Appearance bodyAppearance = (new ModelData_BRepRepresentation(root)).Appearance(root);
        Color bodyColor = null;
        ModelData_Color modelColor = new ModelData_Color();
        if(bodyAppearance != null && bodyAppearance.ToColor(modelColor)) {
            bodyColor = new Color(modelColor.R(), modelColor.G(), modelColor.B());
        }

        ModelAlgo_BRepMesher mesher = new ModelAlgo_BRepMesher(this.mesherParameters);
        ModelData_PolyShapeList shapes = mesher.Compute(root);
        ArrayList elements = new ArrayList();

        for(long i = 0L; i < shapes.Size(); ++i) {
            ModelData_PolyVertexSet basic = shapes.Access(i);
            Object element = null;
            if(basic.TypeId() == ModelData_IndexedTriangleSet.GetTypeId()) {
                element = this.convertTriangleSet(basic, transform, simpleSurface, inheritedAppearance);
            } else if(basic.TypeId() == ModelData_PolyLineSet.GetTypeId()) {
                element = this.convertPolyLine(ModelData_PolyLineSet.Cast(basic), transform);
            } else {
                Log.logger.info(MeshConverter.stringTable[11] + basic.TypeId());
            }

            if(element != null) {
                if(bodyColor == null) {
                    elements.add((DocumentHandle)element);
                } else {
                    ((DocumentHandle)element).applyColor(bodyColor, false, false);
                    elements.add((DocumentHandle)element);
                }

                this.meshCollector.writeElement((DocumentHandle)element, inheritedColor);
            }
        }

        return elements;
    }

    private DocumentHandle convertPolyLine(ModelData_PolyLineSet lineSet, ModelData_Transformation transform) {
        if(lineSet != null) {
            ArrayList points = new ArrayList();
            double[] x = new double[1];
            double[] y = new double[1];
            double[] z = new double[1];

            for(int i = 0; i < lineSet.NumberOfPolyLines(); ++i) {
                for(int j = 0; j < lineSet.NumberOfVertices(i); ++j) {
                    ModelData_Point coord = lineSet.Coordinate(i, j);
                    x[0] = coord.X();
                    y[0] = coord.Y();
                    z[0] = coord.Z();
                    transform.Transform(x, y, z);
                    double tx = x[0] / 1000.0D;
                    double ty = y[0] / 1000.0D;
                    double tz = z[0] / 1000.0D;
                    double newX = PointMath.transformX(tx, ty, tz, 1.0D, this.unitTransform);
                    double newY = PointMath.transformY(tx, ty, tz, 1.0D, this.unitTransform);
                    double newZ = PointMath.transformZ(tx, ty, tz, 1.0D, this.unitTransform);
                    points.add(new Point3f((float)newX, (float)newY, (float)newZ));
                }
            }

            Object route;
            route = new CompositeRoute(sharedData, sharedState);
            ((CompositeRoute)route).setPoints(points);
            ((DocumentHandle) route).finish();
            return (DocumentHandle)route;
        } else {
            return null;
        }
    }

    private DocumentHandle convertTriangleSet(ModelData_PolyVertexSet basic, ModelData_Transformation transform, boolean simpleSurface, ModelData_Appearance inheritedStyle) {
        Path texturePath = this.meshCollector.getTexturePath(inheritedStyle);
        String styleName = null;
        AppearanceBuilder appearance = null;
        if(texturePath != null) {
            styleName = MeshConverter.stringTable[15];
            Path fileName = texturePath.getFileName();
            Path dest = ArchiveExporter.basePath.resolve(fileName);
            this.addFileCopy(texturePath, dest);
            appearance = new AppearanceBuilder();
            appearance.configure(true, 0, 2);
            appearance.setName(styleName);
            appearance.addTexture(fileName.toString(), null, dest);
        }

        ArrayList vls = new ArrayList();
        ArrayList nls = new ArrayList();
        ArrayList uvl = new ArrayList();
        ArrayList faces = new ArrayList();
        Face face = new Face("");
        faces.add(face);
        ModelData_IndexedTriangleSet ts = ModelData_IndexedTriangleSet.Cast(basic);

        int t;
        for(t = 0; t < ts.NumberOfVertices(); ++t) {
            ModelData_Point ti = ts.Coordinate(t);
            double[] j = new double[1];
            double[] e = new double[1];
            double[] ne = new double[1];
            j[0] = ti.X();
            e[0] = ti.Y();
            ne[0] = ti.Z();
            transform.Transform(j, e, ne);
            double face_id = j[0] / 1000.0D;
            double edge = e[0] / 1000.0D;
            double edge_id = ne[0] / 1000.0D;
            double numberOfFaces = PointMath.transformX(face_id, edge, edge_id, 1.0D, this.unitTransform);
            double i1 = PointMath.transformY(face_id, edge, edge_id, 1.0D, this.unitTransform);
            double j1 = PointMath.transformZ(face_id, edge, edge_id, 1.0D, this.unitTransform);
            vls.add(new Point3d(numberOfFaces, i1, j1));
        }

        for(t = 0; t < ts.NumberOfNormals(); ++t) {
            ModelData_Vectorf normal = ts.Normal(t);
            ModelData_Vector vector = new ModelData_Vector(normal.X(), normal.Y(), normal.Z());
            vector.Transform(transform);
            double nx = PointMath.transformX(vector.X(), vector.Y(), vector.Z(), 0.0D, this.unitTransform);
            double ny = PointMath.transformY(vector.X(), vector.Y(), vector.Z(), 0.0D, this.unitTransform);
            double nz = PointMath.transformZ(vector.X(), vector.Y(), vector.Z(), 0.0D, this.unitTransform);
            Vector3f transformedNormal = new Vector3f((float)nx, (float)ny, (float)nz);
            transformedNormal.normalize();
            nls.add(transformedNormal);
        }

        if(ts.HasUVCoordinates()) {
            for(int uv = 0; uv < ts.NumberOfUVCoordinates(); ++uv) {
                ModelData_Point2d uvPoint = ts.UVCoordinate(uv);
                uvl.add(new TexCoord2f((float)uvPoint.X(), (float)uvPoint.Y()));
            }
        }

        int faceCount = ts.NumberOfFaces();

        for(int f = 0; f < faceCount; ++f) {
            Edge triangle = new Edge();
            if(styleName != null) {
                triangle.appearanceKey = styleName;
            }

            for(int k = 0; k < 3; ++k) {
                triangle.setVertex(ts.CoordinateIndex(f, k));
                triangle.setNormal(ts.NormalIndex(f, k));
                if(ts.HasUVCoordinates()) {
                    triangle.setUv(ts.UVCoordinateIndex(f, k));
                }
            }

            face.addEdge(triangle);
        }
        Point3d[] vertices = (Point3d[])vls.toArray(new Point3d[vls.size()]);
        Vector3f[] normals = (Vector3f[])nls.toArray(new Vector3f[nls.size()]);
        TexCoord2f[] texCoords = null;
        if(!CollectionUtil.isEmpty(uvl)) {
            texCoords = (TexCoord2f[])uvl.toArray(new TexCoord2f[uvl.size()]);
        }

        MeshData meshData = new MeshData(null);
        meshData.vertices = vertices;
        meshData.normals = normals;
        if(texCoords != null) {
            meshData.texCoords = texCoords;
        }

        meshData.faces = faces;
        meshData.validate();
        if(styleName != null && appearance != null) {
            if(meshData.appearances == null) {
                meshData.appearances = new HashMap<>();
            }

            meshData.appearances.put(styleName, appearance);
        }
        DocumentHandle handle = meshData.build(true, sharedData, sharedState, true, this.cacheTextures);
        if(meshCount % 1000 == 0) {
            Log.logger.debug(MeshConverter.stringTable[4] + meshCount);
        }

        ++meshCount;
        return handle;
    }

    static String formatPoint(ModelData_Point p) {
        scratchVector.set(p.X(), p.Y(), p.Z());
        return scratchVector.toString();
    }

    static String formatDirection(ModelData_Direction d) {
        scratchVector.set(d.X(), d.Y(), d.Z());
        return scratchVector.toString();
    }

    static String formatAxis3Placement(ModelData_Axis3Placement p) {
        scratchVector.set(p.Axis().X(), p.Axis().Y(), p.Axis().Z());
        return scratchVector.toString();
    }

    static String formatAxis2Placement(ModelData_Axis2Placement p) {
        scratchVector.set(p.Axis().X(), p.Axis().Y(), p.Axis().Z());
        return scratchVector.toString();
    }

    static Matrix4d toMatrix(ModelData_Transformation t) {
        Matrix4d m = new Matrix4d();
        m.m00 = t.Data(0, 0);
        m.m10 = t.Data(1, 0);
        m.m20 = t.Data(2, 0);
        m.m30 = 0.0D;
        m.m01 = t.Data(0, 1);
        m.m11 = t.Data(1, 1);
        m.m21 = t.Data(2, 1);
        m.m31 = 0.0D;
        m.m02 = t.Data(0, 2);
        m.m12 = t.Data(1, 2);
        m.m22 = t.Data(2, 2);
        m.m32 = 0.0D;
        m.m03 = t.Data(0, 3) / 1000.0D;
        m.m13 = t.Data(1, 3) / 1000.0D;
        m.m23 = t.Data(2, 3) / 1000.0D;
        m.m33 = 1.0D;
        return m;
    }

    static void printMatrixRows(Matrix4d mat, int numRows) {
        for(int i = 0; i < 4; ++i) {
            for(int j = 0; j < numRows; ++j) {
                System.out.print(MeshConverter.stringTable[16]);
            }

            for(int k = 0; k < 4; ++k) {
                System.out.print(String.format(MeshConverter.stringTable[19], new Object[]{Double.valueOf(mat.getElement(k, i))}) + " ");
            }

            System.out.println();
        }

    }

    static void printMatrix(Matrix4d mat) {
        for(int i = 0; i < 4; ++i) {
            for(int j = 0; j < 4; ++j) {
                System.out.print(String.format(MeshConverter.stringTable[14], new Object[]{Double.valueOf(mat.getElement(i, j))}) + " ");
            }

            System.out.println();
        }

    }

    void addPolyRepresentation(ModelData_PolyRepresentation rep, ModelData_Transformation transform, ModelData_Appearance inheritedAppearance) {
        ModelData_PolyShapeList body = rep.Get();

        for(int i = 0; i < body.Size(); ++i) {
            ModelData_PolyVertexSet basic = body.Access(i);
            if(basic.TypeId() == ModelData_IndexedTriangleSet.GetTypeId()) {
                DocumentHandle e = this.convertTriangleSet(basic, transform, true, inheritedAppearance);
                Color defaultColor = this.toColor(basic.Appearance());
                e.applyColor(defaultColor, false, false);
                this.meshCollector.writeElement(e, defaultColor);
                e.refresh();
            } else {
                Log.logger.error(MeshConverter.stringTable[25] + basic.TypeId());
            }
        }

    }

    void addBRepRepresentation(ModelData_BRepRepresentation rep, ModelData_Transformation transform) {
        ModelData_BodyList bodies = rep.Get();

        for(long j = 0L; j < bodies.Size(); ++j) {
            ModelData_Body body = bodies.Access(j);
            boolean supported = false;
            ModelData_BodyType bodyType = body.BodyType();
            switch(getBodyTypeOrdinals()[bodyType.ordinal()]) {
                case 3:
                case 4:
                case 5:
                    supported = true;
                    break;
                default:
                    Log.logger.info(MeshConverter.stringTable[8] + bodyType);
            }

            Color defaultBodyColor = this.getBodyColor(rep, body);
            if(supported) {
                this.convertBody(body, transform, rep.Appearance(body), defaultBodyColor);
            }
        }

    }

    private Color toColor(ModelData_Appearance appearance) {
        ModelData_Color finalColor = new ModelData_Color();
        return appearance != null && appearance.ToColor(finalColor)?new Color(finalColor.R(), finalColor.G(), finalColor.B()):null;
    }

    public Color getBodyColor(ModelData_BRepRepresentation rep, ModelData_Body body) {
        Color defaultBodyColor = null;
        if(rep != null) {
            defaultBodyColor = this.toColor(rep.Appearance(body));
        }

        return defaultBodyColor;
    }

    public void convert(String jsonFileName, ModelData_Model root, Clip clipSettings, boolean smoothShading, boolean keepColors, boolean cacheTextures, boolean reorientModel) {
        long start = System.currentTimeMillis();
        this.meshCollector = new SceneWriter(jsonFileName, clipSettings, keepColors, cacheTextures, reorientModel, this.unitTransform, sharedData, this, this.smoothShading, this.dataOutput, this.workDirectory, this.outputName, this.ready);
        if(root != null) {
            StepCounter counter = new StepCounter(this);
            root.Accept(counter);
            this.totalSteps = counter.count;
            root.Accept(this.meshCollector);
            long stop = System.currentTimeMillis();
            Log.logger.info(MeshConverter.stringTable[2] + (stop - start));
        }

        try {
            this.dataOutput.writeUTF(MeshConverter.stringTable[9]);
        } catch (IOException e) {
            Log.logger.error(MeshConverter.stringTable[21]);
            Log.logger.error(Log.stackTrace(e));
        }

    }

    void reportProgress(int counter) {
        float percentage = (float)counter / (float)this.totalSteps * 100.0F;
        if(this.progressListener != null) {
            this.progressListener.accept(Float.valueOf(20.0F + 0.8F * percentage));
        }

    }

    private boolean readFile(String file, ModelData_Model root) {
        String extension = FilenameUtils.getExtension(file).toUpperCase();
        Class<? extends Base_Reader> readerClass = readerClasses.get(extension);
        if(readerClass == null) {
            return false;
        }

        try {
            try (Base_ProgressStatus status = new Base_ProgressStatus()) {
                Base_Reader reader = readerClass.getConstructor().newInstance();
                if(this.progressListener != null) {
                    status.Register(new ReadProgressObserver(this, file));
                    reader.SetProgressStatus(status);
                }

                return reader.ReadFile(new Base_UTF16String(file)) && reader.Transfer(root);
            }
        } catch (ReflectiveOperationException | IllegalArgumentException | SecurityException e) {
            Log.logger.error(Log.stackTrace(e));
            return false;
        }
    }

    public static void registerReader(String file, Class<? extends Base_Reader> readerClass) {
        readerClasses.put(file.toUpperCase(), readerClass);
    }

    private static String getReaderPrefix(Base_Reader reader) {
        String s = reader.getClass().getName().replaceAll(MeshConverter.stringTable[13], "");
        return s.substring(0, s.indexOf('_')).toLowerCase();
    }

    static int[] getBodyTypeOrdinals() {
        int[] cached = bodyTypeOrdinals;
        if(cached != null) {
            return cached;
        }

        int[] ordinals = new int[ModelData_BodyType.values().length];
        try {
            ordinals[ModelData_BodyType.ModelData_BT_Acorn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[ModelData_BodyType.ModelData_BT_General.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[ModelData_BodyType.ModelData_BT_Sheet.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[ModelData_BodyType.ModelData_BT_Solid.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[ModelData_BodyType.ModelData_BT_Undefined.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[ModelData_BodyType.ModelData_BT_Wireframe.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        bodyTypeOrdinals = ordinals;
        return ordinals;
    }
}
