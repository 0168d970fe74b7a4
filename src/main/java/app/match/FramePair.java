/*
 * Matches features between two frames and decides whether they form a usable pair. The constructor
 * matches each descriptor of frame A to its two nearest descriptors in frame B. It measures how
 * widely keypoint displacements spread among matches that pass a strict ratio test. If that spread
 * is plausible, it keeps looser matches lying near the median displacement and sets valid when
 * enough remain. The pose checks run only on valid pairs: they undistort the kept points with the
 * given fisheye model, estimate the essential matrix, and recover rotation and translation,
 * storing the inlier count and, for the strict check, a residual.
 */
package app.match;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.opencv.calib3d.Calib3d;
import org.opencv.core.CvType;
import org.opencv.core.DMatch;
import org.opencv.core.KeyPoint;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDMatch;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.features2d.DescriptorMatcher;

public class FramePair {
    Pending frameA = null;
    Pending frameB = null;
    /**
     * Kept matches; pointsA and pointsB hold their keypoint locations at the same positions, so
     * the three lists grow together.
     */
    LinkedList<MatOfDMatch> matches = new LinkedList<MatOfDMatch>();
    List<Point> pointsA = new ArrayList<Point>();
    List<Point> pointsB = new ArrayList<Point>();
    boolean valid = false;

    Mat rotation = new Mat();
    Mat translation = new Mat();

    /**
     * Both stay -1 until a pose check runs; residual is set only by checkPoseStrict.
     */
    int inlierCount = -1;
    double residual = -1;

    FramePair(Pending A, Pending B, DescriptorMatcher matcher) {
        frameA = A;
        frameB = B;

        List<MatOfDMatch> matches2 = new ArrayList<MatOfDMatch>();
        // Two nearest neighbours are requested so the ratio tests below can compare best and
        // second-best distances; entries with fewer than two rows are skipped.
        matcher.knnMatch(frameA.descriptors, frameB.descriptors, matches2, 2);

        DescriptiveStatistics xStats = new DescriptiveStatistics();
        DescriptiveStatistics yStats = new DescriptiveStatistics();

        KeyPoint keypointsA[] = frameA.keypoints.toArray();
        KeyPoint keypointsB[] = frameB.keypoints.toArray();

        for (Iterator iterator = matches2.iterator(); iterator.hasNext();) {
            MatOfDMatch mat = (MatOfDMatch) iterator.next();
            if (mat.rows() >= 2) {
                DMatch matArray[] = mat.toArray();
                // This strict ratio test only gathers displacement statistics; the kept matches
                // come from the second pass.
                if (matArray[0].distance < 0.7 * matArray[1].distance) {
                    Point ptA = keypointsA[matArray[0].queryIdx].pt;
                    Point ptB = keypointsB[matArray[0].trainIdx].pt;
                    xStats.addValue(ptB.x - ptA.x);
                    yStats.addValue(ptB.y - ptA.y);
                }
            }
        }

        // With no strict matches the percentiles are NaN, so the range test below is false and the
        // constructor returns with valid still false.
        double xIQR = xStats.getPercentile(75) - xStats.getPercentile(25);
        double yIQR = yStats.getPercentile(75) - yStats.getPercentile(25);

        double totalIQR = xIQR + yIQR;
        // For example, a 1920x1440 image gives 3360, so the combined IQR must lie between 33.6 and
        // 168 pixels.
        double frameSize = frameA.image.height() + frameA.image.width();

        // the spread of the displacements must lie strictly between 1% and 5% of the frame size
        if (!(0.01 * frameSize < totalIQR && totalIQR < 0.05 * frameSize)) {
            return;
        }

        double xMedian = xStats.getPercentile(50);
        double yMedian = yStats.getPercentile(50);

        for (Iterator iterator = matches2.iterator(); iterator.hasNext();) {
            MatOfDMatch mat = (MatOfDMatch) iterator.next();
            if (mat.rows() >= 2) {
                DMatch matArray[] = mat.toArray();
                // The looser ratio test admits more candidates, but each is kept only if both
                // displacement components lie within four IQRs of their medians.
                if (matArray[0].distance < 0.95 * matArray[1].distance) {
                    Point ptA = keypointsA[matArray[0].queryIdx].pt;
                    Point ptB = keypointsB[matArray[0].trainIdx].pt;

                    if (Math.abs((ptB.x - ptA.x) - xMedian) < 4 * xIQR && Math.abs((ptB.y - ptA.y) - yMedian) < 4
                            * yIQR) {
                        matches.add(mat);
                        pointsA.add(ptA);
                        pointsB.add(ptB);
                    }
                }
            }
        }

        // Needs over 100 kept matches, and the kept count divided by the strict-match count
        // (integer division) must be at most 3; for example, 150 kept from 120 strict gives 1.
        if (matches.size() > 100) {
            if (matches.size() / xStats.getN() <= 3) {
                valid = true;
            }
        }

    }

