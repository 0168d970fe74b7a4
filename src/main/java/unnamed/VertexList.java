package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The vertices of a shape as its property sheet's table shows them, with the row selected
 * (-1 for none).
 */
public class VertexList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    private final int selected;

    public VertexList(List<T> vertices, int selected) {
        super(vertices);
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }
}
