package app.match;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opencv.calib3d.Calib3d;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import unnamed.ImageWriter;
import org.jogamp.vecmath.Matrix4f;

/** Image matching: the matching run from its start, frame tracking, Mat conversion, recorded sequences. */
class MatchingTest {

    /** The synthetic views: the top-left quarter of the 1920x1440 fisheye camera the pipeline assumes. */
    private static final int W = 960, H = 720;

    @BeforeAll
    static void loadOpenCv() {
        ImageWriter.initialize();
    }

    // ---------------------------------------------------------------- the matching run

    @Test
    void matchingRunFindsTheTrackerFrameAndSmallErrors(@TempDir Path folder) throws Exception {
        Files.createDirectories(folder.resolve("trajectory"));
        Files.createDirectories(folder.resolve("images"));
        Matrix4d trackerInWorld = pose(20, -5, 0.3, -0.2, 0.5);
        Matrix4d worldInTracker = new Matrix4d(trackerInWorld);
        worldInTracker.invert();
        StringBuilder calibration = new StringBuilder();
        for (int k = 0; k < 5; ++k) {
            int frame = 3 + 2 * k;
            Matrix4d camera = pose(-8 + frame * 0.9, 3 * Math.sin(frame), -14.25 + 1.5 * frame, 0.1 * Math.cos(frame), 0);
            render(camera, folder.resolve("trajectory/frame_" + frame + ".jpg"));
            Files.writeString(folder.resolve("trajectory/frame_" + frame + ".properties"), "position=" + camera.m03 + " "
                + camera.m13 + " " + camera.m23 + "\nrotation=" + rows(camera) + "\n");
            // the calibration camera stands 0.7 behind the frame's camera, turned a little: within the tracker's pairing window
            Matrix4d shot = new Matrix4d(camera);
            shot.mul(pose(4 * Math.sin(k + 1), 2 * Math.cos(k), 0.6 * Math.cos(k), 0.3 * Math.sin(2 * k), -0.7));
            render(shot, folder.resolve("images/image_" + (100 + k) + ".jpg"));
            Matrix4d inTracker = new Matrix4d(worldInTracker);
            inTracker.mul(shot);
            calibration.append("pose ").append(k + 1).append(" R ").append(rows(inTracker)).append(" T ")
                .append(inTracker.m03).append(' ').append(inTracker.m13).append(' ').append(inTracker.m23).append("\r\n")
                .append("pose ").append(k + 1).append(" image ").append(100 + k).append("\r\n");
        }
        Files.writeString(folder.resolve("calibration.txt"), calibration);

        String log = runMatching(folder);

        Matcher transform = Pattern.compile("Trajectory to tracker transform: translation \\((\\S+), (\\S+), (\\S+)\\), "
            + "rotation (\\S+) deg").matcher(log);
        assertTrue(transform.find(), log);
        assertEquals(0.3, Double.parseDouble(transform.group(1)), 0.1, log);
        assertEquals(-0.2, Double.parseDouble(transform.group(2)), 0.1, log);
        assertEquals(0.5, Double.parseDouble(transform.group(3)), 0.1, log);
        assertEquals(20.6, Double.parseDouble(transform.group(4)), 1.0, log);
        Matcher image = Pattern.compile("Image (\\d+) with trajectory image (\\d+), score \\S+, translation error (\\S+), "
            + "rotation error (\\S+)").matcher(log);
        int images = 0;
        while (image.find()) {
            assertEquals(3 + 2 * (Integer.parseInt(image.group(1)) - 100), Integer.parseInt(image.group(2)), log);
            assertTrue(Double.parseDouble(image.group(3)) < 0.25, log);
            assertTrue(Double.parseDouble(image.group(4)) < 1.5, log);
            images++;
        }
        assertEquals(5, images, log);
    }

