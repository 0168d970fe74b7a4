package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a {@link TreeModelHolder}: an item of the chart (a label or one of its fields), whether
 * it is checked (the folder shown belongs to it) and whether it can be chosen.
 */
public class TreeNodeView {

    private final RootItem item;
    private boolean checked;
    private final boolean choosable;
    private final List<TreeNodeView> children = new ArrayList<>();

    public TreeNodeView(RootItem item, boolean checked, boolean choosable) {
        this.item = item;
        this.checked = checked;
        this.choosable = choosable;
    }

    public RootItem getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isChoosable() {
        return choosable;
    }

    /** The rows below this one; the list is the row's own. */
    public List<TreeNodeView> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        if (item instanceof LabelNode && ((LabelNode) item).getText() != null && !((LabelNode) item).getText().isEmpty()) {
            return ((LabelNode) item).getText();
        }
        return item.getLabel() == null ? "" : item.getLabel();
    }

    /** Checks or unchecks the row. */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
