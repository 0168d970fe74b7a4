package unnamed;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.cache.Image2;
import app.cache.TextureOptions;
import app.cache.BaseCache;
import app.cache.Handle;
import app.cache.PackageType;
import java.awt.Dimension;
import java.awt.RenderingHints;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;

/**
 * The images kept for one data item: one PNG file per kind of image ({@link Base}) in the item's
 * folder, named {@code <item>.<kind>.png} (for example {@code station1.full.png}).
 */
public class Book implements Store {

    private final Path directory;
    private final String name;
    private final Map<Base, Image2> layers = new HashMap<Base, Image2>();

    /**
     * A book of the images named after an item in a folder.
     *
     * @param directory the folder
     * @param name the item's name
     */
    public Book(Path directory, String name) {
        this.directory = directory;
        this.name = name;
    }

    /**
     * The file that holds one kind of image.
     *
     * @param kind the kind of image
     * @return the file (it may not exist).
     */
    public Path getFile(Base kind) {
        return directory.resolve(fileName(kind, name, true));
    }

    /**
     * Returns one kind of image; {@link LoadMode#PRELOAD} reads it now even when it was read before,
     * the other modes read it only the first time.
     *
     * @param kind the kind of image
     * @param mode how it is loaded
     * @return the image, or null when its file is missing or can't be read.
     */
    public synchronized Image2 getLayer(Base kind, LoadMode mode) {
        Image2 layer = layers.get(kind);
        if (layer == null || mode == LoadMode.PRELOAD) {
            Path file = getFile(kind);
            BufferedImage image = Files.isRegularFile(file) ? ImageWriter.read(file.toFile()) : null;
            layer = Image2.from(image, TextureOptions.DEFAULT);
            if (layer != null) {
                layers.put(kind, layer);
            }
        }
        return layer;
    }

    /**
     * The number of channels of the full image (1 grey, 3 colour, 4 colour with alpha).
     *
     * @return the channel count, 0 without a full image.
     */
    public int getChannelCount() {
        Image2 full = getLayer(Base.FULL, LoadMode.AUTOMATIC);
        return full == null ? 0 : full.getImage().getColorModel().getNumComponents();
    }

    /* How the book's panorama was cut into tiles (ImageTiler). */
    private Dimension sourceSize;
    private Dimension outputSize;
    private int tileCount;
    private int padding;
    private double exposure;
    private int runCount;
    private String status;

    /** Sets the size of the source image. */
    public void setSourceSize(Dimension size) {
        this.sourceSize = size == null ? null : new Dimension(size);
    }

    /** Sets the size the tiles are cut from. */
    public void setOutputSize(Dimension size) {
        this.outputSize = size == null ? null : new Dimension(size);
    }

