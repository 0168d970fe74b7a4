package unnamed;

import java.awt.FlowLayout;

/**
 * Lays a toolbar's buttons out in one row from the left, the given gap apart.
 */
public class RowLayout extends FlowLayout {
    private static final long serialVersionUID = 1L;

    public RowLayout(int gap) {
        super(LEFT, gap, 0);
    }
}
