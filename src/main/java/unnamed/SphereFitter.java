package unnamed;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Sphere model with the four parameters (cx, cy, cz, r).
 */
public class SphereFitter extends RouteBase {

    public static final double MIN_RADIUS = 0.1;
    public static final int TYPE_ID = 100003;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 4;
    public static final int PARAM_CENTER_X = 0;
    public static final int PARAM_CENTER_Y = 1;
    public static final int PARAM_CENTER_Z = 2;
    public static final int PARAM_RADIUS = 3;
    private static final String[] STRINGS;

    static {
        String[] decoded = new String[68];
        int count = 0;
        String blob = "8v,\u000bv\u0009g$=\u0001j~\u00178$\u000f\u001bk+\u0016)z\n4j*Dbc\u0011g\u000c.t6\u0001voE.h7\u0007a\n.e3\u0014ho\u0017<p;\u0019\u001bm&\u0001`*\u00152m0\u0010w*\u00034pdDgo\u000b)v;D\u001e\u000ea;\u0000anE;m*DkdE.h7\u0007ayEui1\u0000a*Tt>\u001f\u0013k~\u0017hc\u00068w~\u0002k\u007f\u000b9$?\u0016k\u007f\u000b9$*\u000ca*\u00168a:\u000b\u0019a(\re~\u000c2j-^\u0010\u0009v7\u0005h*\u00124p6Dwo\u00009$\u0006.a2\u0001g~\u0007\u000et6\u0001voE$\u0009k1Dbo\u0012}w?\u0009tf\u0000.$1\n$~\r8$8\rp~\u00009$-\u0014lo\u00178\u001a\u0013k~\u0017tb\u0000/a~\u0002m~\u0016}p6\u0001$y\u00040t2\u0001w\u001f\u0013k~\u0017tb\u0000/a~\u0013eyE;k+\n`*\u0004)$*\u000ca*\u00168a: \u001bm*Dbx\n0$?Dc\u007f\u0000.w~\u000bblE)l;Dgo\u000b)v;^\u0013;m*Jwz\r8v;Jtx\n:v;\u0017w\u0008q$;\u0016ve\u0017}\u0008}e,\u000bqd\u0001}\u0009q$,\u0005`c\u0010.$\u0005\u0019k0\u0001*\u0011\u000et6\u0001voE9a*\u0001g~\u00009>~\u0002q$\u001a\u0013k~\u0017eg\u00151a-Dex\n(j:Dpb\u0000}w;\u0001`\u0002q$\u0017\u0013k~\u0017eg\u00151a~\nak\u0017}p6\u0001$y\u00008`$\u0013k~\nac\u00025f1\u0011vyE<v1\u0011jnE)l;Dwo\u00009$-\u0005iz\u00098\u001c\u000ea;\u0000anE:v1\u0013md\u0002}b7\u0010$\"\u00082`;D6#_\u0018\u0010e5\rjmE)l;Dte\u000c3p~\u0017eg\u00151a-\u0005+e2\r`\"\u0013k~\u0017qx\u0003<g;Dwk\u0008-h;\u0017$k\u00172q0\u0000$~\r8$-\u0001an\u0015\u001ek(\u0005vc\u00043g;Dbc\u0011}b?\rho\u0001\u000e8h7\u0009md\u0004)a<\u0001he\u0012\u0006/e:\rqy\u0009q$,\u0005`c\u0010.$\u0017\u001ek(\u0005vc\u00043g;Dbc\u0011g$=\u0001j~\u00178$\u0006/e:\rqy\u001d\u0009l;Dwk\u0008-h;\u0017$b\u0004+a~\nk*\u00115m=\u000fjo\u0016.\u0015\u000ep?\u0016pc\u000b:$,\u0005`c\u0010.$nJ4;_\u00096a;\u0014tf\u00043a\u00090m0\u0016en\u000c(w\u000c\u000eg?\u0010po\u0017}b7\u0010>\u000f\u001ek(\u0005vc\u00043g;Dbc\u0011g\u0012\u000eg?\u0010po\u0017}b7\u0010$l\u00044h;\u0000";
        int blobLength = "8v,\u000bv\u0009g$=\u0001j~\u00178$\u000f\u001bk+\u0016)z\n4j*Dbc\u0011g\u000c.t6\u0001voE.h7\u0007a\n.e3\u0014ho\u0017<p;\u0019\u001bm&\u0001`*\u00152m0\u0010w*\u00034pdDgo\u000b)v;D\u001e\u000ea;\u0000anE;m*DkdE.h7\u0007ayEui1\u0000a*Tt>\u001f\u0013k~\u0017hc\u00068w~\u0002k\u007f\u000b9$?\u0016k\u007f\u000b9$*\u000ca*\u00168a:\u000b\u0019a(\re~\u000c2j-^\u0010\u0009v7\u0005h*\u00124p6Dwo\u00009$\u0006.a2\u0001g~\u0007\u000et6\u0001voE$\u0009k1Dbo\u0012}w?\u0009tf\u0000.$1\n$~\r8$8\rp~\u00009$-\u0014lo\u00178\u001a\u0013k~\u0017tb\u0000/a~\u0002m~\u0016}p6\u0001$y\u00040t2\u0001w\u001f\u0013k~\u0017tb\u0000/a~\u0013eyE;k+\n`*\u0004)$*\u000ca*\u00168a: \u001bm*Dbx\n0$?Dc\u007f\u0000.w~\u000bblE)l;Dgo\u000b)v;^\u0013;m*Jwz\r8v;Jtx\n:v;\u0017w\u0008q$;\u0016ve\u0017}\u0008}e,\u000bqd\u0001}\u0009q$,\u0005`c\u0010.$\u0005\u0019k0\u0001*\u0011\u000et6\u0001voE9a*\u0001g~\u00009>~\u0002q$\u001a\u0013k~\u0017eg\u00151a-Dex\n(j:Dpb\u0000}w;\u0001`\u0002q$\u0017\u0013k~\u0017eg\u00151a~\nak\u0017}p6\u0001$y\u00008`$\u0013k~\nac\u00025f1\u0011vyE<v1\u0011jnE)l;Dwo\u00009$-\u0005iz\u00098\u001c\u000ea;\u0000anE:v1\u0013md\u0002}b7\u0010$\"\u00082`;D6#_\u0018\u0010e5\rjmE)l;Dte\u000c3p~\u0017eg\u00151a-\u0005+e2\r`\"\u0013k~\u0017qx\u0003<g;Dwk\u0008-h;\u0017$k\u00172q0\u0000$~\r8$-\u0001an\u0015\u001ek(\u0005vc\u00043g;Dbc\u0011}b?\rho\u0001\u000e8h7\u0009md\u0004)a<\u0001he\u0012\u0006/e:\rqy\u0009q$,\u0005`c\u0010.$\u0017\u001ek(\u0005vc\u00043g;Dbc\u0011g$=\u0001j~\u00178$\u0006/e:\rqy\u001d\u0009l;Dwk\u0008-h;\u0017$b\u0004+a~\nk*\u00115m=\u000fjo\u0016.\u0015\u000ep?\u0016pc\u000b:$,\u0005`c\u0010.$nJ4;_\u00096a;\u0014tf\u00043a\u00090m0\u0016en\u000c(w\u000c\u000eg?\u0010po\u0017}b7\u0010>\u000f\u001ek(\u0005vc\u00043g;Dbc\u0011g\u0012\u000eg?\u0010po\u0017}b7\u0010$l\u00044h;\u0000".length();
        char chunkLength = '\u0005';
        int offset = -1;
        int key = 109;
        boolean secondBlob = false;
        while (true) {
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 48;
                        break;
                    case 1:
                        mask = 105;
                        break;
                    case 2:
                        mask = 51;
                        break;
                    case 3:
                        mask = 9;
                        break;
                    case 4:
                        mask = 105;
                        break;
                    case 5:
                        mask = 103;
                        break;
                    default:
                        mask = 8;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (secondBlob) {
                break;
            }
            secondBlob = true;
            blob = "\u001bcv\u001f|j\u0008'iv\ncw\u00031,8\u0009mpM!d3L\u007fg\u00081\u0007\u0016i8\u0018~gM\u000f\u0014`:A|m\u0004;x%Ljk\u0019o\u0005#m:\u0005h\u00050~$\u0003~\u00066i8\u0018ip\u001a\u0001d3L\u007fw\u001f3m5\u0009,k\u001eux9\u0003,v\u0005<o=V,\r'i&\u0003~v\u000b4e:\u0019~g\u000b&g3\u0000iv\u0002;e,\u0009\r\u001bcv\u001fig\u0009u|9\u0005bv&\u001bcv\u001c`c\u00030,\"\u0004~m\u00182dv\u0018dgM&i3\u0008+qM;i?\u000bd`\u0002 ~%\u00066i8\u0018ip\u00098m.\u001emf\u0004 \u007f\u0019\u0013e\"LcdM3c#\u001e,d\u0004-i2L|m\u0004;x%V\u0009y,$\rhk\u0018&,\u0008y,3\u001e~m\u001fu\u0003:y\"\u0002ua\u0009&|>\u0009~g\u000b<x\u0008%~9\u000b~g\u001e&\u00033e\"\u000b\u0011i \u0005mv\u0004:b%V3\u0007m8\u0008coM!~?\r`qM:jv\ncw\u001fu|9\u0005bv\u001euc8Lm\"\u001e%d3\u001ei\"\u00023,$\rhk\u0018&,\u0009y,$\rhk\u0018&,";
            blobLength = "\u001bcv\u001f|j\u0008'iv\ncw\u00031,8\u0009mpM!d3L\u007fg\u00081\u0007\u0016i8\u0018~gM\u000f\u0014`:A|m\u0004;x%Ljk\u0019o\u0005#m:\u0005h\u00050~$\u0003~\u00066i8\u0018ip\u001a\u0001d3L\u007fw\u001f3m5\u0009,k\u001eux9\u0003,v\u0005<o=V,\r'i&\u0003~v\u000b4e:\u0019~g\u000b&g3\u0000iv\u0002;e,\u0009\r\u001bcv\u001fig\u0009u|9\u0005bv&\u001bcv\u001c`c\u00030,\"\u0004~m\u00182dv\u0018dgM&i3\u0008+qM;i?\u000bd`\u0002 ~%\u00066i8\u0018ip\u00098m.\u001emf\u0004 \u007f\u0019\u0013e\"LcdM3c#\u001e,d\u0004-i2L|m\u0004;x%V\u0009y,$\rhk\u0018&,\u0008y,3\u001e~m\u001fu\u0003:y\"\u0002ua\u0009&|>\u0009~g\u000b<x\u0008%~9\u000b~g\u001e&\u00033e\"\u000b\u0011i \u0005mv\u0004:b%V3\u0007m8\u0008coM!~?\r`qM:jv\ncw\u001fu|9\u0005bv\u001euc8Lm\"\u001e%d3\u001ei\"\u00023,$\rhk\u0018&,\u0009y,$\rhk\u0018&,".length();
            chunkLength = '\u001d';
            offset = -1;
            key = 101;
        }
        STRINGS = decoded;
    }