    /** Sets the number of tiles per row. */
    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
    }

    /** Sets the border of each tile, in pixels. */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /** Sets the exposure correction of the images. */
    public void setExposure(double exposure) {
        this.exposure = exposure;
    }

    /** Sets how often the tiling ran. */
    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    /** Sets the state of the tiling. */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The file name of one kind of image of an item: {@code <name>.<kind>}, with {@code .png}
     * when asked (a caller may put another extension instead).
     */
    public static String fileName(Base kind, String name, boolean withExtension) {
        return name + '.' + String.valueOf(kind).toLowerCase(Locale.ROOT) + (withExtension ? ".png" : "");
    }

    /**
     * The file of one tile: {@code <baseName>.<level>.<kind><tag>.<row>.<column>.jpg} in a folder.
     *
     * @param row the tile's row (0 at the bottom)
     * @param column the tile's column
     * @param directory the folder of the tiles
     * @param tag a tag of the tiling, or null
     * @param kind what the tile shows
     * @param baseName the base name of the source image
     * @param level the kind of image the tile belongs to
     * @return the tile's file.
     */
    public static Path tilePath(int row, int column, Path directory, String tag, String kind, String baseName, Base level) {
        return directory.resolve(baseName + '.' + String.valueOf(level).toLowerCase(Locale.ROOT) + '.' + kind
                + (tag == null ? "" : tag) + '.' + row + '.' + column + ".jpg");
    }

    /**
     * The level a base image and its detail image make together: {@link Base#PRIMARY} for
     * {@link Base#PRIMARY_BASE} and {@link Base#PRIMARY_DETAIL}, {@link Base#SECONDARY} likewise.
     *
     * @param base the base image's kind
     * @param detail the detail image's kind
     * @return the level.
     * @throws IllegalArgumentException if the two are not of one level
     */
    public Base combine(Base base, Base detail) {
        if (base == Base.PRIMARY_BASE && detail == Base.PRIMARY_DETAIL) {
            return Base.PRIMARY;
        }
        if (base == Base.SECONDARY_BASE && detail == Base.SECONDARY_DETAIL) {
            return Base.SECONDARY;
        }
        throw new IllegalArgumentException("Not one level: " + base + ", " + detail);
    }

    /**
     * A rendered bitmap as one level of the page: a quarter of its width for
     * {@link Base#PRIMARY} (the preview), its full width halved {@code index} times for
     * {@link Base#SECONDARY}; 8-bit grey.
     *
     * @param bitmap the rendered bitmap
     * @param level the level
     * @param index how often the secondary level is halved
     * @return the level's image.
     */
    public BufferedImage project(BufferedImage bitmap, Base level, int index) {
        int width = level == Base.PRIMARY ? bitmap.getWidth() / 4 : bitmap.getWidth() >> index;
        width = Math.max(1, width);
        int height = Math.max(1, (int) Math.round((double) width * bitmap.getHeight() / bitmap.getWidth()));
        return ImageWriter.redraw(bitmap, width, height, BufferedImage.TYPE_BYTE_GRAY,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    }

    /**
     * Converts a depth map (16-bit grey, 0 where nothing was hit): {@link Base#HIGH_QUALITY}
     * stretches the hit depths over the whole 16-bit range at full size; {@link Base#OPTIMIZED}
     * halves the size, each pixel the mean of the hits of its 2x2 block, in 8 bits.
     *
     * @param map the depth map
     * @param quality the kind of map wanted
     * @return the converted map.
     * @throws IllegalArgumentException for another kind
     */
    public Image2 convert(Image2 map, Base quality) {
        Raster in = map.getImage().getRaster();
        int w = in.getWidth();
        int h = in.getHeight();
        BufferedImage out;
        if (quality == Base.HIGH_QUALITY) {
            int min = Integer.MAX_VALUE;
            int max = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int v = in.getSample(x, y, 0);
                    if (v != 0) {
                        min = Math.min(min, v);
                        max = Math.max(max, v);
                    }
                }
            }
            out = new BufferedImage(w, h, BufferedImage.TYPE_USHORT_GRAY);
            WritableRaster r = out.getRaster();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int v = in.getSample(x, y, 0);
                    if (v != 0) {
                        r.setSample(x, y, 0, max == min ? 65535 : 1 + (int) ((v - min) * 65534L / (max - min)));
                    }
                }
            }
        } else if (quality == Base.OPTIMIZED) {
            int ow = Math.max(1, w / 2);
            int oh = Math.max(1, h / 2);
            out = new BufferedImage(ow, oh, BufferedImage.TYPE_BYTE_GRAY);
            WritableRaster r = out.getRaster();
            for (int y = 0; y < oh; y++) {
                for (int x = 0; x < ow; x++) {
                    long sum = 0;
                    int n = 0;
                    for (int j = 2 * y; j < Math.min(h, 2 * y + 2); j++) {
                        for (int i = 2 * x; i < Math.min(w, 2 * x + 2); i++) {
                            int v = in.getSample(i, j, 0);
                            if (v != 0) {
                                sum += v;
                                n++;
                            }
                        }
                    }
                    if (n > 0) {
                        r.setSample(x, y, 0, Math.max(1, (int) (sum / n) >> 8));
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("No map of kind " + quality);
        }
        return Image2.from(out, TextureOptions.DEFAULT);
    }

    /** One kind of image, read the first time it is asked for (null when its file is missing). */
    public Image2 get(Base kind) {
        return getLayer(kind, LoadMode.AUTOMATIC);
    }

    /**
     * The cached image of one kind, read from its file.
     *
     * @param kind the kind of image
     * @return its image handle.
     */
    public Handle getHandle(Base kind) {
        return BaseCache.registry.get(app.cache.Page.of(PackageType.FILE, getFile(kind)));
    }

    /**
     * One kind of image as read from its file (see {@link #get(Base)}).
     *
     * @return the image, or null when its file is missing or can't be read.
     */
    public BufferedImage getImage(Base kind) {
        Image2 image = get(kind);
        return image == null ? null : image.getImage();
    }

    /**
     * Writes the colour image of a kind in a format ({@code <name>.<kind>.<format>}) and its depth
     * map beside it as PNG, under the kind's depth variant ({@link Base#withFlag} {@link ColorMode#DEPTH}).
     *
     * @param kind the kind of image
     * @param color the colour image
     * @param depth the depth map, or null to write the colour image only
     * @param format the format of the colour image
     * @throws java.io.IOException when a file can't be written
     */
    public void write(Base kind, BufferedImage color, BufferedImage depth, ImageFormat format) throws IOException {
        Path file = directory.resolve(format.fileName(fileName(kind, name, false)));
        if (!ImageWriter.write(color, file.toFile(), format)) {
            throw new IOException("Cannot write " + file);
        }
        synchronized (this) {
            layers.remove(kind);
        }
        if (depth != null) {
            Base depthKind = kind.withFlag(ColorMode.DEPTH);
            if (!ImageWriter.write(depth, getFile(depthKind).toFile(), ImageFormat.PNG)) {
                throw new IOException("Cannot write " + getFile(depthKind));
            }
            synchronized (this) {
                layers.remove(depthKind);
            }
        }
    }
}
