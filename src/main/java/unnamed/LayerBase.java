package unnamed;

import org.jogamp.java3d.Canvas3D;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.QuadArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Sphere;
import org.jogamp.java3d.utils.image.TextureLoader;
import org.jogamp.vecmath.Vector3d;

/**
 * A layer drawn in a 3D view; it animates the shapes it is made of.
 */
public abstract class LayerBase extends AnimationManager {

    /**
     * @param shaderContext
     *        the canvas the layer is drawn on, or null.
     */
    protected LayerBase(Canvas3D shaderContext) {
        super(shaderContext);
    }

    /** The largest value of a 24-bit sample (a packed RGB colour): the settings' colour fields range up to it. */
    public static final int SAMPLE_POINTS = 0xFFFFFF;

    /** Whether new layers draw their images at full quality. */
    public static boolean defaultQuality = true;

    /** Whether a layer is updated after the scene is drawn (else before). */
    public static boolean renderAfterScene;

    /** What the layer draws over the scene (a view cone, markers), or null. */
    public BranchGroup overlay;

    private boolean highQuality = defaultQuality;
    private boolean refined;

    /** Whether the layer draws its images at full quality. */
    public boolean isHighQuality() {
        return highQuality;
    }

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    /** Whether the layer's images are refined (finer tiles loaded). */
    public boolean isRefined() {
        return refined;
    }

    public void setRefined(boolean refined) {
        this.refined = refined;
    }

    // ---- the layer of a POV view: a station's image, on the inside of a sphere (a panorama)
    //      or on a plane in front of the station (a flat image), placed in the station's frame

    private DataItem item;
    private AppContext view;
    private final BranchGroup scene = new BranchGroup();
    private HistoryEntry entry;
    private Base base;
    private boolean useCache;
    private ImageSource source;
    private Appearance appearance;
    private boolean builtQuality;

    /**
     * The layer of a station shown in a view.
     *
     * @param item the station
     * @param view the view it is drawn in
     */
    protected LayerBase(DataItem item, AppContext view) {
        this(view.getCanvas());
        this.item = item;
        this.view = view;
        scene.setCapability(BranchGroup.ALLOW_DETACH);
        scene.setCapability(Group.ALLOW_CHILDREN_WRITE);
        scene.setCapability(Group.ALLOW_CHILDREN_EXTEND);
    }

    /** The branch the layer is drawn in (detachable). */
    public BranchGroup getScene() {
        return scene;
    }

    /**
     * Loads the station's image of a history entry and hands the layer to its view
     * ({@code AppContext.onLocatorLoaded}).
     *
     * @param useCache whether the image read is kept for later loads
     * @param transition the fade out of the image shown so far, or null
     * @return how long the load took, in milliseconds
     */
    public long load(HistoryEntry entry, Base base, boolean useCache, FadeTransition transition) {
        long start = System.currentTimeMillis();
        this.entry = entry;
        this.base = base;
        this.useCache = useCache;
        this.source = item.getImageSource();
        show();
        if (view != null) {
            view.onLocatorLoaded(entry, base, this, transition);
        }
        return System.currentTimeMillis() - start;
    }

    /** Shows the station: its cube tiles when it has some, else its image. */
    private void show() {
        if (getTileGrid() == null) {
            build();
            return;
        }
        builtQuality = isHighQuality();
        load(new RenderRequest(Visibility.SHOWN), Base.PRIMARY, true, null, TileSphereLayer.DEFAULT_TIMEOUT);
    }

