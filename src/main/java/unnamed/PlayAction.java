package unnamed;

import java.awt.event.ActionEvent;

/**
 * Plays the schedule on the 4D window's clock, or pauses it when it plays.
 */
public class PlayAction extends MainWindowAction {

    private static final long serialVersionUID = 1L;

    public PlayAction(MainWindow owner, String name) {
        super(owner, name);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ClockTask clock = window.getClock();
        if (clock.isPlaying()) {
            clock.pause();
        } else {
            clock.play();
        }
        window.playButton.setSelected(clock.isPlaying());
    }
}
