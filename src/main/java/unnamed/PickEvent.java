package unnamed;

/**
 * A mouse pick in a 3D view: where the pointer is and where the button was pressed, in the
 * view's pixels.
 */
public class PickEvent {

    public int x;
    public int y;
    public int pressX;
    public int pressY;

    public PickEvent(int x, int y, int pressX, int pressY) {
        this.x = x;
        this.y = y;
        this.pressX = pressX;
        this.pressY = pressY;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }

    /** Whether the drag moves only the selected part of an item (else all of it). */
    public boolean selectionOnly;
}
