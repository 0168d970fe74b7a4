package app.match;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;

import org.jogamp.vecmath.Matrix4d;
import unnamed.CollectionUtil;
import unnamed.ImageWriter;
import unnamed.PointMath;
import unnamed.ActionInfo;
import unnamed.Log;
import unnamed.DataItem;
import unnamed.ImageFormat;
import unnamed.Project2;

public class MatchPipeline
{
    private static final String[] STRINGS;

    static
    {
        // Decode the string table: each block holds length-prefixed chunks with its own key
        String[] decoded = new String[31];
        int count = 0;

        String[] blocks = { "lQx)Fz3#\u0005c)^0\"/Qx)Fs=%\u0003,/Uq83\u0017c)J*\\#\u000e\u001ev!Kuv&\u0010~{W\u007f%%Q$8F|?\"\u0003m/N\u007f8`\u0018a:@uv\u0002M{\u0012\u0003\u0010`2Eb74\u0018c5\u0007y;!\u0016i{\u0014lQx)F~%,\u0010x2H~v%\u0003~4U0\u00060\u001e\u007f>\u00078!\u0014\u0003m1Bs\"/\u0003u{S\u007fv4\u0003m8Lu$`\u0005~:Ic0/\u0003aa\u0007,\u0003\u001eb(Nc\"%\u001fo\"\u0007u$2\u001e~{Hvv4\u0019i{Wb3,\u0018a2Iq$9Q|4Tu%zQ%\u000e\u001ev!Kuv#\u001dc(B0&/\u0002i{\u000fs7,\u0018n)Fd?/\u001f,2Jq1%Q\u0006)\u001cm<Bc\u0008)\u001cm<BOs$\u0003iK,\u001a`\u001cm/Dx33Qx)Fz3#\u0005c)^0?-\u0010k>\u0007\n4\u0003m1Bs\"/\u0003u\u000f\u0012\u0014f>Dd3$Qe6Fw3`\u0011lQ~4Sq\")\u001eb{Bb$/\u0003,", "!\u0012b0G`56\u001aa7\u000bf,6\u0013$\u0001o4@Mq&]~+Jb10\u0007g<V\u0011nS|6Qs +\u001c`y@`&-\u0001.\u0012\u0001\u0012b0G`56\u001aa7\u0005{9#\u0014ky\u0014nSz+D|'.\u0012z0J|t'\u0001|6W2'b\u0017a<V2:-\u0007.4Df7*Sz1@2 0\u0012d<Ff;0\n.+@~=#\u0011b \u0017b\u0004g-M2 0\u0012d<Ff;0\n.0Hs3'S\rkSg4Du1b[R=\u000e;\u0013$\u0001o4@Mq&]~+Jb10\u0007g<V\u0008nS}:J`1b\u0008nS}:J`1b\u0003kI.\u0006\u000b\u001eo>@2\u000c$\u0001o4@Mq&]d)BV2\u001c}<\u0005:\u0008&X'yw2|\u001e %p\u0005:\u0008\u0011X'y\rN\u0007iZ.qyA\u007fkS&\u0005v9}b[R\n\u000e;tj/]r\u000c2|\u001e %p\u0005:\u0008\u0011X'yq2|\u001e %p\u0005:\u0008\u0011X'y\rN\u0007iZ" };
        int[] firstLengths = { 35, 15 };
        int[] keys = { 14, 12 };
        int[] mask = { 78, 127, 2, 85, 41, 30, 88 };

        for(int b = 0; b < blocks.length; ++b)
        {
            String block = blocks[b];
            int chunkLength = firstLengths[b];
            int pos = 0;

            while(true)
            {
                char[] chars = block.substring(pos, pos + chunkLength).toCharArray();

                for(int k = 0; k < chars.length; ++k)
                    chars[k] = (char) (chars[k] ^ (keys[b] ^ mask[k % 7]));

                decoded[count++] = new String(chars).intern();

                pos += chunkLength;
                if(pos >= block.length()) break;

                chunkLength = block.charAt(pos);
                pos++;
            }
        }

        STRINGS = decoded;
    }

