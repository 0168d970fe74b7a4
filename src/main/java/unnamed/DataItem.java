package unnamed;

import org.jogamp.vecmath.Matrix3f;
import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import app.cache.ImageSink;
import java.awt.Dimension;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Vector3d;

/**
 * A located item of a model, such as a panorama station: its name and label, its position, the
 * rotation of its sphere and the size of its (equirectangular) image.
 */
public class DataItem extends Labelled {

    private final Point3d position = new Point3d();
    private Matrix3f rotation;
    private int imageWidth;
    private int imageHeight;

    public DataItem(String name) {
        this.name = name;
    }

    /** The item's position (a copy). */
    public Point3d getPosition() {
        return new Point3d(position);
    }

    public void setPosition(Tuple3d position) {
        this.position.set(position);
    }

    /** The rotation of the item's sphere, or null when it is not turned. */
    public Matrix3f getRotation() {
        return rotation == null ? null : new Matrix3f(rotation);
    }

    public void setRotation(Matrix3f rotation) {
        this.rotation = rotation == null ? null : new Matrix3f(rotation);
    }

    /** Sets the size, in pixels, of the item's panorama image. */
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * A pixel of the item's panorama image as angles on its sphere: longitude (x) from 2&pi; at the
     * left edge down to 0 at the right, latitude (y) from &pi;/2 at the top to -&pi;/2 at the bottom.
     */
    public Point2f toPoint(int x, int y) {
        float longitude = (float) (2.0 * Math.PI * (imageWidth - 1 - x) / imageWidth);
        float latitude = (float) (Math.PI * (0.5 - (double) y / imageHeight));
        return new Point2f(longitude, latitude);
    }

    /** The kind of image file the item is made from, or null. */
    private FileValue format;
    /** The values the item was given by key. */
    private final Map<InfoProps, Object> values = new EnumMap<>(InfoProps.class);
    /** The elevation of the top of the item's sphere. */
    private double topElevation;
    /** The item's descriptive properties. */
    private final Metadata info = new Metadata();

    /** A new item of a name. */
    public static DataItem create(String name) {
        return new DataItem(name);
    }

    /** Sets the kind of image file the item is made from. */
    public void setFormat(FileValue format) {
        this.format = format;
    }

    /**
     * Sets a value of the item.
     *
     * @param refresh
     *        whether to bring the item's info up to date at once.
     */
    public void setValue(InfoProps key, Object value, boolean refresh) {
        values.put(key, value);
        if (refresh) {
            refreshInfo();
        }
    }

    /** Sets the centre of the item's sphere: its position. */
    public void setCenter(Tuple3d center) {
        setPosition(center);
    }

    /**
     * Sets the elevation of the top of the item's sphere.
     *
     * @param refresh
     *        whether to bring the item's info up to date at once.
     */
    public void setTopElevation(double topElevation, boolean refresh) {
        this.topElevation = topElevation;
        if (refresh) {
            refreshInfo();
        }
    }

    /** The item's descriptive properties. */
    public Metadata getInfo() {
        return info;
    }

    /**
     * Takes a setting the item controls itself: {@code label}.
     *
     * @return whether the key was taken.
     */
    public boolean applyProperty(String key, String value) {
        if ("label".equals(key)) {
            setLabel(value);
            return true;
        }
        return false;
    }

    /** Puts the item's own values into its info: name, label, centre, top elevation, format and values. */
    public void refreshInfo() {
        info.put("name", name);
        info.put("label", getLabel());
        info.put("center", getPosition());
        info.put("height", topElevation);
        if (format != null) {
            info.put("format", format.name());
        }
        values.forEach((key, value) -> info.put(key.name(), value));
    }

    /** The file the item is read from by {@link #load}, or null. */
    private Path file;

    /**
     * An item kept in a file of its own (a properties file: {@code label}, {@code position} as
     * "x y z", {@code rotation} as nine numbers row by row; for a tiled panorama also {@code sequence},
     * {@code format} and {@code source}, the name of its source image, a JPEG file beside it), read by
     * {@link #load}; its name is the file's name without its extension.
     */
    public DataItem(Path file) {
        this(file.getFileName().toString().replaceFirst("\\.[^.]*$", ""));
        this.file = file;
    }

