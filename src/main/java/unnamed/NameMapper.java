package unnamed;

/**
 * Turns a module's class name into the name to load: a name without a package is a class of
 * the program's own package.
 */
public class NameMapper
{
	public static String map(String name)
	{
		if(name == null)
			return null;
		String trimmed = name.trim();
		return trimmed.indexOf('.') < 0 ? NameMapper.class.getPackageName() + "." + trimmed : trimmed;
	}
}
