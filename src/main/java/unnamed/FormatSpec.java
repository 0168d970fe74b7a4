package unnamed;

import java.util.Arrays;

/**
 * The formats a module reads or writes, as format numbers.
 */
public class FormatSpec
{
	private final int[] formats;

	public FormatSpec(int... formats)
	{
		this.formats = formats.clone();
	}

	/** The format numbers. */
	public int[] getFormats()
	{
		return formats.clone();
	}

	/** Whether the format is one of these. */
	public boolean contains(int format)
	{
		return Arrays.stream(formats).anyMatch(f -> f == format);
	}

	@Override
	public String toString()
	{
		return Arrays.toString(formats);
	}
}
