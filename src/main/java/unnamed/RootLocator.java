package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The root of an archive's {@link Tree}: the archive itself, with the folder it was written in and the
 * layout it is kept in.
 */
public class RootLocator extends Locator {

    private Path folder;
    private final LocatorVersion version;

    public RootLocator(String id, Path folder, LocatorVersion version) {
        super(id, NodeKind.ROOT, id, null, null);
        this.folder = folder;
        this.version = version;
    }

    @Override
    public RootLocator getRoot() {
        return this;
    }

    /** The folder the archive's files are in. */
    public Path getFolder() {
        return folder;
    }

    void setFolder(Path folder) {
        this.folder = folder;
    }

    public LocatorVersion getVersion() {
        return version;
    }

    /** Whether the archive is kept in the legacy layout. */
    public boolean isLegacy() {
        return version == LocatorVersion.LOCATOR_LEGACY;
    }

    /** Whether the archive's folder is there (it is not when the archive was moved). */
    public boolean isResolved() {
        return folder != null && Files.isDirectory(folder);
    }
}
