package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import java.awt.event.ActionEvent;

/**
 * The controller of the message cards ({@link ActionMessagePanel}, {@link ConfigPanel2}): it holds
 * the cards in its board panel, closes a card when its close button is pressed, and lays the board
 * out again when a card changes.
 */
public class JsCall {

    private final JPanel board;
    private final List<ActionItemView> items = new CopyOnWriteArrayList<>();
    private final ActionListener action;

    public JsCall() {
        this(null);
    }

    /**
     * @param action
     *        what a card's action button does, or null.
     */
    public JsCall(ActionListener action) {
        this.action = action;
        this.board = new JPanel();
        this.board.setLayout(new BoxLayout(board, BoxLayout.PAGE_AXIS));
    }

    /**
     * A message card with a title and a text; the action, when given, is its action button's.
     */
    public static ActionItemView create(String title, String text, ActionListener action) {
        JsCall controller = new JsCall(action);
        ActionMessagePanel card = new ActionMessagePanel(controller);
        card.setTitle(title);
        card.setText2(text);
        if (action != null) {
            card.addActionListener(action);
        }
        controller.addItem(card);
        return card;
    }

    /** The panel that holds the cards. */
    public JPanel getBoard() {
        return board;
    }

    public List<ActionItemView> getItems() {
        return items;
    }

    /** Puts a card on the board. */
    public void addItem(ActionItemView item) {
        if (!items.contains(item)) {
            items.add(item);
            if (item instanceof Component) {
                board.add((Component) item);
            }
            revalidateView();
        }
    }

    /** What a card's close button does: it takes the card off. */
    public ActionListener createListener(ActionItemView item) {
        return e -> onDetach(item);
    }

    /** What a card's toggle button does: the card tells of its change. */
    public ActionListener onAction(ActionItemView item) {
        return e -> handleAction(item);
    }

    /** A card's action was used: its listeners run, then the board is laid out again. */
    public void handleAction(ActionItemView item) {
        if (action != null && item instanceof Component) {
            action.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED,
                    item.getTitle()));
        }
        notifyChange();
    }

    /** A card changed: the board is laid out again. */
    public void notifyChange() {
        revalidateView();
    }

    /** Takes a card off the board. */
    public void onDetach(ActionItemView item) {
        items.remove(item);
        if (item instanceof Component) {
            Container parent = ((Component) item).getParent();
            if (parent != null) {
                parent.remove((Component) item);
                parent.revalidate();
                parent.repaint();
            }
        }
        revalidateView();
    }

    /** Lays the board out again. */
    public void revalidateView() {
        board.revalidate();
        board.repaint();
    }

    /**
     * A log for a task: it starts with the task's title, text and progress, and prints and
     * keeps what the task reports.
     */
    public static ErrorLog create(String title, String text, float progress) {
        ErrorLog log = new ConsoleLog();
        log.addEntry(title, text + " (" + Math.round(progress) + " %)");
        return log;
    }
}
