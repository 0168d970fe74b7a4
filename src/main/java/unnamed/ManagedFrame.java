package unnamed;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * A frame whose owner takes the program's key events while it is open: the owner is registered
 * with the running {@link Context2} as a {@link KeyHandler} on opening and taken off on closing.
 */
public class ManagedFrame extends JFrame {

    public ManagedFrame(final KeyHandler owner) {
        getContentPane().setLayout(new BorderLayout());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                Context2 context = Context2.current();
                if (context != null) context.register(owner);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                Context2 context = Context2.current();
                if (context != null) context.unregister(owner);
            }
        });
    }
}
