package unnamed;

import app.cache.Page;

/**
 * Where the images of a tiled layer are: one image per face, cut into a square grid of tiles.
 */
public interface TileSource {

    /** The number of tiles along a side of a face. */
    int getGridSize();

    /** The key of a face's whole image in a format. */
    Page resolve(Base format, Layer layer);

    /** The key of the tile of a face at column x and row y (row 0 at the top of the image). */
    Page resolve(Base format, Layer layer, int x, int y);
}