    /** Builds the layer's shape from the station's image; an image that can't be read leaves the layer empty. */
    private synchronized void build() {
        scene.removeAllChildren();
        builtQuality = isHighQuality();
        BufferedImage image = source == null ? null : source.load(useCache);
        if (image == null) {
            Log.logger.error("No image to show for " + item.getName());
            return;
        }
        item.setImageSize(image.getWidth(), image.getHeight());
        boolean panorama = item.isPanoramic() || Base.PANORAMIC.equals(base) || Base.SPHERICAL.equals(base);
        int flags = TextureLoader.Y_UP | (isHighQuality() ? TextureLoader.GENERATE_MIPMAP : 0);
        Texture texture = new TextureLoader(image, flags).getTexture();
        if (isHighQuality()) {
            texture.setMinFilter(Texture.MULTI_LEVEL_LINEAR);
            texture.setMagFilter(Texture.BASE_LEVEL_LINEAR);
        }
        appearance = new Appearance();
        appearance.setTexture(texture);
        if (panorama) {
            // seen from inside the sphere, the image runs the other way round
            Transform3D mirror = new Transform3D();
            mirror.setScale(new Vector3d(-1, 1, 1));
            TextureAttributes attributes = new TextureAttributes();
            attributes.setTextureTransform(mirror);
            appearance.setTextureAttributes(attributes);
        }
        appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL,
                PolygonAttributes.CULL_NONE, 0));
        TransformGroup placed = new TransformGroup(
                new Transform3D(item.getStation().getTransform()));
        if (panorama) {
            placed.addChild(new Sphere((float) Picking.RADIUS,
                    org.jogamp.java3d.utils.geometry.Primitive.GENERATE_TEXTURE_COORDS
                            | org.jogamp.java3d.utils.geometry.Primitive.GENERATE_NORMALS_INWARD, 96, appearance));
        } else {
            double halfHeight = Picking.RADIUS * Math.tan(Math.PI / 8);
            double halfWidth = halfHeight * image.getWidth() / image.getHeight();
            double z = -Picking.RADIUS;
            QuadArray quad = new QuadArray(4,
                    GeometryArray.COORDINATES | GeometryArray.TEXTURE_COORDINATE_2);
            quad.setCoordinates(0, new double[] {-halfWidth, -halfHeight, z, halfWidth, -halfHeight, z,
                    halfWidth, halfHeight, z, -halfWidth, halfHeight, z});
            quad.setTextureCoordinates(0, 0, new float[] {0, 0, 1, 0, 1, 1, 0, 1});
            placed.addChild(new Shape3D(quad, appearance));
        }
        BranchGroup branch = new BranchGroup();
        branch.setCapability(BranchGroup.ALLOW_DETACH);
        branch.addChild(placed);
        scene.addChild(branch);
    }

    /**
     * Brings the layer up to the canvas's view.
     *
     * @param force whether the canvas is asked for a new frame
     * @return whether the layer has something to draw
     */
    public boolean update(RenderContext context, boolean force) {
        if (force && context != null) {
            context.redraw();
        }
        return scene.numChildren() > 0;
    }

    /** Reads the station's image ahead, on the views' worker thread, so that the next load finds it. */
    public void prefetch() {
        ImageSource next = item.getImageSource();
        if (next != null) {
            AppContext.getExecutor().submit(() -> next.load(true));
        }
    }

    /** Before a frame: a layer built at another quality than the one asked for now is built again. */
    public void prepare() {
        if (source != null && builtQuality != isHighQuality()) {
            show();
        }
    }

    /** Asks the view for a new frame of the layer. */
    public void refresh() {
        if (view != null) {
            view.getCanvas().redraw();
        }
    }

    /** Reads the station's image again (the kept one is dropped) and shows it. */
    public void reload() {
        source = item.getImageSource();
        show();
        refresh();
    }

    /** Frees the image drawn; the layer stays in place and is empty. */
    public synchronized void release() {
        scene.removeAllChildren();
        appearance = null;
    }

    /** Takes the layer out of its view for good. */
    public synchronized void dispose() {
        release();
        scene.detach();
    }

    /** Shows another kind of image of the station (reloaded when it changed). */
    public void setBase(Base base) {
        if (base != null && !base.equals(this.base)) {
            this.base = base;
            if (entry != null) {
                reload();
            }
        }
    }

    /** A new image of the station came in: the layer shows it (metadata only: nothing to redraw). */
    public void onImageUpdate(RenderJob job, boolean onlyMetadata) {
        if (!onlyMetadata) {
            reload();
        }
    }

    // ---- a tiled layer (TileSphereLayer): its scene branch, item, view and load of tiles

    /** The branch the layer's tiles hang in (the layer's scene). */
    protected BranchGroup sceneGroup;
    /** The item the layer shows. */
    protected DataItem dataItem;
    /** The render job running for the layer, or null. */
    protected Future<?> activeJob;
    /** Whether tiles are being loaded. */
    protected volatile boolean loading;
    private LayerContext layerContext;

    /**
     * A tiled layer of an item in a view.
     *
     * @param item the item
     * @param view the view it is drawn in
     * @param context the layer's view of it
     */
    protected LayerBase(DataItem item, AppContext view, LayerContext context) {
        this(item, view);
        this.dataItem = item;
        this.layerContext = context;
        this.sceneGroup = getScene();
    }

    /** The layer's view of the view it is drawn in. */
    protected LayerContext getView() {
        return layerContext;
    }

    /** The tiles of the layer (none for a layer of one image). */
    protected List<TexturedQuad> getTiles() {
        return Collections.emptyList();
    }

    /** The tile grid the layer is cut into, or null. */
    protected TileGrid getTileGrid() {
        return null;
    }

    /**
     * Loads the layer's tiles; a layer without tiles loads nothing.
     *
     * @return completes with whether the tiles were shown.
     */
    protected CompletableFuture<Boolean> load(RenderRequest request, Base base, boolean recentre,
            Preparer preparer, long timeoutMs) {
        if (preparer != null) {
            preparer.finish();
        }
        return CompletableFuture.completedFuture(false);
    }

    /**
     * Shows the tiles built for a load: each takes the visibility asked for (fading in); the
     * layer is placed again when asked to recentre.
     */
    protected void applyLayer(RenderRequest request, Base base, boolean recentre, Preparer preparer, DataItem item) {
        this.base = base;
        Visibility visibility = request == null ? Visibility.SHOWN : request.getVisibility();
        for (TexturedQuad tile : getTiles()) {
            tile.setVisibility(visibility);
        }
        if (recentre) {
            updateTransform();
        }
        loading = false;
        refresh();
    }

    /** Takes the layer's tiles out (as {@link #release}). */
    public void unload() {
        release();
    }

    /** Places the layer in its item's frame again (a one-image layer is placed when built). */
    public void updateTransform() {
    }

    /**
     * Runs a render job for the layer on the views' worker thread; the layer shows its result.
     *
     * @param skip true to drop the job when one is still running
     */
    public void enqueue(RenderJob job, boolean skip) {
        if (skip && activeJob != null && !activeJob.isDone()) {
            return;
        }
        activeJob = AppContext.getExecutor().submit(() -> {
            RunResult result = job.execute(ErrorLogs.NONE);
            if (view instanceof PovPanel pov) {
                pov.onLocatorUpdate(item, job, result != RunResult.SUCCESS);
            } else {
                onImageUpdate(job, result != RunResult.SUCCESS);
            }
        });
    }

    /** Whether the layer is picked by the view: see {@link #pickWithin}. */
    public boolean pick(RenderContext context, boolean recentre) {
        return pickWithin(context, (float) Picking.RADIUS, recentre);
    }

    /**
     * Whether the view's eye is within a distance of the item (inside the layer's sphere);
     * when it is and the view recentres, it is drawn again.
     */
    protected boolean pickWithin(RenderContext context, float radius, boolean recentre) {
        if (context == null || item == null) {
            return false;
        }
        boolean inside = context.getEyePoint(null).distance(item.getPosition()) <= radius;
        if (inside && recentre) {
            context.redraw();
        }
        return inside;
    }

    /** Whether the layer draws through shaders. */
    protected boolean needsShader() {
        return false;
    }

    /** Whether the images read are kept for later loads. */
    public boolean isCached() {
        return useCache;
    }

    /** Whether the layer is in a live scene. */
    protected boolean isShown() {
        return getScene().isLive();
    }

    /** Takes the layer's branch out of the scene. */
    protected void removeFromScene() {
        getScene().detach();
    }

    /** Finer tiles for a tall view: the layer is refined from 512 pixels of height. */
    protected void updateForHeight(int height) {
        setRefined(height >= 512);
    }
}
