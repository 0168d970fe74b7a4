package unnamed;

/**
 * The {@link HoverListener} of another button of a {@link DiagramPanel}.
 */
public class HoverListener2 extends HoverListener {

    public HoverListener2(DiagramPanel panel) {
        super(panel);
    }
}
