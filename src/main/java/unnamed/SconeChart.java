package unnamed;

import java.io.FileFilter;

/**
 * The filter of a model-file scan: folders, to descend into, and the model files themselves.
 */
public class SconeChart {

	public static final FileFilter FILE_FILTER = file -> file.isDirectory()
			|| new ExtensionFilter3(true).accept(file.getParentFile(), file.getName());
}
