package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A row of the inspection workbench's tables: an {@link Item}, whose columns are read by name
 * ({@code name}, {@code type}, {@code category}, {@code status}, else the item's property).
 */
public class ItemRow extends BaseItem implements Attributable, ActionContext {

    private final Item item;

    public ItemRow(Item item) {
        this.item = item;
        setName(item.getLabel());
    }

    public Item getItem() {
        return item;
    }

    @Override
    public Object getProperty(String key) {
        switch (key) {
        case "name":
            return item.getLabel();
        case "type":
            return item.getType();
        case "category":
            return item.getCategory();
        case "status":
            return item.getAttribute("status");
        default:
            return item.getProperty(key);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(item.getLabel());
    }

    /**
     * The popup menu of the row (a right click in a workbench tab): the item's {@link MenuProvider}
     * entries, for the tab the table shows; none outside a tab.
     */
    @Override
    public Collection<Choice> getChoices(ClickEvent event) {
        EntryHost host = event.component instanceof EntryTable ? ((EntryTable) event.component).getPresenter() : null;
        if (!(host instanceof Host2)) {
            return new ArrayList<>();
        }
        return new MenuProvider((Host2) host, item).getChoices(event);
    }
}