    @Test
    void matchingRunWithTooFewPosesEndsWithoutATransform(@TempDir Path folder) throws Exception {
        Files.createDirectories(folder.resolve("trajectory"));
        Files.createDirectories(folder.resolve("images"));
        Matrix4d camera = pose(-5.3, 0.4, -9.75, -0.1, 0);
        render(camera, folder.resolve("trajectory/frame_3.jpg"));
        Files.writeString(folder.resolve("trajectory/frame_3.properties"), "position=" + camera.m03 + " "
            + camera.m13 + " " + camera.m23 + "\nrotation=" + rows(camera) + "\n");
        render(camera, folder.resolve("images/image_100.jpg"));
        Files.writeString(folder.resolve("calibration.txt"), "pose 1 R " + rows(new Matrix4d(camera)) + " T 0 0 0\r\n"
            + "pose 1 image 100\r\n");
        assertFalse(runMatching(folder).contains("Trajectory to tracker transform"));
    }

    /** Runs the matching in a folder as its own program; the program's log. */
    private static String runMatching(Path folder) throws Exception {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        Process run = new ProcessBuilder(java, "-cp", classPath, MatchingUtils.class.getName())
            .directory(folder.toFile()).redirectErrorStream(true).start();
        String log = new String(run.getInputStream().readAllBytes());
        assertEquals(0, run.waitFor(), log);
        return log;
    }

    private static Matrix4d pose(double yawDegrees, double pitchDegrees, double x, double y, double z) {
        Matrix3d rotation = new Matrix3d();
        rotation.rotY(Math.toRadians(yawDegrees));
        Matrix3d pitch = new Matrix3d();
        pitch.rotX(Math.toRadians(pitchDegrees));
        rotation.mul(pitch);
        return new Matrix4d(rotation, new Vector3d(x, y, z), 1.0);
    }

