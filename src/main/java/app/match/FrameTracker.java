/*
 * Keeps a growing list of retained frames and pairs each new frame with them. trackFrame wraps the
 * image with the SIFT detector into a Pending and builds a FramePair against every retained frame,
 * newest first. It returns the pairs that are valid and pass the pose check with the fixed camera
 * matrix and fisheye distortion, then decides whether to retain the new frame. saveAll writes
 * every retained frame.
 */
package app.match;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;

public class FrameTracker {
    Feature2D featureDetector = null;
    DescriptorMatcher matcher = null;
    List<Pending> frames = new ArrayList<Pending>();
    /** The camera matrix and the fisheye distortion coefficients the poses are checked with. */
    Mat cameraMatrix = new Mat(3, 3, CvType.CV_32F);
    Mat distortion = new MatOfFloat(new float[] { 0.054477718f, 0.023057126f, -0.021910382f, 0.0056422194f });

    FrameTracker() {
        ClassNames type = ClassNames.SIFT;
        featureDetector = MatchingUtils.createDetector(type);
        matcher = MatchingUtils.createMatcher(type);
        // Row-major intrinsics: focal length 620 on both axes and principal point (959.5, 719.5),
        // since 1920 / 2 is the integer 960.
        cameraMatrix.put(0, 0, new float[] { 620f, 0.0f, 1920 / 2 - 0.5f, 0.0f, 620f, 719.5f, 0.0f, 0.0f, 1.0f });
    }

    public List<FramePair> trackFrame(Mat image, int index, double timestamp) {
        List<FramePair> pairs = new ArrayList<FramePair>();
        if (MatchingUtils.isUnusable(image)) {
            return pairs;
        }

        // Cloned so the retained frame does not share pixel data with the caller's Mat.
        Pending current = new Pending(image.clone(), featureDetector, index, timestamp, null);

        // Walks from the most recently retained frame back to the first.
        for (int i = frames.size(); i-- > 0;) {
            Pending p = frames.get(i);
            FramePair pair = new FramePair(p, current, matcher);
            if (pair.valid && pair.checkPose(cameraMatrix, distortion)) {
                pairs.add(pair);
            }
        }

        // retain the current frame if it is the first one, matched an earlier frame,
        // or the last retained frame is more than 1.0 older
        if (frames.size() == 0 || pairs.size() > 0 || frames.get(frames.size() - 1).timestamp < timestamp - 1) {
            frames.add(current);
        }

        return pairs;
    }

    public void saveAll(String path, String timestamp) {
        for (Iterator iterator = frames.iterator(); iterator.hasNext();) {
            Pending p = (Pending) iterator.next();
            p.save(path, timestamp);
        }
    }
}
