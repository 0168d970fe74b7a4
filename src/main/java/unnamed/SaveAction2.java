package unnamed;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileNameExtensionFilter;
import java.awt.Graphics2D;

/**
 * Saves the 4D window's timeline as a PNG image.
 */
public class SaveAction2 extends FileAction {

    private static final long serialVersionUID = 1L;

    public SaveAction2(Object owner, String name, MainWindow window) {
        super(owner, name, window);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File file = chooseFile(new FileNameExtensionFilter("PNG", "png"), true);
        if (file == null) {
            return;
        }
        TimelinePanel timeline = window.getTimeline();
        BufferedImage image = new BufferedImage(Math.max(1, timeline.getWidth()), Math.max(1, timeline.getHeight()), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        timeline.paint(g);
        g.dispose();
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException ex) {
            showError(file, ex);
        }
    }
}
