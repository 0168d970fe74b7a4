package unnamed;

import cadex.Base_UTF16String;
import cadex.ModelData_PropertyTable$VoidVisitor;

import d.d_2;

import java.util.Objects;

/**
 * Collects the visited properties into a {@link PropertyTable}.
 */
class ApplyVisitor extends ModelData_PropertyTable$VoidVisitor
{
	private final Session context;
	@d_2
	private final PropertyTable table;
	private static final String[] strings;

	static
	{
		String[] decoded = new String[2];
		int stringIndex = 0;
		String packedStrings = "LL_&\u0016T*>]V'_J?qY[0\u000bS(m\u0009Q$_[#>LR'\u0012_#j\u0010N[Q2\u001aH9g\u0009E?_\u0007meT";
		int packedStringsSize = packedStrings.length();
		int chunkSize = 36;
		int packedStringIndex = -1;

		while(true)
		{
			packedStringIndex++;
			char[] packedString = packedStrings.substring(packedStringIndex, packedStringIndex + chunkSize).toCharArray();
			int charIndex = 0;

			// The first character of a chunk is always decoded
			do
			{
				int key;
				switch(charIndex % 7)
				{
					case 0: key = 120; break;
					case 1: key = 79; break;
					case 2: key = 88; break;
					case 3: key = 36; break;
					case 4: key = 25; break;
					case 5: key = 92; break;
					default: key = 43; break;
				}
				packedString[charIndex] = (char) (packedString[charIndex] ^ (102 ^ key));
				charIndex++;
			}
			while(charIndex < packedString.length);

			decoded[stringIndex++] = new String(packedString).intern();
			packedStringIndex += chunkSize;
			if(packedStringIndex >= packedStringsSize)
				break;
			chunkSize = packedStrings.charAt(packedStringIndex);
		}

		strings = decoded;
	}

	public ApplyVisitor()
	{
		this(0);
	}

	public ApplyVisitor(int sequenceNumber)
	{
		context = new Session(sequenceNumber);
		context.check();
		Log.logger.info(strings[0]);
		context.counter++;
		table = new PropertyTable();
	}

	/**
	 * Records an integer value for the {@code propertyName} property.
	 */
	public void Apply(Base_UTF16String propertyName, int propertyValue)
	{
		setProperty(propertyName, propertyValue);
	}

	/**
	 * Records a real value for the {@code propertyName} property.
	 */
	public void Apply(Base_UTF16String propertyName, double propertyValue)
	{
		setProperty(propertyName, propertyValue);
	}

	/**
	 * Records a string value for the {@code propertyName} property.
	 */
	public void Apply(Base_UTF16String propertyName, Base_UTF16String propertyValue)
	{
		setProperty(propertyName, propertyValue.toString());
	}

	/**
	 * Defines a property table entry.
	 *
	 * @param name  the name of the entry to define
	 * @param value the value to assign
	 * @param <T>   the type of data to set
	 */
	protected <T> void setProperty(Base_UTF16String name, T value)
	{
		context.check();
		Log.logger.debug(strings[1], name, value);
		getTable().put(name.toString().trim(), Objects.toString(value).trim());
	}

	public PropertyTable getTable()
	{
		return table;
	}
}
