package unnamed;

/**
 * A number shared between threads.
 */
public class DoubleHolder {

    private volatile double value;

    public DoubleHolder(double value) {
        this.value = value;
    }

    public double get() {
        return value;
    }

    public void set(double value) {
        this.value = value;
    }
}
