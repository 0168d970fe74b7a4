package unnamed;

import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The playback settings of the 4D window's clock: how many schedule seconds pass in a second of
 * playback, and the frames a second the window draws.
 */
public class IntervalFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    private final ClockTask clock;
    private final JSpinner speed = new JSpinner(new SpinnerNumberModel(1.0, 0.1, 1000000.0, 1.0));
    private final JSpinner rate = new JSpinner(new SpinnerNumberModel(30.0, 0.1, 60.0, 1.0));

    public IntervalFrame(ClockTask clock, MainWindow window, String title) {
        super(title);
        this.clock = clock;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel("x"));
        add(speed);
        add(new JLabel(Messages.get("intervalframe.fps")));
        add(rate);
        speed.addChangeListener(e -> clock.setSpeed(((Number) speed.getValue()).doubleValue()));
        rate.addChangeListener(e -> window.setFrameInterval(((Number) rate.getValue()).floatValue()));
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        pack();
    }

    public ClockTask getClock() {
        return clock;
    }
}
