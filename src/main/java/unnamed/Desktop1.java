package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javafx.application.Platform;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The window of the upload page ({@link WebPageRegion}): shown when the page is opened; closing it
 * asks first, then closes this window alone while the program runs on.
 */
public final class Desktop1 {

    private static JFrame frame;

    private Desktop1() {
    }

    /** The page's window, made and shown when none is open. */
    public static JFrame getFrame() {
        if (frame == null || !frame.isDisplayable()) {
            frame = new JFrame(Messages.get("webpage.title"));
            frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    Platform.runLater(WebPageRegion::closeWindow);
                }
            });
            frame.setSize(780, 560);
            frame.setLocationRelativeTo(Context2.current() == null ? null : Context2.current().getFrame());
            frame.setVisible(true);
        }
        return frame;
    }

    /** Closes the page's window once the user confirmed it. */
    public static WindowListener getListener() {
        return new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                SwingUtilities.invokeLater(() -> {
                    if (frame != null) {
                        frame.dispose();
                    }
                });
            }
        };
    }
}
