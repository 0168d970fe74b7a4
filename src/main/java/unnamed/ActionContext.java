package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.awt.event.MouseEvent;

/**
 * Something the user can click on to get a popup menu: it gives the choices for a click.
 */
@FunctionalInterface
public interface ActionContext {

    /**
     * @param event the click on this object.
     * @return the entries of the popup menu for the click, in their order.
     */
    Collection<Choice> getChoices(ClickEvent event);

    /**
     * @param choices fixed entries.
     * @return a context giving the same entries for every click.
     */
    static ActionContext of(Collection<Choice> choices) {
        List<Choice> fixed = new ArrayList<>(choices);
        return event -> fixed;
    }

    /** A double click on the item in a table: by default nothing happens. */
    default void onDoubleClick(ClickEvent event) {
    }

    /** A right click on the item in a table: shows its popup menu. */
    default void onRightClick(MouseEvent e) {
        new ClickEvent(e.getComponent(), this, e.getPoint()).show();
    }
}
