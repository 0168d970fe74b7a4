/*
 * Holds two object references, with the second replaceable, plus a static int array shared by
 * every instance; class initialization creates that array when it is null.
 */
package unnamed;

public class Pair2 {

    static {
        if (Pair2.getSlots() == null) {
            setSlots(new int[4]);
        }
    }

    private Object first;
    private Object second;
    private static int[] slots;

    /**
     * Arguments come second-then-first: new Pair2(a, b) gives getFirst() == b.
     */
    public Pair2(final Object second, final Object first) {
        final int[] slotsAtStart = getSlots();
        this.first = null;
        this.second = null;
        this.second = second;
        this.first = first;
        // Slots are null here only if setSlots(null) ran after class initialization.
        if (slotsAtStart == null) {
            Guard.check(new Guard[2]);
        }
    }

    public Object getFirst() {
        return this.first;
    }

    public Object getSecond() {
        return this.second;
    }

    public void setSecond(final Object second) {
        this.second = second;
    }

    public static void setSlots(final int[] slots) {
        Pair2.slots = slots;
    }

    public static int[] getSlots() {
        return Pair2.slots;
    }
}
