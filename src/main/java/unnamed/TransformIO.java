package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jogamp.vecmath.Matrix4d;

/** Writes and reads a 4x4 transform in a binary stream: its 16 values row by row. */
public class TransformIO {

    public static void writeTransform(Matrix4d m, DataOutputStream out) throws IOException {
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                out.writeDouble(m.getElement(r, c));
            }
        }
    }

    /**
     * @param affine whether only the top three rows are in the stream (the last is 0 0 0 1)
     */
    public static Matrix4d readTransform(DataInputStream in, boolean affine) throws IOException {
        Matrix4d m = new Matrix4d();
        m.setIdentity();
        int rows = affine ? 3 : 4;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < 4; c++) {
                m.setElement(r, c, in.readDouble());
            }
        }
        return m;
    }
}
