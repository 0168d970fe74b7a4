package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Finds buttons by their text and acts on a modal window once it shows. */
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
}
