package unnamed;

import javax.swing.JPanel;

/**
 * The fields of a {@link TrackPanel} (time, tracks, position, option), shown while its "track
 * settings" box is ticked.
 */
public class TrackFieldPanel extends JPanel {

    private final TrackPanel track;

    public TrackFieldPanel(TrackPanel track) {
        this.track = track;
    }

    public TrackPanel getTrack() {
        return track;
    }
}
