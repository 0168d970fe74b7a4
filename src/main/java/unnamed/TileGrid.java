package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jogamp.vecmath.Point3d;

import app.cache.BaseCache;
import app.cache.CacheKey;
import app.cache.CacheScope;
import app.cache.PackageType;
import app.cache.Page;
import app.cache.TextureEntry;

/**
 * The tiles of a cube panorama in a folder: per face ({@link TileKind}) a whole image
 * {@code <name>.<kind>.<face>.jpg} and {@code n x n} tiles {@code <name>.tile.<face>.<row>.<column>.jpg}
 * (row 0 at the top).
 */
public class TileGrid implements TileSource {

    private final Path directory;
    private final String name;
    private final int tilesPerSide;

    public TileGrid(Path directory, String name, int tilesPerSide) {
        this.directory = directory;
        this.name = name;
        this.tilesPerSide = tilesPerSide;
    }

    /**
     * The grid of the tiles in a folder: its size is the number of tiles in the first row of the
     * front face.
     *
     * @return the grid, or null when the folder holds no front face tiles.
     */
    public static TileGrid find(Path directory, String name) {
        int n = 0;
        while (Files.isRegularFile(Book.tilePath(0, n, directory, null, TileKind.FRONT.fileName(), name, Base.TILE))) {
            n++;
        }
        return n == 0 ? null : new TileGrid(directory, name, n);
    }

    /**
     * Cuts the cube tiles of a panorama from the tiles an {@link ImageTiler} wrote in a folder
     * ({@code <name>.secondary.tile.<row>.<column>.jpg}, mirrored, counted from the bottom right): each face
     * gets half as many tiles a side as the panorama has rows, of the same size, and its whole image at the
     * size of one tile.
     *
     * @return the grid of the cube tiles, or null when the folder holds no tiles of the panorama.
     */
    public static TileGrid cut(Path directory, String name) {
        int rows = 0;
        int columns = 0;
        while (Files.isRegularFile(Book.tilePath(rows, 0, directory, null, "tile", name, Base.SECONDARY))) {
            rows++;
        }
        while (Files.isRegularFile(Book.tilePath(0, columns, directory, null, "tile", name, Base.SECONDARY))) {
            columns++;
        }
        if (rows == 0 || columns == 0) {
            return null;
        }
        int edge = ImageWriter.readDimension(Book.tilePath(0, 0, directory, null, "tile", name, Base.SECONDARY).toFile()).width;
        BufferedImage panorama = new BufferedImage(columns * edge, rows * edge, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = panorama.createGraphics();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                BufferedImage tile = ImageWriter.read(Book.tilePath(row, column, directory, null, "tile", name, Base.SECONDARY).toFile());
                g.drawImage(ImageWriter.mirror(tile), (columns - 1 - column) * edge, (rows - 1 - row) * edge, null);
            }
        }
        g.dispose();
        int n = Math.max(1, rows / 2);
        int size = n * edge;
        for (TileKind kind : TileKind.values()) {
            BufferedImage face = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    Point3d d = new Point3d(1 - 2 * (x + 0.5) / size, 1 - 2 * (y + 0.5) / size, 1);
                    kind.getTransform().transform(d);
                    double u = Math.atan2(-d.x, d.z) / (2 * Math.PI) + 0.5;
                    double v = 0.5 - Math.asin(d.y / Math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z)) / Math.PI;
                    face.setRGB(x, y, panorama.getRGB(Math.min(panorama.getWidth() - 1, (int) (u * panorama.getWidth())),
                            Math.min(panorama.getHeight() - 1, (int) (v * panorama.getHeight()))));
                }
            }
            for (int row = 0; row < n; row++) {
                for (int column = 0; column < n; column++) {
                    ImageWriter.write(face.getSubimage(column * edge, row * edge, edge, edge),
                            Book.tilePath(row, column, directory, null, kind.fileName(), name, Base.TILE).toFile(), ImageFormat.JPG);
                }
            }
            ImageWriter.write(ImageWriter.resample(face, edge, edge), directory.resolve(
                    Book.fileName(Base.PRIMARY, name, false) + '.' + kind.fileName() + ".jpg").toFile(), ImageFormat.JPG);
        }
        return find(directory, name);
    }

    public int getTilesPerSide() {
        return tilesPerSide;
    }

    @Override
    public int getGridSize() {
        return tilesPerSide;
    }

    @Override
    public Page resolve(Base format, Layer layer) {
        String face = ((TileKind) layer).fileName();
        return Page.of(PackageType.FILE, directory.resolve(Book.fileName(format, name, false) + '.' + face + ".jpg"));
    }

    @Override
    public Page resolve(Base format, Layer layer, int x, int y) {
        return Page.of(PackageType.FILE, Book.tilePath(y, x, directory, null, ((TileKind) layer).fileName(), name, format));
    }

    /**
     * Starts loading the whole image of a face as a texture.
     *
     * @return its texture entry ({@code toFuture()} completes when it is loaded).
     */
    public TextureEntry request(TileKind kind, Base format) {
        TextureEntry entry = BaseCache.registry.get(CacheKey.of(resolve(format, kind), CacheScope.ANY));
        entry.load();
        return entry;
    }
}
