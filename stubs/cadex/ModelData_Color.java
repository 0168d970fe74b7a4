package cadex;
/* Stand-in for the CAD Exchanger SDK (cadex), which cannot be had here: holds only the members the project calls. */

/** An RGBA colour, each part 0..255. */
public class ModelData_Color {
    private int r, g, b, a = 255;

    public ModelData_Color() {
    }

    public void Set(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public int R() { return r; }

    public int G() { return g; }

    public int B() { return b; }

    public int A() { return a; }
}
