package unnamed;

import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

/**
 * A resource of the 4D schedule: a named node the schedule's tasks ({@link ItemNode}) belong to,
 * with the date its work starts.
 */
public class DocumentNode {

    private String name;
    private Calendar startCalendar = Calendar.getInstance();

    public DocumentNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** When the resource's work starts. */
    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public void setStartCalendar(Calendar startCalendar) {
        this.startCalendar = startCalendar;
    }

    @Override
    public String toString() {
        return name;
    }

    private final List<ItemNode> items = new ArrayList<>();

    /** The resource's tasks; the list is the resource's own. */
    public List<ItemNode> getItems() {
        return items;
    }
}
