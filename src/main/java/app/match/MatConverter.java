package app.match;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

import annotations.NotNull;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;
import unnamed.ColorChannel;
import unnamed.ImageWriter;
import unnamed.Log;

public class MatConverter {

    private MatConverter() {
    }

    public static Mat toMat(Matrix4d m) {
        Mat mat = new Mat(4, 4, CvType.CV_64FC1);
        copyToMat(m, mat);
        return mat;
    }

    public static Mat toMatFloat(Matrix4f m) {
        Mat mat = new Mat(4, 4, CvType.CV_32FC1);
        copyToMatFloat(m, mat);
        return mat;
    }

    public static Matrix4d fromMat(Mat mat) {
        Matrix4d m = new Matrix4d();
        copyFromMat(mat, m);
        return m;
    }

    public static Matrix4f fromMatFloat(Mat mat) {
        Matrix4f m = new Matrix4f();
        copyFromMatFloat(mat, m);
        return m;
    }

    public static void copyToMat(Matrix4d m, Mat mat) {
        double[] col = new double[4];
        for (int j = 0; j < Math.min(4, mat.width()); ++j) {
            m.getColumn(j, col);
            for (int i = 0; i < Math.min(4, mat.height()); ++i) {
                mat.put(i, j, col[i]);
            }
        }
    }

    public static void copyToMatFloat(Matrix4f m, Mat mat) {
        float[] col = new float[4];
        for (int j = 0; j < Math.min(4, mat.width()); ++j) {
            m.getColumn(j, col);
            for (int i = 0; i < Math.min(4, mat.height()); ++i) {
                mat.put(i, j, col[i]);
            }
        }
    }

    public static void copyFromMat(Mat mat, Matrix4d m) {
        double[] col = new double[4];
        for (int j = 0; j < Math.min(4, mat.width()); ++j) {
            for (int i = 0; i < Math.min(4, mat.height()); ++i) {
                col[i] = mat.get(i, j)[0];
            }
            m.setColumn(j, col);
        }
    }

    public static void copyFromMatFloat(Mat mat, Matrix4f m) {
        float[] col = new float[4];
        for (int j = 0; j < Math.min(4, mat.width()); ++j) {
            for (int i = 0; i < Math.min(4, mat.height()); ++i) {
                col[i] = (float) mat.get(i, j)[0];
            }
            m.setColumn(j, col);
        }
    }

    public static Mat imageToMat(BufferedImage img) {
        Mat mat = createMat(img);

        int len = (int) (mat.total() * mat.channels());

        Object data = ImageWriter.getPixelData(img);

        switch (img.getType()) {
            case BufferedImage.TYPE_3BYTE_BGR:
            case BufferedImage.TYPE_BYTE_GRAY:
                mat.put(0, 0, (byte[]) data);
                break;
            case BufferedImage.TYPE_4BYTE_ABGR:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
                // A,B,G,R bytes are reordered to B,G,R,A
                byte[] bgraData = new byte[len];
                byte[] abgr = (byte[]) data;
                for (int i = 0; i < len; i += 4) {
                    bgraData[i] = abgr[i + 1];
                    bgraData[i + 1] = abgr[i + 2];
                    bgraData[i + 2] = abgr[i + 3];
                    bgraData[i + 3] = abgr[i];
                }
                mat.put(0, 0, bgraData);
                break;
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_INT_ARGB_PRE:
                byte[] argbData = new byte[len];
                int[] pixels = (int[]) data;
                for (int i = 0; i < len; i += 4) {
                    int pixel = pixels[i / 4];
                    argbData[i] = (byte) ImageWriter.channel(pixel, ColorChannel.BLUE);
                    argbData[i + 1] = (byte) ImageWriter.channel(pixel, ColorChannel.GREEN);
                    argbData[i + 2] = (byte) ImageWriter.channel(pixel, ColorChannel.RED);
                    argbData[i + 3] = (byte) ImageWriter.channel(pixel, ColorChannel.ALPHA);
                }
                mat.put(0, 0, argbData);
                break;
            case BufferedImage.TYPE_INT_BGR:
                byte[] bgrIntData = new byte[len];
                int[] pixelsInt = (int[]) data;
                for (int i = 0; i < len; i += 4) {
                    int pixel = pixelsInt[i / 4];
                    bgrIntData[i] = (byte) ImageWriter.extractByte(pixel, 16);
                    bgrIntData[i + 1] = (byte) ImageWriter.extractByte(pixel, 8);
                    bgrIntData[i + 2] = (byte) ImageWriter.extractByte(pixel, 0);
                    bgrIntData[i + 3] = -1;
                }
                mat.put(0, 0, bgrIntData);
                break;
            case BufferedImage.TYPE_INT_RGB:
                byte[] rgbIntData = new byte[len];
                int[] pixelsIntRgb = (int[]) data;
                for (int i = 0; i < len; i += 4) {
                    int pixel = pixelsIntRgb[i / 4];
                    rgbIntData[i] = (byte) ImageWriter.extractByte(pixel, 0);
                    rgbIntData[i + 1] = (byte) ImageWriter.extractByte(pixel, 8);
                    rgbIntData[i + 2] = (byte) ImageWriter.extractByte(pixel, 16);
                    rgbIntData[i + 3] = -1;
                }
                mat.put(0, 0, rgbIntData);
                break;
            default:
                throw new UnsupportedOperationException();

        }

        return mat;
    }

