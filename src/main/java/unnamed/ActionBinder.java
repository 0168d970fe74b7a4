package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Makes a component a drop target for files: files dragged from the desktop (or their paths
 * dragged as text) are handed to the component's handler.
 */
public class ActionBinder extends DropTargetAdapter {

    private final Consumer<File[]> handler;

    /**
     * Hands the files dropped on a button to a handler.
     */
    public ActionBinder(AbstractButton button, Consumer<File[]> onFiles) {
        this.handler = onFiles;
        new DropTarget(button, DnDConstants.ACTION_COPY, this, true);
    }

    /**
     * Hands the path of the file or folder dropped on a component to a handler.
     */
    public ActionBinder(JComponent component, Consumer<String> onPath) {
        this.handler = files -> onPath.accept(files[0].getAbsolutePath());
        new DropTarget(component, DnDConstants.ACTION_COPY, this, true);
    }

    @Override
    public void dragEnter(DropTargetDragEvent event) {
        if (event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
                || event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            event.acceptDrag(DnDConstants.ACTION_COPY);
        } else {
            event.rejectDrag();
        }
    }

    @Override
    public void drop(DropTargetDropEvent event) {
        event.acceptDrop(DnDConstants.ACTION_COPY);
        List<File> files;
        try {
            files = filesOf(event.getTransferable());
        } catch (UnsupportedFlavorException | IOException e) {
            Log.logger.warn(Log.getMessage(e));
            event.dropComplete(false);
            return;
        }
        event.dropComplete(!files.isEmpty());
        if (!files.isEmpty()) {
            handler.accept(files.toArray(new File[0]));
        }
    }

    /** The files a drop carries: a file list, or paths or file URIs as text, one a line. */
    static List<File> filesOf(Transferable transferable) throws UnsupportedFlavorException, IOException {
        List<File> files = new ArrayList<>();
        if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            for (Object item : (List<?>) transferable.getTransferData(DataFlavor.javaFileListFlavor)) {
                files.add((File) item);
            }
        } else if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            String text = (String) transferable.getTransferData(DataFlavor.stringFlavor);
            for (String line : text.split("\\R")) {
                String path = line.trim();
                if (path.isEmpty() || path.startsWith("#")) {
                    continue;
                }
                files.add(path.startsWith("file:") ? new File(URI.create(path)) : new File(path));
            }
        }
        return files;
    }

    /**
     * Hands the files dropped on a component (a toolbar) to a handler; the hint (a label telling
     * what may be dropped) is shown on the component and takes drops too.
     *
     * @param several whether several files may be dropped at once (else only the first is handed on)
     */
    public ActionBinder(JComponent component, JComponent hint, boolean several, Consumer<File[]> onFiles) {
        this.handler = several ? onFiles : files -> onFiles.accept(new File[] { files[0] });
        if (hint != null) {
            component.add(hint);
            new DropTarget(hint, DnDConstants.ACTION_COPY, this, true);
        }
        new DropTarget(component, DnDConstants.ACTION_COPY, this, true);
    }
}
