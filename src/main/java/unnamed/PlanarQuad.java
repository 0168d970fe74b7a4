package unnamed;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;

import annotations.NotNull;
import annotations.Nullable;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.imageio.ImageIO;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

import cache.CacheMode;

/**
 * Planar quadrilateral (4-corner face).
 */
public class PlanarQuad extends Item {
    public static final int TYPE_ID = 3501;
    private static final float SCALE_FACTOR = 0.15f;

    private boolean flipped = true;
    private int thickness = 1;
    /** Corners offset along the face normal by the thickness */
    private List<Point3f> rawHandles = new ArrayList<>();
    /** Copies of the corner vertices */
    private List<Point3f> backVertices = new ArrayList<>();
    private List<Point3f> localCorners = null;
    private PolygonValidator surface;
    private String label = null;
    private double width = 0.0;
    private double height = 0.0;
    private List<Point3d> vertices = null;
    private Frame3D frame = null;
    private static final String[] STRINGS;

    static {
        // The string table is stored encoded in two blocks
        String[] table = new String[119];
        int count = decodeInto(table, 0, "\u000b{,!>\u000bI\u0007\u001fl -%\u000e]\u0007\u000b{,!>\u000bI\u0007\nv $%\u000e]\r:q/&%\u0007O\u000b\u007f5)#\u000e\u0008!> 8%\u0013\u001a!\u0012\u0008k $b\u0014U\u0016r5)<NU\rv$2\u0008\u0014\u007f5%>\u0009[\u0015\u000b\u001ar$!>?M\u0010z5(\u0005\u0016k5%>\u0012\u0008k $b\u0014U\u0016r5)<NJ\u0018p$,\u0005-w5,)\u0008:{/4>\u0005\u001a!\u000c\u001ar$!>?R\u001cw&(8\u000b-v(#'\u000e_\nm{`\u0008\u0018}.5?\u0014S\u001a\u0005.w%4$\u0004\u0014w/`\u0009\rv(#'\u000e_\nm\u0008\u000f{34%\u0003_\n\u0014,p*.#\u0017TYn3/<\u0005H\rga/*@\u0004\nw%%\u0004*w-,\u000c:r$!>@R\u001cw&(8\u000b\nw-,\u0013\u0008_\u0010y)4\u0008\n{-%/\u0014_\u001d\u0010\u001aq3.)\u0012IWm$,)\u0003N\u001cz\u0005\u0009q(.8\u0006\u001fw/)?\u0008\u0006\nj 49\u0013\u0009+{'%>\u0005T\u001a{\u0007*v $%\u000e]\u0008 > 8%\u0013\u001a!\u000e\u001fl -)?W\u0018j$2%\u0001V\u0007\u001aq3.)\u0012I\u0007\u000cA7! \u0015_\u000b\u0011{ $\u0013\u0008_\u0010y)4\u00087q3--\u000c\u001a \u0008\u0014\u007f5%>\u0009[\u0015\u0012\u0008k $b\u0014U\u0016r5)<N\\\u000b\u007f,%\u0005\nv 0)\u0006\u001fw/)?\u0008\u000f4{ 39\u0012_\u001d>)%%\u0007R\r\u000e4{ 39\u0012_\u001d>6)(\u0014R\u0008:{/4>\u0005\u001a \n\u001fl -)@J\u0018w3\u0004\n} .\u0007\u0016n$.%\u000e]\u0004\u0015q\"+\u000b\u001fw3%\u0013\u0012[\rw/'\u0005\u0011w/') :\u007f/.#\u0014\u001a\u000b{ $l\u0014R\u001c>12#\n_\u001aj$$l\u0009W\u0018y$`\u000b?l -)@^\u001cn5(\u0008 > 8%\u0013\u001a \u0008!> 8%\u0013\u001a#\u0007\u001er :%\u000e]\u000b?w3%l\u0012[\rw/'\u0004\u0008k $\u0005\u0014q%% \u0005\u0011w/')\u0004\nw-,\u000b/{/4%\u000c[\rw..\u0006?w/)?\u0008\u0007\u001aq3.)\u0012I\u0004\u001dq6.\u0004*w;%\u0005\u0009q(.8\u00045w24\u000b?l -)@M\u0010z5(\u0004\u0015q\"+", 7, 81);
        decodeInto(table, count, "e\r[^A@2o\u0005JWly7g\u000c[\u0007a\r_EZq\"\u0006N\u0004WX[k\u0002<A\u0007e\u000eLQVm6\u000bp\u0004PKZs$r\u0008QQ\u0006K\u0000LTVm\u0007T\u0004S^At6\u0008_A_GZle\\\u0005K\u000eZZ_\u0007`\rWOCz!\u0007SAH^_j \u000bE\r[^A?2o\u0005JW\u0005k\u000eZZ_\nN\u0008PXV?6o\u0005[\u000fG\u0002QJ@k,eAL^Gv+a\u000bN\u0004_[\u0013w o\u0006VK\u0007i\u0011[QZq\"\u0005j\u0004HZ_\u0007A\r_EZq\"\u0009@\rWOCz!<A\u0005v\u0000PZ_\u000b`\u0013_RV@!c\u0011JW\u0008^A_GZle_\u0004g\u0019[L\u000bU\u0008RS\u0013w o\u0006VK\u0005j\u0000\\Z_\u0002<A\u0008K\u0000JZAv$j\u000b`\u0013_RV@2o\u0005JW\u000b`\u0008LZlm$r\u0008PX\u0007I\u0011[QZq\"\u000ck\u0000PJU~&r\u0014LZA\u0002s\u0011\u0006k\u0000LTVm\u0008H\u000eLRRse^\u001bE\u0000PQ\\keu\u0004J\u001fGw &\u0011LPCz7r\u0018\u001ePU?\u0007T\u0004S^At6\u0008p\u0004LKZ| u\u0005`\u0013_RV\u0008E\u0004PKAze\\\u0009t\u0004XZAz+e\u0004\u0004J\u000e]T\u0004t\u000eQR\u0008H\u000eLRRse\\\u000cK\u0000PJU~&r\u0014LZA\u0001;\u000e@\u0013_RV?(g\u0015[MZ~)\u0005B\u0004NK[", 17, 46);
        STRINGS = table;
    }

    private static int decodeInto(String[] table, int count, String blob, int firstLength, int key) {
        int start = 0;
        int length = firstLength;
        while (true) {
            char[] chars = blob.substring(start, start + length).toCharArray();
            int j = 0;
            do {
                chars[j] = (char) (chars[j] ^ (key ^ maskAt(j)));
                j++;
            } while (j < chars.length);
            table[count++] = new String(chars).intern();
            int next = start + length;
            if (next >= blob.length()) {
                return count;
            }
            length = blob.charAt(next);
            start = next + 1;
        }
    }