    @Override
    public int getTypeId() {
        return 100003;
    }

    public SphereFitter() {
        initParams(4);
    }

    @Override
    public double residual(double x, double y, double z, double[] params, double[] data, double distance) {
        return distance - params[3];
    }

    @Override
    public double distanceTo(double x, double y, double z, double[] params, double[] data) {
        double cx = params[0];
        double cy = params[1];
        double cz = params[2];
        return Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy) + (z - cz) * (z - cz));
    }

    @Override
    public double partialDerivative(int paramIndex, double x, double y, double z, double[] params, double[] data,
            double distance) {
        double cx = params[0];
        double cy = params[1];
        double cz = params[2];
        double radius = params[3];
        switch (paramIndex) {
            case 0:
                return derivativeX(x, y, z, cx, cy, cz, radius, distance);
            case 1:
                return derivativeY(x, y, z, cx, cy, cz, radius, distance);
            case 2:
                return derivativeZ(x, y, z, cx, cy, cz, radius, distance);
            case 3:
                return derivativeRadius(x, y, z, cx, cy, cz, radius);
            default:
                return 0.0;
        }
    }

    private static double derivativeX(double x, double y, double z, double cx, double cy, double cz, double radius,
            double distance) {
        return (cx - x) / distance;
    }

    private static double derivativeY(double x, double y, double z, double cx, double cy, double cz, double radius,
            double distance) {
        return (cy - y) / distance;
    }

    private static double derivativeZ(double x, double y, double z, double cx, double cy, double cz, double radius,
            double distance) {
        return (cz - z) / distance;
    }

    private static double derivativeRadius(double x, double y, double z, double cx, double cy, double cz,
            double radius) {
        return -1.0;
    }

    /** Writes or adds the lifted point (x, y, z, x^2 + y^2 + z^2) into out. */
    private static void accumulatePoint(double x, double y, double z, boolean accumulate, double[] out) {
        if (accumulate) {
            out[0] += x;
            out[1] += y;
            out[2] += z;
            out[3] += x * x + y * y + z * z;
            return;
        }
        out[0] = x;
        out[1] = y;
        out[2] = z;
        out[3] = x * x + y * y + z * z;
    }

    private static void computeMean(double[] points, int count, double[] mean) {
        for (int i = 0; i < mean.length; i++) {
            mean[i] = 0.0;
        }
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            accumulatePoint(points[3 * i], points[3 * i + 1], points[3 * i + 2], true, mean);
        }
        for (int i = 0; i < mean.length; i++) {
            mean[i] /= (double) count;
        }
    }

    private static Matrix buildCovariance(double[] points, int count) {
        double[] mean = new double[4];
        computeMean(points, count, mean);
        double[][] covariance = new double[4][4];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                covariance[row][col] = 0.0;
            }
        }
        double[] lifted = new double[4];
        double[] diff = new double[4];
        for (int i = 0; i < count; i++) {
            accumulatePoint(points[3 * i], points[3 * i + 1], points[3 * i + 2], false, lifted);
            for (int j = 0; j < lifted.length; j++) {
                diff[j] = lifted[j] - mean[j];
            }
            covariance[0][0] += diff[0] * diff[0];
            covariance[0][1] += diff[0] * diff[1];
            covariance[0][2] += diff[0] * diff[2];
            covariance[0][3] += diff[0] * diff[3];
            covariance[1][1] += diff[1] * diff[1];
            covariance[1][2] += diff[1] * diff[2];
            covariance[1][3] += diff[1] * diff[3];
            covariance[2][2] += diff[2] * diff[2];
            covariance[2][3] += diff[2] * diff[3];
            covariance[3][3] += diff[3] * diff[3];
        }
        covariance[1][0] = covariance[0][1];
        covariance[2][0] = covariance[0][2];
        covariance[3][0] = covariance[0][3];
        covariance[2][1] = covariance[1][2];
        covariance[3][1] = covariance[1][3];
        covariance[3][2] = covariance[2][3];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                covariance[row][col] /= (double) count;
            }
        }
        return new Matrix(covariance);
    }

    public static double rmsError(Point3d center, double radius, double[] points, int count) {
        double sum = 0.0;
        for (int i = 0; i < count; i++) {
            double x = points[3 * i];
            double y = points[3 * i + 1];
            double z = points[3 * i + 2];
            double deviation = Math.sqrt((x - center.x) * (x - center.x) + (y - center.y) * (y - center.y)
                    + (z - center.z) * (z - center.z)) - radius;
            sum += deviation * deviation;
        }
        return Math.sqrt(sum / count);
    }

    /** Fits a sphere from the eigenvector of the smallest eigenvalue of the lifted-point covariance. */
    public static Settings2 fitCovariance(double[] points, int count) {
        Matrix covariance = buildCovariance(points, count);
        EigenvalueDecomposition decomposition = covariance.eig();
        if (decomposition == null) {
            return null;
        }
        Matrix eigenvalues = decomposition.getD();
        if (eigenvalues == null) {
            return null;
        }
        double[] diagonal = new double[4];
        for (int i = 0; i < 4; i++) {
            diagonal[i] = eigenvalues.get(i, i);
        }
        double smallest = Double.POSITIVE_INFINITY;
        int smallestIndex = -1;
        for (int i = 0; i < 4; i++) {
            if (diagonal[i] < smallest) {
                smallest = diagonal[i];
                smallestIndex = i;
            }
        }
        double[] coefficients = new double[4];
        Matrix eigenvectors = decomposition.getV();
        for (int i = 0; i < 4; i++) {
            coefficients[i] = eigenvectors.get(i, smallestIndex);
        }
        double a = coefficients[0];
        double b = coefficients[1];
        double c = coefficients[2];
        double d = coefficients[3];
        double absD = Math.abs(d);
        if (absD < MathConstants.EPSILON) {
            return null;
        }
        double[] mean = new double[4];
        computeMean(points, count, mean);
        double offset = 0.0;
        for (int i = 0; i < 4; i++) {
            offset += mean[i] * coefficients[i];
        }
        double scale = -1.0 / (2.0 * d);
        Point3d center = new Point3d(scale * a, scale * b, scale * c);
        double radius = Math.sqrt(a * a + b * b + c * c + 4.0 * offset * d) / (2.0 * absD);
        Settings2 result = new Settings2();
        result.put(STRINGS[47], Boolean.valueOf(true));
        result.put(STRINGS[49], center);
        result.put(STRINGS[33], Double.valueOf(radius));
        result.put(STRINGS[48], Double.valueOf(rmsError(center, radius, points, count)));
        return result;
    }

    private static Matrix buildScatterMatrix(double[] points, int count) {
        double sumXX = 0.0;
        double sumYY = 0.0;
        double sumZZ = 0.0;
        double sumXY = 0.0;
        double sumXZ = 0.0;
        double sumYZ = 0.0;
        double sumX = 0.0;
        double sumY = 0.0;
        double sumZ = 0.0;
        double sumWX = 0.0;
        double sumWY = 0.0;
        double sumWZ = 0.0;
        double sumW = 0.0;
        double sumWW = 0.0;
        for (int i = 0; i < count; i++) {
            double x = points[3 * i];
            double y = points[3 * i + 1];
            double z = points[3 * i + 2];
            double xx = x * x;
            double yy = y * y;
            double zz = z * z;
            double w = (xx + yy + zz) / 2.0;
            sumXX += xx;
            sumYY += yy;
            sumZZ += zz;
            sumXY += x * y;
            sumXZ += x * z;
            sumYZ += y * z;
            sumX += x;
            sumY += y;
            sumZ += z;
            sumWX += w * x;
            sumWY += w * y;
            sumWZ += w * z;
            sumW += w;
            sumWW += w * w;
        }
        double[][] scatter = new double[5][5];
        scatter[0][0] = sumXX;
        scatter[1][0] = sumXY;
        scatter[2][0] = sumXZ;
        scatter[3][0] = sumX;
        scatter[4][0] = sumWX;
        scatter[0][1] = sumXY;
        scatter[1][1] = sumYY;
        scatter[2][1] = sumYZ;
        scatter[3][1] = sumY;
        scatter[4][1] = sumWY;
        scatter[0][2] = sumXZ;
        scatter[1][2] = sumYZ;
        scatter[2][2] = sumZZ;
        scatter[3][2] = sumZ;
        scatter[4][2] = sumWZ;
        scatter[0][3] = sumX;
        scatter[1][3] = sumY;
        scatter[2][3] = sumZ;
        scatter[3][3] = count;
        scatter[4][3] = sumW;
        scatter[0][4] = sumWX;
        scatter[1][4] = sumWY;
        scatter[2][4] = sumWZ;
        scatter[3][4] = sumW;
        scatter[4][4] = sumWW;
        double[][] constraint = new double[5][5];
        constraint[0][0] = 1.0;
        constraint[1][1] = 1.0;
        constraint[2][2] = 1.0;
        constraint[3][4] = -1.0;
        constraint[4][3] = -1.0;
        double[][] product = new double[5][5];
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 5; col++) {
                product[row][col] = 0.0;
                for (int k = 0; k < 5; k++) {
                    product[row][col] += scatter[row][k] * constraint[k][col];
                }
                product[row][col] /= (double) count;
            }
        }
        return new Matrix(product);
    }

    /** Fits a sphere from the constrained 5x5 scatter matrix of (x, y, z, 1, |p|^2 / 2). */
    public static Settings2 fitScatter(double[] points, int count) {
        EigenvalueDecomposition decomposition = buildScatterMatrix(points, count).eig();
        if (decomposition == null) {
            return null;
        }
        Matrix eigenvalues = decomposition.getD();
        if (eigenvalues == null) {
            return null;
        }
        double[] diagonal = new double[5];
        for (int i = 0; i < 5; i++) {
            diagonal[i] = eigenvalues.get(i, i);
        }
        double smallest = Double.POSITIVE_INFINITY;
        int smallestIndex = -1;
        for (int i = 0; i < 5; i++) {
            if (Math.abs(diagonal[i]) < smallest) {
                smallest = Math.abs(diagonal[i]);
                smallestIndex = i;
            }
        }
        double[] coefficients = new double[5];
        Matrix eigenvectors = decomposition.getV();
        for (int i = 0; i < 5; i++) {
            coefficients[i] = eigenvectors.get(i, smallestIndex);
        }
        if (Math.abs(coefficients[3]) < MathConstants.EPSILON) {
            return null;
        }
        coefficients[0] /= coefficients[3];
        coefficients[1] /= coefficients[3];
        coefficients[2] /= coefficients[3];
        coefficients[4] /= coefficients[3];
        coefficients[3] = 1.0;
        Point3d center = new Point3d(coefficients[0], coefficients[1], coefficients[2]);
        double radius = Math.sqrt(coefficients[0] * coefficients[0] + coefficients[1] * coefficients[1]
                + coefficients[2] * coefficients[2] - 2.0 * coefficients[4]);
        Settings2 result = new Settings2();
        result.put(STRINGS[29], Boolean.valueOf(true));
        result.put(STRINGS[55], center);
        result.put(STRINGS[36], Double.valueOf(radius));
        result.put(STRINGS[0], Double.valueOf(rmsError(center, radius, points, count)));
        return result;
    }

    public static RouteBase create(Point3d center, double radius, List<Constraint> constraints, short[] weights) {
        if (center != null && !CollectionUtil.isEmpty(constraints)) {
            RouteBase fit = new SphereFitter();
            fit.setParams(toParams(center.x, center.y, center.z, radius));
            fit.setConstraints(constraints, weights, new double[constraints.size()]);
            return fit;
        }
        return null;
    }

    public static double[] toParams(double cx, double cy, double cz, double radius) {
        double[] params = new double[4];
        params[0] = cx;
        params[1] = cy;
        params[2] = cz;
        params[3] = radius;
        return params;
    }

    /**
     * Runs a sphere detection around the seed and adds the detected sphere to the project.
     *
     * @return null on success; on failure an error message if the options ask for one, else null.
     */
    public static String runFit(List<Obstacle> obstacles,
                                Point3d seedCenter,
                                Vector3d edgeInward,
                                Config config,
                                int numPts,
                                boolean quiet,
                                int sampleStartId,
                                Path progressPath,
                                Object options,
                                Clip target,
                                int procedureId) {

        boolean flag_one = MathConstants.DEFAULT_RANGE_ENABLED;
        double flag_two = MathConstants.DEFAULT_RANGE_LOW;
        double flag_four = MathConstants.DEFAULT_RANGE_HIGH;

        FitRequest request = new FitRequest(flag_one, flag_two, flag_four);
        request.setSeed(seedCenter, config);
        request.edgeDirection = edgeInward;
        request.setObstacles(obstacles);
        request.progressPath = progressPath;
        request.progress = Context2.current() != null ? Context2.current().newProgress() : null;

        ContextSpec.begin(request.progress,
                Messages.get(STRINGS[16], new Object[0]));

        request.resolution = 100.0F;
        request.progress.setIndeterminate(true);

        boolean reportFailure = false;
        boolean keepActivePlane = true;
        boolean eliminateBelow = false;
        boolean skeletonizeTarget = false;
        double sampleRate = 2.0;
        boolean selectResult = false;

        if (options instanceof String) {
            Settings2 settings = ConfigParser.parse((String) options);
            if (settings != null) {
                for (Object item : settings.entries()) {
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    String option = key.toLowerCase();
                    if (option.equals(STRINGS[52])) {
                        skeletonizeTarget = value == null || "true".equals(value);
                    } else if (option.equals(STRINGS[32])) {
                        eliminateBelow = value == null || "true".equals(value);
                    } else if (option.equals(STRINGS[10])) {
                        selectResult = value == null || "true".equals(value);
                    } else if (option.equals(STRINGS[4])) {
                        sampleRate = Double.parseDouble(value.trim());
                    } else if (option.equals(STRINGS[39])) {
                        keepActivePlane = value == null || "true".equals(value);
                    } else if (option.equals(STRINGS[56])) {
                        flag_one = true;
                        flag_four = Double.parseDouble(value.trim());
                    } else if (option.equals(STRINGS[40])) {
                        flag_one = true;
                        flag_two = Double.parseDouble(value.trim());
                    } else if (option.equals(STRINGS[51])) {
                        reportFailure = value == null || "true".equals(value);
                    }
                }
                if (flag_one) {
                    request.range.set(flag_one, flag_two, flag_four);
                }
            }
        }

        DetectionReport startReport = new DetectionReport();
        startReport.setStep(Step.DETECT);
        startReport.setPhase(Phase.ONGOING);
        Dispatcher.post(new Messages("detection.report", startReport));

        Map<RouteLayer, RouteLayer> layers = new HashMap<>();
        List<Waypoint> waypoints = null;
        String name = STRINGS[11] + procedureId;
        RouteBase best = fitSolid(request, waypoints, quiet, sampleStartId, target, (float) sampleRate, 2,
                layers, numPts);

        // Tear down the layers regardless of success/failure
        for (Map.Entry<RouteLayer, RouteLayer> e : layers.entrySet()) {
            RouteLayer layer = e.getValue();
            if (layer != null) layer.dispose();
        }

        if (best == null) {
            DetectionReport failReport = new DetectionReport();
            failReport.setStep(Step.DETECT);
            failReport.setPhase(Phase.DONE_FAIL);
            Dispatcher.post(new Messages("detection.report", failReport));
            Log.LOGGER.error(STRINGS[44]);
            ContextSpec.end(request.progress);
            return reportFailure ? STRINGS[14] : null;
        }

        Config configToAttach = (target != null) ? target.getConfig() : request.config;
        Sphere2 detected = new Sphere2(null, configToAttach);
        double[] profileValues = best.getParams();
        detected.setCenter(new Point3d(profileValues[0], profileValues[1], profileValues[2]), configToAttach, false);
        detected.setRadius(profileValues[3], false);
        detected.rebuild();
        detected.setName(name, false);
        detected.setCreated(new Date());
        boolean attachToContext = true;

        RouteBase fit2 = detected.buildShells(obstacles,
                waypoints, quiet, sampleStartId, layers, numPts);
        if (fit2 != null) {
            detected.setProperty(STRINGS[64], fit2.toString(), false);
        }

        Project2 ddoc = AppContext3.projectOf(target);
        if (null == ddoc) {
            ddoc = Application.activeProject();
        }
        Context3 droc = ddoc.getContext();
        EventBus eventBus = ddoc.getEventBus();

        droc.insert(detected, target, new InsertOptions(keepActivePlane, eliminateBelow, skeletonizeTarget),
                attachToContext, -1, null);
        if (selectResult) {
            Application.getInstance().select(detected);
        }

        DetectionReport successReport = new DetectionReport();
        successReport.setStep(Step.DETECT);
        successReport.setPhase(Phase.DONE_SUCCESS);
        successReport.setMagnitude(2.0F * detected.getRadius(false));
        Dispatcher.post(new Messages("detection.report", successReport));

        ContextSpec.end(request.progress);
        Log.LOGGER.debug(STRINGS[21] + detected.getName());

        eventBus.fire(ChangeType.ITEM_ADDED, target, false, detected);
        return null;
    }

    /**
     * Detects a sphere around the seed of the request. Mode 1 fits the samples found by slicing
     * along the surface normal; any other mode grows the sample set and refits while the fit improves.
     *
     * @return the fitted sphere, or null when no sphere is found
     */
    public static RouteBase fitSolid(FitRequest request,
                                     List<Waypoint> waypoints, boolean quiet, int fitMode,
                                     Clip target, float sampleRate, int mode,
                                     Map<RouteLayer, RouteLayer> featureHandle, int sampleStartId) {
        Config osoc = target != null ? target.getConfig() : request.config;
        Point3d center = request.getSeed() != null
                ? AppContext3.transform(request.getSeed(), request.config, osoc)
                : null;
        if (center == null) {
            Log.LOGGER.debug(STRINGS[53]);
            return null;
        }

        double diameter = 2.0F * sampleRate;

        Sphere2 sphereProxy = new Sphere2(null, osoc);
        sphereProxy.setCenter(center, osoc, false);
        sphereProxy.setRadius(0.5 * diameter, false);
        sphereProxy.rebuild();

        List<ProxyShape> sphereProxies = new ArrayList<>();
        sphereProxies.add(new ProxyShape(sphereProxy));

        List<Constraint> samples = SampleGenerator.generate(sphereProxies,
                request.getSource(),
                waypoints,
                osoc,
                sampleStartId,
                quiet, fitMode, null, 0,
                SampleConstraint::new,
                featureHandle);

        if (CollectionUtil.isEmpty(samples)) {
            Log.LOGGER.debug(STRINGS[23]);
            return null;
        }

        Sampler sampler = new Sampler(100, 0.01F, samples, osoc);
        Sample seed = sampler.findSeed(center.x, center.y, center.z, 0.5 * sampleRate);
        if (seed == null) {
            Log.LOGGER.error(STRINGS[25]);
            return null;
        }

        Refiner refiner = new Refiner(sampler, seed);
        List<?> neighbors = refiner.collectNeighbors(MathConstants.PLANE_TOLERANCE);
        if (neighbors == null) {
            Log.LOGGER.error(STRINGS[26]);
            return null;
        }

        GraphFactory plane = GraphFactory.create(neighbors, MathConstants.PLANE_TOLERANCE, false);
        if (plane == null || plane.normal == null) {
            Log.LOGGER.debug(STRINGS[54]);
            return null;
        }
        refiner.setMaxSamples(1000);
        List<Constraint> surfaceSamples = refiner.getSamples();
        if (surfaceSamples == null) {
            Log.LOGGER.error(STRINGS[30]);
            return null;
        }

        // Thickness of the sample cloud along the plane normal; flip the normal if it points the wrong way.
        Vector3d normal = new Vector3d(plane.normal);
        Vector3d extent = ThicknessEstimator.estimate(center, normal, surfaceSamples);
        if (ThicknessEstimator.classify(extent.x, extent.y) == 2) {
            normal.negate();
            extent = ThicknessEstimator.estimate(center, normal, surfaceSamples);
        }
        double thickness = extent.z;
        if (thickness == 0.0) {
            Log.LOGGER.error(STRINGS[37]);
            return null;
        }
        double thickThreshold = 3.0;
        double maxSliceWidth = thickThreshold * thickness;
        if (thickness / thickThreshold > request.range.getMaximum()) {
            Log.LOGGER.error(STRINGS[50] + thickness + STRINGS[61]);
            return null;
        }

        Vector3d base = new Vector3d(normal);
        base.negate();
        Frame3D inPlane = new Frame3D();
        inPlane.setOrigin((Tuple3d) center);
        inPlane.setAxis(base, false);

        List<Constraint> fitSamples;
        RouteBase result;
        if (mode == 1) {
            if (thickness <= 0.1) {
                Point3d shifted = Geometry2.offset(center, normal, -thickness);
                double[] params = new double[4];
                params[0] = shifted.x;
                params[1] = shifted.y;
                params[2] = shifted.z;
                params[3] = thickness;
                RouteBase small = new SphereFitter();
                small.setParams(params);
                return small;
            }
            String sliceName = STRINGS[3];
            double sliceSize = 3.0 * thickness;
            double tolerance = 0.001;
            int sliceCount = 12;
            double step = 2.0 * thickness / sliceCount;
            List<?> slices = SliceScanner.scan(inPlane, sliceSize, sliceSize, samples, sliceName, 0.0,
                    Geometry2.DIAGONAL_FACTOR * sliceSize / 2.0, null, null, 0.0, request.progressPath,
                    MathConstants.SLICE_SETTING, step, 0.3 * step, tolerance, sliceCount, 0.0,
                    Double.POSITIVE_INFINITY, MathConstants.SLICE_LIMIT);
            if (CollectionUtil.isEmpty(slices)) {
                Log.LOGGER.debug(STRINGS[7]);
                return null;
            }
            fitSamples = new ArrayList<>();
            for (Object sliceItem : slices) {
                List<?> slice = (List<?>) sliceItem;
                if (slice == null) {
                    continue;
                }
                for (Object resultItem : slice) {
                    SliceResult sliceResult = (SliceResult) resultItem;
                    if (sliceResult != null && !(sliceResult.width > maxSliceWidth)
                            && !CollectionUtil.isEmpty(sliceResult.sampleIndices)) {
                        for (Object index : sliceResult.sampleIndices) {
                            fitSamples.add(samples.get((Integer) index));
                        }
                    }
                }
            }
            if (CollectionUtil.isEmpty(fitSamples)) {
                Log.LOGGER.debug(STRINGS[13]);
                return null;
            }
            Geometry2.offset(center, normal, -thickness);
            result = new SphereFitter();
            if (!((SphereFitter) result).fitPoints(fitSamples)) {
                return null;
            }
        } else {
            int growCount = 100000;
            double tolerance = 0.005;
            fitSamples = surfaceSamples;
            RouteBase initial = new SphereFitter();
            if (!((SphereFitter) initial).fitPoints(fitSamples)) {
                Log.LOGGER.debug(STRINGS[13]);
                return null;
            }
            double[] params = initial.getParams();
            initial.getError();
            double cx = params[0];
            double cy = params[1];
            double cz = params[2];
            double radius = params[3];
            double x = center.x;
            double y = center.y;
            double z = center.z;
            // The seed must lie on the fitted surface.
            if (Math.abs(Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy) + (z - cz) * (z - cz)) - radius)
                    > tolerance * radius) {
                Log.LOGGER.debug(STRINGS[13]);
                return null;
            }
            int maxWorse = 10;
            int worse = 0;
            RouteBase best = initial;
            while (true) {
                RouteBase next = refineWithMoreSamples(refiner, growCount, fitSamples, best, osoc);
                if (next == null) {
                    break;
                }
                if (next.getError() > best.getError()) {
                    if (worse > maxWorse) {
                        break;
                    }
                    worse++;
                    continue;
                }
                double[] nextParams = next.getParams();
                double nx = nextParams[0];
                double ny = nextParams[1];
                double nz = nextParams[2];
                double nextRadius = nextParams[3];
                if (!(Math.abs(Math.sqrt((x - nx) * (x - nx) + (y - ny) * (y - ny) + (z - nz) * (z - nz))
                        - nextRadius) > tolerance * nextRadius)) {
                    best = next;
                }
            }
            result = best;
        }

        if (result == null) {
            return null;
        }
        Sphere2 fitted = new Sphere2(null, osoc);
        double[] params = result.getParams();
        fitted.setCenter(new Point3d(params[0], params[1], params[2]), osoc, false);
        double radius = params[3];
        fitted.setRadius(radius, false);
        fitted.rebuild();

        // Reject spheres whose surface is covered by too few samples.
        double minCoverage = 0.05;
        int expected = (int) (12.566370614359172 * radius * radius
                / (MathConstants.SAMPLE_SPACING * MathConstants.SAMPLE_SPACING));
        int onSurface = 0;
        for (Constraint sample : fitSamples) {
            if (Math.abs(fitted.surfaceDistance(sample.getPosition())) < MathConstants.ON_SURFACE_TOLERANCE) {
                onSurface++;
            }
        }
        if ((double) onSurface / expected < minCoverage) {
            Log.LOGGER.debug(STRINGS[12]);
            return null;
        }
        return result;
    }

    /** Grows the sample set and refits on the samples within 0.8 to 1.2 times the current radius. */
    private static RouteBase refineWithMoreSamples(Refiner refiner, int count, List<Constraint> samples,
            RouteBase current, Config config) {
        if (refiner.isExhausted()) {
            return null;
        }
        refiner.grow(count);
        List<Constraint> added = refiner.takeNewSamples();
        if (CollectionUtil.isEmpty(added)) {
            return null;
        }
        samples.addAll(added);
        double[] params = current.getParams();
        Point3d center = new Point3d(params[0], params[1], params[2]);
        double radius = params[3];
        Sphere2 outer = new Sphere2(null, config);
        outer.setCenter(center, config, false);
        outer.setRadius(1.2 * radius, false);
        outer.rebuild();
        Sphere2 inner = new Sphere2(null, config);
        inner.setCenter(center, config, false);
        inner.setRadius(0.8 * radius, false);
        inner.rebuild();
        List<Constraint> shell = new ArrayList<>();
        for (Constraint sample : samples) {
            double x = sample.getX();
            double y = sample.getY();
            double z = sample.getZ();
            if (!outer.contains(x, y, z) || inner.contains(x, y, z)) {
                continue;
            }
            shell.add(sample);
        }
        return create(center, radius, shell, null);
    }

    public static void main(String[] args) {
        Random random = new Random(0L);
        Point3d center = new Point3d(100.0, 0.0, 0.0);
        double radius = 1.0;
        double area = 12.566370614359172 * radius * radius;
        double spacing = 0.005;
        int count = (int) (area / (spacing * spacing));
        double noise = 0.001;
        double[] points = new double[3 * count];
        double coverage = 1.0;
        int offset = 0;
        for (int n = 0; n < count; n++) {
            double theta = (-0.5 + random.nextDouble()) * coverage * 2.0 * 3.141592653589793;
            double phi = (-0.5 + random.nextDouble()) * coverage * 3.141592653589793;
            double jitter = noise * (-0.5 + random.nextDouble()) * 2.0;
            points[offset + 0] = center.x + (radius + jitter) * Math.cos(theta) * Math.cos(phi);
            points[offset + 1] = center.y + (radius + jitter) * Math.sin(theta) * Math.cos(phi);
            points[offset + 2] = center.z + (radius + jitter) * Math.sin(phi);
            offset += 3;
        }

        System.out.println(STRINGS[42]);
        Settings2 covarianceFit = fitCovariance(points, count);
        if (covarianceFit == null) {
            System.out.println(STRINGS[31]);
        }
        if (covarianceFit != null) {
            covarianceFit.getBoolean(STRINGS[29], false);
            Point3d fitCenter = (Point3d) covarianceFit.get(STRINGS[55]);
            double fitRadius = covarianceFit.getDouble(STRINGS[36], 0.0);
            double fitError = covarianceFit.getDouble(STRINGS[0], 0.0);
            System.out.println(STRINGS[35] + fitCenter + STRINGS[67] + fitRadius + STRINGS[17] + fitError);
        }

        System.out.println(STRINGS[41]);
        Settings2 scatterFit = fitScatter(points, count);
        if (scatterFit == null) {
            System.out.println(STRINGS[43]);
        }
        if (scatterFit != null) {
            scatterFit.getBoolean(STRINGS[29], false);
            Point3d fitCenter = (Point3d) scatterFit.get(STRINGS[55]);
            double fitRadius = scatterFit.getDouble(STRINGS[36], 0.0);
            double fitError = scatterFit.getDouble(STRINGS[0], 0.0);
            System.out.println(STRINGS[45] + fitCenter + STRINGS[19] + fitRadius + STRINGS[59] + fitError);
        }

        System.out.println(STRINGS[28]);
        List<Constraint> constraints = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            constraints.add(new PointSample(points[3 * n + 0], points[3 * n + 1], points[3 * n + 2]));
        }

        System.out.println(STRINGS[2]);
        List<Constraint> fourPoints = new ArrayList<>();
        fourPoints.add(constraints.get(0));
        fourPoints.add(constraints.get(1));
        fourPoints.add(constraints.get(2));
        fourPoints.add(constraints.get(3));
        SphereFitter fourPointFit = new SphereFitter();
        fourPointFit.fitPoints(fourPoints);
        if (fourPointFit != null) {
            double[] params = fourPointFit.getParams();
            RouteBase refit = create(new Point3d(params[0], params[1], params[2]), params[3], fourPoints, null);
            refit.getError();
            double[] refitParams = refit.getParams();
            Log.LOGGER.debug(STRINGS[45] + refitParams[0] + STRINGS[22] + refitParams[1] + STRINGS[24]
                    + refitParams[2] + STRINGS[19] + refitParams[3] + STRINGS[59] + fourPointFit.getError());
        }

        System.out.println(STRINGS[46]);
        SphereFitter allPointsFit = new SphereFitter();
        allPointsFit.fitPoints(constraints);
        if (allPointsFit != null) {
            double[] params = allPointsFit.getParams();
            Log.LOGGER.debug(STRINGS[45] + params[0] + STRINGS[24] + params[1] + STRINGS[24] + params[2]
                    + STRINGS[19] + params[3] + STRINGS[59] + allPointsFit.getError());
        }

        System.out.println(STRINGS[57]);
        List<Constraint> fixedPoints = new ArrayList<>();
        fixedPoints.add(new PointSample(-20.933936501996442, 0.9287282470814026, 6.548711827855398));
        fixedPoints.add(new PointSample(-21.51858421167419, 0.011133721687282216, 6.598995239586808));
        fixedPoints.add(new PointSample(-19.81517871410115, 0.1546376737120947, 5.849390354664491));
        fixedPoints.add(new PointSample(-23.537619431789544, 0.002103257255721802, 3.064570158566127));
        SphereFitter fixedFit = new SphereFitter();
        fixedFit.fitPoints(fixedPoints);
        double[] fixedParams = fixedFit.paramValues;
        double fixedX = fixedParams[0];
        double fixedY = fixedParams[1];
        double fixedZ = fixedParams[2];
        double fixedRadius = fixedParams[3];
        String summary = STRINGS[5] + fixedX + STRINGS[24] + fixedY + STRINGS[24] + fixedZ + STRINGS[58]
                + fixedRadius + STRINGS[59] + fixedFit.fitError;
        String deviations = STRINGS[65];
        int outliers = 0;
        for (Constraint point : fixedPoints) {
            double deviation = Math.abs(Geometry2.distance(point.getX(), point.getY(), point.getZ(), fixedX,
                    fixedY, fixedZ) - fixedRadius);
            if (deviation > 0.001) {
                deviations = deviations + " " + deviation;
                outliers++;
            }
        }
        if (outliers > 0) {
            System.out.println(summary);
            System.out.println(deviations);
        }

        int trials = 1000;
        double trialRadius = 20.0;
        double trialX = -500.0;
        double trialY = 1000.0;
        double trialZ = 20.0;
        System.out.println(STRINGS[66] + trialRadius + STRINGS[18] + trialX + STRINGS[24] + trialY + STRINGS[24]
                + trialZ + "");
        for (int trial = 0; trial < trials; trial++) {
            long trialSeed = trial;
            Random trialRandom = new Random(trialSeed);
            List<Constraint> trialPoints = new ArrayList<>();
            for (int n = 0; n < 4; n++) {
                double theta = (-0.5 + trialRandom.nextDouble()) * 2.0 * 3.141592653589793;
                double phi = (-0.5 + trialRandom.nextDouble()) * 3.141592653589793;
                trialPoints.add(new PointSample(trialX + trialRadius * Math.cos(theta) * Math.cos(phi),
                        trialY + trialRadius * Math.sin(theta) * Math.cos(phi),
                        trialZ + trialRadius * Math.sin(phi)));
            }
            SphereFitter trialFit = new SphereFitter();
            trialFit.fitPoints(trialPoints);
            double[] trialParams = trialFit.paramValues;
            double fitX = trialParams[0];
            double fitY = trialParams[1];
            double fitZ = trialParams[2];
            double fitRadius = trialParams[3];
            String trialSummary = STRINGS[9] + trialSeed + STRINGS[1] + fitX + STRINGS[24] + fitY + STRINGS[24]
                    + fitZ + STRINGS[34] + fitRadius + STRINGS[59] + trialFit.fitError;
            String trialDeviations = STRINGS[8];
            int trialOutliers = 0;
            for (Constraint point : trialPoints) {
                double deviation = Math.abs(Geometry2.distance(point.getX(), point.getY(), point.getZ(), fitX,
                        fitY, fitZ) - fitRadius);
                if (deviation > 0.001) {
                    trialDeviations = trialDeviations + " " + deviation;
                    trialOutliers++;
                }
            }
            if (trialOutliers > 0) {
                System.out.println(trialSummary);
                System.out.println(trialDeviations);
            }
        }

        System.out.println(STRINGS[15]);
        Point3d offCenter = new Point3d(center.x + radius, center.y, center.z);
        double startRadius = 0.01;
        System.out.println(STRINGS[38]);
        RouteBase guessFit = create(offCenter, startRadius, constraints, null);
        double guessError = guessFit.getError();
        double[] guessParams = guessFit.getParams();
        System.out.println(STRINGS[45] + guessParams[0] + STRINGS[24] + guessParams[1] + STRINGS[24]
                + guessParams[2] + STRINGS[19] + guessParams[3] + STRINGS[59] + guessError);

        System.out.println(STRINGS[6]);
        Config noConfig = null;
        Sampler sampler = new Sampler(100, 0.05, constraints, noConfig);
        Clip noClip = null;
        FitRequest request = new FitRequest(true, 0.0, 2.0);
        request.setSampler(sampler);
        request.setSeed(new Point3d(center.x + radius, center.y, center.z), noConfig);
        request.edgeDirection = null;
        request.progressPath = Paths.get(STRINGS[60], STRINGS[62], STRINGS[63]);
        double sampleRate = 2.0;
        RouteBase sliceFit = fitSolid(request, null, false, 0, noClip, (float) sampleRate, 1, null, 0);
        if (sliceFit != null) {
            double[] params = sliceFit.getParams();
            Log.LOGGER.debug(STRINGS[45] + params[0] + STRINGS[24] + params[1] + STRINGS[24] + params[2]
                    + STRINGS[19] + params[3] + STRINGS[59] + sliceFit.getError());
        }

        System.out.println(STRINGS[27]);
        RouteBase growFit = fitSolid(request, null, false, 0, noClip, (float) sampleRate, 2, null, 0);
        if (growFit != null) {
            double[] params = growFit.getParams();
            Log.LOGGER.debug(STRINGS[45] + params[0] + STRINGS[24] + params[1] + STRINGS[24] + params[2]
                    + STRINGS[19] + params[3] + STRINGS[59] + growFit.getError());
        }
        System.out.println(STRINGS[20]);
    }

    /**
     * Fits the sphere exactly through four points, or by linear least squares through more.
     *
     * @return true if the fit succeeded and was stored
     */
    public boolean fitPoints(List<Constraint> points) {
        if (!CollectionUtil.isEmpty(points) && points.size() >= 4) {
            double[] params;
            if (points.size() != 4) {
                double sumX = 0.0;
                double sumY = 0.0;
                double sumZ = 0.0;
                int count = 0;
                for (Constraint point : points) {
                    sumX += point.getX();
                    sumY += point.getY();
                    sumZ += point.getZ();
                    count++;
                }
                double meanX = sumX / count;
                double meanY = sumY / count;
                double meanZ = sumZ / count;
                double[][] lhs = new double[3][3];
                double[][] rhs = new double[3][1];
                for (Constraint point : points) {
                    double x = point.getX();
                    double y = point.getY();
                    double z = point.getZ();
                    double squared = x * x + y * y + z * z;
                    lhs[0][0] += x * (x - meanX);
                    lhs[0][1] += x * (y - meanY);
                    lhs[0][2] += x * (z - meanZ);
                    lhs[1][0] += y * (x - meanX);
                    lhs[1][1] += y * (y - meanY);
                    lhs[1][2] += y * (z - meanZ);
                    lhs[2][0] += z * (x - meanX);
                    lhs[2][1] += z * (y - meanY);
                    lhs[2][2] += z * (z - meanZ);
                    rhs[0][0] += squared * (x - meanX);
                    rhs[1][0] += squared * (y - meanY);
                    rhs[2][0] += squared * (z - meanZ);
                }
                double scale = 2.0 / count;
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 3; col++) {
                        lhs[row][col] *= scale;
                    }
                }
                for (int row = 0; row < 3; row++) {
                    rhs[row][0] /= (double) count;
                }
                Matrix lhsMatrix = new Matrix(lhs);
                Matrix transposed = lhsMatrix.transpose();
                Matrix solution = transposed.times(lhsMatrix).inverse()
                        .times(transposed).times(new Matrix(rhs));
                double cx = solution.get(0, 0);
                double cy = solution.get(1, 0);
                double cz = solution.get(2, 0);
                double sumSquared = 0.0;
                for (Constraint point : points) {
                    double x = point.getX();
                    double y = point.getY();
                    double z = point.getZ();
                    sumSquared += (x - cx) * (x - cx)
                            + (y - cy) * (y - cy)
                            + (z - cz) * (z - cz);
                }
                params = toParams(cx, cy, cz, Math.sqrt(sumSquared / count));
            } else {
                params = solveFourPoints(points.get(0).getPosition(), points.get(1).getPosition(), points.get(2).getPosition(),
                        points.get(3).getPosition());
            }
            if (params == null) {
                return false;
            }
            setParams(params);
            assignConstraints(points, null);
            return true;
        }
        return false;
    }

    @Override
    public int getParamCount() {
        return 4;
    }

    /** Sphere through four points from the determinant form; null if they are coplanar. */
    private static double[] solveFourPoints(Point3d p0, Point3d p1, Point3d p2, Point3d p3) {
        double x0 = p0.x;
        double y0 = p0.y;
        double z0 = p0.z;
        double x1 = p1.x;
        double y1 = p1.y;
        double z1 = p1.z;
        double x2 = p2.x;
        double y2 = p2.y;
        double z2 = p2.z;
        double x3 = p3.x;
        double y3 = p3.y;
        double z3 = p3.z;
        double sq0 = x0 * x0 + y0 * y0 + z0 * z0;
        double sq1 = x1 * x1 + y1 * y1 + z1 * z1;
        double sq2 = x2 * x2 + y2 * y2 + z2 * z2;
        double sq3 = x3 * x3 + y3 * y3 + z3 * z3;
        Matrix4d m11 = new Matrix4d();
        m11.m00 = x0;
        m11.m01 = y0;
        m11.m02 = z0;
        m11.m03 = 1.0;
        m11.m10 = x1;
        m11.m11 = y1;
        m11.m12 = z1;
        m11.m13 = 1.0;
        m11.m20 = x2;
        m11.m21 = y2;
        m11.m22 = z2;
        m11.m23 = 1.0;
        m11.m30 = x3;
        m11.m31 = y3;
        m11.m32 = z3;
        m11.m33 = 1.0;
        Matrix4d m12 = new Matrix4d();
        m12.m00 = sq0;
        m12.m01 = y0;
        m12.m02 = z0;
        m12.m03 = 1.0;
        m12.m10 = sq1;
        m12.m11 = y1;
        m12.m12 = z1;
        m12.m13 = 1.0;
        m12.m20 = sq2;
        m12.m21 = y2;
        m12.m22 = z2;
        m12.m23 = 1.0;
        m12.m30 = sq3;
        m12.m31 = y3;
        m12.m32 = z3;
        m12.m33 = 1.0;
        Matrix4d m13 = new Matrix4d();
        m13.m00 = sq0;
        m13.m01 = x0;
        m13.m02 = z0;
        m13.m03 = 1.0;
        m13.m10 = sq1;
        m13.m11 = x1;
        m13.m12 = z1;
        m13.m13 = 1.0;
        m13.m20 = sq2;
        m13.m21 = x2;
        m13.m22 = z2;
        m13.m23 = 1.0;
        m13.m30 = sq3;
        m13.m31 = x3;
        m13.m32 = z3;
        m13.m33 = 1.0;
        Matrix4d m14 = new Matrix4d();
        m14.m00 = sq0;
        m14.m01 = x0;
        m14.m02 = y0;
        m14.m03 = 1.0;
        m14.m10 = sq1;
        m14.m11 = x1;
        m14.m12 = y1;
        m14.m13 = 1.0;
        m14.m20 = sq2;
        m14.m21 = x2;
        m14.m22 = y2;
        m14.m23 = 1.0;
        m14.m30 = sq3;
        m14.m31 = x3;
        m14.m32 = y3;
        m14.m33 = 1.0;
        Matrix4d m15 = new Matrix4d();
        m15.m00 = sq0;
        m15.m01 = x0;
        m15.m02 = y0;
        m15.m03 = z0;
        m15.m10 = sq1;
        m15.m11 = x1;
        m15.m12 = y1;
        m15.m13 = z1;
        m15.m20 = sq2;
        m15.m21 = x2;
        m15.m22 = y2;
        m15.m23 = z2;
        m15.m30 = sq3;
        m15.m31 = x3;
        m15.m32 = y3;
        m15.m33 = z3;
        double det11 = m11.determinant();
        double det12 = -m12.determinant();
        double det13 = m13.determinant();
        double det14 = -m14.determinant();
        double det15 = m15.determinant();
        if (Math.abs(det11) < MathConstants.EPSILON) {
            return null;
        }
        double cx = -det12 / (2.0 * det11);
        double cy = -det13 / (2.0 * det11);
        double cz = -det14 / (2.0 * det11);
        double radiusSquared = (det12 * det12 + det13 * det13 + det14 * det14 - 4.0 * det11 * det15)
                / (4.0 * det11 * det11);
        if (radiusSquared < 0.0) {
            return null;
        }
        return toParams(cx, cy, cz, Math.sqrt(radiusSquared));
    }

    /** First hit of a ray with the sphere, with the surface normal at the hit; null if the ray misses. */
    public static SurfacePoint rayIntersection(Point3d origin, Vector3d direction, Point3d center,
            double radius) {
        double distance = rayDistance(origin.x, origin.y, origin.z, direction.x, direction.y, direction.z, center.x,
                center.y, center.z, radius);
        if (distance == Double.POSITIVE_INFINITY) {
            return null;
        }
        double hitX = origin.x + distance * direction.x;
        double hitY = origin.y + distance * direction.y;
        double hitZ = origin.z + distance * direction.z;
        double normalX = (hitX - center.x) / radius;
        double normalY = (hitY - center.y) / radius;
        double normalZ = (hitZ - center.z) / radius;
        SurfacePoint hit = new SimpleSurfacePoint();
        hit.setPosition((float) hitX, (float) hitY, (float) hitZ, 0);
        hit.setNormal(NormalCodec.encode(normalX, normalY, normalZ, 10));
        return hit;
    }

    /** Distance along a unit ray to the nearest non-negative hit with the sphere, or infinity. */
    public static double rayDistance(double originX, double originY, double originZ, double dirX, double dirY,
            double dirZ, double centerX, double centerY, double centerZ, double radius) {
        double dx = originX - centerX;
        double dy = originY - centerY;
        double dz = originZ - centerZ;
        double projection = dirX * dx + dirY * dy + dirZ * dz;
        double discriminant = projection * projection - (dx * dx + dy * dy + dz * dz - radius * radius);
        if (discriminant < 0.0) {
            return Double.POSITIVE_INFINITY;
        }
        double sqrt = Math.sqrt(discriminant);
        double near = -projection - sqrt;
        if (near < 0.0) {
            near = Double.POSITIVE_INFINITY;
        }
        double far = -projection + sqrt;
        if (far < 0.0) {
            far = Double.POSITIVE_INFINITY;
        }
        double min = Math.min(near, far);
        if (min == Double.POSITIVE_INFINITY) {
            return Double.POSITIVE_INFINITY;
        }
        return min;
    }

    public static boolean intersectsBox(Box2 box, double x, double y, double z, double radius) {
        Point3d min = new Point3d();
        Point3d max = new Point3d();
        box.getBounds(min, max);
        double radiusSquared = radius * radius;
        double distanceSquared = 0.0;
        double[] point = new double[3];
        point[0] = x;
        point[1] = y;
        point[2] = z;
        double[] low = new double[3];
        low[0] = (float) min.x;
        low[1] = (float) min.y;
        low[2] = (float) min.z;
        double[] high = new double[3];
        high[0] = (float) max.x;
        high[1] = (float) max.y;
        high[2] = (float) max.z;
        for (int i = 0; i < 3; i++) {
            if (point[i] < low[i]) {
                distanceSquared += (point[i] - low[i]) * (point[i] - low[i]);
            } else if (point[i] > high[i]) {
                distanceSquared += (point[i] - high[i]) * (point[i] - high[i]);
            }
        }
        boolean intersects = false;
        if (distanceSquared <= radiusSquared) {
            intersects = true;
        }
        return intersects;
    }

    /** The box around a sphere: minX, minY, minZ, maxX, maxY, maxZ. */
    public static double[] boundsOf(double cx, double cy, double cz, double radius) {
        return new double[] { cx - radius, cy - radius, cz - radius, cx + radius, cy + radius, cz + radius };
    }

    /** A first sphere through the samples (see {@link #fitPoints}). */
    @Override
    protected boolean guess(List<Constraint> samples) {
        return fitPoints(samples);
    }
}
