package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Finds buttons by their text and components by their type, waits for a value, and acts on a modal window once it shows. */
final class SwingTestSupport {

    private SwingTestSupport() {
    }

    static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && text.equals(((AbstractButton) c).getText())) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = button((Container) c, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the action on the event thread once the window shows, after a short pause that lets a
     * modal dialog's event loop start (a dialog hidden before its loop starts can leave the caller
     * waiting).
     */
    static void whenShown(Window window, Runnable action) {
        Thread waiter = new Thread(() -> {
            try {
                while (!window.isShowing()) {
                    Thread.sleep(20);
                }
                Thread.sleep(500);
                SwingUtilities.invokeLater(action);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        waiter.setDaemon(true);
        waiter.start();
    }

    /** The components of a type under a container, added to the list. */
    static <T extends Component> List<T> all(Container root, Class<T> type, List<T> found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                all((Container) c, type, found);
            }
        }
        return found;
    }

    /** Waits (on the event thread) until the value is there. */
    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            Object[] found = new Object[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    found[0] = value.call();
                } catch (Exception e) {
                    found[0] = null;
                }
            });
            if (found[0] != null && !Boolean.FALSE.equals(found[0])) {
                @SuppressWarnings("unchecked")
                T t = (T) found[0];
                return t;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown");
    }
}