    boolean checkPose(Mat K, Mat D) {
        if (valid) {
            // Virtual camera with focal length 10000 and principal point at the origin;
            // undistorted points are projected into it so that findEssentialMat and recoverPose
            // share one intrinsic matrix.
            Mat NK = Mat.eye(3, 3, CvType.CV_32F);
            NK.put(0, 0, 10000);
            NK.put(1, 1, 10000);

            MatOfPoint2f undistortedPointsA = new MatOfPoint2f();
            MatOfPoint2f pointsAmat = new MatOfPoint2f();
            pointsAmat.fromList(pointsA);
            MatOfPoint2f undistortedPointsB = new MatOfPoint2f();
            MatOfPoint2f pointsBmat = new MatOfPoint2f();
            pointsBmat.fromList(pointsB);

            Calib3d.fisheye_undistortPoints(pointsAmat, undistortedPointsA, K, D, new Mat(), NK);
            Calib3d.fisheye_undistortPoints(pointsBmat, undistortedPointsB, K, D, new Mat(), NK);

            Mat essentialMatrix = Calib3d.findEssentialMat(undistortedPointsA, undistortedPointsB, NK);

            Mat mask = new Mat();

            // Fills rotation and translation and returns the number of points passing the pose
            // check; the pair is accepted only above 100.
            inlierCount = Calib3d.recoverPose(essentialMatrix, undistortedPointsA, undistortedPointsB, NK, rotation,
                    translation, mask);

            if (inlierCount > 100) {
                return true;
            }
        }
        return false;
    }

    boolean checkPoseStrict(Mat K, Mat D) {
        if (valid) {
            Mat NK = Mat.eye(3, 3, CvType.CV_32F);
            NK.put(0, 0, 10000);
            NK.put(1, 1, 10000);

            MatOfPoint2f undistortedPointsA = new MatOfPoint2f();
            MatOfPoint2f pointsAmat = new MatOfPoint2f();
            pointsAmat.fromList(pointsA);
            MatOfPoint2f undistortedPointsB = new MatOfPoint2f();
            MatOfPoint2f pointsBmat = new MatOfPoint2f();
            pointsBmat.fromList(pointsB);

            Calib3d.fisheye_undistortPoints(pointsAmat, undistortedPointsA, K, D, new Mat(), NK);
            Calib3d.fisheye_undistortPoints(pointsBmat, undistortedPointsB, K, D, new Mat(), NK);

            Mat essentialMatrix = Calib3d.findEssentialMat(undistortedPointsA, undistortedPointsB, NK);

            Mat mask = new Mat();

            inlierCount = Calib3d.recoverPose(essentialMatrix, undistortedPointsA, undistortedPointsB, NK, rotation,
                    translation, mask);

            // The residual is one minus the first component of the composition of frame B's
            // orientation, frame A's orientation and the recovered rotation; the pair passes only
            // below 0.000343 with more than 100 inliers.
            residual = 1 - Worker.compose(Worker.compose(frameB.orientation, frameA.orientation),
                    Worker.fromRotationMatrix(rotation))[0];

            if (inlierCount > 100 && residual < 0.000343) {
                return true;
            }
        }
        return false;
    }

}
