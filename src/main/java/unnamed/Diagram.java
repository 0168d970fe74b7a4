package unnamed;

import java.awt.image.BufferedImage;

/**
 * A view whose picture can be annotated in the {@link ImageEditorDialog}.
 */
public interface Diagram {

    /** What draws the view's picture. */
    Snapshot getRenderer();

    /** Draws a view's picture into an image. */
    interface Snapshot {
        BufferedImage getImage();
    }
}