    private static int maskAt(int index) {
        switch (index % 7) {
            case 0:
                return 40;
            case 1:
                return 79;
            case 2:
                return 16;
            case 3:
                return 17;
            case 4:
                return 29;
            case 5:
                return 49;
            default:
                return 107;
        }
    }

    public PlanarQuad() {
        super();
    }

    public PlanarQuad(Context2 ctx, Config config) {
        super(ctx, config);
    }

    @Override
    public void setup(Context2 ctx, Config config) {
        super.setup(ctx, config);
    }

    @Override
    public void applyStyle(ActionInfo info) {
        super.applyStyle(info);
        if (store == null) return;
        String name = (String) store.get(STRINGS[96]);
        if (this.getName() == null || "".equals(this.getName())) {
            this.setName(name, false);
        }
        this.label = name;
        if (baseFrame != null) {
            this.localCorners = baseFrame.rectangleCorners(0.0, 0.0, 0.0, super.width, super.height);
            this.surface = new PlaneSurfaceModel(
                this.localCorners.get(0),
                this.localCorners.get(1),
                this.localCorners.get(2));
        }
    }

    @Override
    public void updateGeometry() {
        super.updateGeometry();
        this.width = 0.0;
        this.height = 0.0;
        this.vertices = null;
        this.frame = null;

        if (!hasData()) return;

        String data = (String) store.get(STRINGS[19]);
        this.vertices = new ArrayList<>();

        // Four vertices, each stored as -x, z, y
        String[] parts = data.trim().split(" ");
        int i = 0;
        this.vertices.add(new Point3d(-Double.parseDouble(parts[i].trim()),
            Double.parseDouble(parts[i + 2].trim()),
            Double.parseDouble(parts[i + 1].trim())));
        i += 3;
        this.vertices.add(new Point3d(-Double.parseDouble(parts[i].trim()),
            Double.parseDouble(parts[i + 2].trim()),
            Double.parseDouble(parts[i + 1].trim())));
        i += 3;
        this.vertices.add(new Point3d(-Double.parseDouble(parts[i].trim()),
            Double.parseDouble(parts[i + 2].trim()),
            Double.parseDouble(parts[i + 1].trim())));
        i += 3;
        this.vertices.add(new Point3d(-Double.parseDouble(parts[i].trim()),
            Double.parseDouble(parts[i + 2].trim()),
            Double.parseDouble(parts[i + 1].trim())));
        i += 3;

        this.width = Geometry2.distance(this.vertices.get(0), this.vertices.get(1));
        this.height = Geometry2.distance(this.vertices.get(1), this.vertices.get(2));

        this.frame = new Frame3D();
        Vector3d eX = new Vector3d(this.vertices.get(1).x - this.vertices.get(0).x,
            this.vertices.get(1).y - this.vertices.get(0).y,
            this.vertices.get(1).z - this.vertices.get(0).z);
        eX.normalize();
        Vector3d eY = new Vector3d(this.vertices.get(2).x - this.vertices.get(1).x,
            this.vertices.get(2).y - this.vertices.get(1).y,
            this.vertices.get(2).z - this.vertices.get(1).z);
        eY.normalize();
        Vector3d eZ = Geometry2.cross(Geometry2.cross(eX, eY), eX);
        this.frame.setAxes(eX, eZ, false, false);
        this.frame.setOrigin((Tuple3d) Vectors.between(
            new Point3d(this.vertices.get(0)),
            new Point3d(this.vertices.get(2))).midpoint());
    }

    @Override
    public Settings2 buildInfo() {
        Settings2 info = new Settings2();
        addFrameInfo(info, -1, this.getBaseKind(),
            this.baseFrame, super.width, super.height, super.frame, getProjection());

        if (super.frame != null) {
            Frame3D frame = super.frame;
            frame.getAxisX();
            frame.getAxisY();
            Vector3d bottom = frame.toGlobalVector(super.width, 0.0, 0.0);
            Vector3d top = frame.toGlobalVector(0.0, super.height, 0.0);
            double sMM = this.baseFrame.lengthOf(bottom.x, bottom.y, bottom.z);
            double tMM = this.baseFrame.lengthOf(top.x, top.y, top.z);
            info.put(TrackName.buildKey(STRINGS[43], -1, -1, false, false, false, false, false), Double.valueOf(sMM));
            info.put(TrackName.buildKey(STRINGS[42], -1, -1, false, false, false, false, false), Double.valueOf(tMM));
        }

        if (STRINGS[109].equals(this.getBaseKind())) {
            Item sibling = Settings3.findSiblingNode(this);
            if (sibling == null || !(sibling instanceof PlanarQuad)) return info;
            PlanarQuad other = (PlanarQuad) sibling;
            if (!STRINGS[109].equals(other.getBaseKind())) return info;

            Settings2 compare = SegmentComparer.compareSegments(
                this.baseFrame, other.getBaseFrame(), super.frame, other.getFrame(1), super.width, super.height,
                other.getSizeU(), other.getSizeV(), getProjection());
            if (compare != null) info.putAll(compare);
        }

        return info;
    }

