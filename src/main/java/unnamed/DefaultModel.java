package unnamed;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.nio.file.Paths;

/**
 * The file dock's default model: the program's folders where files are read from and written to,
 * by name.
 */
public class DefaultModel {

    /** The folders (program, user settings, profile, projects) by their text key. */
    public Map<String, Path> getFolders() {
        Map<String, Path> folders = new LinkedHashMap<>();
        FileSource source = FileSource.getInstance();
        folders.put("filedock.folder.program", source.getBaseDir());
        folders.put("filedock.folder.user", source.getUserDir());
        Settings profile = Workspace.getInstance().getProfile();
        if (profile != null) {
            folders.put("filedock.folder.profile", profile.getDirectory());
            folders.put("filedock.folder.projects", Paths.get(profile.getProjectsRoot()));
        }
        return folders;
    }
}
