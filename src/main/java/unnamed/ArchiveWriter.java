package unnamed;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * The data stream an archive (a model file or an export) is written to: Java's data output over
 * the archive's bytes. {@link ModelStream} reads it back.
 */
public class ArchiveWriter extends DataOutputStream {

    public ArchiveWriter(OutputStream out) {
        super(out);
    }
}