    @Override
    public int validityCode() {
        if (!isComplete()) {
            return getMode() == 0 ? 1 : -1;
        }
        if (!Validity.check(super.width, super.height, this.width, this.height, Settings3.sizeTolerance, null)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void fitToFrame(Frame3D frame, double width, double height) {
        if (this.localCorners.size() != 4) return;

        double sizeX = getSizeU();
        double sizeY = getSizeV();
        List<Point3f> referenceCorners = frame.rectangleCorners(0.0, 0.0, 0.0, sizeX, sizeY);

        // Find best starting corner
        int bestStart;
        if (sizeX == sizeY) {
            double[] rmsErrors = new double[4];
            for (int s = 0; s < 4; s++) {
                rmsErrors[s] = 0.0;
                for (int i = 0; i < 4; i++) {
                    double delta = Geometry2.distance(referenceCorners.get((i + s) % 4), localCorners.get(i));
                    rmsErrors[s] += delta * delta;
                }
                rmsErrors[s] /= 4.0;
            }
            bestStart = 0;
            double minRms = rmsErrors[0];
            for (int i = 1; i < 4; i++) {
                if (rmsErrors[i] < minRms) {
                    bestStart = i;
                    minRms = rmsErrors[i];
                }
            }
        } else {
            double[] rmsErrors = new double[2];
            for (int m = 0; m < 2; m++) {
                rmsErrors[m] = 0.0;
                for (int i = 0; i < 4; i++) {
                    double delta = Geometry2.distance(referenceCorners.get((i + m * 2) % 4), localCorners.get(i));
                    rmsErrors[m] += delta * delta;
                }
                rmsErrors[m] /= 4.0;
            }
            bestStart = 0;
            if (rmsErrors[1] < rmsErrors[0]) bestStart = 2;
        }

        corners = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Point3f p = referenceCorners.get((i + bestStart) % 4);
            corners.add(p);
        }
        this.thickness = 1;
        rebuildCorners();
        this.cachedCorners = baseCorners;
        this.useCustomCorners = true;
        setDirty(true);
    }

    @Override
    public List<Point3f> getLocalCorners() {
        return this.localCorners;
    }

    @Override
    public List<Point3f> getCorners() {
        return this.corners;
    }

    @Override
    public boolean canSelect(TransformGizmo gizmo, RenderContext ctx) {
        if (isLocked()) return false;
        return true;
    }

    @Override
    public boolean selectAt(TransformGizmo gizmo, RenderContext ctx,
            PickEvent pick, int x, int y, Point3d pos, boolean shift, DataItem target) {
        boolean changed = false;

        TokenStore view = new TokenStore(ctx);
        int vm = view.mode;
        Frame3D pickFrame = view.hasToken() ? view.resolveFrame(this) : super.frame;

        EndpointPair selector = new EndpointPair(
            ctx,
            new Point2d(x, y),
            new Point2d(pick.x, pick.y),
            getProjection());
        Point3d spanStart = selector.getFirstSpan();
        Point3d spanEnd = selector.firstEnd;

        List<Point3f> referencePoints = this.corners;
        if ((gizmo != null ? gizmo.getCache() : null) == null) return changed;

        Point3d localPoint = pickFrame.toLocal(spanStart);
        Point3d localEndPoint = pickFrame.toLocal(spanEnd);
        pickFrame.toGlobalVector(
            localEndPoint.x - localPoint.x,
            localEndPoint.y - localPoint.y, 0.0);

        switch (vm) {
            case 2:
                changed = dragOnPlane(gizmo, pickFrame, spanStart, spanEnd, false);
                break;
            default:
                changed = dragOnPlane(gizmo, pickFrame, spanStart, spanEnd,
                    gizmo.options != null && gizmo.options.enabled);
                break;
        }

        if (changed) {
            refreshCache();
            markModified();
            rebuildCorners();
        }
        return changed;
    }

    @Override
    public void rebuildCorners() {
        super.rebuildCorners();

        this.rawHandles.clear();
        this.backVertices.clear();
        super.frame = null;
        double depthMM = getDepth();

        if (this.corners != null && this.corners.size() > 3) {
            List faceVertices = new ArrayList<>();
            faceVertices.add(getVertex(0));
            faceVertices.add(getVertex(1));
            faceVertices.add(getVertex(2));
            Vector3d normalDV = PathUtil.normalOf(faceVertices);
            Vector3f faceNormal = normalDV != null ? new Vector3f(normalDV) : null;

            Vector3f flatAxis = baseFrame.getZAxis();
            if (Geometry2.dot(faceNormal, flatAxis) < 0.0F) {
                faceNormal.negate();
            }

            Vector3f eX = Geometry2.segment(getVertex(0), getVertex(1));
            Vector3f eY = Geometry2.segment(getVertex(1), getVertex(2));
            double fillThickness = depthMM * this.thickness;

            for (int i = 0; i < 4; i++) {
                Point3f frontPt = new Point3f(
                    (float) (getVertex(i).x - fillThickness * faceNormal.x),
                    (float) (getVertex(i).y - fillThickness * faceNormal.y),
                    (float) (getVertex(i).z - fillThickness * faceNormal.z));
                this.rawHandles.add(frontPt);
            }
            for (int i = 0; i < 4; i++) {
                Point3f backPt = new Point3f(getVertex(i).x, getVertex(i).y, getVertex(i).z);
                this.backVertices.add(backPt);
            }

            // Build local frame
            super.frame = null;
            if (eX != null && eY != null) {
                Vector3f planarAxisA = baseFrame.getXAxis();
                Vector3f planarAxisB = baseFrame.getYAxis();

                if (Geometry2.dot(eX, planarAxisA) < 0.0F || Geometry2.dot(eY, planarAxisB) < 0.0F) {
                    eX.negate();
                    eY.negate();
                }

                super.frame = new Frame3D();
                super.frame.setAxes(new Vector3d(eX), new Vector3d(eY), false, false);
                super.frame.setOrigin(new Point3d(Geometry2.midpoint(getVertex(0), getVertex(2))));
            }

            double localMinX = Double.POSITIVE_INFINITY;
            double localMinY = Double.POSITIVE_INFINITY;
            double localMinZ = Double.POSITIVE_INFINITY;
            double localMaxX = Double.NEGATIVE_INFINITY;
            double localMaxY = Double.NEGATIVE_INFINITY;
            double localMaxZ = Double.NEGATIVE_INFINITY;

            for (Point3f corner : this.corners) {
                Point3f localCorner = new Point3f(super.frame.toLocal(new Point3d(corner)));
                if (localCorner.x < localMinX) localMinX = localCorner.x;
                if (localCorner.y < localMinY) localMinY = localCorner.y;
                if (localCorner.z < localMinZ) localMinZ = localCorner.z;
                if (localCorner.x > localMaxX) localMaxX = localCorner.x;
                if (localCorner.y > localMaxY) localMaxY = localCorner.y;
                if (localCorner.z > localMaxZ) localMaxZ = localCorner.z;
            }

            double spanX = localMaxX - localMinX;
            double spanY = localMaxY - localMinY;
            double spanZ = localMaxZ - localMinZ;
            this.extent = SCALE_FACTOR * (float) Math.max(spanX, Math.max(spanY, spanZ));
            updateBounds();
        }
    }

    @Override
    public void addToScene(BranchGroup root, RenderContext ctx, RenderEnv opts) {
        addFrameGeometry(root, ctx, Settings3.showGuides, true, true, true, false, false, true);
        addLabels(root, ctx);
    }

    private boolean addFrameGeometry(BranchGroup root, RenderContext ctx,
            boolean fill, boolean fillArrows, boolean showLabels,
            boolean addShape, boolean overlay, boolean selectionText, boolean allowCustomization) {
        boolean active = overlay ? false : isAxisVisible();
        boolean hoverHighlight = overlay ? false : isHovered();
        String hoverLabel = (selectionText || ctx == null) ? "" : getProfile(ctx.getViewId());
        return addBody(root, this.baseFrame, super.frame,
            super.width, super.height, this.depth,
            super.width, super.height, this.depth,
            ctx, fill, fillArrows, showLabels, addShape, getAnnotation(), hoverLabel,
            allowCustomization, active, hoverHighlight, getColorIndex(true), getDisplayStyle(),
            getSelectedIndex(), getBaseKind(), this.thickness);
    }

    @Override
    public void addOverlay(BranchGroup root, RenderContext ctx, int w, int h) {
        super.addOverlay(root, ctx, w, h);
        if (ctx == null) return;

        String label = STRINGS[57];
        if (getColorIndex(true) == 1) label = STRINGS[25];

        boolean active = isAxisVisible();
        boolean hoverHighlight = isHovered();
        String hoverLabel = getProfile(ctx.getViewId());
        ConfigParser.addOutline(root, this.corners, getDisplayStyle(), label, true, false, 0.0f, false,
            ctx, active, hoverHighlight, hoverLabel);

        List<Point3f> localCornerList = this.localCorners;
        if (localCornerList != null && Settings3.showGuides) {
            String cornerLabel = STRINGS[34];
            boolean fillCorners = false;
            if (active || hoverHighlight) {
                cornerLabel = STRINGS[26];
                fillCorners = true;
            }
            ConfigParser.addOutline(root, localCornerList, getDisplayStyle(), cornerLabel, true, false, 0.0f, fillCorners,
                ctx, active, hoverHighlight, hoverLabel);

            double labelPadding = 0.3 * Math.min(getSizeU(), getSizeV());
            addAxes(root, ctx, this.baseFrame, labelPadding, this.thickness, STRINGS[94], getDisplayStyle(),
                active, hoverHighlight, getProfile(ctx.getViewId()));
        }

        addLabels(root, ctx);
    }

    private Point3d getCornerPoint(int index) {
        if (super.frame == null) return null;

        if (index == 0) {
            return super.frame.pointAt(-0.5 * super.width, -0.5 * super.height, 0.0);
        }
        if (index == 1) {
            return super.frame.pointAt(0.5 * super.width, -0.5 * super.height, 0.0);
        }
        if (index == 2) {
            return super.frame.pointAt(0.5 * super.width, 0.5 * super.height, 0.0);
        }
        if (index == 3) {
            return super.frame.pointAt(-0.5 * super.width, 0.5 * super.height, 0.0);
        }
        return null;
    }

    @Override
    public void drawOverlay(RenderContext ctx, Graphics2D g2d) {
        double factor;
        Application app = Application.getInstance();
        factor = 0.01;

        // Highlight selected edges/vertices
        Color selected = RenderContext.getColor(ItemState.SELECTED_VERTEX, "", getDisplayStyle(), null, ctx);
        TransformGizmo gizmo = TransformGizmo.getInstance();

        List<Point3d> projected = toDisplayPoints(this.corners);
        if (CollectionUtil.isEmpty(projected) || this.baseFrame == null) {
            drawLabels(ctx, g2d);
            return;
        }

        TokenStore view = new TokenStore(ctx);
        int vm = view.mode;
        int projectionMode = view.projection;
        int ws = view.layer;

        if (view.hasToken()) {
            for (int i = 0; i < projected.size(); i++) {
                int size = i != getSelectedIndex() ? 6 : 12;
                Composite c = i != getSelectedIndex() ? SceneAppearances.normalComposite : SceneAppearances.activeComposite;
                EdgePainter.drawMarker(projected.get(i), size, ctx, g2d,
                    getDisplayStyle(), selected, true, true, c);
            }

            switch (vm) {
                case 1:
                    if (!gizmo.hidden) {
                        if (STRINGS[109].equals(this.getBaseKind())) {
                            EdgePainter.drawEdge(projected.get(0), projected.get(1), factor, Color.white, ctx, g2d);
                        } else {
                            for (int i = 0; i < projected.size(); i++) {
                                if (i < projected.size() - 1 || projected.size() == 4) {
                                    EdgePainter.drawEdge(projected.get(i),
                                        projected.get((i + 1) % this.corners.size()), factor, Color.white, ctx, g2d);
                                }
                            }
                        }

                        if (getHoverIndex() != -1) {
                            EdgePainter.drawHighlight(getPoint(getHoverIndex()), null, app.getMarkerSize(),
                                colorFor(ItemState.SELECTED), ctx, g2d);
                        }

                        if (this.baseFrame != null && Settings3.showGuides) {
                            for (int i = 0; i < this.corners.size(); i++) {
                                if (!STRINGS[109].equals(this.getBaseKind()) || i == 0 || i == 1) {
                                    Point3d cornerPoint = getCornerPoint(i);
                                    Point3f target = this.localCorners.get(i);
                                    Point3d local = this.baseFrame.toLocal(cornerPoint);
                                    Point3d flattened = this.baseFrame.pointAt(local.x, local.y, 0.0);
                                    drawGuideLine(new Point3f(flattened), target, this.baseFrame, ctx, g2d, Color.cyan);
                                }
                            }

                            if (this.localCorners != null && useCustomCorners && this.corners.size() > 2
                                    && !STRINGS[109].equals(this.getBaseKind())) {
                                Point3f cornerMid = Geometry2.midpoint(this.corners.get(0), this.corners.get(2));
                                Point3f localMid = Geometry2.midpoint(this.localCorners.get(0), this.localCorners.get(2));
                                Point3d local = this.baseFrame.toLocal(new Point3d(cornerMid));
                                Point3d flattened = this.baseFrame.pointAt(local.x, local.y, 0.0);
                                drawGuideLine(new Point3f(flattened), localMid, this.baseFrame, ctx, g2d, Color.cyan);
                            }
                        }
                    }
                    drawLabels(ctx, g2d);
                    return;
                case 2:
                    if (!gizmo.hidden && this.baseFrame != null && Settings3.showGuides) {
                        Box2 b2 = Box2.of(super.frame, this.baseFrame, super.width, super.height);
                        if (Box2.isValid(b2)) {
                            double x0 = b2.getMin().x;
                            double y0 = b2.getMin().y;
                            double z0 = b2.getMin().z;
                            double x1 = b2.getMax().x;
                            double y1 = b2.getMax().y;
                            double z1 = b2.getMax().z;

                            if (!STRINGS[109].equals(this.getBaseKind())) {
                                Point3d a0 = this.baseFrame.pointAt(x0, y0, z0);
                                Point3d b0 = this.baseFrame.pointAt(x0, y0, z1);
                                drawGuideLine(new Point3f(a0), new Point3f(b0), this.baseFrame, ctx, g2d, Color.cyan);

                                a0 = this.baseFrame.pointAt(x0, y1, z0);
                                b0 = this.baseFrame.pointAt(x0, y1, z1);
                                drawGuideLine(new Point3f(a0), new Point3f(b0), this.baseFrame, ctx, g2d, Color.cyan);

                                a0 = this.baseFrame.pointAt(x1, y1, z0);
                                b0 = this.baseFrame.pointAt(x1, y1, z1);
                                drawGuideLine(new Point3f(a0), new Point3f(b0), this.baseFrame, ctx, g2d, Color.cyan);

                                a0 = this.baseFrame.pointAt(x1, y0, z0);
                                b0 = this.baseFrame.pointAt(x1, y0, z1);
                                drawGuideLine(new Point3f(a0), new Point3f(b0), this.baseFrame, ctx, g2d, Color.cyan);
                            } else {
                                Point3d start = this.baseFrame.pointAt(x0, y0, z0);
                                Point3d end = this.baseFrame.pointAt(x0, y0, z1);
                                drawGuideLine(new Point3f(start), new Point3f(end), this.baseFrame, ctx, g2d, Color.cyan);

                                start = this.baseFrame.pointAt(x1, y1, z0);
                                end = this.baseFrame.pointAt(x1, y1, z1);
                                drawGuideLine(new Point3f(start), new Point3f(end), this.baseFrame, ctx, g2d, Color.cyan);
                            }
                        }
                    }
                    drawLabels(ctx, g2d);
                    return;
                default:
                    drawLabels(ctx, g2d);
                    return;
            }
        }

        if (isAxisVisible() && this.getSelectedCount() > 1) {
            for (int i = 0; i < projected.size(); i++) {
                int size = i != getSelectedIndex() ? 6 : 12;
                Composite c = i != getSelectedIndex() ? SceneAppearances.normalComposite : SceneAppearances.activeComposite;
                EdgePainter.drawMarker(projected.get(i), size, ctx, g2d,
                    getDisplayStyle(), selected, true, true, c);

                if (!gizmo.hidden && (i < projected.size() - 1 || projected.size() == 4)) {
                    EdgePainter.drawEdge(projected.get(i),
                        projected.get((i + 1) % this.corners.size()), factor, Color.white, ctx, g2d);
                }
            }

            if (!gizmo.hidden && getHoverIndex() != -1) {
                EdgePainter.drawHighlight(getPoint(getHoverIndex()), null, app.getMarkerSize(),
                    colorFor(ItemState.SELECTED), ctx, g2d);
            }
        }

        drawLabels(ctx, g2d);
    }

    @Override
    @Deprecated
    public void paintSelectionAt(RenderContext ctx, Graphics2D g2d, int i, int j) {
    }

    @Override
    public List<String> getTextLines() {
        List<String> lines = super.getTextLines();
        lines.add(STRINGS[14] + this.thickness);
        lines.add(STRINGS[90] + (this.flipped ? "yes" : "no"));
        return lines;
    }

    @Override
    public void loadFromList(List<String> props, Model res) {
        super.loadFromList(props, res);
        this.flipped = true;
        for (String line : props) {
            String[] parts = line.split(STRINGS[116]);
            String key = parts[0];
            String value = parts.length == 2 ? parts[1] : "";

            if (key.equals(STRINGS[18])) {
                this.thickness = Integer.parseInt(value.trim());
            } else if (key.equals(STRINGS[80])) {
                if (value.trim().equals("-1")) {
                    this.flipped = true;
                } else {
                    this.flipped = false;
                }
            }
        }
        applyStyle((ActionInfo) null);
        rebuildCorners();
        updateGeometry();
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public double distanceTo(double x, double y, double z) {
        if (useCustomCorners) return super.distanceTo(x, y, z);
        if (this.surface != null && this.surface.isValid()) {
            return this.surface.distance(x, y, z);
        }
        return Double.POSITIVE_INFINITY;
    }

    @Override
    public Box2 getBounds() {
        if (useCustomCorners && !CollectionUtil.isEmpty(this.corners)) return BoundsUtil.enclose(this.corners);
        return BoundsUtil.enclose(this.localCorners);
    }

    @Override
    public List<Point3d> getPointsNear(Point3d hint) {
        if (useCustomCorners) return super.getPointsNear(hint);
        List<Point3d> points = new ArrayList<>();
        for (Point3f c : this.localCorners) {
            points.add(new Point3d(c));
        }
        return points;
    }

    @Override
    public boolean intersects(Box2 bounds) {
        if (useCustomCorners) return super.intersects(bounds);
        if (this.surface != null && this.surface.isValid()) {
            return this.surface.intersects(bounds);
        }
        return false;
    }

    @Override
    public String getName() {
        if (CollectionUtil.isEmpty(this.names)) {
            return this.label != null ? this.label : "";
        }
        return names[0];
    }

    @Override
    public int getPriority() {
        int p = priorityOf(TrackName.normalizeKey(STRINGS[29]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[49]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[71]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[38]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[58]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[50]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[28]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[48]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[87]));
        if (p != 1) return p;
        p = priorityOf(TrackName.normalizeKey(STRINGS[0]));
        if (p != 1) return p;
        return 1;
    }

    @Override
    @Nullable
    public String getDisplayName() {
        String type = getBaseKind();
        if (type.equals(STRINGS[104])) {
            return STRINGS[76];
        }
        if (type.equals(STRINGS[111])) {
            return STRINGS[30];
        }
        return super.getDisplayName();
    }

    @Override
    @Nullable
    public String getLabelKey() {
        String type = getBaseKind();
        if (type.equals(STRINGS[109])) {
            return Messages.format(STRINGS[39]);
        }
        if (type.equals(STRINGS[91])) {
            return Messages.format(STRINGS[10]);
        }
        return Messages.format(STRINGS[6]);
    }

    @Override
    public Settings2 fillProperties(String scanType, Settings2 props) {
        props = super.fillProperties(scanType, props);
        ShapeProperties shape = (ShapeProperties) store.get(STRINGS[40]);

        if (getBaseKind().equals(STRINGS[109])) {
            shape.setScaleX(Settings3.primaryScaleX);
            shape.setScaleY(Settings3.primaryScaleY);
            shape.setMarginX(Settings3.primaryMarginX);
            shape.setMarginY(Settings3.primaryMarginY);
            shape.filled = true;
            shape.outlined = false;
            shape.layerOrder = 2;
            shape.cacheMode = CacheMode.STANDARD;
            shape.showOnTop = true;
            shape.showAxes = showsMarkers() ? Settings3.primaryShowAxes : false;
            shape.lineWidth = Settings3.primaryLineWidth;
            shape.opacity = Settings3.primaryOpacity;
            shape.gridStep = Settings3.primaryGridStep;
            return props;
        }

        shape.setMarginX(Settings3.secondaryMarginX);
        shape.setMarginY(Settings3.secondaryMarginY);
        shape.setScaleX(Settings3.secondaryScaleX);
        shape.setScaleY(Settings3.secondaryScaleY);

        boolean mapped = false;
        String framingStr = getPropertyValue(STRINGS[1]);
        if (framingStr != null) {
            List ranges = Settings3.nodesWithTag(framingStr);
            if (ranges != null) {
                boolean canCombine = true;
                Frame3D range = this.baseFrame;
                Box2 box = new Box2(range);
                for (Object o : ranges) {
                    Item t = (Item) o;
                    if (!(t instanceof PlanarQuad)) {
                        canCombine = false;
                        break;
                    }
                    if (t != this &&
                        !((PlanarQuad) t).getBaseFrame().isAligned(range, Settings3.frameTolerance, 0.05)) {
                        canCombine = false;
                        break;
                    }
                    box.include(((PlanarQuad) t).getLocalCorners());
                }
                if (canCombine && box.isValid()) {
                    mapped = true;
                    double sWidth = box.getSizeX();
                    double sHeight = box.getSizeY();
                    shape.setScaleX(Math.max(sWidth / super.width, Settings3.secondaryScaleX));
                    shape.setScaleY(Math.max(sHeight / super.height, Settings3.secondaryScaleY));
                }
            }
        }
        shape.baseOffset = 0.0;
        shape.filled = false;
        shape.outlined = true;
        shape.layerOrder = 3;
        shape.cacheMode = CacheMode.STANDARD;
        shape.showAxes = showsMarkers() ? Settings3.secondaryShowAxes : false;
        shape.lineWidth = Settings3.secondaryLineWidth;
        shape.opacity = Settings3.secondaryOpacity;
        shape.gridStep = Settings3.secondaryGridStep;
        return props;
    }

    @Override
    public boolean buildFromShape() {
        if (this.localCorners.size() != 4) return false;
        Frame3D refFrame = getBaseFrame();
        if (refFrame == null) return false;

        // Find best alignment (similar to fitToFrame)
        double bestRms;
        double[] rmsErrors;
        int bestStart;
        double sizeX = getSizeU();
        double sizeY = getSizeV();
        List<Point3f> referenceCorners = refFrame.rectangleCorners(0.0, 0.0, 0.0, getSizeU(), getSizeV());

        if (sizeX == sizeY) {
            rmsErrors = new double[4];
            for (int s = 0; s < 4; s++) {
                rmsErrors[s] = 0.0;
                for (int i = 0; i < 4; i++) {
                    double delta = Geometry2.distance(referenceCorners.get((i + s) % 4), this.localCorners.get(i));
                    rmsErrors[s] += delta * delta;
                }
                rmsErrors[s] /= 4.0;
            }
            bestStart = 0;
            bestRms = rmsErrors[0];
            for (int i = 1; i < 4; i++) {
                if (rmsErrors[i] < bestRms) {
                    bestStart = i;
                    bestRms = rmsErrors[i];
                }
            }
        } else {
            rmsErrors = new double[2];
            for (int m = 0; m < 2; m++) {
                rmsErrors[m] = 0.0;
                for (int i = 0; i < 4; i++) {
                    double delta = Geometry2.distance(referenceCorners.get((i + m * 2) % 4), this.localCorners.get(i));
                    rmsErrors[m] += delta * delta;
                }
                rmsErrors[m] /= 4.0;
            }
            bestStart = 0;
            if (rmsErrors[1] < rmsErrors[0]) bestStart = 2;
        }

        this.corners = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Point3f p = referenceCorners.get((i + bestStart) % 4);
            this.corners.add(p);
        }
        this.thickness = 1;
        useCustomCorners = true;
        rebuildCorners();
        this.cachedCorners = baseCorners;
        setDirty(true);
        return true;
    }

    @Override
    public int findNearestIndex(int x, int y, RenderContext ctx,
            Point3d dir, double tolerance) {
        if (CollectionUtil.isEmpty(this.corners)) return -1;
        List<Point3d> projected = toDisplayPoints(this.corners);
        return VertexPicker.pick(x, y, projected, null, ctx, tolerance);
    }

    @Override
    public int pickEdge(int x, int y, RenderContext ctx,
                              Point3d dir, double tolerance) {
        if (CollectionUtil.isEmpty(this.corners)) return -1;
        List<Point3d> projected = toDisplayPoints(this.corners);
        return VertexPicker.pickEdge(x, y, projected, null, ctx, tolerance);
    }

    @Override
    public Settings2 copyPoints() {
        Settings2 base = super.copyPoints();
        if (this.corners == null) return base;

        List<Point3f> vertexList = new ArrayList<>();
        for (int i = 0; i < this.corners.size(); i++) {
            vertexList.add(new Point3f(getVertex(i)));
        }
        base.put(STRINGS[63], vertexList);
        return base;
    }

    @Override
    public void applyDrag(PropertyBag settings, Matrix4d t) {
        if (t == null || settings == null) return;
        List<Point3f> original = (List<Point3f>) settings.get(STRINGS[74]);
        if (original == null) return;

        for (int i = 0; i < this.corners.size(); i++) {
            Point3f sourcePoint = original.get(i);
            Point3f dest = new Point3f(sourcePoint);
            t.transform(dest);
            corners.get(i).set(dest);
        }
        markModified();
        rebuildCorners();
        refreshCache();
    }

    @Override
    public boolean hasSurface() {
        return this.baseFrame != null;
    }

    @Override
    public Frame3D getSurface() {
        return this.baseFrame;
    }

    @Override
    public void writeData(@NotNull DataWriter writer) {
        super.writeData(writer);
        try {
            writer.getStream().writeInt(this.thickness);
            writer.getStream().writeBoolean(this.flipped);
        } catch (Exception ex) {
            Log.logger.error(Log.stackTrace(ex));
        }
    }

    @Override
    public boolean loadFromStream(DataInputStream reader, String scanKey, String version) {
        super.loadFromStream(reader, scanKey, version);
        String scanType;
        if (scanKey != null) {
            scanType = scanKey;
        } else {
            scanType = STRINGS[46];
        }
        scanType.trim().toLowerCase();
        try {
            this.thickness = reader.readInt();
            this.flipped = reader.readBoolean();
            applyStyle((ActionInfo) null);
            rebuildCorners();
            updateGeometry();
            return true;
        } catch (Exception ie) {
            Log.logger.debug(Log.stackTrace(ie));
            return false;
        }
    }

    @Override
    public Map<PropertyKey, String> getLabelMap() {
        Map<PropertyKey, String> base = super.getLabelMap();
        base.put(PointKey.CENTER_X, STRINGS[12]);
        base.put(PointKey.CENTER_Y, STRINGS[44]);
        base.put(PointKey.CENTER_Z, STRINGS[110]);
        base.put(FrameKey.DIR_X_X, STRINGS[5]);
        base.put(FrameKey.DIR_X_Y, STRINGS[93]);
        base.put(FrameKey.DIR_X_Z, STRINGS[54]);
        base.put(FrameKey.DIR_Y_X, STRINGS[32]);
        base.put(FrameKey.DIR_Y_Y, STRINGS[53]);
        base.put(FrameKey.DIR_Y_Z, STRINGS[78]);
        base.put(FrameKey.DIR_Z_X, STRINGS[105]);
        base.put(FrameKey.DIR_Z_Y, STRINGS[37]);
        base.put(FrameKey.DIR_Z_Z, STRINGS[114]);
        base.put(FrameKey.WIDTH, STRINGS[16]);
        base.put(FrameKey.DEPTH, STRINGS[118]);
        base.put(FrameKey.HEIGHT, STRINGS[72]);
        return base;
    }

    @Override
    public Map<PropertyKey, String> getValueMap() {
        Map<PropertyKey, String> values = super.getValueMap();
        Frame3D frameLocal = getFrame(1);
        if (frameLocal != null) {
            Point3f origin = frameLocal.getOriginPoint();
            Point3d gOrigin = getProjection().convertPoint(origin, true);

            Vector3f xA = frameLocal.getXAxis();
            Vector3f yA = frameLocal.getYAxis();
            Vector3f zA = frameLocal.getZAxis();

            Vector3d gXA = getProjection().convertDirection(xA, true);
            Vector3d gYA = getProjection().convertDirection(yA, true);
            Vector3d gZA = getProjection().convertDirection(zA, true);
            UnitFormatter.putFormatted(PointKey.CENTER_X, gOrigin.x, values);
            UnitFormatter.putFormatted(PointKey.CENTER_Y, gOrigin.y, values);
            UnitFormatter.putFormatted(PointKey.CENTER_Z, gOrigin.z, values);
            UnitFormatter.putFormatted(FrameKey.DIR_X_X, gXA.x, values);
            UnitFormatter.putFormatted(FrameKey.DIR_X_Y, gXA.y, values);
            UnitFormatter.putFormatted(FrameKey.DIR_X_Z, gXA.z, values);
            UnitFormatter.putFormatted(FrameKey.DIR_Y_X, gYA.x, values);
            UnitFormatter.putFormatted(FrameKey.DIR_Y_Y, gYA.y, values);
            UnitFormatter.putFormatted(FrameKey.DIR_Y_Z, gYA.z, values);
            UnitFormatter.putFormatted(FrameKey.DIR_Z_X, gZA.x, values);
            UnitFormatter.putFormatted(FrameKey.DIR_Z_Y, gZA.y, values);
            UnitFormatter.putFormatted(FrameKey.DIR_Z_Z, gZA.z, values);
            UnitFormatter.putFormatted(FrameKey.WIDTH, super.width, values);
            UnitFormatter.putFormatted(FrameKey.HEIGHT, super.height, values);
            UnitFormatter.putFormatted(FrameKey.DEPTH, this.depth, values);
        }
        return values;
    }

    @Override
    public boolean buildFromImage() {
        String type = getBaseKind();

        if (!STRINGS[91].equals(type) && !STRINGS[109].equals(type)) return false;
        if (!isPlaced()) return false;
        if (super.frame == null) return false;

        ImageProjection info = getImageProjection();
        if (info == null) return false;

        Frame3D imageFrame = getBaseFrame();
        BufferedImage image = null;
        String fileName = info.imagePath;
        if (fileName != null) {
            try {
                image = ImageIO.read(new File(fileName));
            } catch (IOException e) {
                Log.logger.error(STRINGS[51] + fileName);
            }
        }

        if (image == null) return false;

        int size = image.getWidth();
        double scale = info.extent / size;
        boolean fitted = fitImage(image, scale, imageFrame, super.frame, this.corners,
            super.width, super.height, type);
        if (!fitted) return false;

        // Also scale vertices if available
        if (this.vertices != null && this.store != null) {
            if (getMode() == 1) {
                Point3d origin = super.frame.getOrigin();
                Vector3d eX = super.frame.getNormal();
                Vector3d eY = imageFrame.getNormal();
                List<Point3f> localPoints = new ArrayList<>();
                for (Point3d v : this.vertices) {
                    localPoints.add(new Point3f(v));
                }
                ShapeProperties.alignPoints(eX, origin, eY, localPoints, this.width, this.height);

                this.vertices.clear();
                for (Point3f p : localPoints) {
                    this.vertices.add(new Point3d(p));
                }

                double factor = 1000.0;
                String vertexStr = "";
                for (Point3d v : this.vertices) {
                    double nx = Math.round(v.x * factor) / factor;
                    double ny = Math.round(v.y * factor) / factor;
                    double nz = Math.round(v.z * factor) / factor;
                    String vStr = (-nx) + " " + nz + " " + ny;
                    if (vertexStr.equals("")) vertexStr = vStr;
                    else vertexStr += " " + vStr;
                }
                this.store.put((Object) STRINGS[108], (Object) vertexStr);
                updateGeometry();
            }
        }

        markModified();
        rebuildCorners();
        return true;
    }

    private static boolean fitImage(BufferedImage image, double scale,
                                       Frame3D frame, Frame3D frame2,
                                       List<Point3f> points,
                                       double extentX, double extentY,
                                       String type) {
        if (frame2 == null || frame == null || points == null || image == null) return false;
        Point2d referenceOffset = null;

        Point2d referenceExtent = null;
        if (STRINGS[109].equals(type)) {
            referenceOffset = new Point2d(
                0.5 * extentX + Settings3.outsetMargin + Settings3.outsetExtra,
                0.5 * extentY + Settings3.outsetMargin + Settings3.outsetExtra);
            referenceExtent = new Point2d(
                0.5 * extentX + Settings3.outsetMargin,
                0.5 * extentY + Settings3.outsetMargin);
        } else {
            if (extentX < 2.0 * Settings3.insetMargin) return false;
            if (extentY < 2.0 * Settings3.insetMargin) return false;
            referenceOffset = new Point2d(
                0.5 * extentX - Settings3.insetMargin,
                0.5 * extentY - Settings3.insetMargin);
        }
        return ShapeProperties.mapImage(image, scale, frame, Settings3.imageSampling,
            frame2, points, extentX, extentY, referenceOffset, referenceExtent);
    }

    @Override
    @Deprecated
    public String getKind() {
        String type = getBaseKind();
        if (STRINGS[109].equals(type) && Settings3.findSiblingNode(this) != null) {
            type = STRINGS[45];
        }
        return type;
    }

    @Override
    public String getSizeLabel() {
        String kind = getKind();
        if (kind.equals(STRINGS[109])) {
            return STRINGS[9];
        }
        if (kind.equals(STRINGS[91])) {
            String val = "";
            if (super.width == super.height) {
                int side = (int) Math.max(1000.0 * super.width, 1000.0 * super.height);
                val = "" + side;
            } else {
                int sideX = (int) Math.min(1000.0 * super.width, 1000.0 * super.height);
                val = STRINGS[17] + sideX;
            }
            return val;
        }
        if (kind.equals(STRINGS[66])) {
            return STRINGS[27];
        }
        return "";
    }

    @Override
    public String getOrientationKey() {
        Vector3d origin = getNormal();
        if (origin == null) return "";
        if (origin.y > 0.9999) return STRINGS[103];
        if (origin.y < -0.9999) return STRINGS[64];
        return STRINGS[21];
    }

    @Override
    public Stream<PropertyKey> getAttributeStream() {
        return Stream.concat(super.getAttributeStream(), Stream.of(FrameKey.values()));
    }

    @Override
    public Object getValue(PropertyKey key) {
        FrameKey framePropertyKey = key.as(FrameKey.class);
        if (framePropertyKey == null) return super.getValue(key);

        switch (framePropertyKey) {
            default: {
                Log.logger.error(STRINGS[106] + this.getClass().getSimpleName() + STRINGS[73] + key + "");
                return null;
            }
        }
    }

    @Override
    public boolean setValue(PropertyKey key, Object o, boolean isCommit) {
        FrameKey framePropertyKey = key.as(FrameKey.class);
        if (framePropertyKey == null) return super.setValue(key, o, isCommit);

        switch (framePropertyKey) {
            default: {
                Log.logger.error(STRINGS[20] + this.getClass().getSimpleName() + STRINGS[97] + key + "");
                return false;
            }
        }
    }

    @Override
    public List<Pair<String, String>> getProperties(String tag) {
        List<Pair<String, String>> values = new ArrayList<>();
        values.add(new Pair<String, String>(STRINGS[11], getTitleText()));

        List<String> frameList = new ArrayList<>();
        frameList.add(STRINGS[88]);
        frameList.add(STRINGS[113]);

        for (String key : frameList) {
            String value = getValueByName(key);
            values.add(new Pair<String, String>(key, value != null ? value : ""));
        }

        values.add(new Pair<String, String>(STRINGS[67], getListText()));
        values.add(new Pair<String, String>(STRINGS[4], getConfigText()));

        String size = "";
        String sizeType = getBaseKind();
        if (sizeType.equals(STRINGS[109])) {
            size = (int) (1000.0 * super.width) + "x" + (int) (1000.0 * super.height) + "x" + (int) (1000.0 * this.depth);
        } else if (sizeType.equals(STRINGS[91])) {
            size = (int) (1000.0 * super.width) + "x" + (int) (1000.0 * super.height);
        }
        values.add(new Pair<String, String>(STRINGS[65], size));
        values.add(new Pair<String, String>(STRINGS[98], getPropertyValue(STRINGS[7])));

        String detailType = getBaseKind();
        if (detailType.equals(STRINGS[109])) {
            values.add(new Pair<String, String>(STRINGS[115], getPropertyValue(STRINGS[102])));
            values.add(new Pair<String, String>(STRINGS[79], getPropertyValue(STRINGS[83])));
            values.add(new Pair<String, String>(STRINGS[56], getPropertyValue(STRINGS[100])));
            values.add(new Pair<String, String>(STRINGS[52], getPropertyValue(STRINGS[92])));
            values.add(new Pair<String, String>(STRINGS[68], getPropertyValue(STRINGS[99])));
            values.add(new Pair<String, String>(STRINGS[62], getPropertyValue(STRINGS[41])));
            values.add(new Pair<String, String>(STRINGS[84], getPropertyValue(STRINGS[59])));
            values.add(new Pair<String, String>(STRINGS[112], getPropertyValue(STRINGS[69])));
            values.add(new Pair<String, String>(STRINGS[22], getPropertyValue(STRINGS[60])));
            values.add(new Pair<String, String>(STRINGS[86], getPropertyValue(STRINGS[36])));
            values.add(new Pair<String, String>(STRINGS[107], getPropertyValue(STRINGS[70])));
            values.add(new Pair<String, String>(STRINGS[82], getPropertyValue(STRINGS[8])));
            values.add(new Pair<String, String>(STRINGS[23], getPropertyValue(STRINGS[13])));
        } else if (detailType.equals(STRINGS[91])) {
            values.add(new Pair<String, String>(STRINGS[89], getPropertyValue(STRINGS[55])));
            values.add(new Pair<String, String>(STRINGS[81], getPropertyValue(STRINGS[35])));
            values.add(new Pair<String, String>(STRINGS[117], getPropertyValue(STRINGS[33])));
            values.add(new Pair<String, String>(STRINGS[101], getPropertyValue(STRINGS[47])));
            values.add(new Pair<String, String>(STRINGS[95], getPropertyValue(STRINGS[24])));
            values.add(new Pair<String, String>(STRINGS[31], getPropertyValue(STRINGS[3])));
            values.add(new Pair<String, String>(STRINGS[61], getPropertyValue(STRINGS[75])));
            values.add(new Pair<String, String>(STRINGS[77], getPropertyValue(STRINGS[2])));
            values.add(new Pair<String, String>(STRINGS[85], getPropertyValue(STRINGS[15])));
        }
        return values;
    }
}