    private static String rows(Matrix4d m) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 9; ++i) {
            text.append(i == 0 ? "" : " ").append(m.getElement(i / 3, i % 3));
        }
        return text.toString();
    }

    /** Casts the camera's rays (fisheye lens of the pipeline) at a textured room: wall, ceiling, side wall. */
    private static void render(Matrix4d camera, Path file) {
        Mat texture = new Mat(1024, 1024, CvType.CV_8UC1, new Scalar(128));
        Random random = new Random(7);
        for (int i = 0; i < 700; ++i) {
            Point p = new Point(random.nextInt(1024), random.nextInt(1024));
            Imgproc.circle(texture, p, 5 + random.nextInt(16), new Scalar(random.nextInt(256)), -1);
        }
        byte[] texels = new byte[1024 * 1024];
        texture.get(0, 0, texels);
        Mat k = new Mat(3, 3, CvType.CV_64F);
        k.put(0, 0, 847, 0, 959.5, 0, 847, 719.5, 0, 0, 1);
        Point[] pixels = new Point[W * H];
        for (int i = 0; i < pixels.length; ++i) {
            pixels[i] = new Point(i % W, i / W);
        }
        MatOfPoint2f rays = new MatOfPoint2f();
        Calib3d.fisheye_undistortPoints(new MatOfPoint2f(pixels), rays,
            k, new MatOfDouble(0.054477718, 0.023057126, -0.021910382, 0.0056422194));
        float[] xy = new float[2 * W * H];
        rays.get(0, 0, xy);
        byte[] image = new byte[W * H];
        for (int i = 0; i < image.length; ++i) {
            double dx = camera.m00 * xy[2 * i] + camera.m01 * xy[2 * i + 1] + camera.m02;
            double dy = camera.m10 * xy[2 * i] + camera.m11 * xy[2 * i + 1] + camera.m12;
            double dz = camera.m20 * xy[2 * i] + camera.m21 * xy[2 * i + 1] + camera.m22;
            double s = dz > 0 ? (9 - camera.m23) / dz : 1e9;
            double u = camera.m03 + s * dx, v = camera.m13 + s * dy;
            if (dy < 0 && (-2.5 - camera.m13) / dy < s) {
                s = (-2.5 - camera.m13) / dy;
                u = camera.m03 + s * dx + 11;
                v = camera.m23 + s * dz;
            }
            if (dx < 0 && (-20 - camera.m03) / dx < s) {
                s = (-20 - camera.m03) / dx;
                u = camera.m23 + s * dz + 23;
                v = camera.m13 + s * dy;
            }
            image[i] = texels[Math.floorMod((int) (v * 60), 1024) * 1024 + Math.floorMod((int) (u * 60), 1024)];
        }
        Mat out = new Mat(H, W, CvType.CV_8UC1);
        out.put(0, 0, image);
        Imgcodecs.imwrite(file.toString(), out);
    }

    // ---------------------------------------------------------------- frame tracking

    @Test
    void trackerPairsAZoomedFrameAndKeepsUnmatchedFramesOnlyAfterASecond() {
        FrameTracker tracker = new FrameTracker();
        Mat first = texturedFrame(1);
        assertTrue(tracker.trackFrame(first, 0, 0.0).isEmpty());
        assertEquals(1, tracker.frames.size());

        // a 4 % zoom: displacements spread by 2 % of the frame size, a forward move the pose check accepts
        Mat zoomed = new Mat();
        Imgproc.warpAffine(first, zoomed, Imgproc.getRotationMatrix2D(new Point(W / 2.0, H / 2.0), 0, 1.04), first.size());
        List<FramePair> pairs = tracker.trackFrame(zoomed, 1, 0.1);
        assertEquals(1, pairs.size());
        assertTrue(pairs.get(0).inlierCount > 100);
        assertEquals(2, tracker.frames.size());

        // an unrelated frame is kept only when the last kept frame is more than 1.0 older
        assertTrue(tracker.trackFrame(texturedFrame(2), 2, 0.5).isEmpty());
        assertEquals(2, tracker.frames.size());
        assertTrue(tracker.trackFrame(texturedFrame(3), 3, 1.2).isEmpty());
        assertEquals(3, tracker.frames.size());
        assertTrue(tracker.trackFrame(new Mat(), 4, 5.0).isEmpty());
        assertEquals(3, tracker.frames.size());
    }

    @Test
    void framesThatDoNotMoveDoNotPair() {
        FrameTracker tracker = new FrameTracker();
        Mat frame = texturedFrame(1);
        tracker.trackFrame(frame, 0, 0.0);
        // no displacement spread: below 1 % of the frame size
        assertTrue(tracker.trackFrame(frame.clone(), 1, 0.1).isEmpty());
    }

    private static Mat texturedFrame(int seed) {
        Mat frame = new Mat(H, W, CvType.CV_8UC1, new Scalar(128));
        Random random = new Random(seed);
        for (int i = 0; i < 900; ++i) {
            Imgproc.circle(frame, new Point(random.nextInt(W), random.nextInt(H)), 3 + random.nextInt(10),
                new Scalar(random.nextInt(256)), -1);
        }
        return frame;
    }

    // ---------------------------------------------------------------- Mat conversion

    @Test
    void transformsGoToMatsAndBack() {
        Matrix4d m = pose(30, 10, 1, 2, 3);
        Mat mat = MatConverter.toMat(m);
        assertTrue(MatConverter.equalsMatrix(mat, m));
        assertEquals(m, MatConverter.fromMat(mat));
        assertTrue(MatConverter.equalMats(mat, MatConverter.toMat(m)));
        mat.put(0, 3, 1.5);
        assertFalse(MatConverter.equalsMatrix(mat, m));
        assertFalse(MatConverter.equalMats(mat, MatConverter.toMat(m)));
        assertFalse(MatConverter.equalsMatrix(MatConverter.toMatFloat(new Matrix4f()), m));
        Mat large = Mat.eye(5, 5, CvType.CV_64F);
        Mat other = large.clone();
        other.put(4, 4, 2.0);
        assertFalse(MatConverter.equalMats(large, other), "the whole matrix is compared");
        assertTrue(MatConverter.equalMats(Mat.eye(3, 3, CvType.CV_32F), Mat.eye(3, 3, CvType.CV_32F)));
    }

    @Test
    void imagesKeepTheirChannelsInMats() {
        BufferedImage argb = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        argb.setRGB(0, 0, 0x80102030);
        Mat bgra = MatConverter.imageToMat(argb);
        byte[] pixel = new byte[4];
        bgra.get(0, 0, pixel);
        assertEquals(List.of(0x30, 0x20, 0x10, 0x80), List.of(pixel[0] & 0xFF, pixel[1] & 0xFF, pixel[2] & 0xFF, pixel[3] & 0xFF));
        assertEquals(0x80102030, MatConverter.toBufferedImage(bgra).getRGB(0, 0));

        BufferedImage rgb = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        rgb.setRGB(0, 0, 0x102030);
        MatConverter.imageToMat(rgb).get(0, 0, pixel);
        assertEquals(List.of(0x30, 0x20, 0x10, 0xFF), List.of(pixel[0] & 0xFF, pixel[1] & 0xFF, pixel[2] & 0xFF, pixel[3] & 0xFF));

        Mat bgr = new Mat(1, 1, CvType.CV_8UC3, new Scalar(0x30, 0x20, 0x10));
        BufferedImage back = MatConverter.toBufferedImage(bgr);
        assertEquals(BufferedImage.TYPE_3BYTE_BGR, back.getType());
        assertEquals(0xFF102030, back.getRGB(0, 0));
    }

    @Test
    void unsupportedImagesAreRefused() {
        assertNull(MatConverter.toBufferedImage(new Mat(1, 1, CvType.CV_32F)));
        assertEquals(-1, MatConverter.imageToCvType(new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY)));
        assertThrows(UnsupportedOperationException.class,
            () -> MatConverter.imageToMat(new BufferedImage(1, 1, BufferedImage.TYPE_USHORT_GRAY)));
    }

    // ---------------------------------------------------------------- recorded sequences

    @Test
    void sequencesReadTheirTimedRows(@TempDir Path folder) throws IOException {
        String[] types = { "position", "orientation", "velocity", "acceleration", "gyroscope", "magnetometer" };
        StringBuilder seek = new StringBuilder("seek start=2.0 duration=4.0\n");
        for (String type : types) {
            Files.writeString(folder.resolve("run_" + type + ".txt"), type + ": 1 2 3 4.5 5 6\n");
            seek.append(type).append(" time=1700000000 rows=2 columns=6\n");
        }
        SequenceSet set = new SequenceSet(new Worker(), folder.resolve("run").toString());
        set.loadRange(seek.toString());

        DataFileReader position = set.getReader("position");
        assertEquals(2, position.getRowCount());
        assertEquals(2.0f, position.getStep());
        assertEquals(2.0f, set.getMinPosition());
        assertTrue(position.hasMore());
        assertEquals(List.of(1.0, 2.0, 3.0), List.of(box(position.readDoubleRow())));
        assertEquals(4.0f, position.getPosition());
        assertEquals(List.of(4.5, 5.0, 6.0), List.of(box(position.readDoubleRow())));
        assertFalse(position.hasMore());
        assertEquals(2.0f, set.getMinPosition());

        // after a reset the files are read from their start again
        set.resetAll();
        set.loadRange(seek.toString().replace("columns=6", "columns=4"));
        assertEquals(1, set.getReader("gyroscope").readIntRow()[0]);
        assertThrows(IllegalArgumentException.class, () -> set.loadRange("seek start=0"));
    }

    private static Double[] box(double[] values) {
        Double[] boxed = new Double[values.length];
        for (int i = 0; i < values.length; ++i) {
            boxed[i] = values[i];
        }
        return boxed;
    }
}
