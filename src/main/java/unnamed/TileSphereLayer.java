package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicLong;

import app.cache.ImageSink;
import app.cache.PageEvent;
import app.cache.TextureLoader;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.utils.geometry.Sphere;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Tuple2i;
import org.jogamp.vecmath.Vector3d;

public class TileSphereLayer extends LayerBase implements ImageSink<Object> {
	private static final float DEFAULT_DIAMETER = 135f;
	
	public static final long DEFAULT_TIMEOUT = 10;
	
	public static final boolean DEBUG = false;

	//flag for initalization
	private static boolean initialized = false;
	public static int tileCount = 25;
	public static boolean ready = true;

	private static final int SPHERE_SLICES = 4;

	//ID counter
	private AtomicLong nextId = new AtomicLong();

	private double radius = 500.0;
	
	/** The list of tiles for this layer*/
	final List<TexturedQuad> tiles = new ArrayList<>();
	
	/** The group holding the tiles */
	private TransformGroup tileGroup = null;
	
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;
	public static final int MODE_MULTI = 2;

	/** The layer root group */
	private BranchGroup rootGroup;
	private boolean visible;
	private Float opacityStart = 0.5f;
	private Float opacityStep = 0.01f;
	private Float maxRadius = 500.0f;
	private final Tuple2i tileSize = new Point2i();
	private boolean dirty = false;
	/** The current texture loader */
	private TextureLoader texture;
	/** The sphere Group */
	private TransformGroup sphereGroup;
	private BranchGroup sphereBranch;
	private static final String[] strings;