    public static void runMatching()
    {
        ImageWriter.initialize();

        // Load the calibration records
        Map<Integer, CalibrationEntry> calibrationList = loadCalibration(
            Paths.get(STRINGS[16])
        );

        // Shuffle the calibration order with a fixed seed
        if(CollectionUtil.isEmpty(calibrationList)) return;
        List<Integer> calibrationListShuffled = new ArrayList<>(calibrationList.keySet());
        Collections.shuffle(calibrationListShuffled, new Random(0));

        // Trajectory and image locations
        Path trajPath = Paths.get(STRINGS[13]);
        String trajName = STRINGS[29];
        Path imgDirPath = Paths.get(STRINGS[9]);
        String imgName = STRINGS[10] + ImageFormat.JPG.getExtension();

        // Matching configuration
        MatOfFloat distortionCoeffs = new MatOfFloat(
            0.054477718f,
            0.023057126f,
            -0.021910382f,
            0.0056422194f
        );

        Mat cameraMatrix = new Mat(3, 3, CvType.CV_32F);
        cameraMatrix.put(0, 0, new float[]
            {
                847, 0,   959.5f,
                0,   847, 719.5f,
                0,   0,   1
            }
        );

        CameraModel cameraModel = new CameraModel(
            cameraMatrix,
            distortionCoeffs,
            DistortionModel.FISHEYE
        );

        int[] acceptedTrajIdxs = new int[]
        {
            1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 13, 14, 15, 16, 17, 18
        };

        float[] scaleFactors = { 1.0f, 2.0f, 4.0f };

        // SIFT
        ClassNames detectorType = ClassNames.SIFT;

        // Feature detector
        Feature2D detector = MatchingUtils.createDetector(detectorType);

        // Descriptor matcher
        DescriptorMatcher matcher = MatchingUtils.createMatcher(detectorType);

        // Check all calibrations
        List<Pose> trajPoses_preliminary = new ArrayList<>();
        List<Pose> truePoses_preliminary = new ArrayList<>();

        Set<Integer> goodMatchings_preliminary = null;

        for(int sourceIdx : calibrationListShuffled)
        {
            // Read the target image
            String filename = String.format(imgName, sourceIdx);

            Mat targetImg = MatchingUtils.loadImage(
                imgDirPath, filename, sourceIdx
            );

            // Estimate the pose
            Pose estPose = MatchingUtils.estimatePose(
                trajPath, trajName, acceptedTrajIdxs, detector, matcher,
                targetImg, cameraModel, scaleFactors
            );

            // Load corresponding trajectory point
            DataItem trajImg = new DataItem(
                trajPath.resolve(
                    String.format(STRINGS[24], estPose.getId())
                )
            );

            trajImg.load((ActionInfo) null, (Project2) null, (Map) null);

            // Check if image and reference image are matching
            if(!estPose.isReliable(5, -1.0))
            {
                Log.logger.info(STRINGS[19] + sourceIdx + STRINGS[21]);
            }
            else
            {
                // Find the true pose
                Matrix4d Tdc = estPose.toTransform();
                Matrix4d Twd = PointMath.combine(new Matrix4d[] { trajImg.getTransform(), PointMath.invert(Tdc) });
                Matrix4d Tct = new Pose(calibrationList.get(sourceIdx).getPoseData()).toTransform();

                Matrix4d Tdt = PointMath.combine(new Matrix4d[] { Twd, PointMath.invert(Tct) });

                Log.logger.info(
                    STRINGS[3] + sourceIdx + STRINGS[12] + estPose.getId() +
                    STRINGS[25] + estPose.getScore() +
                    STRINGS[0] + Tdt.toString()
                );

                // Save the found point
                Pose truePoseRevertFlipped = new Pose(Tdt);
                truePoseRevertFlipped.setId(sourceIdx);
                truePoseRevertFlipped.setScore(estPose.getScore());

                Pose trajPosed = new Pose(Twd);
                trajPosed.setId(sourceIdx);
                trajPosed.setScore(estPose.getScore());

                truePoses_preliminary.add(truePoseRevertFlipped);
                trajPoses_preliminary.add(trajPosed);
            }

            // Check relative position
            if(truePoses_preliminary.size() < 5) continue;

            MatchResult matches = MatchingUtils.evaluateConsistency(truePoses_preliminary, 5);

            Log.logger.info(STRINGS[7] + matches.error);

            if(!(matches.error < 0.6)) continue;

            goodMatchings_preliminary = matches.inliers;
            break;
        }

        if(goodMatchings_preliminary == null) return;

        // Keep only the consistent poses
        List<Pose> trajPoses_preliminaryFiltered = new ArrayList<>();
        List<Pose> truePoses_preliminaryFiltered = new ArrayList<>();

        for(int i = 0; i < truePoses_preliminary.size(); ++i)
        {
            if(!goodMatchings_preliminary.contains(truePoses_preliminary.get(i).getId())) continue;

            trajPoses_preliminaryFiltered.add(trajPoses_preliminary.get(i));
            truePoses_preliminaryFiltered.add(truePoses_preliminary.get(i));
        }

        // Pick the best two poses
        int[] bestPoseIdxs = MatchingUtils.selectBestPair(truePoses_preliminaryFiltered);

        int poseNozzleCloseIdx = truePoses_preliminaryFiltered.get(bestPoseIdxs[0]).getId();
        int poseNozzleFarIdx = truePoses_preliminaryFiltered.get(bestPoseIdxs[1]).getId();

        Pose trajPoseNozzleClose = trajPoses_preliminaryFiltered.get(bestPoseIdxs[0]);
        Pose trajPoseNozzleFar = trajPoses_preliminaryFiltered.get(bestPoseIdxs[1]);
        Pose truePoseNozzleClose = new Pose(calibrationList.get(poseNozzleCloseIdx).getPoseData());
        Pose truePoseNozzleFar = new Pose(calibrationList.get(poseNozzleFarIdx).getPoseData());

        // Estimate the scale
        double originalDistance = MatchingUtils.distance(truePoseNozzleClose, truePoseNozzleFar, -1);
        double scaledDistance = MatchingUtils.distance(trajPoseNozzleClose, trajPoseNozzleFar, -1);

        double scale = scaledDistance / originalDistance;

        Matrix4d T1 = new Matrix4d(
            new double[]
            {
                scale, 0, 0, 0,
                0, scale, 0, 0,
                0, 0, scale, 0,
                0, 0, 0, 1
            }
        );

        // Derive the final transformation
        Matrix4d trajPoseNozzleCloseFinal = PointMath.combine(new Matrix4d[] {
            trajPoseNozzleClose.toTransform(), T1,
            PointMath.invert(truePoseNozzleClose.toTransform())
        });

        Matrix4d trajPoseNozzleFarFinal = PointMath.combine(new Matrix4d[] {
            trajPoseNozzleFar.toTransform(), T1,
            PointMath.invert(truePoseNozzleFar.toTransform())
        });

        Matrix4d trajPoseTransform = Pose.combine(
            trajPoseNozzleCloseFinal, trajPoseNozzleFarFinal
        );

        Pose truePoseNozzleCloseFinal = new Pose(trajPoseNozzleCloseFinal);
        Pose truePoseNozzleFarFinal = new Pose(trajPoseNozzleFarFinal);
        Pose truePoseTransform = new Pose(trajPoseTransform);

        Log.logger.info(STRINGS[8] +
            poseNozzleCloseIdx + STRINGS[11] + truePoseNozzleCloseFinal.describe()
        );

        Log.logger.info(STRINGS[1] +
            poseNozzleFarIdx + STRINGS[27] + truePoseNozzleFarFinal.describe()
        );

        Log.logger.info(STRINGS[6] +
            truePoseTransform.describe()
        );

        // Evaluate all calibration images
        for(int targetIdx : calibrationList.keySet())
        {
            Mat targetImg = MatchingUtils.loadImage(
                imgDirPath, String.format(imgName, targetIdx), targetIdx
            );

            Pose estPose = MatchingUtils.estimatePose(
                trajPath, trajName, acceptedTrajIdxs, detector, matcher,
                targetImg, cameraModel, scaleFactors
            );

            // Load corresponding trajectory point
            DataItem trajImg = new DataItem(
                trajPath.resolve(
                    String.format(STRINGS[17], estPose.getId())
                )
            );

            trajImg.load((ActionInfo) null, (Project2) null, (Map) null);

            // Reject images with low accuracy
            if(!estPose.isReliable(5, -1.0))
            {
                Log.logger.info(STRINGS[14] + targetIdx + STRINGS[22] + estPose.getId() +
                    STRINGS[26] + estPose.getScore() +
                    STRINGS[4] + 999999 + STRINGS[15] + 999999
                );

                continue;
            }

            Matrix4d Tdc = estPose.toTransform();
            Matrix4d Twc = trajImg.getTransform();
            Matrix4d Tct = new Pose(calibrationList.get(targetIdx).getPoseData()).toTransform();

            Matrix4d trajPose = PointMath.combine(new Matrix4d[] { Twc, PointMath.invert(Tdc) });
            Matrix4d truePose = PointMath.combine(new Matrix4d[] { trajPoseTransform, Tct, PointMath.invert(T1) });

            // Measure the error between predicted and true pose
            double translationError = MatchingUtils.translationError(
                trajPose, truePose
            );

            double rotationError = MatchingUtils.rotationError(
                trajPose, truePose
            );

            Log.logger.info(STRINGS[28] + targetIdx + STRINGS[22] + estPose.getId() +
                STRINGS[26] + estPose.getScore() +
                STRINGS[20] + translationError +
                STRINGS[18] + rotationError
            );
        }
    }

