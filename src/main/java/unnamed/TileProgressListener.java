package unnamed;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadProgressListener;

/**
 * Shows the progress of reading an image for an {@link ImageTiler}: the read's percent is given
 * its weight of the desktop's progress.
 */
public class TileProgressListener implements IIOReadProgressListener {

    private final ImageTiler tiler;
    private final float weight;
    private final Desktop2 desktop;
    private final boolean changing;
    private final ImageReader reader;

    /**
     * @param tiler the tiler reading
     * @param weight the share of the desktop's progress the read takes, in percent
     * @param desktop the desktop shown, or null
     * @param changing whether the progress is counted from the tiler's current progress
     * @param reader the reader watched
     */
    public TileProgressListener(ImageTiler tiler, float weight, Desktop2 desktop, boolean changing, ImageReader reader) {
        this.tiler = tiler;
        this.weight = weight;
        this.desktop = desktop;
        this.changing = changing;
        this.reader = reader;
    }

    @Override
    public void imageProgress(ImageReader source, float percentageDone) {
        if (source == reader) {
            tiler.updateProgress(desktop, true, tiler.currentProgress, weight * percentageDone / 100.0f, null);
        }
    }

    @Override
    public void imageComplete(ImageReader source) {
        if (source == reader && !changing) {
            tiler.currentProgress += weight;
        }
    }

    @Override
    public void sequenceStarted(ImageReader source, int minIndex) {
    }

    @Override
    public void sequenceComplete(ImageReader source) {
    }

    @Override
    public void imageStarted(ImageReader source, int imageIndex) {
    }

    @Override
    public void thumbnailStarted(ImageReader source, int imageIndex, int thumbnailIndex) {
    }

    @Override
    public void thumbnailProgress(ImageReader source, float percentageDone) {
    }

    @Override
    public void thumbnailComplete(ImageReader source) {
    }

    @Override
    public void readAborted(ImageReader source) {
    }
}
