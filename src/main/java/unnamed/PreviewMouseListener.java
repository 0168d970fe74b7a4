package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import geometry.Point2F;

/**
 * Clicks on an {@link ImportDialog}'s preview: the click places the dialog's marker and turns the
 * imported panorama so that the clicked column is its heading (the image's width is a full turn).
 */
public class PreviewMouseListener extends MouseAdapter {

    private final ImportDialog dialog;
    private final BufferedImage image;

    public PreviewMouseListener(ImportDialog dialog, BufferedImage image) {
        this.dialog = dialog;
        this.image = image;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        PreviewMarker marker = dialog.previewMarker;
        if (marker == null || !(e.getSource() instanceof PreviewPanel)) {
            return;
        }
        PreviewPanel panel = (PreviewPanel) e.getSource();
        double scale = panel.getScale();
        if (e.getX() >= image.getWidth() * scale || e.getY() >= image.getHeight() * scale) {
            return;
        }
        marker.setPosition(new Point2F((float) (e.getX() / scale), (float) (e.getY() / scale)));
        dialog.rotationAngle = 2 * Math.PI * marker.getFraction();
        panel.repaint();
        dialog.updateRunEnabled();
    }
}
