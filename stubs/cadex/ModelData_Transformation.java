package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** A 3x4 affine transformation, identity when new. */
public class ModelData_Transformation {
    private final double[][] m = {{1, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 1, 0}};

    public ModelData_Transformation() {
    }

    public double Data(int row, int col) {
        return m[row][col];
    }

    public void SetData(int row, int col, double value) {
        m[row][col] = value;
    }

    /** The product this * other: other applied first, then this. */
    public ModelData_Transformation Multiplied(ModelData_Transformation other) {
        ModelData_Transformation r = new ModelData_Transformation();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                double s = j == 3 ? m[i][3] : 0;
                for (int k = 0; k < 3; k++) {
                    s += m[i][k] * other.m[k][j];
                }
                r.m[i][j] = s;
            }
        }
        return r;
    }

    /** Transforms the point held in the three one-element arrays. */
    public void Transform(double[] x, double[] y, double[] z) {
        double px = x[0], py = y[0], pz = z[0];
        x[0] = m[0][0] * px + m[0][1] * py + m[0][2] * pz + m[0][3];
        y[0] = m[1][0] * px + m[1][1] * py + m[1][2] * pz + m[1][3];
        z[0] = m[2][0] * px + m[2][1] * py + m[2][2] * pz + m[2][3];
    }
}
