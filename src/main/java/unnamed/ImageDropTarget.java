package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/**
 * Takes an image file dropped on an {@link ImportDialog}'s image field: the dialog loads it.
 */
public class ImageDropTarget extends DropTarget {
    private static final long serialVersionUID = 1L;

    private final transient ImportDialog dialog;

    public ImageDropTarget(ImportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public synchronized void drop(DropTargetDropEvent event) {
        if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            event.rejectDrop();
            return;
        }
        event.acceptDrop(DnDConstants.ACTION_COPY);
        boolean loaded = false;
        try {
            List<?> files = (List<?>) event.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
            if (!files.isEmpty() && files.get(0) instanceof File file) {
                loaded = dialog.loadImage(file.toPath());
            }
        } catch (Exception e) {
            Log.logger.error(Log.format(e));
        }
        event.dropComplete(loaded);
    }
}
