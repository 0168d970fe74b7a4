package unnamed;

/**
 * The state a bug report tells: what the program was doing when it was made.
 */
public enum ReportState {
	UNDEFINED("Undefined");

	private final String name;

	ReportState(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