    private static Map<Integer, CalibrationEntry> loadCalibration(Path sourcePath)
    {
        Map<Integer, CalibrationEntry> recordList = new TreeMap<>();

        // Read the calibration file
        String buffer;

        try { buffer = new String(Files.readAllBytes(sourcePath)); }
        catch(IOException e1)
        {
            Log.logger.error(Log.stackTrace(e1));
            return null;
        }

        buffer = buffer.replace(STRINGS[2], "\n");

        Pattern recordRegex = Pattern.compile(STRINGS[30]);

        Matcher recordMatcher = recordRegex.matcher(buffer);

        // Iterate over all records
        while(recordMatcher.find())
        {
            // Extract the record keys
            int s1ID, s2ID;

            s1ID = Integer.parseInt(recordMatcher.group(1));

            // Extract rotation descriptor
            double[] R = new double[9];

            for(int i = 0; i < R.length; ++i)
                R[i] = Double.parseDouble(recordMatcher.group(2 + i));

            // Extract translation
            double[] Tq = new double[3];

            for(int i = 0; i < Tq.length; ++i)
                Tq[i] = Double.parseDouble(recordMatcher.group(2 + R.length + i));

            // Find the matching second id and save the record
            Pattern s2MatchRegex = Pattern.compile(
                STRINGS[5] + s1ID + STRINGS[23]
            );

            Matcher s2MatchMatcher = s2MatchRegex.matcher(buffer);
            s2MatchMatcher.find();

            s2ID = Integer.parseInt(s2MatchMatcher.group(2));

            recordList.put(
                s2ID, new CalibrationEntry(s1ID, s2ID, R, Tq)
            );
        }

        return recordList;
    }
}