    /**
     * Reads the item's file: its label, position and rotation. A file that can't be read is logged
     * and leaves the item as it was.
     *
     * @param action the action the item is read for, or null
     * @param project the project the item belongs to, or null
     * @param options further options, or null
     */
    public void load(ActionInfo action, Project2 project, Map<?, ?> options) {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        } catch (IOException e) {
            Log.logger.error("Item file can't be read: " + file);
            return;
        }
        if (properties.getProperty("label") != null) {
            setLabel(properties.getProperty("label"));
        }
        double[] position = numbers(properties.getProperty("position"), 3);
        if (position != null) {
            setPosition(new Point3d(position));
        }
        double[] rotation = numbers(properties.getProperty("rotation"), 9);
        if (rotation != null) {
            setRotation(new Matrix3f(new Matrix3d(rotation)));
        }
        if (properties.getProperty("sequence") != null) {
            sequence = Integer.parseInt(properties.getProperty("sequence").trim());
        }
        if (properties.getProperty("format") != null) {
            format = FileValue.valueOf(properties.getProperty("format").trim());
        }
        if (properties.getProperty("source") != null) {
            imagePath = file.toAbsolutePath().getParent().resolve(ImageFormat.JPG.fileName(properties.getProperty("source").trim()));
        }
    }

    private static double[] numbers(String text, int count) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("\\s+");
        double[] values = new double[count];
        for (int i = 0; i < count; ++i) {
            values[i] = Double.parseDouble(parts[i]);
        }
        return values;
    }

    /** The item's pose: its rotation (none when not turned) and its position as translation. */
    public Matrix4d getTransform() {
        Matrix3d turn = new Matrix3d();
        if (rotation == null) {
            turn.setIdentity();
        } else {
            turn.set(rotation);
        }
        return new Matrix4d(turn, new Vector3d(position), 1.0);
    }

    /**
     * An item kept in a file of its own, as {@link #DataItem(java.nio.file.Path)}.
     *
     * @param file the item's file
     * @param project the project the item belongs to, or null; the item is read from its file only
     */
    public DataItem(Path file, Project2 project) {
        this(file);
        load(null, project, null);
    }

    /**
     * The item's images: the {@link Book} named after its file (without extension) in the
     * file's folder.
     *
     * @return the book, or null when the item has no file or no full image.
     */
    public Book getBook() {
        if (file == null) {
            return null;
        }
        String base = file.getFileName().toString();
        int dot = base.lastIndexOf('.');
        Book book = new Book(file.toAbsolutePath().getParent(), dot > 0 ? base.substring(0, dot) : base);
        return Files.isRegularFile(book.getFile(Base.FULL)) ? book : null;
    }

    /** The item's X axis (its rotation applied to X). */
    public Vector3d getDirection() {
        return axis(0);
    }

    /** The item's up axis (its rotation applied to Y). */
    public Vector3d getUp() {
        return axis(1);
    }

    private Vector3d axis(int column) {
        Vector3d axis = new Vector3d(column == 0 ? 1.0 : 0.0, column == 1 ? 1.0 : 0.0, 0.0);
        if (rotation != null) {
            new Matrix3d(rotation).transform(axis);
        }
        return axis;
    }

    /** True when {@code other} is this item or an item of the same name (PovPanel's history). */
    public boolean isSameAs(DataItem other) {
        return other == this || (other != null && Objects.equals(getName(), other.getName()));
    }

    /* What a tiled panorama item holds besides (ImageTiler): its number, source image and
       display state. */
    private int sequence;
    private Path imagePath;
    private app.cache.Resolution resolution;
    private boolean visible = true;
    private int opacity = 100;
    private int scale = 100;
    private int alpha = 255;
    private boolean dirty;

    /** The item's number in its project ({@code sequence} of its file), 0 when it has none. */
    public int getSequence() {
        return sequence;
    }

    /** The kind of image file the item is made from, or null. */
    public FileValue getFileValue() {
        return format;
    }

    /** The item's source image ({@code source} of its file, from the file's folder), or null. */
    public Path getPath() {
        return imagePath;
    }

    /** Sets the item's source image. */
    public void setPath(Path imagePath) {
        this.imagePath = imagePath;
    }

    /** The folder of the item's file (its images are kept there), or null. */
    public Path getDirectory() {
        return file == null ? null : file.toAbsolutePath().getParent();
    }

    /** Sets the size the item's panorama was tiled at. */
    public void setResolution(app.cache.Resolution resolution) {
        this.resolution = resolution;
    }

    /** Sets the item's pose: rotation and position of a transform. */
    public void setTransform(Matrix4d transform) {
        Matrix3d turn = new Matrix3d();
        transform.getRotationScale(turn);
        setRotation(new Matrix3f(turn));
        Vector3d translation = new Vector3d();
        transform.get(translation);
        setPosition(translation);
    }

    /** Shows or hides the item. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Sets the item's opacity, in percent. */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /** Sets the item's scale, in percent. */
    public void setScale(int scale) {
        this.scale = scale;
    }

    /** Sets the item's alpha (0..255). */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Sets the user's comment (in the item's info). */
    public void setComment(String comment) {
        info.put("comment", comment);
    }

    /** Sets the link to the item's documents (in the item's info). */
    public void setMetadata(Desktop3 link) {
        info.put("link", link);
    }

    /** Sets the date the item's image was taken (in the item's info). */
    public void setDate(Date date) {
        info.put("date", date);
    }

    /** Renames the item. */
    public void setName(String name) {
        this.name = name;
    }

    /** Marks the item as changed since it was saved, or not. */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** The file names of items. */
    public static final Names NAMES = new Names();

    /** An item named {@code <name>} keeps its image in {@code <name>.jpg} and its item file in {@code <name>.properties}. */
    public static final class Names {
        private Names() {
        }

        /**
         * The file name of an item's image or item file.
         *
         * @param image true for the item's image, false for its item file
         * @return the file name.
         */
        public String fileName(String name, boolean image) {
            return image ? name + ".jpg" : name + ".properties";
        }
    }

    /** Whether the item's image is a full panorama: an equirectangular image twice as wide as high (its size read from its source image the first time). */
    public boolean isPanoramic() {
        if (imageHeight == 0 && imagePath != null) {
            Dimension size = ImageWriter.readDimension(imagePath.toFile());
            if (size != null) {
                setImageSize(size.width, size.height);
            }
        }
        return imageHeight > 0 && imageWidth == 2 * imageHeight;
    }

    /** Where a POV view's eye stands for this item: at the item's position. */
    public Point3d getEyePosition() {
        return getPosition();
    }

    /** The distance from the item's position to a point. */
    public double distanceTo(Point3d point) {
        return position.distance(point);
    }

    /** The sinks waiting for the item's images (the POV views showing it). */
    private final List<ImageSink<DataItem>> listeners = new CopyOnWriteArrayList<>();

    /** Registers a sink for the item's images (once). */
    public void addListener(ImageSink<DataItem> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ImageSink<DataItem> listener) {
        listeners.remove(listener);
    }

    public boolean hasListener(ImageSink<DataItem> listener) {
        return listeners.contains(listener);
    }

    // ---- what a POV view asks of a station: its frame, image, linked items and renderer

    private StationGraphNode station;
    private DataItem linked;
    private DataItem source;
    private Item item;
    private boolean selected;

    /** The station's frame in the world (its pose); made from the item's transform. */
    public StationGraphNode getStation() {
        Matrix4d transform = getTransform();
        if (station == null || !station.getTransform().equals(transform)) {
            station = new StationGraphNode(transform);
        }
        return station;
    }

    /** The station's up direction in the world. */
    public Vector3d getUpVector() {
        return getStation().getUpVector();
    }

    /** The other image of the same station (its panorama for a flat image, and back), or null. */
    public DataItem getLinked() {
        return linked;
    }

    /** The item this one was made from (a flat image cut from a panorama), or null. */
    public DataItem getSource() {
        return source;
    }

    /** The scene item (group) the station belongs to, or null. */
    public Item getItem() {
        return item;
    }

    /** Puts the station in a scene item (group); null takes it out. */
    public void setItem(Item item) {
        this.item = item;
    }

    /** The key the station is found by: its file, else its name. */
    public String getKey() {
        return file != null ? file.toAbsolutePath().toString() : getName();
    }

    /** Fits a kind of image to the station: a panorama shows as a panorama or a sphere, a flat image only flat. */
    public BaseAdapter getBaseAdapter() {
        return base -> !isPanoramic() ? Base.FLAT : Base.PANORAMIC.equals(base) ? Base.PANORAMIC : Base.SPHERICAL;
    }

    /** Whether the station shows a kind of image as it is ({@code strict}: a null kind does not match). */
    public boolean matches(Base base, boolean strict) {
        if (base == null) {
            return !strict;
        }
        return base.equals(getBaseAdapter().adapt(base));
    }

    /**
     * Where a direction of the station's frame falls on its panorama image: u (0..1) round
     * from the view direction -Z, v (0..1) down from the top.
     *
     * @param span the vertical angle the image covers (pi: a full panorama)
     */
    public Point2d toPanoramaCoordinates(Vector3d direction, double span) {
        Vector3d d = new Vector3d(direction);
        d.normalize();
        double u = Math.atan2(d.x, -d.z) / (2 * Math.PI) + 0.5;
        double v = 0.5 - Math.asin(d.y) / span;
        return new Point2d(u, v);
    }

    /** The panorama of the station: this item when it is one, else its linked panorama, else this item. */
    public DataItem toPanoramic() {
        if (isPanoramic()) {
            return this;
        }
        return linked != null && linked.isPanoramic() ? linked : this;
    }

    /** The item a view shows for a station: its panorama when asked for, else the item itself. */
    public static DataItem resolve(DataItem item, boolean panoramic) {
        if (item == null) {
            return null;
        }
        return panoramic ? item.toPanoramic() : item;
    }

    /** Marks the station as the selected one (its marker is drawn highlighted). */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The station's image: its source image, else its full image, else {@code <name>.jpg} beside its file. */
    public ImageSource getImageSource() {
        if (imagePath != null) {
            return new ImageSource(imagePath);
        }
        Book book = getBook();
        if (book != null) {
            return new ImageSource(book.getFile(Base.FULL));
        }
        if (file != null) {
            return new ImageSource(file.toAbsolutePath().getParent().resolve(NAMES.fileName(getName(), true)));
        }
        return null;
    }

    /** The layer that draws the station in a POV view: its cube tiles when it has some, else its image. */
    public LayerBase createRenderer(AppContext view, boolean useCache) {
        if (getTileGrid() != null) {
            return new TileSphereLayer(true, view, this);
        }
        return new LayerBase(this, view) {
        };
    }

    // ---- what a render job asks of the item it renders

    /** The sinks of the render jobs working on the item. */
    private final Set<ImageSink<?>> pending = ConcurrentHashMap.newKeySet();

    /** Marks a render job's sink as working on the item. */
    public void addPending(ImageSink<?> sink) {
        pending.add(sink);
    }

    /** Marks a render job's sink as done with the item. */
    public void removePending(ImageSink<?> sink) {
        pending.remove(sink);
    }

    /**
     * Whether a document is seen from the item: its box holds something and lies within a
     * distance of the item's eye.
     *
     * @param document the document
     * @param threshold the largest distance, in model units
     * @return true if the document's box is within the distance.
     */
    public boolean isVisible(DocumentHandle document, float threshold) {
        Box2 box = document == null ? null : document.getBox();
        if (box == null || box.isEmpty()) {
            return false;
        }
        Point3d eye = getEyePosition();
        Point3d min = box.getMin();
        Point3d max = box.getMax();
        double dx = Math.max(0, Math.max(min.x - eye.x, eye.x - max.x));
        double dy = Math.max(0, Math.max(min.y - eye.y, eye.y - max.y));
        double dz = Math.max(0, Math.max(min.z - eye.z, eye.z - max.z));
        return Math.sqrt(dx * dx + dy * dy + dz * dz) <= threshold;
    }

    /** The obstacle made of the station's scan points, or null while they are not loaded. */
    private Obstacle obstacle;

    public Obstacle getObstacle() {
        return obstacle;
    }

    public void setObstacle(Obstacle obstacle) {
        this.obstacle = obstacle;
    }

    /** Whether the station shows a kind of image as it is (see {@link #matches}). */
    public boolean hasMode(Base mode) {
        return matches(mode, true);
    }

    /** Whether the station can be shown as a kind of image: a panorama as any, a flat image only flat. */
    public boolean allowsMode(Base mode) {
        return isPanoramic() || Base.FLAT.equals(mode);
    }

    /** A value of the station's info ("comment", "date", "link", ...), or null. */
    public Object getProperty(String key) {
        return info.get(key);
    }

    private Dataset dataset;

    /** The data set of the scene item the station belongs to, else the one it was put in, or null. */
    public Dataset getDataset() {
        return item != null && item.getDataset() != null ? item.getDataset() : dataset;
    }

    /** Puts the station in a data set. */
    public void setDataset(Dataset dataset) {
        this.dataset = dataset;
        dataset.getItems().add(this);
    }

    /** The cube tiles of the item's panorama: {@code tiles/} in its folder, or null when there are none. */
    public TileGrid getTileGrid() {
        Path directory = getDirectory();
        return directory == null ? null : TileGrid.find(directory.resolve("tiles"), getName());
    }

    /** Registers a sink waiting on the item's images (as {@link #addPending}). */
    public void register(ImageSink<?> sink) {
        addPending(sink);
    }

    /** The file type of an item's own file: a properties file (see {@link #DataItem(java.nio.file.Path)}). */
    public static final FileResolver SPEC = new FileResolver("properties");
}
