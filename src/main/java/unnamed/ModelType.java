package unnamed;

/**
 * What a model file holds, as its header names it by number.
 */
public enum ModelType {
	POINT_CLOUD(1),
	MESH(2),
	CAD(3),
	IMAGE(4);

	private final int id;

	ModelType(int id) {
		this.id = id;
	}

	/** The type with this number; an unknown number is an error in the file. */
	public static ModelType fromId(int id) {
		for (ModelType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		throw new IllegalArgumentException("Unknown model type " + id);
	}
}
