package unnamed;

import java.util.function.Consumer;

/**
 * A read of a sprite's point records: which fields of a record hold the coordinates, the colour,
 * the intensity and the grid position, how the coordinates are given, and who is told how far
 * the read has come.
 */
public class Animation {

    private final SpriteDef sprite;
    private final int[] coordinates;
    private final int[] colors;
    private final int intensity;
    private final int row;
    private final int column;
    private final Consumer<Double> progress;
    private final int step;
    private final boolean cartesian;
    private final boolean hasColor;
    private final boolean hasIntensity;

    /**
     * @param sprite
     *        the records' description.
     * @param x
     *        index of the field of the first coordinate (x, or the range of spherical coordinates).
     * @param y
     *        index of the second coordinate's field.
     * @param z
     *        index of the third coordinate's field.
     * @param red
     *        index of the red field.
     * @param green
     *        index of the green field.
     * @param blue
     *        index of the blue field.
     * @param intensity
     *        index of the intensity field.
     * @param row
     *        index of the row field.
     * @param column
     *        index of the column field.
     * @param progress
     *        told the part of the records read, from 0 to 1.
     * @param step
     *        the step between the records read (1 reads each).
     * @param cartesian
     *        true for cartesian coordinates, false for spherical ones.
     * @param hasColor
     *        whether the records hold a colour.
     * @param hasIntensity
     *        whether the records hold an intensity.
     */
    public Animation(SpriteDef sprite, int x, int y, int z, int red, int green, int blue, int intensity, int row,
            int column, Consumer<Double> progress, int step, boolean cartesian, boolean hasColor,
            boolean hasIntensity) {
        this.sprite = sprite;
        this.coordinates = new int[] { x, y, z };
        this.colors = new int[] { red, green, blue };
        this.intensity = intensity;
        this.row = row;
        this.column = column;
        this.progress = progress;
        this.step = step;
        this.cartesian = cartesian;
        this.hasColor = hasColor;
        this.hasIntensity = hasIntensity;
    }
}
