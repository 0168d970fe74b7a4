package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.function.Consumer;

import org.apache.poi.util.NotImplemented;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Point4f;

public class PointShape extends BranchGroup {

    private static final float defaultSize = 1.0f;
    private static final boolean antialiasEnabled = false;
    protected static final PointAttributes unitPointAttrs;
    protected static final PointAttributes basePointAttrs;
    protected static final PointAttributes hoverPointAttrs;
    protected static final PointAttributes sharedPointAttrs;
    protected static final double INV_PI = 0.31830987334251404;

    private static final String shaderKeyName;
    private static final String pointSizeKey;
    public static final String userDataKey;
    @Deprecated @NotImplemented public static final String deprecatedKeyK;
    @Deprecated @NotImplemented public static final String deprecatedKeyL;
    public static final String coordKey;
    private ShaderAppearance appearance = createAppearance();

    private int index = 0;

    private Box2 branch = null;
    private Shape3D shape;
    private ScheduledFuture<?> pendingTask;
    private boolean enabled;
    private FloatProperty sizeProperty;
    private Point4f target;
    private FloatProperty positionProperty;
    private FloatProperty widthProperty;
    private FloatProperty heightProperty;
    private FloatProperty depthProperty;
    private FloatProperty opacityProperty;
    private FloatProperty styleProperty;
    private FloatProperty scaleProperty;

    public int getIndex() {
        return index;
    }

    private static ShaderUniforms factory;

    private static final String[] lookupTable;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        factory.setUniform(appearance, lookupTable[3], this.enabled ? 1.0f : 0.0f);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Box2 getBranch() {
        return branch;
    }

    @Override
    public void detach() {
        super.detach();
        if (pendingTask != null) {
            pendingTask.cancel(false);
        }
    }

