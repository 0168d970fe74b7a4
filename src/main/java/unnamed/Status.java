package unnamed;

/**
 * The status a profile's report line tells.
 */
public enum Status {
	UNDEFINED("Undefined");

	private final String label;

	Status(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		return label;
	}
}
