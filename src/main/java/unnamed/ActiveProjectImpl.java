package unnamed;

import java.nio.file.Paths;
/**
 * The context of a start that names a project to open.
 */
public class ActiveProjectImpl extends ActiveProject {

    /** Whether the command line names only an existing project file. */
    public static boolean accepts(String[] args) {
        return args.length == 1 && Paths.get(args[0]).toFile().isFile();
    }
}
