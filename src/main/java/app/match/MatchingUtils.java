package app.match;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JFileChooser;

import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Vector3d;
import org.opencv.calib3d.Calib3d;
import org.opencv.core.DMatch;
import org.opencv.core.KeyPoint;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDMatch;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;
import org.opencv.features2d.SIFT;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import unnamed.ChooserDialog;
import unnamed.Log;

/**
 * The steps of image matching: feature detectors and matchers, reading images, the relative pose
 * of a camera image to the images of a trajectory, and comparing poses.
 */
public final class MatchingUtils {

    /** The features of the trajectory images, by file and scale, as they are read again for every image. */
    private static final Map<String, Pending> trajectoryFrames = new HashMap<>();

    private MatchingUtils() {
    }

    static Feature2D createDetector(ClassNames type) {
        switch (type) {
            case SIFT:
            default:
                return SIFT.create();
        }
    }

    static DescriptorMatcher createMatcher(ClassNames type) {
        switch (type) {
            case SIFT:
            default:
                return DescriptorMatcher.create(DescriptorMatcher.FLANNBASED);
        }
    }

    /** Whether an image can't be matched: there is none, or it is empty. */
    static boolean isUnusable(Mat image) {
        return image == null || image.empty();
    }

    /**
     * Reads an image in grey levels.
     *
     * @param index the number of the image, for the log
     * @return the image; an empty one when it can't be read
     */
    static Mat loadImage(Path folder, String fileName, int index) {
        Path file = folder.resolve(fileName);
        Mat image = Imgcodecs.imread(file.toString(), Imgcodecs.IMREAD_GRAYSCALE);
        if (image.empty()) {
            Log.logger.error("Image " + index + " can't be read: " + file);
        }
        return image;
    }

    /**
     * The pose of a camera image relative to the trajectory image it matches best.
     *
     * @param trajPath the folder of the trajectory images
     * @param trajName the file name of a trajectory image, a format taking its index
     * @param acceptedTrajIdxs the indices of the trajectory images to try
     * @param targetImg the camera image
     * @param scaleFactors the factors the images are reduced by for matching, each tried
     * @return the transform from the trajectory camera to the target camera (its translation of
     *         length 1), with the index of the trajectory image as id and the inlier matches as
     *         score; id -1 and score 0 when no image matches
     */
    static Pose estimatePose(Path trajPath, String trajName, int[] acceptedTrajIdxs, Feature2D detector,
            DescriptorMatcher matcher, Mat targetImg, CameraModel cameraModel, float[] scaleFactors) {
        Matrix4d identity = new Matrix4d();
        identity.setIdentity();
        Pose best = new Pose(identity);
        if (isUnusable(targetImg)) {
            return best;
        }
        for (float scale : scaleFactors) {
            FrameTracker tracker = new FrameTracker();
            tracker.featureDetector = detector;
            tracker.matcher = matcher;
            tracker.cameraMatrix = scaled(cameraModel.getCameraMatrix(), scale);
            tracker.distortion = cameraModel.getDistortionCoeffs();
            for (int idx : acceptedTrajIdxs) {
                Pending trajFrame = trajectoryFrame(trajPath.resolve(String.format(trajName, idx)), idx, detector, scale);
                if (trajFrame != null) {
                    tracker.frames.add(trajFrame);
                }
            }
            for (FramePair pair : tracker.trackFrame(reduce(targetImg, scale), -1, 0)) {
                if (pair.inlierCount > best.getScore()) {
                    best = toPose(pair);
                }
            }
        }
        return best;
    }

    private static Pending trajectoryFrame(Path file, int idx, Feature2D detector, float scale) {
        String key = file.toAbsolutePath() + "@" + scale + "@" + System.identityHashCode(detector);
        synchronized (trajectoryFrames) {
            Pending frame = trajectoryFrames.get(key);
            if (frame == null) {
                Mat image = loadImage(file.getParent(), file.getFileName().toString(), idx);
                if (isUnusable(image)) {
                    return null;
                }
                frame = new Pending(reduce(image, scale), detector, idx, 0, null);
                trajectoryFrames.put(key, frame);
            }
            return frame;
        }
    }

    private static Mat reduce(Mat image, float scale) {
        if (scale == 1.0f) {
            return image;
        }
        Mat reduced = new Mat();
        Imgproc.resize(image, reduced, new Size(image.width() / scale, image.height() / scale), 0, 0, Imgproc.INTER_AREA);
        return reduced;
    }

