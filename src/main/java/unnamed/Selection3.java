package unnamed;

import java.awt.geom.Point2D;
import org.jogamp.vecmath.Matrix4d;

/**
 * Flag holder left by the obfuscator: a model-file scan lists the files of a folder, not the
 * folder itself, and leaves its status to the background worker.
 */
public class Selection3 {

	private static boolean cancelled = true;

	public static boolean isCancelled() {
		return cancelled;
	}

	/** Flag holder: true, so that a shape that starts an animation leaves its progress to it. */
	public static boolean isEnabled() {
		return true;
	}

	private Point2D target;

	/** The point of the plan a view's selection is on, or null. */
	public Point2D getTarget() {
		return target;
	}

	public void setTarget(Point2D target) {
		this.target = target;
	}

	// ---- the controller of a POV view: the station it stands at and how it shows its image

	private DataItem locator;
	private String title;
	private boolean panoramic;
	private Base base;

	/** The selection of a plain view: no station. */
	public Selection3() {
	}

	/**
	 * The controller of a POV view standing at a station.
	 *
	 * @param locator the station, or null
	 * @param base the kind of image shown
	 * @param title the view's title
	 * @param panoramic whether the image is shown as a panorama
	 */
	public Selection3(DataItem locator, Base base, String title, boolean panoramic) {
		setLocator(locator, title, panoramic, base);
	}

	/** The station the view stands at, or null. */
	public DataItem getLocator() {
		return locator;
	}

	/** Moves the view to a station (null: none). */
	public void setLocator(DataItem locator, String title, boolean panoramic, Base base) {
		this.locator = locator;
		this.title = title;
		this.panoramic = panoramic;
		this.base = base;
	}

	/** Drops the station and the plan target. */
	public void reset() {
		locator = null;
		target = null;
	}

	/** The camera's pose in the station's frame: at its eye (the frame's origin), unturned. */
	public Matrix4d getTransform() {
		Matrix4d transform = new Matrix4d();
		transform.setIdentity();
		return transform;
	}
}
