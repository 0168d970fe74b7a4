package unnamed;

import java.io.IOException;
import java.nio.file.Path;
import org.jogamp.vecmath.Point3d;

/**
 * Reads the handle records of a model stream. A record is the text {@code handle}, then the type
 * id and the parent entry's id (ints), the name and the label (texts), the number of attributes
 * and each attribute's name and value (texts), and whether a box follows with its lowest and
 * highest corners (six doubles). A record of an item's type id gives the item of that kind (an
 * {@link ExtrudedPolygon}, a {@link Sphere2}); any other a plain {@link DocumentHandle}.
 */
public class HandleReader {

    /** The text a handle record starts with. */
    public static final String MARKER = "handle";

    /** A handle of a type id: the item of that kind (an {@link ExtrudedPolygon}, a {@link Sphere2}), else a plain one. */
    public static DocumentHandle create(int typeId) {
        DocumentHandle handle = typeId == ExtrudedPolygon.TYPE_ID ? new ExtrudedPolygon()
                : typeId == Sphere2.TYPE_ID ? new Sphere2() : new DocumentHandle();
        handle.setTypeId(typeId);
        return handle;
    }

    /**
     * Reads a handle record.
     *
     * @param in the stream.
     * @param context the configuration the handle is read in, or null.
     * @param password the archive's password, or null.
     * @param key the archive's key, or null.
     * @param tempDir the folder the handle's data may be put in, or null.
     * @return the handle, or null when the stream holds no handle record there.
     * @throws IOException when the stream cannot be read or ends inside the record.
     */
    public static DocumentHandle read(ModelStream in, Config context, String password, String key, Path tempDir) throws IOException {
        long start = in.getPosition();
        if (!MARKER.equals(in.readUTF())) {
            return null;
        }
        int typeId = in.readInt();
        DocumentHandle handle = create(typeId);
        handle.setParentId(in.readInt());
        handle.setName(in.readUTF());
        handle.setLabel(in.readUTF(), true);
        int attributes = in.readInt();
        for (int i = 0; i < attributes; i++) {
            handle.setAttribute(in.readUTF(), in.readUTF(), true);
        }
        if (in.readBoolean()) {
            handle.include(new Point3d(in.readDouble(), in.readDouble(), in.readDouble()));
            handle.include(new Point3d(in.readDouble(), in.readDouble(), in.readDouble()));
        }
        handle.setSize(in.getPosition() - start);
        return handle;
    }
}
