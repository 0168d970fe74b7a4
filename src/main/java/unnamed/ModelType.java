package unnamed;

/**
 * How a shortcut's window is shown, as its header names it by number.
 */
public enum ModelType {
	NORMAL(1),
	MAXIMIZED(3),
	MINIMIZED(7);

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
		throw new IllegalArgumentException("Unknown show command " + id);
	}
}
