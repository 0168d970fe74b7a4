/*
 * Wraps another solid function and inverts it, negating its inside tests and signed distances and
 * swapping its box classifications. The wrapped solid is the only state.
 */
package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

public class ComplementSolid implements SolidFunction {
	private SolidFunction inner;

	public SolidFunction getInner() {
		return this.inner;
	}

	public ComplementSolid(SolidFunction inner) {
		this.inner = inner;
	}

	@Override
	public boolean isInside(double x, double y, double z) {
		return !this.inner.isInside(x, y, z);
	}

	@Override
	public double signedDistance(double x, double y, double z) {
		return -this.inner.signedDistance(x, y, z);
	}

	@Override
	public double clampedDistance(double x, double y, double z) {
		// Negates the inner distance and clamps it at zero from below, so an inner distance of 3
		// gives 0 and an inner distance of -2 gives 2.
		return CollectionUtil.clamp(-this.inner.signedDistance(x, y, z), 0.0, Double.POSITIVE_INFINITY);
	}

	@Override
	public double distanceAt(double x, double y, double z) {
		// Same result as clampedDistance.
		return this.clampedDistance(x, y, z);
	}

	@Override
	public Classification classify(Box2 box) {
		Classification innerClass = this.inner.classify(box);
		if (innerClass == Classification.INCLUDED) {
			return Classification.EXCLUDED;
		}
		if (innerClass == Classification.EXCLUDED) {
			return Classification.INCLUDED;
		}
		// Any inner result other than INCLUDED or EXCLUDED, such as PARTIALLY, stays PARTIALLY,
		// since the box then straddles both solids.
		return Classification.PARTIALLY;
	}

	@Override
	public Matrix4d getTransform() {
		// This and the remaining transform, matrix, position and bounds methods throw for a
		// complement.
		throw new UnsupportedOperationException();
	}

	@Override
	public void setTransform(Matrix4d state) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Matrix4d computeMatrix(Matrix4d hash, ShapeContext settings, boolean generateBoundingBox, boolean allowRaster, boolean verify, boolean isCancellable) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean setPosition(float x, float y, float z, boolean pointInSolid) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Point3d getBounds() {
		throw new UnsupportedOperationException();
	}
}
