package unnamed;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Prints the 4D window's timeline, scaled to the page.
 */
public class PrintAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    public PrintAction(MainWindow owner, String name) {
        super(owner, name);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TimelinePanel timeline = window.getTimeline();
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable((graphics, format, page) -> {
            if (page > 0) {
                return Printable.NO_SUCH_PAGE;
            }
            Graphics2D g = (Graphics2D) graphics;
            g.translate(format.getImageableX(), format.getImageableY());
            double scale = Math.min(1.0, Math.min(format.getImageableWidth() / Math.max(1, timeline.getWidth()), format.getImageableHeight() / Math.max(1, timeline.getHeight())));
            g.scale(scale, scale);
            timeline.printAll(g);
            return Printable.PAGE_EXISTS;
        });
        if (!job.printDialog()) {
            return;
        }
        try {
            job.print();
        } catch (PrinterException ex) {
            JOptionPane.showMessageDialog(window, ex.getMessage(), String.valueOf(getValue(NAME)), JOptionPane.ERROR_MESSAGE);
        }
    }
}
