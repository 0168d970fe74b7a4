package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

import app.cache.BaseCache;
import app.cache.Handle;
import app.cache.Image2;
import app.cache.ImageSink;
import java.awt.image.Raster;

/**
 * The render pipeline of a page under a {@link RenderJob}: the job's item and settings, its OpenCL
 * device ({@link RenderDevice}), its images ({@link RenderStore}) and its slices: each visible
 * document drawn as its box from the item's eye into an equirectangular depth map (metres as
 * millimetres in 16-bit grey, 0 where nothing is hit).
 */
public abstract class RenderJobBase {

    /** The jobs running (from preparing their device to their result). */
    private static final Set<RenderJobBase> JOBS = ConcurrentHashMap.newKeySet();

    private final Book book;
    private final RenderStore store;
    private DataItem item;
    private JobSettings settings;
    private RenderDevice device;
    private ImageSink<BufferedImage> image;
    private volatile int stage;
    private volatile boolean running;

    /** The slices of the run. */
    protected List<SliceEntry> items = new ArrayList<>();
    /** How the last run ended. */
    protected RunResult job = RunResult.UNKNOWN;
    /** Where the compute pass's distances are read back to. */
    protected final ReadBack readExecutor = new ReadBack();

    protected RenderJobBase(Book book) {
        this.book = book;
        this.store = new RenderStore(book);
    }

    /**
     * Sets what the job renders.
     *
     * @param item the item whose page is rendered, seen from its position
     * @param settings the documents, distance, page size and output
     */
    public void setTarget(DataItem item, JobSettings settings) {
        this.item = item;
        this.settings = settings;
    }

    /** The number of jobs running. */
    static int getJobCount() {
        return JOBS.size();
    }

    /** Forgets a job as running (when it ends or is released). */
    protected static void unregister(RenderJobBase job) {
        JOBS.remove(job);
    }

    public Book getBook() {
        return book;
    }

    public DataItem getItem() {
        return item;
    }

    public JobSettings getSettings() {
        return settings;
    }

    public RenderStore getStore() {
        return store;
    }

    /** The OpenCL side, or null before {@link #prepareDevice()} or without a device. */
    public RenderDevice getDevice() {
        return device;
    }

    /** The size of the page rendered. */
    public Dimension getSize() {
        return settings.getSize();
    }

    /** The angle one pixel of the page spans, in radians. */
    public double getAperture() {
        return 2 * Math.PI / getSize().width;
    }

    /** The last stage the job reached (0: started). */
    public int getStage() {
        return stage;
    }

    protected void setStage(int stage) {
        this.stage = stage;
    }

    public boolean isRunning() {
        return running;
    }

    protected void setRunning(boolean running) {
        this.running = running;
    }

    /** The sink the job's image goes to. */
    public void setImage(ImageSink<BufferedImage> image) {
        this.image = image;
    }

    /** The job's source bitmap, or null. */
    public abstract Handle getSource();

    /** Makes the source bitmap. */
    protected abstract boolean allocateBitmap();

    /** Makes the slices of the run ({@link #items}). */
    public abstract void buildItems();

    /** Drops the slices and the device of a run. */
    public void reset() {
        items = new ArrayList<>();
        job = RunResult.UNKNOWN;
        stage = 0;
        releaseDevice();
    }

    /** Lets the job go: its device and slices. */
    public void release() {
        releaseDevice();
        items = new ArrayList<>();
        image = null;
    }

    /** The item's eye point: its position. */
    protected Point3d getEye() {
        Point3d eye = new Point3d();
        Matrix4d t = item.getTransform();
        if (t != null) {
            t.transform(eye);
        }
        return eye;
    }

    /**
     * Opens the device and makes the source bitmap.
     *
     * @return SUCCESS, UNPREPARED when the bitmap can't be made, null without a device.
     */
    protected RunResult prepareDevice() {
        setRunning(true);
        setStage(1);
        JOBS.add(this);
        Dimension size = getSize();
        device = RenderDevice.open(size.width, size.height);
        if (device == null) {
            return null;
        }
        if (!allocateBitmap() || getSource() == null) {
            return RunResult.UNPREPARED;
        }
        store.put(Base.SOURCE, getSource());
        return RunResult.SUCCESS;
    }

    public boolean isDeviceReady() {
        return device != null;
    }

    /**
     * The compute pass: from the eye, the distance to the first visible document per pixel.
     *
     * @return SUCCESS, OCL_NOT_READY without a device, PROJECTION when the kernel failed.
     */
    protected RunResult runCompute(ErrorLog log) {
        if (device == null) {
            return RunResult.OCL_NOT_READY;
        }
        setStage(2);
        try {
            device.computeHits(getColliders(false), getEye());
            return RunResult.SUCCESS;
        } catch (RuntimeException e) {
            log.logError("Compute pass failed: " + Log.describe(e));
            return RunResult.PROJECTION;
        }
    }

