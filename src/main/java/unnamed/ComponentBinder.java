package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Binds listeners to Swing components.
 */
public class ComponentBinder {

    /** The colour of the text of a link. */
    private static final Color LINK_COLOR = new Color(0, 102, 204);

    /**
     * Tells the listener of every change of the component's text, after the change, with the
     * component as the event's source.
     */
    public static void addChangeListener(JTextComponent component, ChangeListener listener) {
        component.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                changed();
            }

            private void changed() {
                SwingUtilities.invokeLater(() -> listener.stateChanged(new ChangeEvent(component)));
            }
        });
    }

    public static Color getLinkColor() {
        return LINK_COLOR;
    }

    /**
     * Makes a label a link to a file or folder: a click opens it in the desktop's program for it;
     * where that fails the owner window says so.
     */
    public static void bind(Window owner, JLabel label, Path path) {
        if (path != null) {
            link(owner, label, path.toFile());
        }
    }

    /**
     * Makes a label a link to the folder of a path: a click opens the path where it is a folder,
     * else the folder that holds it.
     */
    public static void bindPath(Window owner, JLabel label, Path path) {
        if (path == null) {
            return;
        }
        Path parent = path.toAbsolutePath().getParent();
        link(owner, label, Files.isDirectory(path) || parent == null ? path.toFile() : parent.toFile());
    }

    private static void link(Window owner, JLabel label, File target) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!FileOpener.open(target)) {
                    JOptionPane.showMessageDialog(owner, Messages.get("componentbinder.open.failed", target),
                            Messages.get("componentbinder.open.title"), JOptionPane.WARNING_MESSAGE);
                }
            }
        });
    }
}