    /** The camera matrix of the images reduced by the factor. */
    private static Mat scaled(Mat cameraMatrix, float scale) {
        Mat reduced = cameraMatrix.clone();
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 3; ++j) {
                reduced.put(i, j, cameraMatrix.get(i, j)[0] / scale);
            }
        }
        return reduced;
    }

    /** The pose of a pair's second frame relative to its first: the first's index as id, the inliers as score. */
    private static Pose toPose(FramePair pair) {
        Matrix4d transform = new Matrix4d();
        MatConverter.copyFromMat(pair.rotation, transform);
        for (int i = 0; i < 3; ++i) {
            transform.setElement(i, 3, pair.translation.get(i, 0)[0]);
        }
        transform.m33 = 1.0;
        Pose pose = new Pose(transform);
        pose.setId(pair.frameA.index);
        pose.setScore(pair.inlierCount);
        return pose;
    }

    /**
     * Finds the poses that agree: around each pose, the {@code count} nearest (by translation)
     * are taken, and the tightest such group wins.
     *
     * @return the mean distance of the group's poses from its centre pose, and their ids;
     *         an infinite error and no ids for fewer than {@code count} poses
     */
    static MatchResult evaluateConsistency(List<Pose> poses, int count) {
        double bestError = Double.POSITIVE_INFINITY;
        Set<Integer> bestInliers = new HashSet<>();
        if (poses.size() < count) {
            return new MatchResult(bestError, bestInliers);
        }
        for (Pose centre : poses) {
            List<Pose> nearest = new ArrayList<>(poses);
            nearest.sort(Comparator.comparingDouble(p -> distance(centre, p, -1)));
            double sum = 0;
            Set<Integer> inliers = new HashSet<>();
            for (Pose p : nearest.subList(0, count)) {
                sum += distance(centre, p, -1);
                inliers.add(p.getId());
            }
            double error = sum / count;
            if (error < bestError) {
                bestError = error;
                bestInliers = inliers;
            }
        }
        return new MatchResult(bestError, bestInliers);
    }

    /**
     * The indices of the two poses that agree best: the pair whose positions lie closest together,
     * the one with the higher score first.
     */
    static int[] selectBestPair(List<Pose> poses) {
        if (poses.size() < 2) {
            throw new IllegalArgumentException("Two poses are needed, there are " + poses.size());
        }
        int[] best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (int i = 0; i < poses.size(); ++i) {
            for (int j = i + 1; j < poses.size(); ++j) {
                double d = distance(poses.get(i), poses.get(j), -1);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = poses.get(j).getScore() > poses.get(i).getScore() ? new int[] { j, i } : new int[] { i, j };
                }
            }
        }
        return best;
    }

    /**
     * The distance between the positions of two poses.
     *
     * @param axis 0, 1 or 2 for the distance along x, y or z alone; negative for the straight distance
     */
    static double distance(Pose a, Pose b, int axis) {
        Vector3d ta = translation(a.toTransform());
        Vector3d tb = translation(b.toTransform());
        ta.sub(tb);
        switch (axis) {
            case 0:
                return Math.abs(ta.x);
            case 1:
                return Math.abs(ta.y);
            case 2:
                return Math.abs(ta.z);
            default:
                return ta.length();
        }
    }

    /** The distance between the translations of two transforms. */
    static double translationError(Matrix4d a, Matrix4d b) {
        Vector3d ta = translation(a);
        ta.sub(translation(b));
        return ta.length();
    }

    /** The angle, in degrees, of the rotation between the rotations of two transforms. */
    static double rotationError(Matrix4d a, Matrix4d b) {
        Matrix3d ra = new Matrix3d();
        Matrix3d rb = new Matrix3d();
        a.get(ra, new Vector3d());
        b.get(rb, new Vector3d());
        ra.transpose();
        ra.mul(rb);
        Matrix4d difference = new Matrix4d(ra, new Vector3d(), 1.0);
        return Math.toDegrees(Pose.rotationAngle(difference));
    }

    private static Vector3d translation(Matrix4d m) {
        return new Vector3d(m.m03, m.m13, m.m23);
    }

    /**
     * The start of image matching from the main frame: asks for the input folder (the calibration
     * file, the trajectory and the images) and runs {@link MatchPipeline#runMatching()} there, in a
     * program of its own whose working folder it is; its log goes to this program's output.
     *
     * @param parent the window the folder chooser belongs to
     */
    public static void runInFolder(Component parent) {
        JFileChooser chooser = new ChooserDialog();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File folder = chooser.getSelectedFile();
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        ProcessBuilder builder = new ProcessBuilder(java, "-cp", classPath(), MatchingUtils.class.getName())
            .directory(folder).inheritIO();
        try {
            Process process = builder.start();
            Log.logger.info("Image matching started in " + folder);
            process.onExit().thenAccept(p -> Log.logger.info("Image matching in " + folder + " ended with " + p.exitValue()));
        } catch (IOException e) {
            Log.logger.error(Log.stackTrace(e));
        }
    }

    /** The class path this program was loaded from. */
    private static String classPath() {
        ClassLoader loader = MatchingUtils.class.getClassLoader();
        if (!(loader instanceof URLClassLoader)) {
            return System.getProperty("java.class.path");
        }
        List<String> entries = new ArrayList<>();
        for (URL url : ((URLClassLoader) loader).getURLs()) {
            try {
                entries.add(Paths.get(url.toURI()).toString());
            } catch (URISyntaxException | IllegalArgumentException e) {
                entries.add(url.getPath());
            }
        }
        return String.join(File.pathSeparator, entries);
    }

    /** Runs {@link MatchPipeline#runMatching()} in the working folder ({@link #runInFolder}). */
    public static void main(String[] args) {
        MatchPipeline.runMatching();
    }
}
