package unnamed;

public class ComplementSolid implements SolidFunction {
	private SolidFunction inner;

	public SolidFunction getInner() {
		return this.inner;
	}

	public ComplementSolid(SolidFunction inner) {
		this.inner = inner;
	}

	@Override
	public boolean isOutside(double x, double y, double z) {
		return !this.inner.isOutside(x, y, z);
	}

	@Override
	public double negatedValue(double x, double y, double z) {
		return -this.inner.negatedValue(x, y, z);
	}

	@Override
	public double clampedValue(double x, double y, double z) {
		return CollectionUtil.clamp(-this.inner.negatedValue(x, y, z), 0.0, Double.POSITIVE_INFINITY);
	}

	@Override
	public double estimate(double x, double y, double z) {
		return this.clampedValue(x, y, z);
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
		return Classification.PARTIALLY;
	}

	@Override
	public Core.Matrix4 getState() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setState(Core.Matrix4 state) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Core.Matrix4 initialize(Core.Matrix2 hash, Settings2 settings, boolean generateBoundingBox, boolean allowRaster, boolean verify, boolean isCancellable) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean intersects(float x, float y, float z, boolean pointInSolid) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Core.Bounds getBounds() {
		throw new UnsupportedOperationException();
	}
}
