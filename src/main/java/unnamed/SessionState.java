package unnamed;

/**
 * Flag holder left by the obfuscator: no marker is set, so an archive's pose elements are written
 * each in turn.
 */
public class SessionState {

	private static String marker;

	public static String getMarker() {
		return marker;
	}
}
