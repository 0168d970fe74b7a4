package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The scene tab of a sequence editor: the camera section on top, then the tracks (their table and
 * the editor of the next track), built by the editor ({@link SequenceEditorBase#buildCameraPanel} ...).
 */
public class ScenePanel extends JPanel {

    /** What the tab shows (7: a camera sequence's scene). */
    private final byte kind;

    public ScenePanel(SequenceEditorBase editor, byte kind) {
        this.kind = kind;
        setLayout(new MigLayout("", "[grow]", "[][grow]"));
        JPanel camera = new JPanel();
        add(camera, "cell 0 0,growx");
        editor.buildCameraPanel(camera);
        JPanel tracks = new JPanel();
        editor.buildTrackTable(this, tracks);
        editor.buildTrackEditor(tracks, tracks);
    }

    public byte getKind() {
        return kind;
    }
}
