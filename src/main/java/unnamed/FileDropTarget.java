/*
 * Adds image files dropped onto an image list dialog to that dialog's image set. Each dropped file
 * that passes the dialog's image filter is added, and the list is refreshed with the index of the
 * last path after every addition.
 */
package unnamed;

import java.awt.HeadlessException;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

class FileDropTarget extends DropTarget {

    final ImageListDialog owner;

    FileDropTarget( ImageListDialog owner ) throws HeadlessException {
        super();
        this.owner = owner;
    }

    @SuppressWarnings({
        "rawtypes", "unchecked" } )
    @Override
    public synchronized void drop( DropTargetDropEvent evt ) {
        try {
            // The drop is accepted as a copy before its file list is read.
            evt.acceptDrop( DnDConstants.ACTION_COPY );
            final List droppedFiles = ( List ) evt.getTransferable().getTransferData( DataFlavor.javaFileListFlavor );
            for( Object o : droppedFiles ) {
                final File file = ( File ) o;
                if( ImageListDialog.imageFilter.accept( file ) ) {
                    owner.imageSet.add( file.toPath(), false, true );
                    owner.refreshList( owner.imageSet.getPaths().size() - 1 );
                }
            }
        } catch( Exception ex ) {
            // Any failure, such as an unsupported data flavor, is only logged at debug level.
            Log.r.debug( Log.a( ex ) );
        }
    }
}
