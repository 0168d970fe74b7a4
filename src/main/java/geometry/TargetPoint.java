package geometry;

/**
 * A point a model or view is aimed at, given by its three coordinates.
 */
public class TargetPoint {

	public double x;
	public double y;
	public double z;

	public TargetPoint(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The point at the origin. */
	public TargetPoint() {
	}
}
