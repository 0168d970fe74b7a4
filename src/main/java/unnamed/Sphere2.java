package unnamed;

import org.jogamp.vecmath.Vector3d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3f;

public class Sphere2 extends BaseShape
{
    public static final int TYPE_ID = 3408;
    @Deprecated
    public static final String KEY_ALPHA;
    @Deprecated
    public static final String KEY_BETA;
    @Deprecated
    public static final String KEY_GAMMA;
    @Deprecated
    public static final String KEY_DELTA;
    @Deprecated
    public static final String KEY_EPSILON;
    @Deprecated
    public static final String KEY_ZETA;
    private static final int DEFAULT_KIND = 2;
    private static final String KEY_ETA;
    private static final String BOX_SOURCE;
    private String linkedSource;
    private int stage;
    private static final String[] strings;

    static {
        String[] decoded = new String[54];
        int count = 0;
        String packed = "`\u0005\u0008\u0019@(\\4\u0008(z\u0008\u0019@(\\4\u0008(z\u0006\u0008d\u0002a\u0013>\u001b\u0014Jf[3\u000ezzU4G6\u0008`.\\f\\)Ma?QfA(M\u0006\u0019`\u0008|\u0003?\u0002w\u0008\u0006(L6X*\u0008\u0006)U.M4\u0008\u0014\u0014Jf[3\u000ezzU4G6\u0008`.\\fA(M\u00038J>\u00038J>\u000b)Q'Z2?s>L3[\u0010z\r#L/\u0019s8L*A2\u0014;`\u0005\u0007\u0014J2M5W2\u00038J>\u0007\u0009U.M4\u00082\u0008\u0008D\"A3\u001e(z\u0002`\u0005\u000b)U.M4\u0008<;W#I\nz\r0I*\u0018ws\u001ff\u0009\u001eL'E#\u0019w(\u0005";
        int packedLength = "`\u0005\u0008\u0019@(\\4\u0008(z\u0008\u0019@(\\4\u0008(z\u0006\u0008d\u0002a\u0013>\u001b\u0014Jf[3\u000ezzU4G6\u0008`.\\f\\)Ma?QfA(M\u0006\u0019`\u0008|\u0003?\u0002w\u0008\u0006(L6X*\u0008\u0006)U.M4\u0008\u0014\u0014Jf[3\u000ezzU4G6\u0008`.\\fA(M\u00038J>\u00038J>\u000b)Q'Z2?s>L3[\u0010z\r#L/\u0019s8L*A2\u0014;`\u0005\u0007\u0014J2M5W2\u00038J>\u0007\u0009U.M4\u00082\u0008\u0008D\"A3\u001e(z\u0002`\u0005\u000b)U.M4\u0008<;W#I\nz\r0I*\u0018ws\u001ff\u0009\u001eL'E#\u0019w(\u0005".length();
        int chunkLength = '\u0002';
        int offset = -1;
        int key = 74;
        boolean lastPart = false;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            // every character is XOR-ed with the part key and a repeating seven-value mask
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 16;
                        break;
                    case 1:
                        mask = 111;
                        break;
                    case 2:
                        mask = 12;
                        break;
                    case 3:
                        mask = 98;
                        break;
                    case 4:
                        mask = 12;
                        break;
                    case 5:
                        mask = 39;
                        break;
                    default:
                        mask = 88;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "8x\u0007s\u00006O\u00067\u001dtT2O\u000cr\u0018:\u00170O\u001as\u001dt\u0015+E\u001b-\n\u001bc\u0015h\u0000\u000fO\u0001y\u0000\u0006;G<_&\u001a\u0006\u001bx\u0001h\u0017:\u0009:R2_&\u001an+R\u001e8x\u0007s\u00006O\u00067\u001dtT3O\u000bv\u0018:\u00170O\u001as\u001dt\u0015+E\u001b-\u0001b\u0008+R:N1\r\u001aH\u0006;g\u001c\u007f\u0006:\u0008:V0S!\u000c\u001aH\u0005\u001b\u007f\u0011v\u0018\r\u001bg\u001c\u007f\u0006:\u000e\u001ex\u0018o\u0019:\u0006\u001bx\u0001h\u0017:\u0004;~\u000e\u007f\u000e;g\u001c\u007f\u0006:\u0000\u000b{\u001dy\u001f:D\u0006\u001av\u0010s\u0001,\u000c;g\u001c\u007f\u0006:\u0000\u001b\u007f\u0011v\u0018\u000b\u001bc\u0015h\u0000\rA\u000c~\u0001i\n,~\u0015w\u0011+E\u001a-T\u0008:v\u0010s\u0001,\u001aH\u0007+r\u001an\u0006:\u0000\n,~\u0015w\u0011+E\u001a-T\u0006\u001av\u0010s\u0001,\n\u001bc\u0015h\u0000\u000fO\u0001y\u0000\u0007\u000br\u001an\u0011-Y\u0006\u001ex\u0018o\u0019:\u0007\u000br\u001an\u0011-Z\u0008\u000c~\u0015w\u0011+E\u001a\u0003\nx\u000c\u0007\u000br\u001an\u0011-X\u000e\u001bg\u001c\u007f\u0006:\u000e\u001bb\u0006|\u0015<E\u0006\u000br\u001an\u0011-";
            packedLength = "8x\u0007s\u00006O\u00067\u001dtT2O\u000cr\u0018:\u00170O\u001as\u001dt\u0015+E\u001b-\n\u001bc\u0015h\u0000\u000fO\u0001y\u0000\u0006;G<_&\u001a\u0006\u001bx\u0001h\u0017:\u0009:R2_&\u001an+R\u001e8x\u0007s\u00006O\u00067\u001dtT3O\u000bv\u0018:\u00170O\u001as\u001dt\u0015+E\u001b-\u0001b\u0008+R:N1\r\u001aH\u0006;g\u001c\u007f\u0006:\u0008:V0S!\u000c\u001aH\u0005\u001b\u007f\u0011v\u0018\r\u001bg\u001c\u007f\u0006:\u000e\u001ex\u0018o\u0019:\u0006\u001bx\u0001h\u0017:\u0004;~\u000e\u007f\u000e;g\u001c\u007f\u0006:\u0000\u000b{\u001dy\u001f:D\u0006\u001av\u0010s\u0001,\u000c;g\u001c\u007f\u0006:\u0000\u001b\u007f\u0011v\u0018\u000b\u001bc\u0015h\u0000\rA\u000c~\u0001i\n,~\u0015w\u0011+E\u001a-T\u0008:v\u0010s\u0001,\u001aH\u0007+r\u001an\u0006:\u0000\n,~\u0015w\u0011+E\u001a-T\u0006\u001av\u0010s\u0001,\n\u001bc\u0015h\u0000\u000fO\u0001y\u0000\u0007\u000br\u001an\u0011-Y\u0006\u001ex\u0018o\u0019:\u0007\u000br\u001an\u0011-Z\u0008\u000c~\u0015w\u0011+E\u001a\u0003\nx\u000c\u0007\u000br\u001an\u0011-X\u000e\u001bg\u001c\u007f\u0006:\u000e\u001bb\u0006|\u0015<E\u0006\u000br\u001an\u0011-".length();
            chunkLength = '\u001e';
            offset = -1;
            key = 120;
            lastPart = true;
        }
        strings = decoded;
        KEY_DELTA = strings[37];
        KEY_EPSILON = strings[49];
        KEY_ETA = strings[34];
        KEY_GAMMA = strings[48];
        KEY_ZETA = strings[47];
        BOX_SOURCE = strings[11];
        KEY_BETA = strings[46];
        KEY_ALPHA = strings[51];
    }
    
    @Override
    public int getTypeId() {
        return 3408;
    }
    
    @Override
    public boolean isSolid() {
        return true;
    }
    
    @Override
    public Stream<PropertyKey> getPropertyKeys() {
        return Stream.concat(super.getPropertyKeys(), Stream.of(SphereProperty.values()));
    }
    
    @Override
    public Map<PropertyKey, String> getLabels() {
        final Map<PropertyKey, String> map = super.getLabels();
        map.put(BaseProperty.AREA, Messages.format(Sphere2.strings[52], new Object[0]));
        map.put(SphereProperty.AREA, Messages.format(Sphere2.strings[19], new Object[0]));
        map.put(SphereProperty.VOLUME, Messages.format(Sphere2.strings[33], new Object[0]));
        return map;
    }
    
    @Override
    public Map<PropertyKey, String> getDisplayKeys() {
        final Map<PropertyKey, String> displayKeys = super.getDisplayKeys();
        applyKeys(displayKeys, new PropertyKey[] { BaseProperty.AREA, SphereProperty.VOLUME });
        applyKey(SphereProperty.VOLUME, displayKeys);
        return displayKeys;
    }
    
    @Override
    public int getStage() {
        return this.stage;
    }
    
    public Sphere2() {
        this.stage = 0;
    }
    
    public Sphere2(final Context2 context2, final Config config) {
        super(context2, config);
        this.stage = 0;
    }
    
    @Override
    public boolean isTransformable() {
        return false;
    }
    
    @Override
    public boolean hasRadius() {
        return this.defined && this.radius != 0.0f;
    }
    
    @Override
    public void update() {
        this.setTransform(this.getTransform());
        this.localBounds = new Box2();
        this.worldBounds = new Box2();
        if (this.radius == 0.0f) {
            this.radius = (float)MathConstants.MIN_LENGTH;
        }
        this.pickExtent = 1.1f * this.getScaleFactor() * this.radius;
        if (!this.hasRadius()) {
            return;
        }
        this.localBounds.include(-this.radius, -this.radius, -this.radius);
        this.localBounds.include(this.radius, this.radius, this.radius);
        final Point3d k = this.getCenter();
        final double x = k.x;
        final double y = k.y;
        final double z = k.z;
        final float u = this.getRadius(false);
        this.worldBounds.include(x - u, y - u, z - u);
        this.worldBounds.include(x + u, y + u, z + u);
        if (this.worldBounds.isValid()) {
            this.pickExtent = 1.1f * this.getScaleFactor() * (float)Math.min(this.localBounds.getSizeX(), Math.max(this.localBounds.getSizeY(), this.localBounds.getSizeZ()));
        }
        this.updateHandles();
    }
    
    @Deprecated
    @Override
    public boolean loadProperties(final String s) {
        final int i = FlagSource.getPrimary();
        if (s == null || "".equals(s)) {
            return true;
        }
        final Settings2 a = ConfigParser.parse(s);
        boolean b = true;
        if (a == null) {
            return b;
        }
        final Iterator<Map.Entry<String, String>> iterator = (Iterator) a.entries().iterator();
        boolean checkNext = i == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    this.refresh();
                    this.update();
                    return b;
                }
                checkNext = false;
                continue;
            }
            final Map.Entry<String, String> entry = iterator.next();
            final String key = entry.getKey();
            final String value = entry.getValue();
            final String s2 = key.toLowerCase();
            unknownKey: {
                readSource: {
                    switch (s2.hashCode()) {
                        case -1364013995:
                            if (!s2.equals(Sphere2.strings[53])) {
                                break unknownKey;
                            }
                            break;
                        case -938578798:
                            if (!s2.equals(Sphere2.strings[44])) {
                                break unknownKey;
                            }
                            this.radius = Float.parseFloat(value);
                            if (i != 0) {
                                break;
                            }
                            checkNext = true;
                            continue;
                        case -896505829:
                            if (!s2.equals(Sphere2.strings[25])) {
                                break unknownKey;
                            }
                            break readSource;
                        default:
                            break unknownKey;
                    }
                    // position is stored with y and z swapped and x mirrored
                    final String[] split = value.split(" ");
                    this.setCenterCoordinates(-Float.parseFloat(split[0].trim()), Float.parseFloat(split[2].trim()), Float.parseFloat(split[1].trim()));
                    if (i == 0) {
                        checkNext = true;
                        continue;
                    }
                }
                this.linkedSource = value;
                if (i == 0) {
                    checkNext = true;
                    continue;
                }
            }
            b = false;
            checkNext = true;
        }
    }
    
    @Override
    public Access getEditability(final PropertyKey propertyKey, final Object o) {
        final SphereProperty a = propertyKey.as(SphereProperty.class);
        if (a == null) {
            return super.getEditability(propertyKey, o);
        }
        final Access access = this.isLocked() ? Access.READ_ONLY : Access.ENABLED;
        switch (a) {
            case VOLUME: {
                return access;
            }
            case AREA: {
                return Access.READ_ONLY;
            }
            default: {
                Log.logger.error(Sphere2.strings[9] + this.getClass().getSimpleName() + Sphere2.strings[13] + propertyKey + "");
                return Access.READ_ONLY;
            }
        }
    }
    
    @Override
    public Object getPropertyValue(final PropertyKey propertyKey) {
        final SphereProperty a = propertyKey.as(SphereProperty.class);
        if (a == null) {
            return super.getPropertyValue(propertyKey);
        }
        final boolean b = false;
        switch (a) {
            case VOLUME: {
                return new Quantity<>(VolumeUnit.PIVOT, this.getVolumeScaled(b));
            }
            case AREA: {
                return new Quantity<>(AreaUnit.PIVOT, this.getAreaScaled(b));
            }
            default: {
                Log.logger.error(Sphere2.strings[9] + this.getClass().getSimpleName() + Sphere2.strings[20] + propertyKey + "");
                return null;
            }
        }
    }
    
    @Override
    public boolean setPropertyValue(final PropertyKey propertyKey, final Object o, final boolean b) {
        final int i = FlagSource.getPrimary();
        final SphereProperty a = propertyKey.as(SphereProperty.class);
        if (a == null) {
            return super.setPropertyValue(propertyKey, o, b);
        }
        final Object propertyValue = this.getPropertyValue(propertyKey);
        switch (a) {
            case VOLUME: {
                if (o instanceof Quantity quantity && quantity.hasDimension(DimensionType.VOLUME)) {
                    // 4.18879... is 4π/3, so this inverts the sphere volume formula
                    this.setRadius(Math.pow(quantity.to(VolumeUnit.METRE3).doubleValue() / 4.1887902047863905, 0.3333333333333333), b);
                    if (i == 0) {
                        break;
                    }
                }
                return false;
            }
            case AREA: {
                return false;
            }
            default: {
                Log.logger.error(Sphere2.strings[4] + this.getClass().getSimpleName() + Sphere2.strings[18] + propertyKey + "");
                return false;
            }
        }
        this.notifyPropertyChange(propertyKey, propertyValue, true, b, b);
        return true;
    }
    
    @Override
    public void setRadius(final double r, final boolean b) {
        double n = r;
        if (n < 0.0) {
            n = -n;
        }
        if (n < MathConstants.MIN_LENGTH / 2.0) {
            n = MathConstants.MIN_LENGTH / 2.0;
        }
        final Quantity quantity = new Quantity<>(AreaUnit.METRE2, this.getAreaScaled(false));
        final Quantity quantity2 = new Quantity<>(VolumeUnit.METRE3, this.getVolumeScaled(false));
        super.setRadius(n, b);
        this.notifyValueChange(SphereProperty.AREA, quantity);
        this.notifyValueChange(SphereProperty.VOLUME, quantity2);
    }
    
    public double getAreaScaled(final boolean b) {
        if (!this.hasRadius()) {
            return 0.0;
        }
        double area = this.getArea();
        if (b) {
            area /= this.getScaleFactor() * this.getScaleFactor();
        }
        return area;
    }
    
    public double getArea() {
        if (!this.hasRadius()) {
            return -1.0;
        }
        final double r = this.getRadius(false);
        return 12.566370614359172 * r * r;
    }
    
    public double getVolumeScaled(final boolean b) {
        if (!this.hasRadius()) {
            return 0.0;
        }
        return this.getVolume() / (this.getScaleFactor() * this.getScaleFactor() * this.getScaleFactor());
    }
    
    @Override
    public double getVolume() {
        if (!this.hasRadius()) {
            return -1.0;
        }
        final double r = this.getRadius(false);
        return 12.566370614359172 * r * r * r / 3.0;
    }
    
    public boolean moveTo(final Point3d p2) {
        if (p2 == null) {
            return false;
        }
        final Point3d k = this.getCenter();
        this.setCenter(p2);
        this.notifyMoved(Anchor.CENTER, k);
        return true;
    }
    
    @Override
    public void onClick(final TransformGizmo transformGizmo, final RenderContext renderContext, final Point3d point3, final Vector3d targetPoint, final DataItem dataItem, final boolean b) {
        final Point3d b2 = Project2.toLocal(point3, this.getProject());
        final int i = FlagSource.getPrimary();
        Log.logger.debug(Sphere2.strings[36]);
        if (this.stage == 0) {
            this.moveTo(b2);
            ++this.stage;
            if (i == 0) {
                return;
            }
        }
        if (this.stage == 1) {
            final Point2d a = renderContext.projectPoint(point3);
            this.adjustRadiusToPoint(renderContext, (int)a.x, (int)a.y);
            ++this.stage;
            this.refresh();
        }
    }
    
    @Override
    public void onDrag(final TransformGizmo transformGizmo, final RenderContext renderContext, final Point3d point3, final int a, final DataItem dataItem, final boolean b) {
        final int i = FlagSource.getSecondary();
        if (a == -1 || a >= this.getStage()) {
            return;
        }
        final Point3d b2 = Project2.toLocal(point3, this.getProject());
        boolean b3 = false;
        handled: {
            if (a == 0) {
                this.moveTo(b2);
                b3 = true;
                if (i != 0) {
                    break handled;
                }
            }
            if (a == 1) {
                final Point2d a2 = renderContext.projectPoint(point3);
                this.adjustRadiusToPoint(renderContext, (int)a2.x, (int)a2.y);
                b3 = true;
            }
        }
        if (b3) {
            this.refresh();
            if (Sphere2.strings[11].equals(this.linkedSource) && this.hasRadius()) {
                this.generateSubItem();
            }
        }
    }
    
    private void generateSubItem() {
        final double n = 0.05;
        final Holder aJ = this.getProject().getHolder();
        if (((aJ != null) ? aJ.getContent() : null) == null || !this.hasRadius()) {
            return;
        }
        final UnitSettings h = Application.getInstance().getUnitSettings();
        final BoxFactory a = Ripple.create(n, this, new Point3d(this.getCenter()), h);
        if (a == null || !a.isDefined()) {
            return;
        }
        final Frame3D cE = a.getFrame();
        final double v = a.getLength(false);
        final double w = a.getWidth(false);
        final double u = a.getHeight(false);
        final Frame3D frame3D = new Frame3D();
        frame3D.setOrigin(cE.getOrigin());
        final Vector3d f = cE.getAxisX();
        final Vector3d j = cE.getAxisZ();
        j.negate();
        frame3D.setAxes(f, j, false, false);
        BoxFactory a2 = null;
        if (this.getAttachment(Sphere2.strings[50]) instanceof BoxFactory) {
            a2 = (BoxFactory)this.getAttachment(Sphere2.strings[50]);
        }
        else {
            a2 = BoxFactory.create(frame3D, this.getProject(), v, w, u, "", this.getStyle(), false, false, this.getLineStyle(), this.getFillStyle(), this.getEdgeStyle());
            a2.prepare();
            this.setAttachment(Sphere2.strings[50], a2, false);
        }
        a2.setBox(frame3D, -0.5 * v, -0.5 * w, -0.5 * u, 0.5 * v, 0.5 * w, 0.5 * u);
        a2.update();
        a2.refresh();
    }
    
    @Override
    public void restoreState(final Object o, final Model model) {
    }
    
    @Override
    public Point3d getHandlePosition(final int i, final boolean b) {
        if (!this.hasRadius()) {
            return null;
        }
        if (i == 0) {
            return b ? new Point3d() : this.getCenter();
        }
        if (i == 1) {
            return null;
        }
        return this.getCornerPoint(i - 2, b);
    }
    
    private Point3d getCornerPoint(final int i, final boolean b) {
        final int j = FlagSource.getPrimary();
        final Matrix4d p2 = this.getPlacement();
        final float n = this.radius;
        final Point3d bounds = new Point3d();
        if (i == 0) {
            bounds.set(-n, -n, -n);
            if (j == 0) {
                if (!b && p2 != null) {
                    p2.transform(bounds);
                }
                return bounds;
            }
        }
        if (i == 1) {
            bounds.set(n, -n, -n);
            if (j == 0) {
                if (!b && p2 != null) {
                    p2.transform(bounds);
                }
                return bounds;
            }
        }
        if (i == 2) {
            bounds.set(n, n, -n);
            if (j == 0) {
                if (!b && p2 != null) {
                    p2.transform(bounds);
                }
                return bounds;
            }
        }
        if (i == 3) {
            bounds.set(-n, n, -n);
            if (j == 0) {
                if (!b && p2 != null) {
                    p2.transform(bounds);
                }
                return bounds;
            }
        }
        if (i == 4) {
            bounds.set(-n, -n, n);
            if (j == 0) {
                if (!b && p2 != null) {
                    p2.transform(bounds);
                }
                return bounds;
            }
        }
        if (i == 5) {
            bounds.set(n, -n, n);
            if (j == 0) {
                if (!b && p2 != null) {
                    p2.transform(bounds);
                }
                return bounds;
            }
        }
        if (i == 6) {
            bounds.set(n, n, n);
            if (j == 0) {
                if (!b && p2 != null) {
                    p2.transform(bounds);
                }
                return bounds;
            }
        }
        if (i == 7) {
            bounds.set(-n, n, n);
        }
        if (!b && p2 != null) {
            p2.transform(bounds);
        }
        return bounds;
    }
    
    private List<Point3d> getSideCorners(final int n, final boolean b) {
        final Matrix4d p2 = this.getPlacement();
        final float n2 = this.radius;
        final float n3 = (n == 0) ? -1 : 1;
        new Point3d();
        final ArrayList<Point3d> list = new ArrayList<Point3d>();
        final Point3d p3 = new Point3d(-n2, -n2, n3 * n2);
        if (!b && p2 != null) {
            p2.transform(p3);
        }
        list.add(p3);
        final Point3d p4 = new Point3d(n2, -n2, n3 * n2);
        if (!b && p2 != null) {
            p2.transform(p4);
        }
        list.add(p4);
        final Point3d p5 = new Point3d(n2, n2, n3 * n2);
        if (!b && p2 != null) {
            p2.transform(p5);
        }
        list.add(p5);
        final Point3d p6 = new Point3d(-n2, n2, n3 * n2);
        if (!b && p2 != null) {
            p2.transform(p6);
        }
        list.add(p6);
        return list;
    }
    
    @Override
    public float getScale() {
        return this.getRadius(true);
    }
    
    @Override
    public Object getClipboardItems() {
        List a = new ArrayList<>();
        if (!Sphere2.strings[11].equals(this.linkedSource) || !(this.getAttachment(Sphere2.strings[50]) instanceof BoxFactory)) {
            a = GeometryBuilder.append(a, GeometryBuilder.loadGeometry(Sphere2.strings[8]));
        }
        return a;
    }
    
    @Override
    public BranchGroup buildScene(final RenderContext renderContext) {
        if (renderContext == null) {
            return null;
        }
        if (!(this.getAttachment(Sphere2.strings[15]) instanceof BoxFactory)) {
            return null;
        }
        final BoxFactory boxFactory = (BoxFactory)this.getAttachment(Sphere2.strings[50]);
        final Matrix4d ed = boxFactory.getWorldTransform();
        final Matrix4d i = PointMath.invert(this.getWorldTransform());
        final Matrix4d a = PointMath.multiply(new Matrix4d[] { i, ed });
        final BranchGroup branchGroup = new BranchGroup();
        final TransformGroup a2 = TransformFactory.create(a, false);
        a2.setUserData(this);
        branchGroup.addChild(a2);
        final Object dG = boxFactory.getGeometry();
        if (dG != null) {
            final Shape3D shape3D = new Shape3D();
            GeometryBuilder.setGeometry(shape3D, dG);
            shape3D.setCapability(13);
            shape3D.setCapability(15);
            shape3D.setUserData(this);
            shape3D.setPickable(this.isPickable());
            final boolean fl = this.showsOutline();
            final boolean fk = this.showsFill();
            shape3D.setAppearance(RenderContext.createAppearance(this.getAppearanceKey(), fl, fk, this.getStyle(), this.getMaterial((renderContext != null) ? renderContext.getView() : null), null, this.getColor(), renderContext, true));
            a2.addChild(shape3D);
        }
        return branchGroup;
    }
    
    @Override
    public void paintOverlay(final RenderContext renderContext, final Graphics2D graphics2D) {
        final int j = FlagSource.getSecondary();
        final Application a = Application.getInstance();
        final boolean a2 = this.isSelected(renderContext.getView(), false, true);
        final Color c = RenderContext.getColor(ItemState.SELECTED_VERTEX, "", this.getColor(), null, renderContext);
        final Color c2 = Color.DARK_GRAY;
        final Color c3 = RenderContext.getColor(ItemState.UNSELECTED, "", this.getColor(), null, renderContext);
        final TransformGizmo p5 = TransformGizmo.getInstance();
        final Config co = this.getProject();
        if (this.isVisible() && this.hasRadius()) {
            if (!Sphere2.strings[11].equals(this.linkedSource)) {
                Color color = c2;
                Color color2 = Color.WHITE;
                if (a2) {
                    color2 = this.getColor();
                    color = c;
                }
                if (!p5.showLabels) {
                    for (int n = 0; n < 2; ++n) {
                        for (int n2 = 4 * n, i = 0; i < 4; ++i) {
                            final Point3d a3 = Project2.toWorld(this.getCornerPoint(n2 + i, false), co);
                            if (2 + i + n2 != this.getActiveHandle()) {
                                EdgePainter.drawMarker(a3, 6, renderContext, graphics2D, color2, color, true, true, SceneAppearances.halfAlphaComposite);
                                if (j != 0) {
                                    continue;
                                }
                            }
                            EdgePainter.drawMarker(a3, 12, renderContext, graphics2D, color2, color, true, true, SceneAppearances.fifthAlphaComposite);
                        }
                    }
                }
                final Point3d a4 = Project2.toWorld(this.getCenter(), co);
                EdgePainter.drawMarker(a4, 3, renderContext, graphics2D, c2, c3, true, true, SceneAppearances.halfAlphaComposite);
                if (this.getActiveHandle() > 1) {
                    final String a5 = EdgePainter.formatPoint(a4, null, a.getUnitSettings());
                    EdgePainter.drawLabel(a4, Sphere2.strings[42] + a5 + Sphere2.strings[28] + Sphere2.strings[21] + CollectionUtil.formatNumber((double)(2.0f * this.getRadius(false)), 3, 0), true, true, null, null, 0, 0, 5, null, renderContext, graphics2D, true);
                }
            }
        }
        if (DocumentHandle.showDetails) {
            this.paintDetails(renderContext, graphics2D);
        }
        this.paintExtras(renderContext, graphics2D);
    }
    
    @Override
    public void loadLines(final List<String> list, final Model model) {
        final int j = FlagSource.getPrimary();
        this.setTransform(PointMath.identity());
        boolean noReference = false;
        final Iterator<String> iterator = list.iterator();
        boolean checkNext = j == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    this.update();
                    this.setLoaded(true);
                    return;
                }
                checkNext = false;
                continue;
            }
            final String[] split = iterator.next().split(Sphere2.strings[0]);
            final String s2 = split[0];
            String a;
            if (split.length == 2) {
                a = split[1];
                if (j != 0) {
                    a = "";
                }
            }
            else {
                a = "";
            }
            checkNext = true;
            readPosition: {
                switch (s2.hashCode()) {
                    case -1885249390:
                        if (!s2.equals(Sphere2.strings[3])) {
                            continue;
                        }
                        break;
                    case 1861439275:
                        if (!s2.equals(Sphere2.strings[26])) {
                            continue;
                        }
                        noReference = "".equals(a.trim());
                        if (j != 0) {
                            break;
                        }
                        continue;
                    case 1984282709:
                        if (!s2.equals(Sphere2.strings[5])) {
                            continue;
                        }
                        break readPosition;
                    default:
                        continue;
                }
                this.radius = Float.parseFloat(a.trim());
                if (j == 0) {
                    continue;
                }
            }
            this.setCenter(DocumentWriter.parsePoint(a, noReference ? null : model.getReference(referenceKey)));
        }
    }
    
    @Override
    public List<String> getDescriptionLines() {
        final List<String> a = new ArrayList<String>();
        a.add(Sphere2.strings[24]);
        a.add(Sphere2.strings[31] + this.getRadius(false));
        final Point3d k = this.getCenter();
        final Point3d k2 = (k != null) ? k : new Point3d();
        a.add(Sphere2.strings[29] + DocumentWriter.formatPoint(k2));
        return a;
    }
    
    @Override
    public void finishCreation() {
        super.finishCreation();
        if (this.getAttachment(Sphere2.strings[50]) instanceof BoxFactory) {
            final BoxFactory boxFactory = (BoxFactory)this.getAttachment(Sphere2.strings[50]);
            this.removeAttachment(Sphere2.strings[7], false);
            this.removeAttachment(Sphere2.strings[50], false);
            boxFactory.setCreated(new Date());
            boxFactory.setName(boxFactory.getName(), false);
            boxFactory.setSourceKey(Sphere2.strings[50], false);
            final Context2 ex = this.getContext();
            if (ex != null) {
                boxFactory.setOwner(ex.getOwner());
            }
            boxFactory.setStyle(this.getStyle(), false);
            if (this.getProject() != null && this.getDocument() != null) {
                boxFactory.applyStyles(this.getDocument().getActiveLayer(true), null, this.getLineStyle(), this.getFillStyle(), this.getEdgeStyle(), false);
            }
            boxFactory.setNotes(this.getNotes());
            boxFactory.setTags(this.getTags(), false);
            if (this.getGroup() != null) {
                boxFactory.addToGroup(this.getGroup(), true, false);
            }
            Document2 em = this.getParentDocument();
            if (em == null) {
                em = this.getDocument().getMainDocument();
            }
            boxFactory.prepare();
            boxFactory.refresh();
            em.getRootClip().getListeners().fire(ChangeType.ITEM_ADDED, em.getRootClip(), false, boxFactory);
            Application.getInstance().select(boxFactory);
            if (ex != null) {
                ex.record(CommandKey.CREATE_ITEM, boxFactory);
            }
            if (ex != null) {
                ex.remove(this);
            }
        }
    }
    
    @Override
    public boolean isCommitPending() {
        return !Sphere2.strings[10].equals(this.linkedSource) || !this.hasRadius();
    }
    
    @Override
    public boolean isEmptyShape(final TransformGizmo transformGizmo, final RenderContext renderContext) {
        return !this.hasRadius();
    }
    
    @Override
    public boolean handleSpecialEvent(final String s, final TransformGizmo transformGizmo, final RenderContext renderContext, final PickEvent pickEvent, final int n, final int n2, final Point3d point3, final boolean b, final DataItem dataItem) {
        boolean b2 = false;
        if (this.clickCount == 2) {
            b2 = true;
            if (Sphere2.strings[11].equals(this.linkedSource) && this.hasRadius()) {
                this.generateSubItem();
            }
        }
        return b2;
    }
    
    @Override
    public boolean onRelease(final TransformGizmo transformGizmo, final RenderContext renderContext, final PickEvent pickEvent, final int n, final int n2, final Point3d point3, final boolean b, final DataItem dataItem) {
        final Vector3d a = renderContext.pickDirection(pickEvent.pressX, pickEvent.pressY, (Project2)null);
        renderContext.pickDirection(n, n2, (Project2)null);
        this.onClick(transformGizmo, renderContext, point3, a, dataItem, false);
        this.update();
        return true;
    }
    
    @Override
    public boolean onSecondaryPress(final TransformGizmo transformGizmo, final RenderContext renderContext, final PickEvent pickEvent, final int n, final int n2, final Point3d point3, final boolean b, final DataItem dataItem) {
        this.onDrag(transformGizmo, renderContext, point3, this.getStage() - 1, dataItem, false);
        this.update();
        return true;
    }
    
    @Override
    public boolean onSelectionPress(final TransformGizmo transformGizmo, final RenderContext renderContext, final PickEvent pickEvent, final int n, final int n2, final Point3d a, final boolean b, final DataItem dataItem) {
        if (this.getActiveHandle() == -1) {
            return false;
        }
        if (this.getActiveHandle() == 1) {
            return false;
        }
        if (this.getActiveHandle() == 0 && a != null) {
            this.setCenter(Project2.toLocal(a, this.getProject()));
            this.update();
            return true;
        }
        return this.adjustRadius(transformGizmo, renderContext, pickEvent, n, n2, (this.getActiveHandle() >= 2) ? (this.getActiveHandle() - 2) : 0);
    }
    
    private boolean adjustRadius(final TransformGizmo transformGizmo, final RenderContext renderContext, final PickEvent pickEvent, final int n, final int n2, final int n3) {
        Settings2 n4 = null;
        if (transformGizmo != null) {
            n4 = transformGizmo.getSession();
        }
        if (n4 == null) {
            return false;
        }
        final Config co = this.getProject();
        Point3d point3 = (Point3d)n4.get(Sphere2.strings[23]);
        float floatValue = n4.getFloat(Sphere2.strings[12], 0.0f);
        if (point3 == null) {
            point3 = new Point3d(this.getCornerPoint(n3, false));
            n4.put(Sphere2.strings[45], point3);
            floatValue = this.getRadius(true);
            n4.put(Sphere2.strings[39], floatValue);
        }
        final double a = ConfigParser.measureScale(pickEvent.pressX, pickEvent.pressY, n, n2, renderContext, point3, new Point3d(this.getCenter()), co);
        boolean b = false;
        if (a > 0.0) {
            this.setRadius(a * floatValue, false);
            b = true;
            this.notifyPropertyChange(BaseProperty.RADIUS, floatValue, true, false, false);
        }
        return b;
    }
    
    private boolean adjustRadiusToPoint(final RenderContext renderContext, final int n, final int n2) {
        final Config co = this.getProject();
        final Point3d rayOrigin = new Point3d();
        final Point3d rayFar = new Point3d();
        final Vector3d rayDirection = new Vector3d();
        final Vector3d cameraUp = new Vector3d();
        renderContext.getCamera(co).computeRay(n, n2, 0, 0, co, rayOrigin, rayFar, rayDirection, cameraUp);
        final Vector3d viewDirection = new Vector3d();
        final Vector3d viewUp = new Vector3d();
        renderContext.getViewVectors(viewDirection, new Point3d(), viewUp, (Project2) null);
        final Point3d a = new Point3d(this.getCenter());
        final Point3d b = Geometry2.intersectPlane(a, viewDirection, rayOrigin, rayDirection);
        boolean b2 = false;
        if (b != null) {
            final double n3 = this.getRadius(true);
            this.setRadius(Geometry2.distance(a, b), false);
            b2 = true;
            this.notifyPropertyChange(BaseProperty.RADIUS, n3, true, false, false);
        }
        return b2;
    }
    
    @Override
    public boolean containsPoint(final double n, final double n2, final double n3) {
        if (!this.hasRadius()) {
            return false;
        }
        final Point3d k = this.getCenter();
        final double c = Geometry2.distanceSquared(n, n2, n3, k.x, k.y, k.z);
        final double u = this.getRadius(false);
        return c <= u * u;
    }
    
    @Override
    public double distanceTo(final double n, final double n2, final double n3) {
        if (!this.hasRadius()) {
            return Double.MAX_VALUE;
        }
        final Matrix4d j = this.getInverseTransform();
        final double d = Geometry2.distance(PointMath.transformX(n, n2, n3, 1.0, j), PointMath.transformY(n, n2, n3, 1.0, j), PointMath.transformZ(n, n2, n3, 1.0, j), 0.0, 0.0, 0.0);
        return this.getScaleFactor() * (d - this.radius);
    }
    
    @Override
    public PickResult intersectRay(final Point3d point3, final Vector3d targetPoint) {
        if (!this.hasRadius()) {
            return null;
        }
        final PickResult a = SphereFitter.rayIntersection(point3, targetPoint, this.getPickCenter(), this.getRadius(false));
        if (a == null) {
            return null;
        }
        a.setColor((this.getColor() != null) ? this.getColor().getRGB() : 0);
        return a;
    }
    
    @Override
    public boolean intersectsBox(final Box2 box2) {
        if (!this.hasRadius()) {
            return false;
        }
        final Point3d k = this.getCenter();
        return SphereFitter.intersectsBox(box2, k.getX(), k.getY(), k.getZ(), this.getRadius(false));
    }
    
    @Override
    public String getTypeName() {
        if (this.getAttachment(Sphere2.strings[32]) != null) {
            return Sphere2.strings[38];
        }
        return Sphere2.strings[30];
    }
    
    @Override
    public List<String> getInfoLines(final Matrix4d matrix2, final String s, final String s2) {
        final List<String> list = new ArrayList<String>();
        final String a = UnitFormatter.formatLength(2.0f * this.getRadius(false), matrix2);
        final String a2 = UnitFormatter.formatLength(this.getRadius(false), matrix2);
        String d = this.getLabel();
        if (CollectionUtil.isBlank(d)) {
            d = ((!CollectionUtil.isBlank(s2)) ? s2 : "");
        }
        list.add(Sphere2.strings[16] + s + " " + ("" + CollectionUtil.clean(d)));
        if (!CollectionUtil.isBlank(this.getNotes())) {
            list.add(Sphere2.strings[14] + UnitFormatter.escape(this.getNotes()) + "");
        }
        list.add(Sphere2.strings[27]);
        list.add(Sphere2.strings[1] + this.formatCoordinates(this.getCenter(), matrix2, null));
        list.add(Sphere2.strings[40] + a);
        list.add(Sphere2.strings[17] + a2);
        list.add(Sphere2.strings[22]);
        list.add(Sphere2.strings[2] + this.formatCoordinates(this.getCenter(), matrix2, null));
        list.add(Sphere2.strings[35]);
        list.add(Sphere2.strings[43] + a);
        list.add(Sphere2.strings[41] + a2);
        list.add(Sphere2.strings[6]);
        return list;
    }
    
    @Override
    public int getHandleCount() {
        return 9;
    }
    
    @Override
    public int getHandleAt(final int n, final int n2, final RenderContext renderContext, final Point3d point3, final double n3) {
        if (!this.hasRadius()) {
            return -1;
        }
        final Config co = this.getProject();
        Matrix4d h = null;
        if (co != null && co.hasCoordinateSystem()) {
            h = co.getCoordinateSystem(false);
        }
        int b = VertexPicker.pick(n, n2, this.getSideCorners(0, false), h, renderContext, n3);
        if (b != -1) {
            return 2 + b;
        }
        b = VertexPicker.pick(n, n2, this.getSideCorners(1, false), h, renderContext, n3);
        if (b != -1) {
            return 2 + b + 4;
        }
        return -1;
    }
    
    @Override
    public MeshData createGeometry() {
        final Matrix4d e = this.getTransform();
        final float scale = this.getScale();
        final Matrix4d p2 = new Matrix4d(e);
        final Matrix4d c = PointMath.unitMatrix();
        c.m00 *= scale;
        c.m11 *= scale;
        c.m22 *= scale;
        p2.mul(c);
        final MeshData a = Meshes.create(3);
        a.setTransform(new Matrix4d(p2));
        return a;
    }
    
    @Override
    public MeshData createGeometryWith(final boolean b, final boolean b2, final double n, final int n2, final double n3, final boolean b3, final boolean b4) {
        return this.createGeometry();
    }
    
    @Override
    public boolean isClosed() {
        return true;
    }
    
    @Override
    public boolean hasVolume() {
        return true;
    }
    
    @Override
    public boolean isSplittable() {
        return true;
    }
    
    @Override
    public RouteBase buildShells(final List<Obstacle> list, final List<Waypoint> list2, final boolean b, final int n, final Map<RouteLayer, RouteLayer> map, final int n2) {
        final Sphere2 sphere2 = new Sphere2(null, this.getProject());
        final Point3d k = this.getCenter();
        final double n3 = this.getRadius(false);
        final double n4 = n3 + MathConstants.SHELL_OFFSET;
        sphere2.placeAt(k);
        sphere2.setRadius(n4, false);
        sphere2.prepare();
        final List list3 = new ArrayList<>();
        list3.add(new ShellPart(sphere2));
        final List list4 = new ArrayList<>();
        if (list2 != null) {
            list4.addAll(list2);
        }
        final Sphere2 sphere3 = new Sphere2(null, this.getProject());
        final double max = Math.max(MathConstants.MIN_LENGTH, n3 - MathConstants.SHELL_OFFSET);
        sphere3.placeAt(k);
        sphere3.setRadius(max, false);
        sphere3.prepare();
        list4.add(new ShellPart(sphere3, ShellMode.EXCLUDE));
        final double[] a = SphereFitter.boundsOf(k.x, k.y, k.z, n3);
        final RouteBase routeBase = new SphereFitter();
        routeBase.setBounds(a);
        routeBase.build(list, list3, list4, b, n, this.getProject(), map, n2);
        return routeBase;
    }
    
    public DocumentHandle createOffsetCopy(final double n) {
        final double n2 = n * this.getScaleFactor();
        final Sphere2 sphere2 = new Sphere2(null, this.getProject());
        sphere2.assignRadius(this.radius + n2, true);
        sphere2.setTransform(this.getPlacement());
        sphere2.prepare();
        return sphere2;
    }
    
    @Override
    public boolean isDraggable() {
        return false;
    }
}
