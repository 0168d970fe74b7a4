package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;

/**
 * A group of settings-panel items under an optional title, shown as a {@link GroupItem}; given an
 * expanded state, it shows its items only while the state is true.
 */
public class ItemGroup extends PanelItem {

    private final PanelItem[] items;
    private final int columns;
    private final GroupFactory layout;
    private AtomicBoolean expanded;

    public ItemGroup(TextLabel title, int columns, GroupFactory layout, PanelItem... items) {
        super(title);
        this.items = items;
        this.columns = columns;
        this.layout = layout;
    }

    public ItemGroup(TextLabel title, PanelItem[] items) {
        this(title, 1, null, items);
    }

    /** Shows the items only while the state is true. */
    public ItemGroup withExpandedState(AtomicBoolean expandedState) {
        this.expanded = expandedState;
        return this;
    }

    public List<PanelItem> getItems() {
        return Arrays.asList(items);
    }

    private GroupItem asGroup() {
        return new GroupItem(label, columns, layout, items).refreshWith(expanded);
    }

    @Override
    public JComponent createComponent() {
        return asGroup().createComponent();
    }

    @Override
    public void append(List<String> lines, int depth) {
        asGroup().append(lines, depth);
    }
}
