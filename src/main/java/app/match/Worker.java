package app.match;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opencv.core.Mat;

/**
 * The reader of a recorded sequence ({@link SequenceSet}, {@link DataFileReader}) and its
 * helpers: values picked out of text by a pattern, and rotations as unit quaternions
 * {@code (w, x, y, z)}.
 */
public class Worker {

    /**
     * The text of a group of the first match of a pattern.
     *
     * @throws IllegalArgumentException if the pattern does not occur in the text
     */
    static String matchString(Pattern pattern, String text, int group) {
        Matcher matcher = pattern.matcher(text);
        if (!matcher.find()) {
            throw new IllegalArgumentException("No " + pattern.pattern() + " in " + text);
        }
        return matcher.group(group);
    }

    static long matchLong(Pattern pattern, String text, int group) {
        return Long.parseLong(matchString(pattern, text, group).trim());
    }

    static int matchInt(Pattern pattern, String text, int group) {
        return Integer.parseInt(matchString(pattern, text, group).trim());
    }

    static float matchFloat(Pattern pattern, String text, int group) {
        return Float.parseFloat(matchString(pattern, text, group).trim());
    }

    /**
     * The rotation from {@code b} to {@code a}: {@code a * b^-1}. Its first element (w) is 1 when
     * both rotations are the same.
     */
    static double[] compose(double[] a, double[] b) {
        // b^-1 of a unit quaternion is its conjugate
        double bw = b[0], bx = -b[1], by = -b[2], bz = -b[3];
        return new double[] {
            a[0] * bw - a[1] * bx - a[2] * by - a[3] * bz,
            a[0] * bx + a[1] * bw + a[2] * bz - a[3] * by,
            a[0] * by - a[1] * bz + a[2] * bw + a[3] * bx,
            a[0] * bz + a[1] * by - a[2] * bx + a[3] * bw
        };
    }

    /** The unit quaternion of a 3x3 rotation matrix, with w not negative. */
    static double[] fromRotationMatrix(Mat rotation) {
        double[][] r = new double[3][3];
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                r[i][j] = rotation.get(i, j)[0];
            }
        }
        double w, x, y, z;
        double trace = r[0][0] + r[1][1] + r[2][2];
        if (trace > 0) {
            double s = 2.0 * Math.sqrt(1.0 + trace);
            w = 0.25 * s;
            x = (r[2][1] - r[1][2]) / s;
            y = (r[0][2] - r[2][0]) / s;
            z = (r[1][0] - r[0][1]) / s;
        } else if (r[0][0] > r[1][1] && r[0][0] > r[2][2]) {
            double s = 2.0 * Math.sqrt(1.0 + r[0][0] - r[1][1] - r[2][2]);
            w = (r[2][1] - r[1][2]) / s;
            x = 0.25 * s;
            y = (r[0][1] + r[1][0]) / s;
            z = (r[0][2] + r[2][0]) / s;
        } else if (r[1][1] > r[2][2]) {
            double s = 2.0 * Math.sqrt(1.0 + r[1][1] - r[0][0] - r[2][2]);
            w = (r[0][2] - r[2][0]) / s;
            x = (r[0][1] + r[1][0]) / s;
            y = 0.25 * s;
            z = (r[1][2] + r[2][1]) / s;
        } else {
            double s = 2.0 * Math.sqrt(1.0 + r[2][2] - r[0][0] - r[1][1]);
            w = (r[1][0] - r[0][1]) / s;
            x = (r[0][2] + r[2][0]) / s;
            y = (r[1][2] + r[2][1]) / s;
            z = 0.25 * s;
        }
        double sign = w < 0 ? -1.0 : 1.0;
        return new double[] { sign * w, sign * x, sign * y, sign * z };
    }
}
