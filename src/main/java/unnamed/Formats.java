package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The formats the program writes dates in.
 */
public class Formats {

	private static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";

	private Formats() {
	}

	/** The date and time now, as a report line starts with it. */
	public static String currentTimestamp() {
		return new SimpleDateFormat(TIMESTAMP).format(new Date());
	}
}
