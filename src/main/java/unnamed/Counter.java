package unnamed;

/**
 * A number counted up while a form is laid out (the next row of {@link TransformFrame}'s sliders).
 */
public class Counter {

    private int value;

    public Counter(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