    static {
        // Decodes the string table: two encoded blocks, each a sequence of length-prefixed parts
        String[] decoded = new String[29];
        int count = 0;
        String encoded = "q\u001c]]F#\u0009l\u001aF]\u0003p\u0011b\u0003M\u0009Dq\u0016v\u0003\ns\u001cAGW-\nj\u0009M\u0009k\u001aOAOj\u001ek\u0007\u0007f\u001dIKOf\u001d\u000bs\u001cAGW-\u0018o\u0003@H\u000cs\u001cAGW-\nk\u0012LLQ\u000fs\u001cAGWpWp\u0016\\]Jm\u001ep\u0008s\u001aKBBa\u0015f\u0009s\u001cAGWP\u0010y\u0016\u0009k\u0012[}Bq\u001ef\u0007\u0005t\u001aL]K\u0011s\u001cAGW-\u001al\u001cZMJm\u0018w\u0016[\u0007l\u0003IJJw\u0000\u0005p\u0010IEF";
        int encodedLength = "q\u001c]]F#\u0009l\u001aF]\u0003p\u0011b\u0003M\u0009Dq\u0016v\u0003\ns\u001cAGW-\nj\u0009M\u0009k\u001aOAOj\u001ek\u0007\u0007f\u001dIKOf\u001d\u000bs\u001cAGW-\u0018o\u0003@H\u000cs\u001cAGW-\nk\u0012LLQ\u000fs\u001cAGWpWp\u0016\\]Jm\u001ep\u0008s\u001aKBBa\u0015f\u0009s\u001cAGWP\u0010y\u0016\u0009k\u0012[}Bq\u001ef\u0007\u0005t\u001aL]K\u0011s\u001cAGW-\u001al\u001cZMJm\u0018w\u0016[\u0007l\u0003IJJw\u0000\u0005p\u0010IEF".length();
        char partLength = '\u0017';
        int pos = -1;
        int key = 120;
        boolean secondBlock = false;
        while (true) {
            String part = encoded.substring(++pos, pos + partLength);
            char[] chars = part.toCharArray();
            int charIndex = 0;
            do {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 123;
                        break;
                    case 1:
                        mask = 11;
                        break;
                    case 2:
                        mask = 80;
                        break;
                    case 3:
                        mask = 81;
                        break;
                    case 4:
                        mask = 91;
                        break;
                    case 5:
                        mask = 123;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
            } while (++charIndex < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += partLength) < encodedLength) {
                partLength = encoded.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            encoded = "w\u0017]KAj6a\u001dHFP\u0006l\u0011FILp\u000et\u001bF@P*\u000bw\u0011]jEp\u001f\nt\u001dWKHV\u001fp\u001d@\u0005`\u0011_ZL\u0006p\u0015]IAp\u0005t\u001bF@P\u0009t\u001bF@PW\u0017~\u0011\u000bt\u001bF@P*\u0012e\u0016JB\u000bt\u001bF@P*\u001dk\u0018@\\\u0005w\u0000VBA\nt\u001bF@P*\u0015m\u001aK\u000bw\u0017]KAj)m\u0010[F\u0008w\u0011CKGp\u001b`\u0008t\u001b\\GPm\u0011j";
            encodedLength = "w\u0017]KAj6a\u001dHFP\u0006l\u0011FILp\u000et\u001bF@P*\u000bw\u0011]jEp\u001f\nt\u001dWKHV\u001fp\u001d@\u0005`\u0011_ZL\u0006p\u0015]IAp\u0005t\u001bF@P\u0009t\u001bF@PW\u0017~\u0011\u000bt\u001bF@P*\u0012e\u0016JB\u000bt\u001bF@P*\u001dk\u0018@\\\u0005w\u0000VBA\nt\u001bF@P*\u0015m\u001aK\u000bw\u0017]KAj)m\u0010[F\u0008w\u0011CKGp\u001b`\u0008t\u001b\\GPm\u0011j".length();
            partLength = '\f';
            pos = -1;
            key = 127;
        }
        lookupTable = decoded;
        shaderKeyName = lookupTable[5];
        pointSizeKey = lookupTable[1];
        userDataKey = lookupTable[16];
        deprecatedKeyK = lookupTable[25];
        deprecatedKeyL = lookupTable[22];
        alphaKey = lookupTable[4];
        colorKey = lookupTable[23];
        coordKey = lookupTable[11];

        unitPointAttrs = new PointAttributes(defaultSize, antialiasEnabled);
        basePointAttrs = new PointAttributes(defaultSize, antialiasEnabled);
        hoverPointAttrs = new PointAttributes(defaultSize, antialiasEnabled);
        sharedPointAttrs = new PointAttributes(defaultSize, antialiasEnabled);
        sharedPointAttrs.setCapability(1);
        sharedPointAttrs.setCapability(3);

        Context2.addListener((Consumer<Context2>) PointShape::applyAttributes, new Text(lookupTable[6]));
        factory = ShaderUniforms.forName(lookupTable[20]);
    }

    private static ShaderAppearance createAppearance() {
        final ShaderAppearance R = factory.newAppearance((Canvas3D) null);
        R.setPointAttributes(sharedPointAttrs);
        return R;
    }


    public PointShape() {
        this.setPickable(false);
        this.setCapability(17);
        this.setUserData(lookupTable[0]);

        final String savedText = TextHolder.getText();
        sizeProperty = factory.createUniform(appearance, lookupTable[21], Float.class);
        positionProperty = factory.createUniform(appearance, lookupTable[28], Point2i.class);
        widthProperty = factory.createUniform(appearance, lookupTable[10], Float.class);
        heightProperty = factory.createUniform(appearance, lookupTable[15], Float.class);
        depthProperty = factory.createUniform(appearance, lookupTable[18], Float.class);
        opacityProperty = factory.createUniform(appearance, lookupTable[12], Float.class);
        styleProperty = factory.createUniform(appearance, lookupTable[24], Integer.class);
        scaleProperty = factory.createUniform(appearance, lookupTable[13], Float.class);
        factory.setUniform(appearance, lookupTable[14], 1.0f);
        factory.setUniform(appearance, lookupTable[26], 1.0f);
        factory.setUniform(appearance, lookupTable[17], 1.0f);
        shape = new Shape3D();
        final String tmp = savedText;
        shape.setCapability(13);
        shape.setCapability(15);
        shape.setAppearance(appearance);
        this.addChild(shape);
        if (Guard.getCurrent() != null) {
            TextHolder.setText("");
        }
    }

