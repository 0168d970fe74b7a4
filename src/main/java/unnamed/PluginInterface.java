package unnamed;

import java.io.File;
import java.util.List;

/**
 * A module that {@link ModuleLoader} loads from a plugin jar or folder: it is set up with the
 * running application and tells which files and formats it handles.
 */
public interface PluginInterface
{
	/**
	 * Sets the module up; returns whether it is ready.
	 */
	boolean init(Context2 context, ModuleLoader loader);

	/** Gives the module the class loader it was loaded with. */
	void setClassLoader(ClassLoader loader);

	/** Adds the module's items to an editor's choices. */
	void addItems(Object dialog, List<Choice> editorChoices);

	/** Whether {@link #init} succeeded. */
	boolean isInitialized();

	/** Whether the module reads the file. */
	boolean accepts(File file);

	/** The formats the module reads. */
	FormatSpec inputFormats();

	/** The formats the module writes. */
	FormatSpec outputFormats();

	/** The name the module is registered under: its class's simple name. */
	default String getName()
	{
		return getClass().getSimpleName();
	}

	/** Whether the module works: it was set up. */
	default boolean isActive()
	{
		return isInitialized();
	}

	/** Whether the module can be registered: it has a name. */
	default boolean isValid()
	{
		return getName() != null && !getName().isEmpty();
	}

	/** Adds the module's bindings for an object; a module with none adds nothing. */
	default void collectBindings(Object obj, List<Binding> bindings)
	{
	}
}
