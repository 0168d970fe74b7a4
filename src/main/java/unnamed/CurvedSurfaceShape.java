package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3f;

import annotations.Localized;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.imageio.ImageIO;

import org.jogamp.java3d.BranchGroup;

/**
 * Surface item whose outline is either a circle or a rectangle; it can be
 * refitted from a projected image.
 */
public class CurvedSurfaceShape extends Item {

    /** Type id returned by getTypeId(). */
    public static final int MAX_ITEMS = 0xDB0;

    /** Pick radius relative to the fitted size. */
    private static final float SIZE_FACTOR = .15f;

    /** Segments used for circular outlines. */
    public static final int DEFAULT_SEGMENTS = 32;

    private static final String TYPE_NAME;

    private static final Map<String, String> mirroredKeys;
    private static final Map<String, String> mirroredValues;

    public static final String KIND_SPHERE;

    /** Kind value for rectangular surfaces. */
    public static final String KIND_PLANE;

    /** Outline points of the placed and of the fitted surface. */
    private List<Point3f> primaryPoints = new ArrayList<>();
    private List<Point3f> secondaryPoints = new ArrayList<>();
    private PolygonValidator surfaceModel;

    /** Cached fitted dimensions. */
    private double lengthU;
    private double lengthV;

    /** Pick shape for mouse interaction. */
    private DocumentHandle pickShape = null;

    /** Cached display title. */
    private String cachedName = null;

    private static final String[] decodedStrings;

    static {
        // Decodes the string table used by this class.
        String[] strings = new String[0x91];
        int count = 0;
        String encoded = "\u0002?-wj#\u0006!.3slj\u000c#\u0007\">1~qm\u0006\u0006.\"7qtf\u0003mde\u0004\u001f$*\u007f\u000b+\"7w8q\u00029\"+u\u0004\n9,v\u0014>>7ty`\u0006c ,||-\u000c=.+{vd\u0008\u000e.+fjfC\u0017\u0004>.$~\u0006\u0001.+ulk\u0006\u001e26f}n\u0006\u001b$)guf\u0004*9,v\u0006=$,|lp\u0004:*)~ \u000e*+|wwC?.$v8w\u000b(k5`wi\u0006.? v8j\u000e,, 2\u0004)$2|\u0008(%!2jl\u000c \u0006=$,|lp\u0008\u000e*1w\u007fl\u00114\u0005.# qs\u0008\u001f.3{}t\u0006?\u0008(%!2ob\u000f!\u000b>?$`l#\u0014$/1z\u0008\u0015k$jqpC\u0015\u000f>?$`l#\u0006!.3slj\u000c#\u0008\u0003$7\u007fyoC\u0017\u000c\u0002?-wj#\u00109*1gk\u0009\u0008' dyw\n\"%\u000b\u0002?-wj#\u000f(= ~\r(%!2}o\u0006;*1{wm\u0008\u0015k$jqpC\u0017\u0007\"; |qm\u0004\u0008\u0014k$jqpC\u0017\u0008 *1wjj\u0002!\u0014\u0018%.|wt\rm;7}hf\u001192e}~#\u0006>$0`{f\u0005!.3wt\u0004925w\u0005\"<+wj\u0007>>7ty`\u0006\u0007>>7ty`\u0006\u0004*9,v\r\u0002?-wj#\u001089#s{f\u0005\u001e'*b}\u0006c81sjw\u0006.\"7qtf\u000b>>7ty`\u0006c;+u\u000b>?$`l#\u000f(= ~\u0006?.3{}t\u0006!.+ulk\u0004>\"!w\n\u0002?-wj#\u0014,')\u0006>26f}n\u0006\u001e?$fmp\u0006>?$fmp\u0006>' wnf\u0005\u001a\"!fp\u0005>?$`l\u0005(%!2`\u000c(%!2|j\u0002 .1wj\u0006)*6z}g\u0008 *1wjj\u0002!\n\u0002?-wj#\u0004?\"!\u0008?.3{}t\u0006?\u0004\u001e\"?w\u0008>.)w{w\u0006)\u0004?$*\u007f\u0007\"; |qm\u0004\u0005\u0019\"1~}\u0007>?$`l#\u001a\u0009(' dyw\n\"%\u0009?.&fym\u0004!.\u0005>'*b}\u0006;.7f}{\u0008=$6{lj\u000c#\u0004*9,v\u0009(%!2tf\u0015('\u0008\u0014k$jqpC\u0015\n>?$`l#\u0014,')\u0013>>7ty`\u0006c ,||-\u0000$9&~}\u0004=\"&y\u0004?$*\u007f\u0007\"; |qm\u0004\u0006\u001e' wnf\u0008\u0003$7\u007fyoC\u0015\u0007%$3wjf\u0007\u0004?$*\u007f\u0007>?$`l#\u0019\u0008\u000e.+fjfC\u0015\u0005(%!2a\u0004:*)~\u000e>?$`l#\u0007$*(wlf\u0011\u0005\u0002<+wj\u0004,3 a\u0008\u001d$6{lj\u000c#\u0005!.3wt\u0006;$)guf\u0012>>7ty`\u0006c ,||-\u000c9# `";
        int encodedLength = encoded.length();
        char chunkLength = 0xF;
        int pos = -1;
        int key = 124;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask = switch (j % 7) {
                    case 0 -> 0x31;
                    case 1 -> 0x37;
                    case 2 -> 0x39;
                    case 3 -> 0x6E;
                    case 4 -> 0x64;
                    case 5 -> 0x7F;
                    default -> 0x1F;
                };
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            strings[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < encodedLength) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (lastPart)
                break;
            encoded = "gf}?4)\u0005Xwj.-\u0007wzy(*?H\u0007ggn- 9_\n[ft.3zH{}q\u0008L2}3()\u001aM\u0002.2\u001bWsr%..\u001agwhk52_4bn$1?H`k<$'z\u0002.2\u0008[tz8$.\u001aM\u0009q~y= .S{|\u0007Ggn- 9_\u0009q|xk63^`z\u0009fw\u007f? 4]xw\n}|o>-;N}}r\u0009q~y= .S{|\u0003q|x\ngf}95zH{}q\u0005q|xk;\u0004csp'\u0008Z}n& 6\u001aM\u0006Xwr,52\u0005xwj.-\u0006gf}?4)\u0008M2}3()\u001aM\u0008Pgyk%;Nq\u0005xse.3\u0003%<,\u0005xs~.-\nq|xk)?Sszh\u000bPwo(33J`{s%\u0007ggn- 9_\u0008Wwr?3?\u001aM\u0016ggn- 9_:yu%%tHqqh*/=Vq\u0007gf}95zB\u0002ab\u000bR{n.a([`{r,\nWzy(*?^4pe\u0004Csp'\u0003pgy\u0008[tz8$.\u001aL\u0004Gw}'\u0006fwl$3.\n]|o>-;N}}r\u000cgf}95zRq{{#5";
            encodedLength = encoded.length();
            chunkLength = 6;
            pos = -1;
            key = 37;
            lastPart = true;
        }
        decodedStrings = strings;

