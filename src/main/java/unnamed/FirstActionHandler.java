package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The first task button of the inspection workbench ({@link MainFrame4}): runs the tasks on all the items of its tabs.
 */
public class FirstActionHandler implements ActionListener {

    private final MainFrame4 frame;

    public FirstActionHandler(MainFrame4 frame, String command) {
        this.frame = frame;
    }

    /** The items of the workbench's tabs. */
    static List<Item> allItems() {
        List<Item> items = new ArrayList<>();
        for (Host2 host : Settings3.nodeGroups) {
            host.forEach(item -> {
                if (!items.contains(item)) {
                    items.add(item);
                }
            });
        }
        return items;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.loadItems(allItems());
    }
}
