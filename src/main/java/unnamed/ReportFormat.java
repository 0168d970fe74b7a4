package unnamed;

import java.io.File;

import org.jogamp.vecmath.Matrix4d;

/**
 * The HTML report format: reports are written, never read.
 */
public final class ReportFormat implements FileFormat {

    private static final FileResolver[] fields = {new FileResolver("html")};

    @Override
    public String getDescription() {
        return Messages.get("format.report");
    }

    @Override
    public FileResolver[] getFields() {
        return fields;
    }

    @Override
    public SupportLevel getSupport() {
        return SupportLevel.WRITE;
    }

    @Override
    public boolean accepts(XmlFileFilter filter) {
        return false;
    }

    @Override
    public boolean canSaveTrack(XmlFileFilter filter) {
        return fields[0].equals(filter);
    }

    @Override
    public boolean isBinary() {
        return false;
    }

    @Override
    public Document2 openSession(DocumentLoader3 target) {
        return null;
    }

    @Override
    public boolean importFile(File file, Node2 targetRoot, ActionInfo messages, Matrix4d transform) {
        return false;
    }

    @Override
    public String toString() {
        return getExtension();
    }
}
