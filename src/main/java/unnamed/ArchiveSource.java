package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Quat4d;

/**
 * A paged archive file: binary sections in pages of {@value #PAGE_SIZE} bytes, each ending in a
 * checksum, described by an XML section whose elements ({@link BinaryField}, {@link ImageEntry})
 * name the sections' offsets and the values' types.
 */
public class ArchiveSource {

    /** The physical size of a page, its checksum included. */
    public static final int PAGE_SIZE = 1024;

    public final File file;
    public final ArchiveFile source;

    public ArchiveSource(File file) {
        this.file = file;
        this.source = new ArchiveFile(file);
    }

    /** The archive's bytes from its start. */
    public InputStream stream() throws FileNotFoundException {
        return new BufferedInputStream(new FileInputStream(file));
    }

    /**
     * The number an element's text holds.
     *
     * @param text
     *        the text; empty or null when the element has none.
     * @param name
     *        what the value is, for the message of an error.
     * @param required
     *        whether a missing value is an error; otherwise it counts as 0.
     */
    public static Number parseNumber(String text, String name, boolean required) {
        if (text == null || text.trim().isEmpty()) {
            if (required) {
                throw new IllegalArgumentException("No value for " + name);
            }
            return Double.valueOf(0.0);
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number for " + name + ": " + text, e);
        }
    }

    /** The bits an integer between the minimum and the maximum takes, stored as its distance from the minimum. */
    public static int bitWidthOf(long minimum, long maximum) {
        long range = maximum - minimum;
        return range == 0 ? 0 : 64 - Long.numberOfLeadingZeros(range);
    }

    /**
     * The file offset an attribute holds.
     *
     * @param text
     *        the attribute's value; empty when the element has none.
     * @param name
     *        what the offset points to, for the message of an error.
     * @param required
     *        whether a missing offset is an error; otherwise it counts as -1.
     */
    public static long resolveOffset(String text, String name, boolean required) {
        if (text == null || text.trim().isEmpty()) {
            if (required) {
                throw new IllegalArgumentException("No file offset for " + name);
            }
            return -1;
        }
        try {
            long offset = Long.parseLong(text.trim());
            if (offset < 0) {
                throw new IllegalArgumentException("Negative file offset for " + name + ": " + text);
            }
            return offset;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a file offset for " + name + ": " + text, e);
        }
    }

    /** The step between the point records a read takes by default: each record. */
    public static int defaultMode = 1;

    /** The float an element's text holds; see {@link #parseNumber(String, String, boolean)}. */
    public static float parseFloat(String text, String name, boolean required) {
        return parseNumber(text, name, required).floatValue();
    }

    /** The double an element's text holds; see {@link #parseNumber(String, String, boolean)}. */
    public static double parseDouble(String text, String name, boolean required) {
        return parseNumber(text, name, required).doubleValue();
    }

    /** The rotation of a unit quaternion (w, x, y, z), as a transform. */
    public static Matrix4d createTransform(float w, float x, float y, float z) {
        Matrix4d transform = new Matrix4d();
        transform.set(new Quat4d(x, y, z, w));
        return transform;
    }
}
