package unnamed;

import org.jogamp.vecmath.Matrix3f;
import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;

/**
 * A located item of a model, such as a panorama station: its name and label, its position, the
 * rotation of its sphere and the size of its (equirectangular) image.
 */
public class DataItem {

    private final String name;
    private String label;
    private final Point3d position = new Point3d();
    private Matrix3f rotation;
    private int imageWidth;
    private int imageHeight;

    public DataItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The label shown for the item: its own, else its name. */
    public String getLabel() {
        return label != null ? label : name;
    }

    public void setLabel(String label) {
        this.label = label;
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
    private final java.util.Map<InfoProps, Object> values = new java.util.EnumMap<>(InfoProps.class);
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
    private java.nio.file.Path file;

    /**
     * An item kept in a file of its own (a properties file: {@code label}, {@code position} as
     * "x y z", {@code rotation} as nine numbers row by row), read by {@link #load}; its name is
     * the file's name.
     */
    public DataItem(java.nio.file.Path file) {
        this(file.getFileName().toString());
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
    public void load(ActionInfo action, Project2 project, java.util.Map<?, ?> options) {
        java.util.Properties properties = new java.util.Properties();
        try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(file)) {
            properties.load(reader);
        } catch (java.io.IOException e) {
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
            setRotation(new Matrix3f(new org.jogamp.vecmath.Matrix3d(rotation)));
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
    public org.jogamp.vecmath.Matrix4d getTransform() {
        org.jogamp.vecmath.Matrix3d turn = new org.jogamp.vecmath.Matrix3d();
        if (rotation == null) {
            turn.setIdentity();
        } else {
            turn.set(rotation);
        }
        return new org.jogamp.vecmath.Matrix4d(turn, new org.jogamp.vecmath.Vector3d(position), 1.0);
    }
}