	// decodes the string table
	static {
		String[] decoded = new String[6];
		int count = 0;
		String data = "\u0004;.(HSa5!l{\u0004[l5>k`EA8><k|M^}p49a@ \u0004:'mW\u0012w6s08Y\u0012~1:'m@\u0012l?s'gEV\"p(zu$\u0004:'mW\u0012w6s08Y\u0012t?2/m@\u00120$:&mKGlp(zu\u0004_ky";
		int partLength = '\u0021';
		int key = 122;
		boolean lastSegment = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 42;
						break;
					case 1:
						mask = 41;
						break;
					case 2:
						mask = 49;
						break;
					case 3:
						mask = 114;
						break;
					case 4:
						mask = 94;
						break;
					case 5:
						mask = 72;
						break;
					default:
						mask = 98;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < data.length()) {
				partLength = data.charAt(pos);
			} else if (!lastSegment) {
				data = "#\u0001VApc@M\u0009\u0004\\}/C\u0002\u001cVN)r$9\u0007\u001aPj/J\u000bN\r\u0005d/C\u000c\u0007\u001aP}/\r\u0019\u0007\u001bPvzQM\u0015GH9bVD&#\u0001VApc@M\u0009\u0004\\}/Q\u0002N\u0014@pcAM\u001a\u001eP9{L\u0001\u000b\u0005\u0015vi\u0005\u0016^\u000b";
				partLength = '\u0014';
				key = 71;
				lastSegment = true;
				pos = -1;
			} else {
				break;
			}
		}
		strings = decoded;
	}
	
	/** Return the current list of tiles. */
	@Override
	protected List<TexturedQuad> getTiles() {
		return tiles;
	}

	/**
	 * Creates the layer with its own LayerContext and the transparent sphere.
	 */
	public TileSphereLayer(boolean async, AppContext appContext, DataItem layer) {
		super(layer, appContext, new LayerContext(appContext));
		Objects.requireNonNull(getTileGrid(), strings[0]);
		
		int[] heuristicsArray = TileGeometry.getCachedArray();
		synchronized (this) {
			this.radius = DEFAULT_DIAMETER;
			Appearance appearance = new Appearance();
			appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_BACK, 0, false));
			appearance.setLineAttributes(new LineAttributes(3, LineAttributes.PATTERN_SOLID, true));
			Material m = new Material();
			m.setDiffuseColor(new Color3f(0f, 0f, 0f));
			appearance.setMaterial(m);
			appearance.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.FASTEST, 0.999999f));
			this.sphereGroup = new TransformGroup();
			this.sphereGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			this.sphereBranch = new BranchGroup();
			this.sphereBranch.setCapability(BranchGroup.ALLOW_DETACH);
			this.sphereGroup.addChild(new Sphere((float) (Geometry2.RADIUS_SCALE * radius) + 15f, 150, appearance));
			this.sphereBranch.addChild(this.sphereGroup);
		}
		if (Guard.getInstance() != null){
			TileGeometry.setCachedArray(new int[SPHERE_SLICES]);
		} 
	}

	@Override
	public synchronized void unload() {
		dispose();
	}
	
	public synchronized void dispose() {
		try {
			if (activeJob != null)
				activeJob.cancel(true);
			if (this.sceneGroup.getParent() != null) {
				removeFromScene();
			}
			tiles.forEach(TexturedQuad::cancel);
			tiles.clear();
		} catch (NullPointerException e) {}
		
	}
	
	@Override
	protected CompletableFuture<Boolean> load(
			RenderRequest request,
			Base base,
			boolean recentre,
			Preparer preparer,
			long timeoutMs) {
		int[] heuristicsArray = TileGeometry.getCachedArray();
		long startTime = System.currentTimeMillis();
		DataItem layer = dataItem;
		TileGrid grid = layer.getTileGrid();
		if (grid == null) {
			if (preparer != null) {
				preparer.finish();
			}
			Log.LOGGER.error(CollectionUtil.format(strings[3], new Object[] {layer.getName()}));
			return CompletableFuture.completedFuture(false);
		}
		String layerName = layer.getName();
		loading = true;
		layer.register(this);
		List<CompletableFuture<?>> futures = new ArrayList<>();
		String finalLayerName = layerName;

		List<CompletableFuture<?>> tileFutures = new ArrayList<>();
		CompletableFuture<?> loaderFuture = CollectionUtil.futureOf(preparer, CompletableFuture.completedFuture(false));
		tileFutures.add(loaderFuture);
		for (TileKind kind : TileKind.values()) {
			loaderFuture = grid.request(kind, base).toFuture();
			tileFutures.add(loaderFuture);
		}
		CompletableFuture<?> allTiles = CollectionUtil.allOf(tileFutures);
		futures.add(allTiles.thenAccept(
				e -> buildTiles(request, base, recentre, preparer, layer)));
		return CollectionUtil.allOf(futures).exceptionally(t -> {
			Log.elapsed(CollectionUtil.format(strings[4], new Object[] {finalLayerName, timeoutMs}), startTime);
			Log.LOGGER.error(CollectionUtil.format(strings[1], new Object[] {finalLayerName, Log.describe(t)}));
			return null;
		}).thenApplyAsync(e -> {
            if (preparer != null) {
                preparer.finish();
            }
			boolean gridSuccess = getView().isComplete();
			Log.elapsed(CollectionUtil.format(strings[2], new Object[] {finalLayerName, timeoutMs}), startTime);
			return gridSuccess;
		});
	}
	
	private void buildTiles(RenderRequest request,
			Base base,
			boolean recentre,
			Preparer preparer,
			DataItem layer) {
		prepareLayer(layer, base);
		applyLayer(request, base, recentre, preparer, layer); 
	}
	
	/**
	 * Rebuilds the root group with new tiles and puts it into the scene in place of the old one.
	 */
	private void prepareLayer(DataItem layer, Base base) {
		double radius = this.radius/Geometry2.RADIUS_DIVISOR;
		TileGrid grid = layer.getTileGrid();
		if (grid == null) {
			Log.LOGGER.error(CollectionUtil.format(strings[5], new Object[] {layer.getName()}));
			return;
		}
		//Create new group to drop old node
		BranchGroup oldGroup = this.rootGroup;
		tileGroup = new TransformGroup();
	
		rootGroup = new BranchGroup();
		rootGroup.setCapability(BranchGroup.ALLOW_DETACH);
		tileGroup.setCapability(BranchGroup.ALLOW_DETACH);
		tileGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

		
		tileGroup.setPickable(true);
		rootGroup.addChild(tileGroup);
		
		tiles.forEach(TexturedQuad::cancel);
		tiles.clear();
		addTiles(base, radius, grid);
		updateTransform();
		//Remove old group after building replacement
		if (oldGroup != null) {
			sceneGroup.removeChild(oldGroup);
		}
		if (rootGroup.indexOfChild(sphereBranch)==-1) {
			this.sphereBranch.detach();
			rootGroup.addChild(sphereBranch);
		}
		if (sceneGroup.indexOfChild(rootGroup)==-1) sceneGroup.addChild(rootGroup);
	}
		
	/**
	 * Adds the tile quads of every tile kind to tileGroup
	 * @param base
	 * @param radius
	 * @param grid 
	 */
	private void addTiles(Base base, double radius, TileGrid grid) {
		int[] heuristicsArray = TileGeometry.getCachedArray();
		int numbTiles = grid.getTilesPerSide();
		// add every tile to the tile group
		for (TileKind kind : TileKind.values()) {
			TileGeometry kindedTiles = new TileGeometry(grid, kind, DEFAULT_DIAMETER, this, base);
			for (int quadNum = 0; quadNum < numbTiles * numbTiles; quadNum++) {
				int x = quadNum % numbTiles;
				int y = quadNum / numbTiles;
				TexturedQuad quad = kindedTiles.createTile(x, y);
				tileGroup.addChild(quad.transformGroup);
				tiles.add(quad);
			}
		}
	}

	@Override
	public void updateTransform() {
		TransformGroup group = null;
		if (tileGroup == null) {
			return;
		} else {
			group = tileGroup;
		}
		Matrix4d transform = dataItem.getTransform();
		PointMath.rotate(transform, -(Math.PI / 2));
		transform.setTranslation(new Vector3d(dataItem.getPosition()));
		Transform3D trans_offset = new Transform3D(transform);
		group.setTransform(trans_offset);
		
		if (this.sphereGroup != null) {
			Transform3D sphereTrans = new Transform3D(transform);
			this.sphereGroup.setTransform(sphereTrans);
		}
		updateForHeight(getView().getHeight());
	}
	
	/** Keeps the loader and loads its texture, or the empty texture if there is no loader */
	public CompletableFuture<Texture> loadTexture(TextureLoader loader) {
		this.texture = loader;
		if (loader == null) {
			// Get the Empty Texture
			loader = TextureLoader.create();
		}
		return loader.load();
	} 

	@Override
	public void enqueue(RenderJob job, boolean skip) {
	}

	@Override
	public boolean pick(RenderContext context, boolean recentre) {
		return pickWithin(context, (float)radius, recentre);
	}
	
	@Override
	protected boolean needsShader() {
		return false;
	}

	@Override
	public boolean isReady(PageEvent<? extends Object> event) {
		if (this.sceneGroup.isLive())
			return true;
		if (isShown())
			return true;

		return false;
	}

	@Override
	public boolean isCached() {
		return false;
	}
	
	private void reset() {
	}

	/** Convenience method get the tile source */
	@Override
	protected final TileGrid getTileGrid() {
		return this.dataItem != null ? this.dataItem.getTileGrid() : null;
	}
}
