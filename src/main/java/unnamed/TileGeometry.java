/*
 * Builds Java 3D quads for single cells of a square tile grid and fetches their textures from the
 * shared cache. The constructor fixes the tile source, layer, viewport, format and a normalised
 * scale, and `createTile` hands the instance to a `TexturedQuad`. `buildQuad` computes one cell's
 * corners, rotates them by the layer transform and gives each vertex two texture coordinates. The
 * static cached array is shared process-wide, and both `buildQuad` and `ArchiveImporter` branch on
 * whether it is null.
 */
package unnamed;

import annotations.NotNull;

import app.cache.BaseCache;
import app.cache.CacheKey;
import app.cache.CacheScope;
import app.cache.TextureEntry;


import java.util.Objects;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.QuadArray;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.TexCoord2f;

public class TileGeometry {
    private final TileSource tileSource;
    private final Layer layer;
    public final  float         scale;
    final         LayerBase      viewport;
    private final Base   format;
    private final int           gridSize;
    private static int[] cachedArray;

    static {
        if (getCachedArray() != null) {
            setCachedArray(new int[5]);
        }
    }

    public TileGeometry(TileSource tiles, Layer layer, float scale, LayerBase viewport, Base format) {
        this.tileSource = Objects.requireNonNull(tiles);
        this.layer      = Objects.requireNonNull(layer);
        this.viewport   = Objects.requireNonNull(viewport);
        this.format     = Objects.requireNonNull(format);
        // Dividing by `Geometry2.DEFAULT_SCALE` makes a caller passing that default get a scale of
        // 1.
        this.scale      = (float)(scale / Geometry2.DEFAULT_SCALE);
        // Read once here. `buildQuad` divides by it, so a zero grid size would make every tile
        // size infinite.
        this.gridSize   = tiles.getGridSize();
    }

    @NotNull
    public TexturedQuad createTile(int tileWidth, int tileHeight) {
        return new TexturedQuad(this, tileWidth, tileHeight);
    }

    QuadArray buildQuad(int x, int y, Point3d[] out) {
        int[] effects = getCachedArray();
        // The grid spans -1 to 1, with x stepping down from +1 and y stepping up from -1. For
        // gridSize 4, cell x=1, y=2 gives tileSize 0.5, left 0.5, right 0.0, top 0.0 and bottom
        // 0.5.
        float tileSize = 2.0f / gridSize;
        var leftEdge = 1.0f - x * tileSize;
        var topEdge = -1.0f + y * tileSize;
        var rightEdge = leftEdge - tileSize;
        var bottomEdge = topEdge + tileSize;
        int[] texMappings = new int[]{0, 1};
        int flags = GeometryArray.COORDINATES | GeometryArray.TEXTURE_COORDINATE_2;
        // There are four vertices and two texture coordinate sets, with texture units 0 and 1
        // mapped to sets 0 and 1.
        var quad = new QuadArray(4, flags, 2, texMappings);
        var rotation = PointMath.rotate(TexturedQuad.ROTATION_90_Y, layer.getTransform());
        // `out` needs at least four slots and receives the transformed corners in the same order
        // they are set on the quad.
        out[0] = transformVertex(rotation, leftEdge, topEdge, scale);
        out[1] = transformVertex(rotation, rightEdge, topEdge, scale);
        out[2] = transformVertex(rotation, rightEdge, bottomEdge, scale);
        out[3] = transformVertex(rotation, leftEdge, bottomEdge, scale);
        quad.setCoordinates(0, out);
        var texScale = 1.0f / gridSize;
        // Set 0 selects this cell's slice of the whole source texture; for gridSize 4 and x=1,
        // y=2, u runs 0.25 to 0.5 and v runs 0.5 to 0.75.
        quad.setTextureCoordinate(0, 0, new TexCoord2f(x * texScale, y * texScale));
        quad.setTextureCoordinate(0, 1, new TexCoord2f((x + 1) * texScale, y * texScale));
        quad.setTextureCoordinate(0, 2, new TexCoord2f((x + 1) * texScale, (y + 1) * texScale));
        quad.setTextureCoordinate(0, 3, new TexCoord2f(x * texScale, (y + 1) * texScale));
        // Set 1 spans the full 0 to 1 range, for a per-tile texture.
        quad.setTextureCoordinate(1, 0, new TexCoord2f(0, 0));
        quad.setTextureCoordinate(1, 1, new TexCoord2f(1, 0));
        quad.setTextureCoordinate(1, 2, new TexCoord2f(1, 1));
        quad.setTextureCoordinate(1, 3, new TexCoord2f(0, 1));
        if (effects != null) {
            Guard.check(new Guard[3]);
        }
        return quad;
    }

    private Point3d transformVertex(Matrix4d transform, double x, double y, double scale) {
        // The point is placed at z=1 before scaling, so the scale also moves the quad's depth.
        var point = new Point3d(x, y, 1);
        point.scale(scale);
        transform.transform(point);
        return point;
    }

    TextureEntry loadSource() {
        var key = CacheKey.of(tileSource.resolve(format, layer), CacheScope.ANY);
        return BaseCache.registry.get(key);
    }

    TextureEntry loadTile(int x, int y) {
        // Rows are flipped, so with gridSize 4, row y=0 requests tile row 3.
        var sourceKey = tileSource.resolve(Base.TILE, layer, x, gridSize - 1 - y);
        var key = CacheKey.of(sourceKey, CacheScope.ANY);
        return BaseCache.registry.get(key);
    }

    public static void setCachedArray(int[] cachedArray) {
        TileGeometry.cachedArray = cachedArray;
    }

    public static int[] getCachedArray() {
        return cachedArray;
    }

}
