package unnamed;

/**
 * The {@link HoverListener} of another button of a {@link DiagramPanel}.
 */
public class HoverListener4 extends HoverListener {

    public HoverListener4(DiagramPanel panel) {
        super(panel);
    }
}
