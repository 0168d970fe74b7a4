package app.match;

import java.nio.file.Paths;

import org.opencv.core.Mat;
import org.opencv.core.MatOfKeyPoint;
import org.opencv.features2d.Feature2D;
import org.opencv.imgcodecs.Imgcodecs;

/**
 * A frame waiting to be matched: its image, the features found in it, its index and time, and
 * its orientation when known.
 */
class Pending {

    final Mat image;
    final MatOfKeyPoint keypoints = new MatOfKeyPoint();
    final Mat descriptors = new Mat();
    final int index;
    final double timestamp;
    /** The orientation as a unit quaternion (w, x, y, z), or null when unknown. */
    final double[] orientation;

    Pending(Mat image, Feature2D detector, int index, double timestamp, double[] orientation) {
        this.image = image;
        this.index = index;
        this.timestamp = timestamp;
        this.orientation = orientation;
        detector.detectAndCompute(image, new Mat(), keypoints, descriptors);
    }

    /** Writes the image to {@code <path>/<timestamp>_<index>.jpg}. */
    void save(String path, String timestamp) {
        Imgcodecs.imwrite(Paths.get(path, timestamp + "_" + index + ".jpg").toString(), image);
    }
}
