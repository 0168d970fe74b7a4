package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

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
