package unnamed;

import org.jogamp.java3d.BranchGroup;

/**
 * Scene graph entry of a layer in a view, with its visibility and flags.
 *
 */
public class RenderEntry {
	public final RouteLayer scene;
	public final RenderContext view;
	public final SceneContext context;

	public final BranchGroup branchGroup;
	public final PointShape handle;

	Selection selection;

	public final Config sceneNode;

	/** Item visibility. */
	private Classification visibility;

	/** Item state flags. */
	short flags;

	public RenderEntry(RouteLayer scene, RenderContext view,
			SceneContext context, Selection selection, PointShape handle,
			BranchGroup branchGroup, Classification visibility, short flags) {
		this.scene = scene;
		this.view = view;
		this.context = context;

		this.branchGroup = branchGroup;
		this.handle = handle;

		this.sceneNode = scene != null ? scene.getConfig() : null;

		this.selection = selection;

		this.visibility = visibility;
		this.flags = flags;
	}

	public Classification getVisibility() {
		return visibility;
	}

	public void setVisibility(Classification visibility) {
		this.visibility = visibility;
	}

	public short getFlags() {
		return flags;
	}

	public void attach(RenderState state) {
		if (context != null) {
			context.attach(handle, branchGroup, state);
		}
	}

	public void detach(RenderState state) {
		if (context != null) {
			context.detach(handle, branchGroup, state);
		}
	}

	/**
	 * Determine whether the entry's visibility changed.
	 *
	 * @param newVisibility new visibility
	 * @param newFlags      new state flags
	 * @return true if the flags differ and the visibility changed
	 */
	public boolean isVisibilityChange(Classification newVisibility,
			short newFlags) {
		// State flags
		if (flags != newFlags) {
			if (RouteLayer.visibilityDiffers(getVisibility(), newVisibility)) {
				return true;
			}
		}

		return false;
	}
}