    /**
     * The mesh of a document: its world box, grown by the size of one pixel at its distance so that
     * it covers a pixel at least.
     *
     * @return the mesh, or null when the document holds nothing.
     */
    protected Mesh buildMesh(DocumentHandle document, Point3d eye, double aperture) {
        Box2 box = document.getBox();
        if (box.isEmpty()) {
            return null;
        }
        double margin = eye.distance(box.getCenter()) * aperture / 2;
        Point3d min = new Point3d(box.getMin());
        Point3d max = new Point3d(box.getMax());
        min.sub(new Point3d(margin, margin, margin));
        max.add(new Point3d(margin, margin, margin));
        return new Mesh(document.getName(), min, max, eye);
    }

    /**
     * The meshes that may hide a slice: for a document's, every visible document that is not a
     * cut slice; a cut slice ({@link Ripple}) lies inside the documents it was cut from and is
     * hidden by none.
     */
    protected List<Mesh> getColliders(boolean ripple) {
        List<Mesh> colliders = new ArrayList<>();
        if (ripple) {
            return colliders;
        }
        Point3d eye = getEye();
        for (DocumentHandle d : settings.getDocuments()) {
            if (!(d instanceof Ripple) && item.isVisible(d, settings.getThreshold())) {
                Mesh m = buildMesh(d, eye, getAperture());
                if (m != null) {
                    colliders.add(m);
                }
            }
        }
        return colliders;
    }

    /**
     * Renders one slice into the depth map and holds the map so far in the store
     * ({@link Base#DEPTH}).
     *
     * @param slice the slice
     * @param log told the progress (0 to 100) and the end
     * @param pixelsPerRun the pixels rendered per kernel run
     * @return SUCCESS, ABORT when stopped, OCL_NOT_READY without a device.
     */
    protected RunResult renderSlice(SliceEntry slice, ErrorLog log, long pixelsPerRun) {
        if (device == null) {
            return RunResult.OCL_NOT_READY;
        }
        setStage(3);
        device.renderSlice(slice, getEye(), pixelsPerRun, p -> log.accept((float) p, null));
        if (settings.isAborted()) {
            return RunResult.ABORT;
        }
        Dimension size = getSize();
        float[] depth = device.readDepth();
        BufferedImage map = new BufferedImage(size.width, size.height, BufferedImage.TYPE_USHORT_GRAY);
        WritableRaster raster = map.getRaster();
        for (int i = 0; i < depth.length; i++) {
            if (depth[i] > 0) {
                raster.setSample(i % size.width, i / size.width, 0, Math.max(1, Math.min(65535, Math.round(depth[i] * 1000))));
            }
        }
        store.put(Base.DEPTH, BaseCache.registry.register(map));
        log.accept(100.0f, slice.getMesh().toString());
        return RunResult.SUCCESS;
    }

    /** Waits for the device and drops its buffers. */
    protected void flushDevice() {
        if (device != null) {
            device.flush();
        }
    }

    /** Releases the device. */
    protected void releaseDevice() {
        if (device != null) {
            device.release();
            device = null;
        }
    }

    /**
     * Keeps the depth only where the compute pass saw a document (the bitmap is set there).
     *
     * @param depth the depth map, changed in place
     * @param bitmap the source bitmap (it may be smaller than the map)
     * @return SUCCESS, SKIPPED when no pixel is left.
     */
    protected RunResult compose(Image2 depth, BufferedImage bitmap, ErrorLog log) {
        setStage(4);
        WritableRaster raster = depth.getImage().getRaster();
        Raster mask = bitmap.getRaster();
        double sx = (double) bitmap.getWidth() / raster.getWidth();
        double sy = (double) bitmap.getHeight() / raster.getHeight();
        long kept = 0;
        for (int y = 0; y < raster.getHeight(); y++) {
            for (int x = 0; x < raster.getWidth(); x++) {
                if (raster.getSample(x, y, 0) == 0) {
                    continue;
                }
                if (mask.getSample((int) (x * sx), (int) (y * sy), 0) == 0) {
                    raster.setSample(x, y, 0, 0);
                } else {
                    kept++;
                }
            }
        }
        log.logDebug("Composed depth map: " + kept + " pixels");
        return kept == 0 ? RunResult.SKIPPED : RunResult.SUCCESS;
    }

    /**
     * Ends a run: the job stops and the item is marked for another render unless it ended well.
     *
     * @return the result.
     */
    protected RunResult finalizeResult(RunResult result, ErrorLog log) {
        setRunning(false);
        setStage(5);
        unregister(this);
        if (result != RunResult.SUCCESS && result != RunResult.SKIPPED && item != null) {
            item.setDirty(true);
        }
        log.logDebug("Render of " + item + ": " + result);
        return result;
    }
}
