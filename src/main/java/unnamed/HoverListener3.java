package unnamed;

/**
 * The {@link HoverListener} of another button of a {@link DiagramPanel}.
 */
public class HoverListener3 extends HoverListener {

    public HoverListener3(DiagramPanel panel) {
        super(panel);
    }
}