    public boolean updateTarget(Color3f update) {
        boolean higher = isHigherTarget(update, target);
        if (update != null && !higher) return higher;
        final Point4f toSet = (update != null) ?
                new Point4f(update.x, update.y, update.z, 0f)
                : new Point4f();
        final boolean compare = update == null;
        target = compare ? null : toSet;
        factory.setUniform(appearance, lookupTable[9], (compare ? 0.0f : 1.0f));
        factory.setUniform(appearance, lookupTable[19], toSet);

        return higher;
    }

    private static boolean isHigherTarget(Color3f update, Point4f target) {
        return update != null && (target == null || update.getY() > target.getY());
    }

    public PointShape(ShapeData geometry, boolean highlight) {
        this();
        this.enabled = highlight;
        this.branch = new Box2();
        if (geometry != null) {
            this.branch.setContents(geometry.contents);
        }
        applyShape(geometry);
        this.setPickableFlag(false);
    }

    public void applyShape(ShapeData heightVal) {
        final String tag = heightVal != null ? heightVal.getLabel() : null;
        index = heightVal != null ? heightVal.index : 0;
        this.shape.setAppearance(appearance);
        final Geometry geometry = (heightVal != null) ? heightVal.geometry : null;

        if (geometry != null) {
            if (shape.getGeometry() != geometry) {
                shape.setGeometry(geometry);
            }
            shape.setUserData(tag);
        }
    }

    public PointShape(List<Constraint> str, Project2 pixel) {
        this();
        this.branch = new Box2();
        if(str != null && !str.isEmpty()) {
            branch.addAll(str);
            setFromList(str, pixel);
        }
    }

    private void setFromList(List<Constraint> constraints, Project2 pos) {
        if (CollectionUtil.isEmpty(constraints)) return;
        ShapeData geom = new ShapeData(constraints.stream(),
                constraints.size(), RouteLayer.DEFAULT_MODE, false, false, 10);
        if (geom.isValid()) {
            applyShape(geom);
        }
    }

    public void setAppearance(Appearance appearance) {
        if (this.shape != null) {
            this.shape.setAppearance(appearance);
        }
    }

    public static final String alphaKey;

    public static final String colorKey;

    public static void applyAttributes(Context2 props) {
        final boolean alpha = sharedPointAttrs.getPointAntialiasingEnable();
        setPointStyle(props.getPointSize(), alpha);
    }

    public static void setPointStyle(final float base, final boolean sUnit) {
        setPointSize(base);
        setAntialias(sUnit);
    }

    public static void setPointSize(float size) {
        PointShape.sharedPointAttrs.setPointSize(size);
    }

    public static void setAntialias(boolean antialias) {
        sharedPointAttrs.setPointAntialiasingEnable(antialias);
    }


    public void updateParams(float point, boolean smoothing, double maxWidth, Color3f color3, Settings2 settings) {

    }

    public static boolean isAntialias() {
        return sharedPointAttrs.getPointAntialiasingEnable();
    }

    public static PointAttributes getSharedAttributes() {
        return sharedPointAttrs;
    }

    public void setStyle(final Point2i position,
                         final float height, final float width,
                         final float ymax, final float opacity, int type) {
        positionProperty.set(position);
        heightProperty.set(height);
        widthProperty.set(width);
        depthProperty.set(ymax);
        opacityProperty.set(opacity);
        styleProperty.set(type);


    }

    public void setOpacity(double transparency) {
        scaleProperty.set((float)transparency);
    }

    public void setSize(float size) {
        if (this.sizeProperty == null) {
            this.sizeProperty = factory.createUniform(appearance, lookupTable[8], Float.class);
        }
        this.sizeProperty.set(size);
    }

    public void setHighlight(boolean str) {
        final float v = str ? 1.0f : 0.0f;
        factory.setUniform(appearance, lookupTable[2], v);
    }

    public void refresh() {
        factory.refresh(appearance);
    }

    public void setSelected(boolean selected) {
        factory.setUniform(appearance, lookupTable[27], selected ? 1.0f : 0.0f);
    }

    public void setPickableFlag(boolean scale) {
        factory.setUniform(appearance, lookupTable[7], scale);
    }

    /** The markers of points of a project (see {@link #PointShape(List, Project2)}). */
    public PointShape(List<Constraint> points, Project project) {
        this(points, project instanceof Project2 ? (Project2) project : null);
    }
}
