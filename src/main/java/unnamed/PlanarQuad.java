package unnamed;

import geometry.Point2;
import geometry.Point3f;
import geometry.Transform2;
import geometry.Vector3;
import geometry.Vector3d;
import geometry.Vector3f;

import annotation.NotNull;
import annotation.Nullable;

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
    private Surface surface;
    private String label = null;
    private double width = 0.0;
    private double height = 0.0;
    private List<Vector3> vertices = null;
    private Frame3D frame = null;
    private static final String[] STRINGS;

    static {
        // The string table is stored encoded in two blocks
        String[] table = new String[119];
        int count = decodeInto(table, 0, "", 16, 81);
        decodeInto(table, count, "", 9, 46);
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
    public void applyState(Context2 ctx, Config config) {
        super.applyState(ctx, config);
    }

    @Override
    public void refresh(ActionInfo info) {
        super.refresh(info);
        if (props == null) return;
        String name = (String) props.get(STRINGS[96]);
        if (this.getName() == null || "".equals(this.getName())) {
            this.setName(name, false);
        }
        this.label = name;
        if (sourceFrame != null) {
            this.localCorners = sourceFrame.rectangleCorners(0.0, 0.0, 0.0, this.extentX, this.extentY);
            this.surface = new SurfaceImpl(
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

        String data = (String) dataStore.get(STRINGS[19]);
        this.vertices = new ArrayList<>();

        // Four vertices, each stored as -x, z, y
        String[] parts = data.trim().split(" ");
        int i = 0;
        this.vertices.add(new Vector3(-Double.parseDouble(parts[i].trim()),
            Double.parseDouble(parts[i + 2].trim()),
            Double.parseDouble(parts[i + 1].trim())));
        i += 3;
        this.vertices.add(new Vector3(-Double.parseDouble(parts[i].trim()),
            Double.parseDouble(parts[i + 2].trim()),
            Double.parseDouble(parts[i + 1].trim())));
        i += 3;
        this.vertices.add(new Vector3(-Double.parseDouble(parts[i].trim()),
            Double.parseDouble(parts[i + 2].trim()),
            Double.parseDouble(parts[i + 1].trim())));
        i += 3;
        this.vertices.add(new Vector3(-Double.parseDouble(parts[i].trim()),
            Double.parseDouble(parts[i + 2].trim()),
            Double.parseDouble(parts[i + 1].trim())));
        i += 3;

        this.width = Vectors.distance(this.vertices.get(0), this.vertices.get(1));
        this.height = Vectors.distance(this.vertices.get(1), this.vertices.get(2));

        this.frame = new Frame3D();
        Vector3d eX = new Vector3d(this.vertices.get(1).x - this.vertices.get(0).x,
            this.vertices.get(1).y - this.vertices.get(0).y,
            this.vertices.get(1).z - this.vertices.get(0).z);
        eX.normalize();
        Vector3d eY = new Vector3d(this.vertices.get(2).x - this.vertices.get(1).x,
            this.vertices.get(2).y - this.vertices.get(1).y,
            this.vertices.get(2).z - this.vertices.get(1).z);
        eY.normalize();
        Vector3d eZ = Vectors.cross(Vectors.cross(eX, eY), eX);
        this.frame.setAxes(eX, eZ, false, false);
        this.frame.setOrigin((Tuple3d) Vectors.midpoint(
            new Vector3(this.vertices.get(0)),
            new Vector3(this.vertices.get(2))));
    }

    @Override
    public Settings2 buildInfo() {
        Settings2 info = new Settings2();
        fillBaseProperties(info, -1, this.getTypeKey(),
            this.sourceFrame, this.extentX, this.extentY, this.localFrame, getTransform());

        if (localFrame != null) {
            Frame3D frame = this.localFrame;
            frame.getAxisX();
            frame.getAxisY();
            Vector3d bottom = frame.toGlobalVector(this.extentX, 0.0, 0.0);
            Vector3d top = frame.toGlobalVector(0.0, this.extentY, 0.0);
            double sMM = this.sourceFrame.lengthOf(bottom.x, bottom.y, bottom.z);
            double tMM = this.sourceFrame.lengthOf(top.x, top.y, top.z);
            info.put(TrackName.of(STRINGS[43], -1, -1, false, false, false, false, false), Double.valueOf(sMM));
            info.put(TrackName.of(STRINGS[42], -1, -1, false, false, false, false, false), Double.valueOf(tMM));
        }

        if (STRINGS[109].equals(this.getTypeKey())) {
            Item sibling = Settings3.findSiblingNode(this);
            if (sibling == null || !(sibling instanceof PlanarQuad)) return info;
            PlanarQuad other = (PlanarQuad) sibling;
            if (!STRINGS[109].equals(other.getTypeKey())) return info;

            Settings2 compare = SegmentComparer.compareSegments(
                this.sourceFrame, other.getBaseFrame(), this.localFrame, other.getFrameAt(1), this.extentX, this.extentY,
                other.getSizeX(), other.getSizeY(), getTransform());
            if (compare != null) info.putAll(compare);
        }

        return info;
    }

    @Override
    public int validityCode() {
        if (!isComplete()) {
            return getMode() == 0 ? 1 : -1;
        }
        if (!Validity.check(this.extentX, this.extentY, this.width, this.height, Settings3.sizeTolerance, null)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void fitToFrame(Frame3D frame, double width, double height) {
        if (this.localCorners.size() != 4) return;

        double sizeX = getSizeX();
        double sizeY = getSizeY();
        List<Point3f> referenceCorners = frame.rectangleCorners(0.0, 0.0, 0.0, sizeX, sizeY);

        // Find best starting corner
        int bestStart;
        if (sizeX == sizeY) {
            double[] rmsErrors = new double[4];
            for (int s = 0; s < 4; s++) {
                rmsErrors[s] = 0.0;
                for (int i = 0; i < 4; i++) {
                    double delta = Vectors.distanceBetween(referenceCorners.get((i + s) % 4), localCorners.get(i));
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
                    double delta = Vectors.distanceBetween(referenceCorners.get((i + m * 2) % 4), localCorners.get(i));
                    rmsErrors[m] += delta * delta;
                }
                rmsErrors[m] /= 4.0;
            }
            bestStart = 0;
            if (rmsErrors[1] < rmsErrors[0]) bestStart = 2;
        }

        corners = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Point3f p = (Point3f) referenceCorners.get((i + bestStart) % 4);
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
    public boolean canEdit(TransformGizmo gizmo, RenderContext ctx) {
        if (isLocked()) return false;
        return true;
    }

    @Override
    public boolean handleClick(TransformGizmo gizmo, RenderContext ctx,
            PickEvent pick, int x, int y, Vector3 pos, boolean shift, DataItem target) {
        boolean changed = false;

        ViewState view = new ViewState(ctx);
        int vm = view.viewMode;
        Frame3D pickFrame = view.isActive() ? view.frameFor(this) : this.localFrame;

        SpanSelector selector = new SpanSelector(
            ctx,
            new Point2(x, y),
            new Point2(pick.x, pick.y),
            getTransform());
        Vector3 spanStart = selector.getStart();
        Vector3 spanEnd = selector.getEnd();

        List<Point3f> referencePoints = this.corners;
        if ((gizmo != null ? gizmo.getCache() : null) == null) return changed;

        Vector3 localPoint = pickFrame.toLocal(spanStart);
        Vector3 localEndPoint = pickFrame.toLocal(spanEnd);
        pickFrame.toGlobalVector(
            localEndPoint.x - localPoint.x,
            localEndPoint.y - localPoint.y, 0.0);

        switch (vm) {
            case 2:
                changed = handleSpan(gizmo, pickFrame, spanStart, spanEnd, false);
                break;
            default:
                changed = handleSpan(gizmo, pickFrame, spanStart, spanEnd,
                    gizmo.options != null && gizmo.options.enabled);
                break;
        }

        if (changed) {
            invalidateCache();
            markChanged();
            rebuildCorners();
        }
        return changed;
    }

    @Override
    public void rebuildCorners() {
        super.rebuildCorners();

        this.rawHandles.clear();
        this.backVertices.clear();
        this.localFrame = null;
        double depthMM = getUnitLength();

        if (this.corners != null && this.corners.size() > 3) {
            List faceVertices = new ArrayList<>();
            faceVertices.add(getVertex(0));
            faceVertices.add(getVertex(1));
            faceVertices.add(getVertex(2));
            Vector3d normalDV = PlaneMath.normalOf(faceVertices);
            Vector3f faceNormal = normalDV != null ? new Vector3f(normalDV) : null;

            Vector3f flatAxis = sourceFrame.getAxisZ();
            if (Vectors.dot(faceNormal, flatAxis) < 0.0F) {
                faceNormal.negate();
            }

            Vector3f eX = Vectors.direction(getVertex(0), getVertex(1));
            Vector3f eY = Vectors.direction(getVertex(1), getVertex(2));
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
            this.localFrame = null;
            if (eX != null && eY != null) {
                Vector3f planarAxisA = sourceFrame.getAxisX();
                Vector3f planarAxisB = sourceFrame.getAxisY();

                if (Vectors.dot(eX, planarAxisA) < 0.0F || Vectors.dot(eY, planarAxisB) < 0.0F) {
                    eX.negate();
                    eY.negate();
                }

                this.localFrame = new Frame3D();
                this.localFrame.setFloatAxes(eX, eY, false, false);
                this.localFrame.setFloatOrigin((Tuple3f) Vectors.midpointOf(getVertex(0), getVertex(2)));
            }

            double localMinX = Double.POSITIVE_INFINITY;
            double localMinY = Double.POSITIVE_INFINITY;
            double localMinZ = Double.POSITIVE_INFINITY;
            double localMaxX = Double.NEGATIVE_INFINITY;
            double localMaxY = Double.NEGATIVE_INFINITY;
            double localMaxZ = Double.NEGATIVE_INFINITY;

            for (Point3f corner : this.corners) {
                Point3f localCorner = this.localFrame.toLocalPoint(corner);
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
            this.radius = SCALE_FACTOR * (float) Math.max(spanX, Math.max(spanY, spanZ));
            updateBounds();
        }
    }

    @Override
    public void addToScene(BranchGroup root, RenderContext ctx, RenderOptions opts) {
        addFrameGeometry(root, ctx, Settings3.showGuides, true, true, true, false, false, true);
        addSelection(root, ctx);
    }

    private boolean addFrameGeometry(BranchGroup root, RenderContext ctx,
            boolean fill, boolean fillArrows, boolean showLabels,
            boolean addShape, boolean overlay, boolean selectionText, boolean allowCustomization) {
        boolean active = overlay ? false : isAxisVisible();
        boolean hoverHighlight = overlay ? false : isHovered();
        String hoverLabel = (selectionText || ctx == null) ? "" : describeField(ctx.getViewName());
        return addBody(root, this.sourceFrame, this.localFrame,
            this.extentX, this.extentY, this.extentZ,
            this.extentX, this.extentY, this.extentZ,
            ctx, fill, fillArrows, showLabels, addShape, getAnnotation(), hoverLabel,
            allowCustomization, active, hoverHighlight, getLabelMode(true), getColor(),
            getActiveIndex(), getTypeKey(), this.thickness);
    }

    @Override
    public void addOverlay(BranchGroup root, RenderContext ctx, int w, int h) {
        super.addOverlay(root, ctx, w, h);
        if (ctx == null) return;

        String label = STRINGS[57];
        if (getLabelMode(true) == 1) label = STRINGS[25];

        boolean active = isAxisVisible();
        boolean hoverHighlight = isHovered();
        String hoverLabel = describeField(ctx.getViewName());
        QuadShapes.addLabeledQuad(root, this.corners, getColor(), label, true, false, 0.0f, false,
            ctx, active, hoverHighlight, hoverLabel);

        List<Point3f> localCornerList = this.localCorners;
        if (localCornerList != null && Settings3.showGuides) {
            String cornerLabel = STRINGS[34];
            boolean fillCorners = false;
            if (active || hoverHighlight) {
                cornerLabel = STRINGS[26];
                fillCorners = true;
            }
            QuadShapes.addLabeledQuad(root, localCornerList, getColor(), cornerLabel, true, false, 0.0f, fillCorners,
                ctx, active, hoverHighlight, hoverLabel);

            double labelPadding = 0.3 * Math.min(getSizeX(), getSizeY());
            addLabelEdge(root, ctx, this.sourceFrame, labelPadding, this.thickness, STRINGS[94], getColor(),
                active, hoverHighlight, describeField(ctx.getViewName()));
        }

        addSelection(root, ctx);
    }

    private Vector3 getCornerPoint(int index) {
        if (this.localFrame == null) return null;

        if (index == 0) {
            return this.localFrame.toGlobal(-0.5 * this.extentX, -0.5 * this.extentY, 0.0);
        }
        if (index == 1) {
            return this.localFrame.toGlobal(0.5 * this.extentX, -0.5 * this.extentY, 0.0);
        }
        if (index == 2) {
            return this.localFrame.toGlobal(0.5 * this.extentX, 0.5 * this.extentY, 0.0);
        }
        if (index == 3) {
            return this.localFrame.toGlobal(-0.5 * this.extentX, 0.5 * this.extentY, 0.0);
        }
        return null;
    }

    @Override
    public void paintSelection(RenderContext ctx, Graphics2D g2d) {
        double factor;
        Application app = Application.getInstance();
        factor = 0.01;

        // Highlight selected edges/vertices
        Color selected = RenderContext.resolveColor(SelectionState.SELECTED_VERTEX, "", getColor(), null, ctx);
        TransformGizmo gizmo = TransformGizmo.current();

        List<Vector3> projected = projectAll(this.corners);
        if (CollectionUtil.isEmpty(projected) || this.sourceFrame == null) {
            paintCorners(ctx, g2d);
            return;
        }

        ViewState view = new ViewState(ctx);
        int vm = view.viewMode;
        int projectionMode = view.projection;
        int ws = view.layer;

        if (view.isActive()) {
            for (int i = 0; i < projected.size(); i++) {
                int size = i != getActiveIndex() ? 6 : 12;
                Composite c = i != getActiveIndex() ? SceneAppearances.normalComposite : SceneAppearances.activeComposite;
                EdgePainter.drawVertex(projected.get(i), size, ctx, g2d,
                    getColor(), selected, true, true, c);
            }

            switch (vm) {
                case 1:
                    if (!gizmo.hidden) {
                        if (STRINGS[109].equals(this.getTypeKey())) {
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
                                colorFor(SelectionState.SELECTED), ctx, g2d);
                        }

                        if (this.sourceFrame != null && Settings3.showGuides) {
                            for (int i = 0; i < this.corners.size(); i++) {
                                if (!STRINGS[109].equals(this.getTypeKey()) || i == 0 || i == 1) {
                                    Vector3 cornerPoint = getCornerPoint(i);
                                    Point3f target = this.localCorners.get(i);
                                    Vector3 local = this.sourceFrame.toLocal(cornerPoint);
                                    Vector3 flattened = this.sourceFrame.toGlobal(local.x, local.y, 0.0);
                                    drawGuideLine(new Point3f(flattened), target, this.sourceFrame, ctx, g2d, Color.cyan);
                                }
                            }

                            if (this.localCorners != null && useCustomCorners && this.corners.size() > 2
                                    && !STRINGS[109].equals(this.getTypeKey())) {
                                Point3f cornerMid = Vectors.midpointOf(this.corners.get(0), this.corners.get(2));
                                Point3f localMid = Vectors.midpointOf(this.localCorners.get(0), this.localCorners.get(2));
                                Vector3 local = this.sourceFrame.toLocal(new Vector3(cornerMid));
                                Vector3 flattened = this.sourceFrame.toGlobal(local.x, local.y, 0.0);
                                drawGuideLine(new Point3f(flattened), localMid, this.sourceFrame, ctx, g2d, Color.cyan);
                            }
                        }
                    }
                    paintCorners(ctx, g2d);
                    return;
                case 2:
                    if (!gizmo.hidden && this.sourceFrame != null && Settings3.showGuides) {
                        Box2 b2 = Box2.of(this.localFrame, this.sourceFrame, this.extentX, this.extentY);
                        if (Box2.isValid(b2)) {
                            double x0 = b2.getMin().x;
                            double y0 = b2.getMin().y;
                            double z0 = b2.getMin().z;
                            double x1 = b2.getMax().x;
                            double y1 = b2.getMax().y;
                            double z1 = b2.getMax().z;

                            if (!STRINGS[109].equals(this.getTypeKey())) {
                                Vector3 a0 = this.sourceFrame.toGlobal(x0, y0, z0);
                                Vector3 b0 = this.sourceFrame.toGlobal(x0, y0, z1);
                                drawGuideLine(new Point3f(a0), new Point3f(b0), this.sourceFrame, ctx, g2d, Color.cyan);

                                a0 = this.sourceFrame.toGlobal(x0, y1, z0);
                                b0 = this.sourceFrame.toGlobal(x0, y1, z1);
                                drawGuideLine(new Point3f(a0), new Point3f(b0), this.sourceFrame, ctx, g2d, Color.cyan);

                                a0 = this.sourceFrame.toGlobal(x1, y1, z0);
                                b0 = this.sourceFrame.toGlobal(x1, y1, z1);
                                drawGuideLine(new Point3f(a0), new Point3f(b0), this.sourceFrame, ctx, g2d, Color.cyan);

                                a0 = this.sourceFrame.toGlobal(x1, y0, z0);
                                b0 = this.sourceFrame.toGlobal(x1, y0, z1);
                                drawGuideLine(new Point3f(a0), new Point3f(b0), this.sourceFrame, ctx, g2d, Color.cyan);
                            } else {
                                Vector3 start = this.sourceFrame.toGlobal(x0, y0, z0);
                                Vector3 end = this.sourceFrame.toGlobal(x0, y0, z1);
                                drawGuideLine(new Point3f(start), new Point3f(end), this.sourceFrame, ctx, g2d, Color.cyan);

                                start = this.sourceFrame.toGlobal(x1, y1, z0);
                                end = this.sourceFrame.toGlobal(x1, y1, z1);
                                drawGuideLine(new Point3f(start), new Point3f(end), this.sourceFrame, ctx, g2d, Color.cyan);
                            }
                        }
                    }
                    paintCorners(ctx, g2d);
                    return;
                default:
                    paintCorners(ctx, g2d);
                    return;
            }
        }

        if (isAxisVisible() && this.getSelectedCount() > 1) {
            for (int i = 0; i < projected.size(); i++) {
                int size = i != getActiveIndex() ? 6 : 12;
                Composite c = i != getActiveIndex() ? SceneAppearances.normalComposite : SceneAppearances.activeComposite;
                EdgePainter.drawVertex(projected.get(i), size, ctx, g2d,
                    getColor(), selected, true, true, c);

                if (!gizmo.hidden && (i < projected.size() - 1 || projected.size() == 4)) {
                    EdgePainter.drawEdge(projected.get(i),
                        projected.get((i + 1) % this.corners.size()), factor, Color.white, ctx, g2d);
                }
            }

            if (!gizmo.hidden && getHoverIndex() != -1) {
                EdgePainter.drawHighlight(getPoint(getHoverIndex()), null, app.getMarkerSize(),
                    colorFor(SelectionState.SELECTED), ctx, g2d);
            }
        }

        paintCorners(ctx, g2d);
    }

    @Override
    @Deprecated
    public void paintSelectionAt(RenderContext ctx, Graphics2D g2d, int i, int j) {
    }

    @Override
    public List<String> getDescriptionLines() {
        List<String> lines = super.getDescriptionLines();
        lines.add(STRINGS[14] + this.thickness);
        lines.add(STRINGS[90] + (this.flipped ? "" : ""));
        return lines;
    }

    @Override
    public void parseProperties(List<String> props, Model res) {
        super.parseProperties(props, res);
        this.flipped = true;
        for (String line : props) {
            String[] parts = line.split(STRINGS[116]);
            String key = parts[0];
            String value = parts.length == 2 ? parts[1] : "";

            if (key.equals(STRINGS[18])) {
                this.thickness = Integer.parseInt(value.trim());
            } else if (key.equals(STRINGS[80])) {
                if (value.trim().equals("")) {
                    this.flipped = true;
                } else {
                    this.flipped = false;
                }
                this.thickness = Integer.parseInt(value.trim());
            }
        }
        refresh((ActionInfo) null);
        rebuildCorners();
        updateGeometry();
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public double signedDistance(double x, double y, double z) {
        if (useCustomCorners) return super.signedDistance(x, y, z);
        if (this.surface != null && this.surface.isValid()) {
            return this.surface.distance(x, y, z);
        }
        return Double.POSITIVE_INFINITY;
    }

    @Override
    public Box2 getBounds() {
        if (useCustomCorners && !CollectionUtil.isEmpty(this.corners)) return BoundsFactory.of(this.corners);
        return BoundsFactory.of(this.localCorners);
    }

    @Override
    public List<Vector3> getCornerPoints(Vector3 hint) {
        if (useCustomCorners) return super.getCornerPoints(hint);
        List<Vector3> points = new ArrayList<>();
        for (Point3f c : this.localCorners) {
            points.add(new Vector3(c));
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
        return this.names.get(0);
    }

    @Override
    public int getPriority() {
        int p = priorityOf(TrackName.lookup(STRINGS[29]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[49]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[71]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[38]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[58]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[50]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[28]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[48]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[87]));
        if (p != 1) return p;
        p = priorityOf(TrackName.lookup(STRINGS[0]));
        if (p != 1) return p;
        return 1;
    }

    @Override
    @Nullable
    public String getDisplayName() {
        String type = getTypeKey();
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
    public String getTooltip() {
        String type = getTypeKey();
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
        ShapeProperties shape = (ShapeProperties) props.get(STRINGS[40]);

        if (getTypeKey().equals(STRINGS[109])) {
            shape.setScaleX(Settings3.primaryScaleX);
            shape.setScaleY(Settings3.primaryScaleY);
            shape.setMarginX(Settings3.primaryMarginX);
            shape.setMarginY(Settings3.primaryMarginY);
            shape.filled = true;
            shape.outlined = false;
            shape.layerOrder = 2;
            shape.cacheMode = CacheMode.STANDARD;
            shape.showOnTop = true;
            shape.showAxes = isShowAxesFlag() ? Settings3.primaryShowAxes : false;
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
        String framingStr = (String) readProperty(STRINGS[1]);
        if (framingStr != null) {
            List ranges = Settings3.findItems(framingStr);
            if (ranges != null) {
                boolean canCombine = true;
                Frame3D range = this.sourceFrame;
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
                if (canCombine && box.hasPoints()) {
                    mapped = true;
                    double sWidth = 2.0 * box.getHalfWidth();
                    double sHeight = 2.0 * box.getHalfHeight();
                    shape.setScaleX(Math.max(sWidth / this.extentX, Settings3.secondaryScaleX));
                    shape.setScaleY(Math.max(sHeight / this.extentY, Settings3.secondaryScaleY));
                }
            }
        }
        shape.baseOffset = 0.0;
        shape.filled = false;
        shape.outlined = true;
        shape.layerOrder = 3;
        shape.cacheMode = CacheMode.STANDARD;
        shape.showAxes = isShowAxesFlag() ? Settings3.secondaryShowAxes : false;
        shape.lineWidth = Settings3.secondaryLineWidth;
        shape.opacity = Settings3.secondaryOpacity;
        shape.gridStep = Settings3.secondaryGridStep;
        return props;
    }

    @Override
    public boolean resolveFrame() {
        if (this.localCorners.size() != 4) return false;
        Frame3D refFrame = getReferenceFrame();
        if (refFrame == null) return false;

        // Find best alignment (similar to fitToFrame)
        double bestRms;
        double[] rmsErrors;
        int bestStart;
        double sizeX = getSizeX();
        double sizeY = getSizeY();
        List<Point3f> referenceCorners = refFrame.rectangleCorners(0.0, 0.0, 0.0, getSizeX(), getSizeY());

        if (sizeX == sizeY) {
            rmsErrors = new double[4];
            for (int s = 0; s < 4; s++) {
                rmsErrors[s] = 0.0;
                for (int i = 0; i < 4; i++) {
                    double delta = Vectors.distanceBetween(referenceCorners.get((i + s) % 4), this.localCorners.get(i));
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
                    double delta = Vectors.distanceBetween(referenceCorners.get((i + m * 2) % 4), this.localCorners.get(i));
                    rmsErrors[m] += delta * delta;
                }
                rmsErrors[m] /= 4.0;
            }
            bestStart = 0;
            if (rmsErrors[1] < rmsErrors[0]) bestStart = 2;
        }

        this.corners = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Point3f p = (Point3f) referenceCorners.get((i + bestStart) % 4);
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
    public int pickVertex(int x, int y, RenderContext ctx,
            Vector3 dir, double tolerance) {
        if (CollectionUtil.isEmpty(this.corners)) return -1;
        List<Vector3> projected = projectAll(this.corners);
        return VertexPicker.pickVertex(x, y, projected, null, true, ctx, tolerance);
    }

    @Override
    public int pickEdge(int x, int y, RenderContext ctx,
                              Vector3 dir, double tolerance) {
        if (CollectionUtil.isEmpty(this.corners)) return -1;
        List<Vector3> projected = projectAll(this.corners);
        return VertexPicker.pickEdge(x, y, projected, null, ctx, tolerance);
    }

    @Override
    public Settings2 getVertexList() {
        Settings2 base = super.getVertexList();
        if (this.corners == null) return base;

        List<Point3f> vertexList = new ArrayList<>();
        for (int i = 0; i < this.corners.size(); i++) {
            vertexList.add(new Point3f(getVertex(i)));
        }
        base.putList(STRINGS[63], vertexList);
        return base;
    }

    @Override
    public void transformVertices(PropertyBag settings, Transform2 t) {
        if (t == null || settings == null) return;
        List<Point3f> original = (List<Point3f>) settings.get(STRINGS[74]);
        if (original == null) return;

        for (int i = 0; i < this.corners.size(); i++) {
            Point3f sourcePoint = original.get(i);
            Point3f dest = new Point3f(sourcePoint);
            t.transform(dest);
            corners.get(i).set(dest);
        }
        markChanged();
        rebuildCorners();
        invalidateCache();
    }

    @Override
    public boolean hasFrame() {
        return this.sourceFrame != null;
    }

    @Override
    public Frame3D getFrame() {
        return this.sourceFrame;
    }

    @Override
    public void writeState(@NotNull DataWriter writer) {
        super.writeState(writer);
        try {
            writer.getStream().writeInt(this.thickness);
            writer.getStream().writeBoolean(this.flipped);
        } catch (Exception ex) {
            Log.logger.error(Log.describe(ex));
        }
    }

    @Override
    public boolean readState(DataInputStream reader, String scanKey, String version) {
        super.readState(reader, scanKey, version);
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
            refresh((ActionInfo) null);
            rebuildCorners();
            updateGeometry();
            return true;
        } catch (Exception ie) {
            Log.logger.debug(Log.describe(ie));
            return false;
        }
    }

    @Override
    public Map<PropertyKey, String> getCornerLabels() {
        Map<PropertyKey, String> base = super.getCornerLabels();
        base.put(CenterKey.CENTER_X, STRINGS[12]);
        base.put(CenterKey.CENTER_Y, STRINGS[44]);
        base.put(CenterKey.CENTER_Z, STRINGS[110]);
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
    public Map<PropertyKey, String> getFrameValues() {
        Map<PropertyKey, String> values = super.getFrameValues();
        Frame3D frameLocal = getFrameAt(1);
        if (frameLocal != null) {
            Point3f origin = frameLocal.getCenter();
            Vector3 gOrigin = getTransform().applyToPoint(origin, true);

            Vector3f xA = frameLocal.getAxisX();
            Vector3f yA = frameLocal.getAxisY();
            Vector3f zA = frameLocal.getAxisZ();

            Vector3d gXA = getTransform().applyToVector(xA, true);
            Vector3d gYA = getTransform().applyToVector(yA, true);
            Vector3d gZA = getTransform().applyToVector(zA, true);
            UnitFormatter.put(CenterKey.CENTER_X, gOrigin.x, values);
            UnitFormatter.put(CenterKey.CENTER_Y, gOrigin.y, values);
            UnitFormatter.put(CenterKey.CENTER_Z, gOrigin.z, values);
            UnitFormatter.put(FrameKey.DIR_X_X, gXA.x, values);
            UnitFormatter.put(FrameKey.DIR_X_Y, gXA.y, values);
            UnitFormatter.put(FrameKey.DIR_X_Z, gXA.z, values);
            UnitFormatter.put(FrameKey.DIR_Y_X, gYA.x, values);
            UnitFormatter.put(FrameKey.DIR_Y_Y, gYA.y, values);
            UnitFormatter.put(FrameKey.DIR_Y_Z, gYA.z, values);
            UnitFormatter.put(FrameKey.DIR_Z_X, gZA.x, values);
            UnitFormatter.put(FrameKey.DIR_Z_Y, gZA.y, values);
            UnitFormatter.put(FrameKey.DIR_Z_Z, gZA.z, values);
            UnitFormatter.put(FrameKey.WIDTH, this.extentX, values);
            UnitFormatter.put(FrameKey.HEIGHT, this.extentY, values);
            UnitFormatter.put(FrameKey.DEPTH, this.depth, values);
        }
        return values;
    }

    @Override
    public boolean build() {
        String type = getTypeKey();

        if (!STRINGS[91].equals(type) && !STRINGS[109].equals(type)) return false;
        if (!isReady()) return false;
        if (this.localFrame == null) return false;

        ImageSpec info = getImageInfo();
        if (info == null) return false;

        Frame3D imageFrame = getReferenceFrame();
        BufferedImage image = null;
        String fileName = info.path;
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
        boolean fitted = fitImage(image, scale, imageFrame, this.localFrame, this.corners,
            this.extentX, this.extentY, type);
        if (!fitted) return false;

        // Also scale vertices if available
        if (this.vertices != null && this.dataStore != null) {
            if (getMode() == 1) {
                Vector3 origin = this.localFrame.getCenterPoint();
                Vector3d eX = this.localFrame.getNormal();
                Vector3d eY = imageFrame.getNormal();
                List<Point3f> localPoints = new ArrayList<>();
                for (Vector3 v : this.vertices) {
                    localPoints.add(new Point3f(v));
                }
                ShapeProperties.alignPoints(eX, origin, eY, localPoints, this.width, this.height);

                this.vertices.clear();
                for (Point3f p : localPoints) {
                    this.vertices.add(new Vector3(p));
                }

                double factor = 1000.0;
                String vertexStr = "";
                for (Vector3 v : this.vertices) {
                    double nx = Math.round(v.x * factor) / factor;
                    double ny = Math.round(v.y * factor) / factor;
                    double nz = Math.round(v.z * factor) / factor;
                    String vStr = (-nx) + " " + nz + " " + ny;
                    if (vertexStr.equals("")) vertexStr = vStr;
                    else vertexStr += " " + vStr;
                }
                this.dataStore.put((Object) STRINGS[108], (Object) vertexStr);
                updateGeometry();
            }
        }

        markChanged();
        rebuildCorners();
        return true;
    }

    private static boolean fitImage(BufferedImage image, double scale,
                                       Frame3D frame, Frame3D frame2,
                                       List<Point3f> points,
                                       double extentX, double extentY,
                                       String type) {
        if (frame2 == null || frame == null || points == null || image == null) return false;
        Point2 referenceOffset = null;

        Point2 referenceExtent = null;
        if (STRINGS[109].equals(type)) {
            referenceOffset = new Point2(
                0.5 * extentX + Settings3.outsetMargin + Settings3.outsetExtra,
                0.5 * extentY + Settings3.outsetMargin + Settings3.outsetExtra);
            referenceExtent = new Point2(
                0.5 * extentX + Settings3.outsetMargin,
                0.5 * extentY + Settings3.outsetMargin);
        } else {
            if (extentX < 2.0 * Settings3.insetMargin) return false;
            if (extentY < 2.0 * Settings3.insetMargin) return false;
            referenceOffset = new Point2(
                0.5 * extentX - Settings3.insetMargin,
                0.5 * extentY - Settings3.insetMargin);
        }
        return ShapeProperties.mapImage(image, scale, frame, Settings3.imageSampling,
            frame2, points, extentX, extentY, referenceOffset, referenceExtent);
    }

    @Override
    @Deprecated
    public String getKind() {
        String type = getTypeKey();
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
            if (this.extentX == this.extentY) {
                int side = (int) Math.max(1000.0 * this.extentX, 1000.0 * this.extentY);
                val = "" + side;
            } else {
                int sideX = (int) Math.min(1000.0 * this.extentX, 1000.0 * this.extentY);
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
    public String getOrientationLabel() {
        Vector3d origin = getOrigin();
        if (origin == null) return "";
        if (origin.y > 0.9999) return STRINGS[103];
        if (origin.y < -0.9999) return STRINGS[64];
        return STRINGS[21];
    }

    @Override
    public Stream<PropertyKey> getProperties() {
        return Stream.concat(super.getProperties(), Stream.of(FrameKey.values()));
    }

    @Override
    public Object getProperty(PropertyKey key) {
        FrameKey framePropertyKey = key.as(FrameKey.class);
        if (framePropertyKey == null) return super.getProperty(key);

        switch (framePropertyKey) {
            default: {
                Log.logger.error(STRINGS[106] + this.getClass().getSimpleName() + STRINGS[73] + key + "");
                return null;
            }
        }
    }

    @Override
    public boolean setProperty(PropertyKey key, Object o, boolean isCommit) {
        FrameKey framePropertyKey = key.as(FrameKey.class);
        if (framePropertyKey == null) return super.setProperty(key, o, isCommit);

        switch (framePropertyKey) {
            default: {
                Log.logger.error(STRINGS[20] + this.getClass().getSimpleName() + STRINGS[97] + key + "");
                return false;
            }
        }
    }

    @Override
    public List<Pair<String, String>> getPropertyPairs(String tag) {
        List<Pair<String, String>> values = new ArrayList<>();
        values.add(new Pair<String, String>(STRINGS[11], getTitleText()));

        List<String> frameList = new ArrayList<>();
        frameList.add(STRINGS[88]);
        frameList.add(STRINGS[113]);

        for (String key : frameList) {
            String value = lookupValue(key);
            values.add(new Pair<String, String>(key, value != null ? value : ""));
        }

        values.add(new Pair<String, String>(STRINGS[67], getListText()));
        values.add(new Pair<String, String>(STRINGS[4], getConfigText()));

        String size = "";
        String sizeType = getTypeKey();
        if (sizeType.equals(STRINGS[109])) {
            size = (int) (1000.0 * this.extentX) + "" + (int) (1000.0 * this.extentY) + "" + (int) (1000.0 * this.extentZ);
        } else if (sizeType.equals(STRINGS[91])) {
            size = (int) (1000.0 * this.extentX) + "" + (int) (1000.0 * this.extentY);
        }
        values.add(new Pair<String, String>(STRINGS[65], size));
        values.add(new Pair<String, String>(STRINGS[98], formatValueOf(STRINGS[7])));

        String detailType = getTypeKey();
        if (detailType.equals(STRINGS[109])) {
            values.add(new Pair<String, String>(STRINGS[115], formatValueOf(STRINGS[102])));
            values.add(new Pair<String, String>(STRINGS[79], formatValueOf(STRINGS[83])));
            values.add(new Pair<String, String>(STRINGS[56], formatValueOf(STRINGS[100])));
            values.add(new Pair<String, String>(STRINGS[52], formatValueOf(STRINGS[92])));
            values.add(new Pair<String, String>(STRINGS[68], formatValueOf(STRINGS[99])));
            values.add(new Pair<String, String>(STRINGS[62], formatValueOf(STRINGS[41])));
            values.add(new Pair<String, String>(STRINGS[84], formatValueOf(STRINGS[59])));
            values.add(new Pair<String, String>(STRINGS[112], formatValueOf(STRINGS[69])));
            values.add(new Pair<String, String>(STRINGS[22], formatValueOf(STRINGS[60])));
            values.add(new Pair<String, String>(STRINGS[86], formatValueOf(STRINGS[36])));
            values.add(new Pair<String, String>(STRINGS[107], formatValueOf(STRINGS[70])));
            values.add(new Pair<String, String>(STRINGS[82], formatValueOf(STRINGS[8])));
            values.add(new Pair<String, String>(STRINGS[23], formatValueOf(STRINGS[13])));
        } else if (detailType.equals(STRINGS[91])) {
            values.add(new Pair<String, String>(STRINGS[89], formatValueOf(STRINGS[55])));
            values.add(new Pair<String, String>(STRINGS[81], formatValueOf(STRINGS[35])));
            values.add(new Pair<String, String>(STRINGS[117], formatValueOf(STRINGS[33])));
            values.add(new Pair<String, String>(STRINGS[101], formatValueOf(STRINGS[47])));
            values.add(new Pair<String, String>(STRINGS[95], formatValueOf(STRINGS[24])));
            values.add(new Pair<String, String>(STRINGS[31], formatValueOf(STRINGS[3])));
            values.add(new Pair<String, String>(STRINGS[61], formatValueOf(STRINGS[75])));
            values.add(new Pair<String, String>(STRINGS[77], formatValueOf(STRINGS[2])));
            values.add(new Pair<String, String>(STRINGS[85], formatValueOf(STRINGS[15])));
        }
        return values;
    }
}
