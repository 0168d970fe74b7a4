package unnamed;

import java.awt.Dimension;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.jogamp.vecmath.Matrix4d;

import app.cache.Resolution;
import app.match.CalibrationEntry;

/**
 * Writes the item file of a tiled panorama: a properties file that {@link DataItem#load} reads
 * back (label, position, rotation, sequence) with the tiling's other values beside them.
 */
public final class Exporter {

    private Exporter() {
    }

    /**
     * Writes the item file of a tiled panorama.
     *
     * @param sequence the item's number in its project
     * @param resolution the size the panorama was tiled at
     * @param file the item file written
     * @param name the item's name
     * @param transform the item's pose (rotation and position)
     * @param sourceSize the size of the source image
     * @param outputSize the size the tiles were cut from
     * @param tileCount the tiles per row
     * @param padding the border of each tile, in pixels
     * @param exposure the exposure correction
     * @param runs how often the tiling ran
     * @param visible whether the item is shown
     * @param description the item's description
     * @param status the tiling's state
     * @param opacity the opacity, in percent
     * @param scale the scale, in percent
     * @param alpha the alpha (0..255)
     * @param comment the user's comment
     * @param title the title
     * @param mode the display mode
     * @param caption the label shown
     * @param date the date the image was taken
     * @param link a link to the item's documents, or null
     * @param format the kind of image file the item is made from
     * @param sourceName the base name of the source image
     * @param calibration the calibration the pose came from, or {@link CalibrationEntry#UNDEFINED}
     * @param log where a failure is reported, or null for the program's log
     * @return whether the file was written.
     */
    public static boolean export(int sequence, Resolution resolution, Path file, String name, Matrix4d transform,
            Dimension sourceSize, Dimension outputSize, int tileCount, int padding, double exposure, int runs,
            boolean visible, String description, String status, int opacity, int scale, int alpha, String comment,
            String title, int mode, String caption, Date date, Desktop3 link, FileValue format, String sourceName,
            CalibrationEntry calibration, ErrorLog log) {
        Properties properties = new Properties();
        properties.setProperty("name", name);
        properties.setProperty("label", caption == null || caption.isEmpty() ? name : caption);
        properties.setProperty("sequence", String.valueOf(sequence));
        properties.setProperty("resolution", resolution.name());
        properties.setProperty("position", transform.m03 + " " + transform.m13 + " " + transform.m23);
        properties.setProperty("rotation", transform.m00 + " " + transform.m01 + " " + transform.m02 + " "
                + transform.m10 + " " + transform.m11 + " " + transform.m12 + " "
                + transform.m20 + " " + transform.m21 + " " + transform.m22);
        if (sourceSize != null) {
            properties.setProperty("source.size", sourceSize.width + " " + sourceSize.height);
        }
        properties.setProperty("output.size", outputSize.width + " " + outputSize.height);
        properties.setProperty("tiles", String.valueOf(tileCount));
        properties.setProperty("padding", String.valueOf(padding));
        properties.setProperty("exposure", String.valueOf(exposure));
        properties.setProperty("runs", String.valueOf(runs));
        properties.setProperty("visible", String.valueOf(visible));
        properties.setProperty("description", String.valueOf(description));
        properties.setProperty("status", String.valueOf(status));
        properties.setProperty("opacity", String.valueOf(opacity));
        properties.setProperty("scale", String.valueOf(scale));
        properties.setProperty("alpha", String.valueOf(alpha));
        properties.setProperty("comment", String.valueOf(comment));
        properties.setProperty("title", String.valueOf(title));
        properties.setProperty("mode", String.valueOf(mode));
        properties.setProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(date));
        if (link != null) {
            properties.setProperty("link", link.toString());
        }
        if (format != null) {
            properties.setProperty("format", format.name());
        }
        properties.setProperty("source", sourceName);
        if (calibration != null && calibration != CalibrationEntry.UNDEFINED) {
            properties.setProperty("calibration", Normalizer.format(calibration.getPoseData(), true, false));
        }
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                properties.store(writer, "Tiled panorama " + name);
            }
            return true;
        } catch (IOException e) {
            (log == null ? ErrorLogs.NONE : log).error("Item file can't be written: " + file + ": " + e.getMessage());
            return false;
        }
    }
}
