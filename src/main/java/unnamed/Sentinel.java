package unnamed;

/**
 * Flag holder left by the obfuscator: its callers branch on whether one is current. None is.
 */
public class Sentinel
{
	private static Sentinel[] holders;

	public static Sentinel current()
	{
		return null;
	}

	/** Keeps the holders given; nothing reads them. */
	public static void update(Sentinel[] sentinels)
	{
		holders = sentinels;
	}
}
