package geometry;

/**
 * A point of a window or an image, given by its two coordinates.
 */
public class Point2F {

	public float x;
	public float y;

	public Point2F(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
