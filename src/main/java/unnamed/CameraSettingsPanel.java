package unnamed;

import javax.swing.JPanel;

/**
 * The camera settings of a {@link SequenceCameraEditor} (position and sequencer), shown while its
 * "camera settings" box is ticked.
 */
public class CameraSettingsPanel extends JPanel {

    private final SequenceCameraEditor editor;

    public CameraSettingsPanel(SequenceCameraEditor editor) {
        this.editor = editor;
    }

    public SequenceCameraEditor getEditor() {
        return editor;
    }
}
