package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Finds buttons by their text and components by their type, waits for a value, acts on a modal window once it shows,
 * clicks the main frame's Tools items and reads the texts of a window.
 */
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

    /** A model file of one part, the pump casing of a unit box at the origin. */
    static final String PUMP = "<document name=\"Pump\"><handle name=\"Pump casing\" min=\"0 0 0\" max=\"1 1 1\"/></document>";

    /**
     * Starts the program behind the licence check, as the start does, on a project folder that it fills with its
     * project file and the model files given (a file name, then its text, each).
     */
    static AppContext4 launch(Path project, String... models) throws Exception {
        Files.createDirectories(project);
        Files.writeString(project.resolve(EntryKey.FILE_NAME), "type=project\nname=Plant\n");
        for (int i = 0; i < models.length; i += 2) {
            Files.writeString(project.resolve(models[i]), models[i + 1]);
        }
        AppContext4 application = new AppContext4();
        Map<String, String> args = new HashMap<>();
        SwingUtilities.invokeAndWait(() -> application.launch(Settings.getInstance(),
                new Config(args, project.resolve(EntryKey.FILE_NAME)), args));
        return application;
    }

    /** Ends a started program: its other windows go, then the program. */
    static void stop(AppContext4 application) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window != application.getFrame()) {
                    window.dispose();
                }
            }
        });
        application.stop();
        application.close();
    }

    /** Points the program's user settings and the Java preferences at a new temporary folder. */
    static void freshUserFolder(String prefix) {
        try {
            Path user = Files.createTempDirectory(prefix);
            System.setProperty("user.settings", user.toString());
            System.setProperty("java.util.prefs.userRoot", user.resolve("prefs").toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops files on a component, as its drop target hands them over; whether the drop completed. */
    static boolean dropFiles(Component component, Path... files) throws Exception {
        List<File> list = Arrays.stream(files).map(Path::toFile).toList();
        Transferable transferable = new Transferable() {
            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.javaFileListFlavor };
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            @Override
            public Object getTransferData(DataFlavor flavor) {
                return list;
            }
        };
        return drop(component, transferable);
    }

    /** Drops a transferable on a component, as its drop target hands it over; whether the drop completed. */
    static boolean drop(Component component, Transferable transferable) throws Exception {
        DropTarget target = component.getDropTarget();
        boolean[] result = { false };
        SwingUtilities.invokeAndWait(() -> target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(50, 50),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            @Override
            public Transferable getTransferable() {
                return transferable;
            }

            @Override
            public void acceptDrop(int action) {
            }

            @Override
            public void dropComplete(boolean success) {
                result[0] = success;
            }
        }));
        return result[0];
    }

    /**
     * Writes the session's documents into a folder with Tools > Export to folder..., as a user does (each box ticked,
     * the export button, the folder chosen), and, once the result window shows, reads the parts of every file written
     * back as the program's model loader does.
     */
    static List<DocumentHandle> exportToFolder(AppContext4 application, Path folder) throws Exception {
        Files.createDirectories(folder);
        clickTool(application, AppContext4.EXPORT_FOLDER);
        SwingUtilities.invokeLater(() -> {
            for (Window window : Window.getWindows()) {
                for (JCheckBox box : window.isShowing() ? all(window, JCheckBox.class, new ArrayList<>()) : List.<JCheckBox>of()) {
                    box.doClick();
                }
                for (JButton b : window.isShowing() ? all(window, JButton.class, new ArrayList<>()) : List.<JButton>of()) {
                    if (Messages.get("mainframe5.export.tip").equals(b.getToolTipText())) {
                        b.doClick();
                    }
                }
            }
        });
        JFileChooser chooser = await(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                .map(w -> find(w, JFileChooser.class)).filter(c -> c != null).findFirst().orElse(null));
        List<Window> before = Arrays.asList(Window.getWindows());
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(folder.toFile());
            chooser.approveSelection();
        });
        await(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof JFrame && !before.contains(w)));
        List<DocumentHandle> parts = new ArrayList<>();
        for (File written : folder.toFile().listFiles((dir, name) -> name.endsWith(".xml"))) {
            parts.addAll(Document2.collectHandles(DocumentWriter.read(written)));
        }
        return parts;
    }

    /**
     * Clicks the main frame's Tools item of a command, as the user does, on the event thread after the events queued
     * now (a modal window it opens keeps that thread: the caller goes on).
     */
    static void clickTool(AppContext4 application, String command) {
        String label = Messages.get("appcontext4.menu." + command);
        SwingUtilities.invokeLater(() -> {
            JMenu tools = ((JFrame) application.getFrame()).getJMenuBar().getMenu(0);
            for (int i = 0; i < tools.getItemCount(); i++) {
                if (tools.getItem(i) != null && label.equals(tools.getItem(i).getText())) {
                    tools.getItem(i).doClick();
                }
            }
        });
    }

    /** The texts a window shows: labels, text fields and buttons. */
    static List<String> texts(Container root) {
        List<String> texts = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (c instanceof JLabel) {
                texts.add(String.valueOf(((JLabel) c).getText()));
            } else if (c instanceof JTextComponent) {
                texts.add(((JTextComponent) c).getText());
            } else if (c instanceof AbstractButton) {
                texts.add(((AbstractButton) c).getText());
            }
            if (c instanceof Container) {
                texts.addAll(texts((Container) c));
            }
        }
        return texts;
    }

    /**
     * Runs a main class (the first argument; the others are its arguments) while the user reads each dialog that shows,
     * printed as "Dialog: title | message", and closes it.
     */
    static class UserClosesDialogs {
        public static void main(String[] args) throws Exception {
            Thread user = new Thread(() -> {
                while (true) {
                    for (Window window : Window.getWindows()) {
                        if (window instanceof Dialog && window.isShowing()) {
                            JOptionPane pane = find((Container) window, JOptionPane.class);
                            System.out.println("Dialog: " + ((Dialog) window).getTitle() + (pane == null ? "" : " | " + pane.getMessage()));
                            SwingUtilities.invokeLater(() -> window.setVisible(false));
                        }
                    }
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            user.setDaemon(true);
            user.start();
            Class.forName(args[0]).getMethod("main", String[].class)
                    .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        }
    }

    /** The first component of a type under a container, or null. */
    static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** The window of a type once it shows. */
    static <T extends Window> T showing(Class<T> type) throws Exception {
        return await(() -> Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).map(type::cast)
                .findFirst().orElse(null));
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