        TYPE_NAME = strings[0x83];
        KIND_SPHERE = strings[0x2F];
        KIND_PLANE = strings[0x71];
        mirroredKeys = new HashMap<>();
        mirroredKeys.put(strings[0x33], strings[0x79]);
        mirroredKeys.put(strings[0x4A], strings[0x2D]);
        mirroredKeys.put(strings[0x62], strings[0xC]);
        mirroredKeys.put(strings[0x39], strings[0x55]);
        mirroredKeys.put(strings[0x72], strings[0x8F]);
        mirroredKeys.put(strings[0x5], strings[0x88]);
        mirroredKeys.put(strings[0x9], strings[0x8D]);
        mirroredKeys.put(strings[0x36], strings[0xB]);
        mirroredKeys.put(strings[0x28], strings[0x5E]);
        mirroredKeys.put(strings[0x8B], strings[0x7D]);
        mirroredValues = new HashMap<>();
        mirroredValues.put(strings[0x1A], strings[0x1F]);
        mirroredValues.put(strings[0x86], strings[0x3C]);
        mirroredValues.put(strings[0x47], strings[0x5B]);
        mirroredValues.put(strings[0x59], strings[0x76]);
        mirroredValues.put(strings[0x5D], strings[0x3D]);
        mirroredValues.put(strings[0x18], strings[0x70]);
        mirroredValues.put(strings[0x90], strings[0x81]);
        mirroredValues.put(strings[0x75], strings[0x12]);
        mirroredValues.put(strings[0x50], strings[0x17]);
        mirroredValues.put(strings[0x31], strings[0x4E]);
    }

    @Override
    public List<Point3f> getPrimaryPoints() {
        return primaryPoints;
    }

    @Override
    public List<Point3f> getSecondaryPoints() {
        return secondaryPoints;
    }

    public CurvedSurfaceShape() {
        super();
    }

    public CurvedSurfaceShape(Context2 bundle, Config map) {
        super(bundle, map);
    }

    @Override
    public void setup(Context2 bundle, Config map) {
        super.setup(bundle, map);
    }
    @Override
    public void applyStyle(ActionInfo cmd) {
        super.applyStyle(cmd);

        if (store == null)
            return;

        pickShape = null;
        Point3d pointA = baseFrame.pointAt(0.0, 0.0, -depth);
        Point3d pointB = baseFrame.pointAt(0.0, 0.0, 0.0);

        String kind = getAttribute(decodedStrings[0x67]);
        if (kind.equals(KIND_PLANE)) {
            pickShape = new BoxFactory(null, getProjection());
            ((BoxFactory) pickShape).setBox(baseFrame, -width/2.0, -height/2.0, -depth,
                width/2.0, height/2.0, 0.0);
            boolean[] openFaces = new boolean[6];
            openFaces[1] = true;
            openFaces[2] = true;
            openFaces[3] = true;
            openFaces[4] = true;
            ((BoxFactory) pickShape).setOpenFaces(openFaces);
            pickShape.setVisible(true);
            primaryPoints = baseFrame.rectangleCorners(0.0, 0.0, 0.0, width, height);
            surfaceModel = new PlaneSurfaceModel(primaryPoints.get(0),
                primaryPoints.get(1), primaryPoints.get(2));
        }

        if (!kind.equals(KIND_PLANE)) {
            pickShape = new Primitive(null, getProjection());
            ((Primitive) pickShape).setGeometry(pointA, pointB, width);
            boolean[] openEnds = new boolean[2];
            ((Primitive) pickShape).setOpenEnds(openEnds);
            pickShape.update();
            pickShape.setVisible(true);

            primaryPoints = Arrays.asList(Curves.sample(baseFrame, 0.5* width, DEFAULT_SEGMENTS));
            surfaceModel  = new PolygonValidator(primaryPoints, false);
        }

        if (pickShape != null) {
            pickShape.setStyle(decodedStrings[0x3E], false);
            pickShape.setColor(Color.YELLOW, false, false);
            pickShape.setLabel(decodedStrings[0x52], false);
        }

        String annotation = (String) store.get(decodedStrings[0x80]);
        if (getDisplayName() == null || getDisplayName().isEmpty())
            setDisplayName(annotation, false);
        cachedName = annotation;
    }

    @Override
    public Settings2 buildInfo() {
        Settings2 g = new Settings2();
        addFrameInfo(g, -1, getBaseKind(), baseFrame, width, height, frame, getProjection());

        Item sib = Settings3.findSiblingNode(this);
        Frame3D parentFrame = sib != null ? sib.getFrame(1) : null;

        if (parentFrame != null && frame != null) {
            Point3d a = isMirrored() ? frame.getOrigin() : parentFrame.getOrigin();
            Point3d b = isMirrored() ? parentFrame.getOrigin() : frame.getOrigin();
            Frame3D local = isMirrored() ? baseFrame : sib.baseFrame;

            Vector3d delta = Geometry2.difference(a, b);
            Vector3d local_xyz = local.toLocal(delta.x, delta.y, delta.z);

            double ux = Math.abs(local_xyz.x);
            double uy = Math.abs(local_xyz.y);

            g.put(TrackName.buildKey(decodedStrings[0x8C],
                    -1, -1, false, false, false, false, false), ux);
            g.put(TrackName.buildKey(decodedStrings[0x6D],
                    -1, -1, false, false, false, false, false), uy);
        }

        return g;
    }

    @Override
    public double getClampedDepth() {
        if (frame == null || baseFrame == null)
            return 0.0;

        Item sib = Settings3.findSiblingNode(this);
        if (sib == null) return 0.0;

        Frame3D parentFrame = sib != null ? sib.getFrame(1) : null;
        if (parentFrame == null) return 0.0;

        Point3d a = isMirrored() ? frame.getOrigin() : parentFrame.getOrigin();
        Point3d b = isMirrored() ? parentFrame.getOrigin() : frame.getOrigin();
        Frame3D local = isMirrored() ? baseFrame : sib.baseFrame;

        Vector3d delta = Geometry2.difference(a, b);
        Vector3d local_xyz = local.toLocal(delta.x, delta.y, delta.z);

        double uz = Math.abs(local_xyz.z);
        return Math.min(Settings3.minStepA * uz, Settings3.minStepB);
    }
    @Override
    public boolean canSelect(TransformGizmo xform, RenderContext bundle) {
        if (isLocked())
            return false;
        return true;
    }

    @Override
    public boolean selectAt(TransformGizmo xform, RenderContext bundle, PickEvent ctx, int suffix, int redirect, Point3d pt, boolean createNew, DataItem itm) {
        boolean result = false;

        boolean debug = SegmentFrame.isDebug();

        TokenStore ctx1 = new TokenStore(bundle);
        int mode = ctx1.mode;

        Frame3D frame = ctx1.hasToken() ?
                ctx1.resolveFrame(this) : this.frame;
        EndpointPair fo = new EndpointPair(bundle, new Point2d(suffix, redirect),
            new Point2d(ctx.x, ctx.y), getProjection());
        Point3d direction = fo.getFirstSpan();
        Point3d point = fo.firstEnd;

        boolean done = false;
        if (mode == 2) {
            if (getAttribute(decodedStrings[0x67]).equals(KIND_PLANE)) {
                result = dragOnPlane(
                    xform, frame, direction, point, false);
            }
            done = !debug;
        }

        if (!done) {
            if (getAttribute(decodedStrings[0x67]).equals(KIND_PLANE)) {
                result = dragOnPlane(
                    xform, frame, direction, point,
                    xform.constraint != null && xform.constraint.enabled);
                if (debug) {
                    result = dragFrame(xform, frame, direction, point);
                }
            } else {
                result = dragFrame(xform, frame, direction, point);
            }
        }

        if (result) {
            markModified();
            refresh();
            updateGeometry();
        }

        return result;
    }

    @Override
    public FaceKind[] getFaces(RenderContext bundle) {
        return FaceKinds.DEFAULT;
    }

    @Override
    public void updateGeometry() {
        boolean noUi = SegmentFrame.isDebug();
        super.updateGeometry();
        frame = null;

        secondaryPoints = null;

        if (controlPoints == null || !fitted)
            return;

        Vector3d upVector = PathUtil.normalOf(controlPoints);

        Point3f position = null;
        Vector3d direction = null;
        Vector3d perpendicular = null;

        if (getAttribute(decodedStrings[0x29]).equals(decodedStrings[0x49])) {
            if (controlPoints.size() != 4)
                return;
            lengthU = Geometry2.distance(
                controlPoints.get(0), controlPoints.get(1));
            lengthV = Geometry2.distance(
                controlPoints.get(1), controlPoints.get(2));
            position = Geometry2.midpoint(
                controlPoints.get(0), controlPoints.get(2));
            Vector3f edge0 = Geometry2.segment(
                controlPoints.get(0), controlPoints.get(1));
            Vector3f edge1 = Geometry2.segment(
                controlPoints.get(1), controlPoints.get(2));
            direction = Geometry2.projectOntoPlane(edge0,
                upVector, false);
            direction.normalize();
            perpendicular = Geometry2.projectOntoPlane(edge1,
                upVector, false);
            perpendicular.normalize();

        } else {
            if (controlPoints.size() <= 2)
                return;
            position = new Point3f(CircleMath.center(
                controlPoints.get(0), controlPoints.get(1), controlPoints.get(2)));
            direction =
                Geometry2.projectOntoPlane(baseFrame.getXAxis(), upVector, false);
            direction.normalize();
            perpendicular =
                Geometry2.projectOntoPlane(baseFrame.getYAxis(), upVector, false);
            perpendicular.normalize();

            lengthU = 2.0f * Geometry2.distance(
                position, controlPoints.get(0));
            lengthV = lengthU;

        }

        frame = new Frame3D();
        frame.setOrigin(new Point3d(position));
        frame.setAxes(direction, perpendicular, false, false);

        if (getAttribute(decodedStrings[0x67]).equals(KIND_PLANE)) {
            secondaryPoints = controlPoints;
            if (noUi)
                secondaryPoints = Arrays.asList(Curves.sample(frame, 0.5 * getEffectiveLength(),
                    DEFAULT_SEGMENTS));
        } else {
            secondaryPoints = Arrays.asList(Curves.sample(frame, 0.5 * getEffectiveLength(),
                DEFAULT_SEGMENTS));
        }

        extent = SIZE_FACTOR * (float) Math.max(lengthU, lengthV);
        updateBounds();
    }

    @Override
    public DocumentHandle getPickShape() {
        return pickShape;
    }

    @Override
    public void addToScene(BranchGroup scene, RenderContext bundle, RenderEnv ctx) {
        boolean noUi = SegmentFrame.isQuiet();
        int axis = getColorIndex(true);
        String profile = getProfile(bundle.getViewId());
        TokenStore ctx1 = new TokenStore(bundle);
        if (ctx1.hasToken()) {
            addEditGeometry(scene, getSecondaryPoints(), getPrimaryPoints(),
                baseFrame, bundle, Settings3.flagA, false, false, true,
                getEditColor(), "", true, isSelected(), isHovered(), axis, getDisplayStyle(), -1);
            if (noUi) {
                addLabels(scene, bundle);
                return;
            }
        }

        String colorKey = axis == 1 ?
                decodedStrings[0x43] :
                axis == 0 ? decodedStrings[0x57] : decodedStrings[0x2A];

        Color color = SceneAppearances.findColor(
                RenderContext.lookupColor(ItemState.UNSELECTED, colorKey, null, bundle));

        if (Settings3.flagA && pickShape != null) {
            RenderBranch s = pickShape.render(bundle,
                    this).node;
            if (s != null)
                scene.addChild(s);
            ConfigParser.addOutline(
                scene,
                getPrimaryPoints(),
                color,
                decodedStrings[0x1],
                true, false, 0.0f, false, bundle,
                isSelected(),
                isHovered(), profile);

            double frameRadius = 0.3 * Math.min(getSizeU(), getSizeV());
            addAxes(scene, bundle, baseFrame,
                frameRadius, 1, decodedStrings[0x5F],
                getDisplayStyle(), isSelected(), isHovered(), profile);

        }

        if (fitted)
            if (getSecondaryPoints() != null && getSecondaryPoints().size() >= 3) {
                ConfigParser.addOutline(
                    scene,
                    getSecondaryPoints(),
                    color,
                    colorKey,
                    true,
                    false,
                    0.0f,
                    false,
                    bundle,
                    isSelected(),
                    isHovered(),
                    profile);
            }

        addLabels(scene, bundle);
    }

    @Override
    public void drawOverlay(RenderContext bundle, Graphics2D g) {
        boolean debug = SegmentFrame.isDebug();
        Color color = RenderContext.getColor(ItemState.SELECTED_VERTEX, "", getDisplayStyle(), null, bundle);

        List<?> mirrored =
            toDisplayPoints(controlPoints);

        if (CollectionUtil.isEmpty(mirrored) || (baseFrame == null) || (getZoomLevel() <= 1)) {
            drawLabels(bundle, g);
            return;
        }

        boolean isEditing = (new TokenStore(bundle)).hasToken() || isSelected();
        if (!isEditing) {
            drawLabels(bundle, g);
            return;
        }

        for (int i = 0, length1 = mirrored.size(); i < length1; i++) {
            int radius = 6;

            if (i == getSelectedIndex()) {
                radius = 12;
            }
            Composite composite = (i == getSelectedIndex())
                ? SceneAppearances.halfAlphaComposite : SceneAppearances.fifthAlphaComposite;

            EdgePainter.drawMarker((Point3d) mirrored.get(i), radius,
                bundle, g, getDisplayStyle(), color, true, true, composite);
        }

        drawLabels(bundle, g);
    }

    @Override
    public List<String> getTextLines() {
        return super.getTextLines();
    }

    @Override
    public void loadFromList(List<String> lines, Model model) {
        super.loadFromList(lines, model);
        applyStyle(null);
        updateGeometry();
        finishLoading();
    }

    @Override
    public int getTypeId() {
        return MAX_ITEMS;
    }

    @Override
    public double distanceTo(double px, double py, double pz) {
        boolean debug = SegmentFrame.isDebug();
        Frame3D frame = fitted ? this.frame : baseFrame;
        double fallback = Double.POSITIVE_INFINITY;

        if (getAttribute(decodedStrings[0x67]).equals(KIND_PLANE)) {
            PolygonValidator model =
                fitted && fittedModel != null ? fittedModel : surfaceModel;

            if (model != null && model.isValid()) {
                fallback = model.distance(px, py, pz);
                if (debug)
                    fallback = Math.abs(
                        CircleMath.signedDistance(frame.toU(px, py, pz),
                        frame.toV(px, py, pz),
                        0.0, 0.0, 0.5* getEffectiveLength()));
            }
        } else {
            fallback = Math.abs(
                CircleMath.signedDistance(frame.toU(px, py, pz),
                frame.toV(px, py, pz),
                    0.0, 0.0, 0.5* getEffectiveLength()));
        }

        if (pickShape != null) {
            double overlay = pickShape.distance(new Point3d(px, py, pz));

            if (Math.abs(overlay) < Math.abs(fallback))
                fallback = overlay;

        }

        return fallback;
    }

    @Override
    public Box2 getBounds() {
        Box2 bounds = new Box2();
        if (pickShape != null)
            bounds.union(pickShape.getBox());

        if (!CollectionUtil.isEmpty(getSecondaryPoints()))
            bounds.union(BoundsUtil.enclose(getSecondaryPoints()));

        return bounds;
    }

    @Override
    public List<Point3d> getPointsNear(Point3d hit) {
        return null;
    }

    @Override
    public String getDisplayName() {
        if (!CollectionUtil.isEmpty(names))
            return names[0];
        return cachedName != null ? cachedName : "";
    }
    @Override
    public int getPriority() {

        int priority = priorityOf(TrackName.normalizeKey(decodedStrings[0x64]));
        if (priority != 1)
            return priority;

        priority = priorityOf(TrackName.normalizeKey(decodedStrings[0x73]));
        if (priority != 1)
            return priority;

        priority = priorityOf(TrackName.normalizeKey(decodedStrings[0x53]));
        if (priority != 1)
            return priority;

        priority = priorityOf(TrackName.normalizeKey(decodedStrings[0x61]));
        if (priority != 1)
            return priority;

        priority = priorityOf(TrackName.normalizeKey(decodedStrings[0x77]));
        if (priority != 1)
            return priority;

        priority = priorityOf(TrackName.normalizeKey(decodedStrings[0x2B]));
        if (priority != 1)
            return priority;

        priority = priorityOf(TrackName.normalizeKey(decodedStrings[0x23]));
        if (priority != 1)
            return priority;

        return 1;
    }

    @Override
    public String getSummary() {
        return super.getSummary();
    }

    @Deprecated
    @Override
    public String getKind() {

        String s = getAttribute(decodedStrings[0x27]);
        if (s != null && decodedStrings[0x21].equalsIgnoreCase(s))
            return decodedStrings[0x45];

        String primSurface = getAttribute(decodedStrings[0x67]);

        if (decodedStrings[0x2F].equalsIgnoreCase(primSurface))
            return decodedStrings[0x2F];

        if (decodedStrings[0x71].equalsIgnoreCase(primSurface))
            return decodedStrings[0x71];

        return getBaseKind();
    }

    @Override
    public Date getStartDate() {
        return isPlaced() && isMirrored() ? new Date() : null;
    }

    @Override
    public Date getEndDate() {
        return isPlaced() && !isMirrored() ? new Date() : null;
    }

    public boolean isMirrored() {
        return getKey().endsWith(decodedStrings[0x2E]);
    }

    @Override
    protected TrackName mapProperty(TrackName original) {
        if (original == null)
            return null;

        boolean isStartLabel = isMirrored();
        String mappedTo = mirroredValues.get(original.key);
        if (mappedTo != null) {
            return isStartLabel ? null :
                new TrackName(
                    original.path.replace(original.key, mappedTo));
        }

        if (mirroredKeys.containsKey(original.key))
            return isStartLabel ? original : null;

        return original;
    }

    @Override
    public String getCombinedTitle() {
        Item sib = Settings3.findSiblingNode(this);
        return joinValues(getTitle(),
            sib != null ? sib.getTitle() : null, isMirrored(), decodedStrings[0x3]);
    }

    @Override
    public String getCombinedDescription() {
        boolean debug = SegmentFrame.isDebug();

        boolean first = isMirrored();
        Item sib = Settings3.findSiblingNode(this);
        String d0, d1;

        if (first) {
            d0 = getNotes();
            d1 = sib != null ? sib.getNotes() : null;
        } else {
            d0 = sib != null ? sib.getNotes() : null;
            d1 = getNotes();
        }

        if (d0 == null && d1 == null)
            return null;
        if ("".equals(d0) && "".equals(d1))
            return "";

        if (CollectionUtil.isBlank(d0))
            d0 = "";

        if (!CollectionUtil.isBlank(d1)) {
            if (!CollectionUtil.isBlank(d0)) {
                d0 += "\n" + d1;
                if (!debug) return d0;
            }
            d0 = d1;
        }

        return d0;
    }

    @Override
    public String getCombinedSubtitle() {
        Item sib = Settings3.findSiblingNode(this);
        return joinValues(getSubtitle(),
            sib != null ? sib.getSubtitle() : null, isMirrored(), "");
    }

    private static String joinValues(String a, String b, boolean startLabel, String separator) {
        String v0 = null;
        String v1 = null;

        if (startLabel) {
            v0 = a;
            v1 = b;
        } else {
            v0 = b;
            v1 = a;
        }

        if (v0 == null && v1 == null)
            return null;
        if ("".equals(v0) && "".equals(v1))
            return "";

        if (CollectionUtil.isBlank(v0))
            v0 = "";
        if (CollectionUtil.isBlank(v1))
            v1 = "";

        return v0 + separator + v1;
    }

    @Localized
    @Override
    public String getTypeName() {
        return decodedStrings[0x6F];
    }

    @Localized
    @Override
    public String getLabelKey() {
        String kind = getKind();

        if (kind.equals(decodedStrings[0x54]))
            return Messages.format(decodedStrings[0x7]);
        if (kind.equals(decodedStrings[0x2]))
            return Messages.format(decodedStrings[0x51]);
        if (kind.equals(KIND_PLANE))
            return Messages.format(decodedStrings[0x85]);
        return Messages.format(decodedStrings[0x63]);
    }

    @Override
    public Settings2 buildLabeledInfo(String idPrefix, Settings2 model) {
        if (baseFrame == null) return null;
        Settings2 entry = super.buildLabeledInfo(idPrefix, model);
        ImageEntry layer = (ImageEntry) entry.get(decodedStrings[0x7E]);

        layer.visible = true;
        Path surfacedir = Paths.get(
                Settings.getInstance().getDataDirectory().toString(),
                Long.toString(getId()));
        layer.directory = surfacedir;
        layer.fileName = decodedStrings[0x30];
        layer.outputDirectory = surfacedir;

        Frame3D frame = new Frame3D(baseFrame);
        frame.setOrigin(baseFrame.pointAt(0.0, 0.0, -0.5* depth));
        layer.setFrame(frame);
        layer.setProjectedFrame(frame, getProjection());

        layer.setRadiusA(Settings3.radiusA);
        layer.setRadiusB(Settings3.radiusB);
        layer.setMarginA(Settings3.marginA);
        layer.setMarginB(Settings3.marginB);

        layer.showFrame = true;
        layer.showMarkers = showsMarkers() ? Settings3.showMarkersFlag : false;
        layer.lineWidth = Settings3.lineWidthD;
        layer.opacity = Settings3.opacityD;
        layer.gridStep = Settings3.gridStepD;
        layer.gridMode = 2;

        return entry;
    }

    @Override
    public boolean buildFromShape() {
        boolean debug = SegmentFrame.isDebug();

        if (baseFrame == null)
            return false;

        Frame3D frame = getBaseFrame();
        if (frame == null)
            return false;

        String kind = getAttribute(decodedStrings[0x67]);
        if (kind.equals(KIND_PLANE)) {
            controlPoints = frame.rectangleCorners(0.0, 0.0, 0.0,
                width, height);
        }

        if (!kind.equals(KIND_PLANE) || debug) {
            double r = 0.5* width;
            controlPoints = new ArrayList<>();
            double a1 = 0.0;
            controlPoints.add(new Point3f(
                frame.pointAt(r * Math.cos(a1),
                    r * Math.sin(a1), 0.0)));
            a1 = (2.0 * Math.PI) / 3.0;
            controlPoints.add(new Point3f(
                frame.pointAt(r * Math.cos(a1),
                    r * Math.sin(a1), 0.0)));
            a1 = (4.0 * Math.PI) / 3.0;
            controlPoints.add(new Point3f(
                frame.pointAt(r * Math.cos(a1),
                    r * Math.sin(a1), 0.0)));

        }

        fitted = true;
        updateGeometry();

        buildFromImage();
        updateGeometry();

        editMode = defaultEditMode;
        fitted = true;
        setDirty(true);

        return true;
    }

    @Override
    public boolean buildFromImage() {
        boolean debug = SegmentFrame.isDebug();

        if (!isPlaced())
            return false;

        if (frame == null)
            return false;

        ImageProjection projection = getImageProjection();
        if (projection == null)
            return false;

        Frame3D frame = getBaseFrame();
        BufferedImage img = null;

        if (projection.imagePath != null) {
            try {
                img = ImageIO.read(new File(projection.imagePath));
            } catch (IOException ioEx) {
                Log.logger.error(decodedStrings[0x10] + projection.imagePath);
            }
        }

        if (img == null)
            return false;

        int w = img.getWidth();
        double spacing = projection.extent / w;
        List coords;

        if (getAttribute(decodedStrings[0x67]).equals(KIND_PLANE)) {
            Point2d halfSize = new Point2d(
                    width + 2.0 * Settings3.imageMargin,
                    height + 2.0 * Settings3.imageMargin);

            coords = TexturingHelper.traceRectangle(img, spacing, frame,
                Settings3.imageThreshold, null, halfSize, null);
        } else {
            double r = 0.5* width + Settings3.imageMargin;
            coords = TexturingHelper.traceCircle(img, spacing, frame,
                    Settings3.imageThreshold, null, r, 0.0);
        }

        if (CollectionUtil.isEmpty(coords))
            return false;

        GraphFactory h =
            GraphFactory.create(coords, MathConstants.FIT_TOLERANCE, true);

        if (h.rms > 1e-05 || h.normal == null)
            return false;

        List<Point3f> newPts = new ArrayList<>();
        for (Point3f pt : controlPoints) {
            Point3d m = Geometry2.projectPoint(
                h.origin, h.normal, pt, h.normal);

            if (m == null)
                return false;

            newPts.add(new Point3f(m));
        }
        controlPoints = newPts;

        updateGeometry();

        editMode = defaultEditMode;
        fitted = true;
        setDirty(true);

        refresh();

        return true;
    }

    @Override
    public int findNearestIndex(int screenX, int screenY, RenderContext bundle, Point3d direction, double focalLength) {

        if (CollectionUtil.isEmpty(controlPoints))
            return -1;

        return VertexPicker.pick(
            screenX, screenY, toDisplayPoints(controlPoints),
            null, bundle, focalLength);
    }

    @Override
    public Settings2 copyPoints() {
        boolean debug = SegmentFrame.isDebug();
        Settings2 g = super.copyPoints();

        List<Point3f> pts = new ArrayList<>(controlPoints.size());

        for (Point3f pt : controlPoints) {
            pts.add(new Point3f(pt));
        }

        g.put(decodedStrings[0x13], pts);

        SourceEntry idx = getSourceEntry();
        if (idx != null) {
            g.put(decodedStrings[0x25], mapIndex(idx.getIndex()));
        }

        return g;
    }

    @Override
    public void applyDrag(PropertyBag props, Matrix4d xform) {
        if (xform == null || props == null)
            return;

        @SuppressWarnings("unchecked")
        ArrayList<Point3f> pts = (ArrayList<Point3f>)
            props.get(decodedStrings[0xE]);

        if (pts == null)
            return;


        int vertex = props.getInt(decodedStrings[0x4B], -1);
        PickEvent ctx = props.getEvent();

        if (props.getFrame() == null)
            return;

        boolean allVertices = !ctx.selectionOnly;
        if (moveVertices(pts, xform, vertex, -1,
            allVertices, null, controlPoints)) {
            refresh();
            updateGeometry();
            markModified();
        }
    }

    private static boolean moveVertices(List<Point3f> p, Matrix4d xform, int vidx, int eidx, boolean all, VertexEditor ed, List<Point3f> dst) {
        boolean debug = SegmentFrame.isDebug();

        if (ed == null && dst == null)
            return false;

        boolean hasEdge = (vidx != -1) || (eidx != -1);

        List<Integer> moveSet = new ArrayList<>();

        collect: {
            if (all || !hasEdge) {

                for (int i = 0; i < p.size(); i++) {
                    moveSet.add(i);
                }

                if (!debug) break collect;
            }

            if (vidx != -1) {
                moveSet.add(vidx);
                if (!debug) break collect;
            }

            if (eidx != -1) {
                moveSet.add(eidx);
                moveSet.add((eidx + 1) % p.size());
            }
        }

        if (CollectionUtil.isEmpty(moveSet))
            return false;

        for (int idx : moveSet) {
            Point3d moved = Normalizer.transform(new Point3d(p.get(idx)), xform);

            if (ed != null)
                ed.moveVertex(idx, moved);

            if (dst != null)
                dst.set(idx, new Point3f(moved));
        }

        return true;
    }

    @Override
    public boolean hasSurface() {
        return baseFrame != null;
    }

    @Override
    public Frame3D getSurface() {
        return baseFrame;
    }

    @Override
    public boolean loadFromStream(DataInputStream in, String version, String path) {
        super.loadFromStream(in, version, path);
        String c = version != null ? version : decodedStrings[0x7F];
        c.trim().toLowerCase();

        try {
            applyStyle(null);
            updateGeometry();
            finishLoading();
        } catch (Exception ex) {
            Log.logger.debug(Log.stackTrace(ex));
            return false;
        }

        return true;
    }

    @Override
    public Map<PropertyKey, String> getLabelMap() {
        Map<PropertyKey, String> map = super.getLabelMap();

        map.put(SurfaceProperty.CENTER_X, decodedStrings[0x5A]);
        map.put(SurfaceProperty.CENTER_Y, decodedStrings[0x84]);
        map.put(SurfaceProperty.CENTER_Z, decodedStrings[0x8]);
        map.put(SurfaceProperty.LENGTH_U, decodedStrings[0xA]);
        map.put(SurfaceProperty.LENGTH_V, decodedStrings[0x3A]);
        map.put(SurfaceProperty.DIR_X_X, decodedStrings[0x19]);
        map.put(SurfaceProperty.DIR_X_Y, decodedStrings[0x69]);
        map.put(SurfaceProperty.DIR_X_Z, decodedStrings[0x20]);
        map.put(SurfaceProperty.DIR_Y_X, decodedStrings[0x4F]);
        map.put(SurfaceProperty.DIR_Y_Y, decodedStrings[0x7C]);
        map.put(SurfaceProperty.DIR_Y_Z, decodedStrings[0x22]);
        map.put(SurfaceProperty.DIR_Z_X, decodedStrings[0x56]);
        map.put(SurfaceProperty.DIR_Z_Y, decodedStrings[0x78]);
        map.put(SurfaceProperty.DIR_Z_Z, decodedStrings[0x1B]);

        return map;
    }

    @Override
    public Map<PropertyKey, String> getValueMap() {
        Map<PropertyKey, String> map = super.getValueMap();

        Config proj = getProjection();
        Frame3D frame = getFrame(1);

        if (frame != null) {
            Point3d p = proj.convertPoint(frame.getOriginPoint(), true);
            Vector3f xd = frame.getXAxis();
            Vector3f yd = frame.getYAxis();
            Vector3f zd = frame.getZAxis();

            Vector3d xp = proj.convertDirection(xd, true);
            Vector3d yp = proj.convertDirection(yd, true);
            Vector3d zp = proj.convertDirection(zd, true);

            UnitFormatter.putFormatted(PointKey.CENTER_X, p.x, map);
            UnitFormatter.putFormatted(PointKey.CENTER_Y, p.y, map);
            UnitFormatter.putFormatted(PointKey.CENTER_Z, p.z, map);

            UnitFormatter.putFormatted(SurfaceProperty.LENGTH_U, lengthU, map);
            UnitFormatter.putFormatted(SurfaceProperty.LENGTH_V, lengthV, map);

            UnitFormatter.putFormatted(SurfaceProperty.DIR_X_X, xp.x, map);
            UnitFormatter.putFormatted(SurfaceProperty.DIR_X_Y, xp.y, map);
            UnitFormatter.putFormatted(SurfaceProperty.DIR_X_Z, xp.z, map);
            UnitFormatter.putFormatted(SurfaceProperty.DIR_Y_X, yp.x, map);
            UnitFormatter.putFormatted(SurfaceProperty.DIR_Y_Y, yp.y, map);
            UnitFormatter.putFormatted(SurfaceProperty.DIR_Y_Z, yp.z, map);
            UnitFormatter.putFormatted(SurfaceProperty.DIR_Z_X, zp.x, map);
            UnitFormatter.putFormatted(SurfaceProperty.DIR_Z_Y, zp.y, map);
            UnitFormatter.putFormatted(SurfaceProperty.DIR_Z_Z, zp.z, map);
        }

        return map;
    }

    @Override
    public String getOrientationKey() {
        Vector3d axis = getNormal();
        if (axis == null)
            return "";

        if (axis.y > 0.9999)
            return decodedStrings[0x87];
        if (axis.y < -0.9999)
            return decodedStrings[0x11];
        return decodedStrings[0x34];
    }

    @Override
    public Stream<PropertyKey> getAttributeStream() {
        return Stream.concat(
            super.getAttributeStream(),
            Stream.of(SurfaceProperty.values()));
    }

    @Override
    public Object getValue(PropertyKey key) {
        SurfaceProperty sensorMask = key.as(SurfaceProperty.class);
        if (sensorMask == null)
            return super.getValue(key);

        switch (sensorMask) {
            case CENTER_X -> {
            }
            case CENTER_Y -> {
            }
            case CENTER_Z -> {
            }
            case LENGTH_U -> {
            }
            case LENGTH_V -> {
            }
            case DIR_X_X -> {
            }
            case DIR_X_Y -> {
            }
            case DIR_X_Z -> {
            }
            case DIR_Y_X -> {
            }
            case DIR_Y_Y -> {
            }
            case DIR_Y_Z -> {
            }
            case DIR_Z_X -> {
            }
            case DIR_Z_Y -> {
            }
            case DIR_Z_Z -> {
            }
        }

        Log.logger.error(decodedStrings[0x24] +
            getClass().getSimpleName() +
              decodedStrings[0x6A] + key +
            "");
        return null;
    }

    @Override
    public boolean setValue(PropertyKey key, Object val, boolean fromCache) {
        SurfaceProperty sensorMask = key.as(SurfaceProperty.class);
        if (sensorMask == null)
            return super.setValue(key, val, fromCache);

        switch (sensorMask) {
            case CENTER_X -> {
            }
            case CENTER_Y -> {
            }
            case CENTER_Z -> {
            }
            case LENGTH_U -> {
            }
            case LENGTH_V -> {
            }
            case DIR_X_X -> {
            }
            case DIR_X_Y -> {
            }
            case DIR_X_Z -> {
            }
            case DIR_Y_X -> {
            }
            case DIR_Y_Y -> {
            }
            case DIR_Y_Z -> {
            }
            case DIR_Z_X -> {
            }
            case DIR_Z_Y -> {
            }
            case DIR_Z_Z -> {
            }
        }

        Log.logger.error(decodedStrings[0x6B] +
            getClass().getSimpleName() +
            decodedStrings[0x6C] + key +
            "");
        return false;
    }

    @Override
    public CollisionShape createCollider(boolean deep, boolean convex, double pad, int maxHulls, double skin, boolean primary, boolean secondary) {

        List<Point3f> points = getSecondaryPoints() != null ? getSecondaryPoints() : getPrimaryPoints();
        return GeometryBuilder.hull(points, null);
    }

    public CollisionShape createRangeShape() {
        Frame3D frame = isPlaced() ? getFrame(0) : getDefaultFrame();

        if (getAttribute(decodedStrings[0x67]).equals(KIND_PLANE))
            return GeometryBuilder.rectangle(frame, getEffectiveLength(), getEffectiveWidth());

        return GeometryBuilder.disc(frame, 0.5 * getEffectiveLength());
    }

    /** Builds the shape spanning this surface and its sibling surface. */
    public CollisionShape createRelativeShape() {
        Item parent = Settings3.findSiblingNode(this);
        if (!(parent instanceof CurvedSurfaceShape)) return null;

        // Local frame (surface frame)
        Frame3D localFrame = new Frame3D(frame != null ? frame : baseFrame);

        // Frame of the sibling surface, inverted
        CurvedSurfaceShape parentSurface = (CurvedSurfaceShape) parent;
        Frame3D parentFrame = new Frame3D(
            parentSurface.frame != null ? parentSurface.frame : parentSurface.baseFrame
        );

        parentFrame.invert();

        if (getAttribute(decodedStrings[0x67]).equals(KIND_PLANE))
            return GeometryBuilder.rectangleBetween(
                localFrame, getEffectiveLength(), getEffectiveWidth(),
                parentFrame, parentSurface.getEffectiveLength(), parentSurface.getEffectiveWidth(),
                false
            );

        return GeometryBuilder.discBetween(
            localFrame, 0.5f * getEffectiveLength(),
            parentFrame, 0.5f * parentSurface.getEffectiveLength(),
            false
        );
    }

    public double getEffectiveLength() {
        return fitted ? lengthU : width;
    }

    public double getEffectiveWidth() {
        return fitted ? lengthV : height;
    }

    @Override
    public List<Pair<String, String>> getProperties(String mode) {
        boolean debug = SegmentFrame.isDebug();

        Item parent = Settings3.findSiblingNode(this);
        getKind();

        List<Pair<String, String>> lines = new ArrayList<>();

        lines.add(new Pair<>(decodedStrings[0x14], getCategory()));
        lines.add(new Pair<>(decodedStrings[0x67], getAttribute(decodedStrings[0x67])));
        lines.add(new Pair<>(decodedStrings[0x3F], getAttribute(decodedStrings[0x3F])));
        lines.add(new Pair<>(decodedStrings[0x82], getCombinedDescription()));

        String tid = String.valueOf((int)(1000.0*depth)) + "x" +
                String.valueOf((int)(1000.0*width));
        lines.add(new Pair<>(decodedStrings[0x42], tid));

        String v = getPropertyValue(decodedStrings[0x4C]);
        if (!fitted && mode.equals("") || parent != null
            && !parent.isPlaced() && mode.equals(decodedStrings[0x8E]))
            v = "";

        lines.add(new Pair<>(decodedStrings[0x60], v));

        boolean parentLines;
        if (mode.equals("")) {
            lines.add(new Pair<>(decodedStrings[0x46], getTitle()));
            lines.add(new Pair<>(decodedStrings[0x1D], getPropertyValue(decodedStrings[0x48])));
            lines.add(new Pair<>(decodedStrings[0x8A], getPropertyValue(decodedStrings[0xF])));
            lines.add(new Pair<>(decodedStrings[0x4], getPropertyValue(decodedStrings[0x58])));
            lines.add(new Pair<>(decodedStrings[0x65], getPropertyValue(decodedStrings[0x26])));
            lines.add(new Pair<>(decodedStrings[0x6], getPropertyValue(decodedStrings[0xD])));
            lines.add(new Pair<>(decodedStrings[0x37], getPropertyValue(decodedStrings[0x38])));

            if (!debug) return lines;
            parentLines = true;
        } else if (mode.equals(decodedStrings[0x3B])) {
            parentLines = true;
        } else if (mode.equals(decodedStrings[0x74])) {
            parentLines = false;
        } else {
            return lines;
        }

        if (parentLines) {
            lines.add(new Pair<>(decodedStrings[0x2C], parent != null ? parent.getTitle() : ""));
            lines.add(new Pair<>(decodedStrings[0x0], parent != null ? parent.getPropertyValue(decodedStrings[0x6E]) : ""));
            lines.add(new Pair<>(decodedStrings[0x35], parent != null ? parent.getPropertyValue(decodedStrings[0x5C]) : ""));
            lines.add(new Pair<>(decodedStrings[0x68], parent != null ? parent.getPropertyValue(decodedStrings[0x44]) : ""));
            lines.add(new Pair<>(decodedStrings[0x1E], parent != null ? parent.getPropertyValue(decodedStrings[0x7A]) : ""));
            lines.add(new Pair<>(decodedStrings[0x40], parent != null ? parent.getPropertyValue(decodedStrings[0x4D]) : ""));
            lines.add(new Pair<>(decodedStrings[0x1C], parent != null ? parent.getPropertyValue(decodedStrings[0x7B]) : ""));

            if (!debug) return lines;
        }

        if (Settings3.matchesNodeTag(decodedStrings[0x32], this)
            || Settings3.matchesNodeTag(decodedStrings[0x15], this)) {
            lines.add(new Pair<>(decodedStrings[0x2C], getCombinedTitle()));
            if (Settings3.matchesNodeTag(decodedStrings[0x32], this))
                lines.add(new Pair<>(decodedStrings[0x16], getPropertyValue(decodedStrings[0x41])));
            if (Settings3.matchesNodeTag(decodedStrings[0x15], this))
                lines.add(new Pair<>(decodedStrings[0x89], getPropertyValue(decodedStrings[0x66])));
        }

        return lines;
    }

    @Override
    public PickResult.Hit pickAt(Point3d rayOrigin, Vector3d rayDir) {
        if (!isPickable())
            return null;

        PickResult.Hit hit = null;
        if (pickShape != null)
            hit = pickShape.intersect(rayOrigin, rayDir);

        return hit;
    }
}
