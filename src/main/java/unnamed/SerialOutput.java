package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * The serial export file: Java-serialized values written one after the other.
 */
public class SerialOutput implements AutoCloseable {

    private final ObjectOutputStream out;

    public SerialOutput(File file) throws IOException {
        out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
    }

    /** Writes a value. */
    public void write(Object value) throws IOException {
        out.writeObject(value);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
