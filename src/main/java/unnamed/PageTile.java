package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * One tile of a document's page: the columns of the page image from an offset over a width,
 * rendered at full size or within a memory budget.
 */
public class PageTile {

    /** The image type tiles are rendered in. */
    public static final int DEFAULT_MODE = BufferedImage.TYPE_INT_ARGB;

    private final Document2 document;
    private final RenderOptions options;
    private final BufferedImage source;
    private final double offset;
    private final double width;
    private final int mode;
    private volatile BufferedImage image;

    /**
     * @param document the document
     * @param options how it is rendered (antialias: smooth scaling)
     * @param source the page image, or null
     * @param offset the first column of the tile
     * @param width the columns of the tile
     * @param mode the image type of the tile
     */
    public PageTile(Document2 document, RenderOptions options, BufferedImage source, double offset, double width, int mode) {
        this.document = document;
        this.options = options;
        this.source = source;
        this.offset = offset;
        this.width = width;
        this.mode = mode;
    }

    /** Renders the tile at the page image's size. */
    public void loadFull() {
        render(1.0);
    }

    /**
     * Renders the tile scaled down so that it takes at most a number of bytes (never scaled up).
     *
     * @param bytes the budget
     */
    public void loadLimited(long bytes) {
        double full = 4.0 * columns() * (source == null ? 0 : source.getHeight());
        render(full <= bytes || full == 0 ? 1.0 : Math.sqrt(Math.max(1, bytes) / full));
    }

    private int columns() {
        if (source == null) {
            return 0;
        }
        int x = (int) Math.max(0, Math.min(offset, source.getWidth()));
        return (int) Math.max(0, Math.min(Math.ceil(width), source.getWidth() - x));
    }

    private void render(double scale) {
        int columns = columns();
        if (columns == 0) {
            image = null;
            return;
        }
        int x = (int) Math.max(0, Math.min(offset, source.getWidth()));
        int w = Math.max(1, (int) (columns * scale));
        int h = Math.max(1, (int) (source.getHeight() * scale));
        BufferedImage tile = new BufferedImage(w, h, mode);
        Graphics2D g = tile.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, options != null && options.antialias
                ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(source, 0, 0, w, h, x, 0, x + columns, source.getHeight(), null);
        g.dispose();
        image = tile;
    }

    /** The rendered tile, or null before it is rendered or when the page holds none of it. */
    public BufferedImage getImage() {
        return image;
    }

    /** The memory the rendered tile takes (four bytes a pixel), 0 before it is rendered. */
    public long getByteSize() {
        BufferedImage tile = image;
        return tile == null ? 0 : 4L * tile.getWidth() * tile.getHeight();
    }

    @Override
    public String toString() {
        return document.getName() + " [" + offset + " +" + width + "]";
    }
}