    public static BufferedImage toBufferedImage(Mat mat) {
        int matToImageType = matToImageType(mat);

        if (matToImageType == -1) {
            return null;
        }

        BufferedImage res = new BufferedImage(mat.width(), mat.height(), matToImageType);

        Object data = ImageWriter.getPixelData(res);

        int len = (int) (mat.total() * mat.channels());

        byte[] bgr = new byte[len];
        mat.get(0, 0, bgr);

        if (data instanceof byte[]) {
            byte[] img_data = (byte[]) data;
            System.arraycopy(bgr, 0, img_data, 0, bgr.length);
            return res;
        }

        if (data instanceof int[]) {

            int[] img_data = (int[]) data;

            if (mat.channels() == 3) {

                for (int i = 0; i < len; i += 3) {
                    img_data[i / 3] = ImageWriter.argb(255, bgr[i + 2], bgr[i + 1], bgr[i]);
                }

                return res;
            }

            if (mat.channels() == 4) {

                for (int i = 0; i < len; i += 4) {
                    img_data[i / 4] = ImageWriter.argb(bgr[i + 3], bgr[i + 2], bgr[i + 1], bgr[i]);
                }

                return res;
            }

            Log.LOGGER.error(errorMessages[2] + mat.channels());

            return null;
        }

        Log.LOGGER.error(errorMessages[3] + mat.type());

        return res;
    }

    public static int matToImageType(Mat mat) {
        int imgType = -1;

        if (mat.type() == CvType.CV_8UC4) {
            imgType = BufferedImage.TYPE_INT_ARGB;

        } else if (mat.type() == CvType.CV_8UC3) {
            imgType = BufferedImage.TYPE_3BYTE_BGR;

        } else if (mat.type() == CvType.CV_8UC1) {
            imgType = BufferedImage.TYPE_BYTE_GRAY;

        } else if (mat.type() == CvType.CV_16UC1) {
            imgType = BufferedImage.TYPE_USHORT_GRAY;
        } else {
            Log.LOGGER.error(errorMessages[1] + mat.type());
        }

        return imgType;
    }

    public static int imageToCvType(@NotNull BufferedImage img) {
        int imgType = -1;

        switch (img.getType()) {
            case BufferedImage.TYPE_3BYTE_BGR:
                imgType = CvType.CV_8UC3;
                break;

            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_4BYTE_ABGR:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_INT_BGR:
            case BufferedImage.TYPE_INT_RGB:
                imgType = CvType.CV_8UC4;
                break;

            case BufferedImage.TYPE_BYTE_GRAY:
                imgType = CvType.CV_8UC1;
                break;

            case BufferedImage.TYPE_USHORT_GRAY:
                imgType = CvType.CV_16UC1;
                break;

            default:
                Log.LOGGER.error(errorMessages[0] + img.getType());
        }

        return imgType;
    }

    public static Mat createMat(BufferedImage img) {
        int cvType = imageToCvType(img);

        return new Mat(img.getHeight(), img.getWidth(), cvType);
    }

    public static boolean equalsMatrix(Mat mat, Matrix4d m) {
        if (mat.size(0) != 4) {
            return false;
        }

        if (mat.size(1) != 4) {
            return false;
        }

        if (mat.type() != CvType.CV_64FC1) {
            return false;
        }

        double[] col = new double[4];
        double[] elem = new double[1];
        for (int j = 0; j < 4; ++j) {
            m.getColumn(j, col);
            for (int i = 0; i < 4; ++i) {
                mat.get(i, j, elem);
                if (elem[0] != col[i]) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean equalMats(Mat m1, Mat m2) {
        if (m1.size(0) != m2.size(0)) {
            return false;
        }

        if (m1.size(1) != m2.size(1)) {
            return false;
        }

        if (m1.type() != m2.type()) {
            return false;
        }

        for (int j = 0; j < m1.cols(); ++j) {
            for (int i = 0; i < m1.rows(); ++i) {
                if (!Arrays.equals(m1.get(i, j), m2.get(i, j))) {
                    return false;
                }
            }
        }

        return true;
    }

    private static final String[] errorMessages;

    static {
        // Two packed blocks; each part is prefixed by its length and decoded with the block's key
        String[] decoded = new String[4];
        int count = 0;
        String packed = "\u0012fC\u0001R*a5|U\u0010\u00023c&oUTV#~\"2\u0010\u001c\u0009g\u0010\u001dO;i\"(D\rR?.!gBTo;zg|I\u0004G`.";
        int packedLength = packed.length();
        char partLength = '\u0018';
        int pos = -1;
        int key = 39;
        boolean lastBlock = false;
        while (true) {
            pos++;
            String part = packed.substring(pos, pos + partLength);
            decoded[count++] = decrypt(part, key).intern();
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "<Hm/|\u0004O\u001bR{>,\u001aU\u0004D{(,\u001bFIEv;b\u001aE\u0005U$z%<Hm/|\u0004O\u001bR{>,\u0004I\u0011Crzh\u0015T\u0008\u0006x5~Tm\u0008R>.u\u0004ES\u0006";
            packedLength = packed.length();
            partLength = '\u0020';
            pos = -1;
            key = 9;
            lastBlock = true;
        }
        errorMessages = decoded;
    }

    private static String decrypt(String encrypted, int key) {
        char[] line = encrypted.toCharArray();
        for (int i = 0; i < line.length; i++) {
            line[i] ^= key ^ (char) switch (i % 7) {
                case 0:
                    yield 96;
                case 1:
                    yield 47;
                case 2:
                    yield 23;
                case 3:
                    yield 83;
                case 4:
                    yield 5;
                case 5:
                    yield 125;
                default:
                    yield 41;
            };
        }
        return new String(line);
    }
}
