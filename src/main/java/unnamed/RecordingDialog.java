package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

public class RecordingDialog extends JDialog {
    private static final String DEFAULT_TITLE = "";
    protected static final String FORMAT;
    protected static final String EXTENSION;
    protected static final String SUFFIX;
    private final JPanel pnlMain = new JPanel();
    private ProjectPathPanel pathField;
    private JComboBox<String> profileCombo;
    private AudioRecorder recorder;
    private final ButtonGroup modeGroup = new ButtonGroup();
    private AbstractButton stopButton = new JButton();
    private AbstractButton pauseButton = new JToggleButton();
    private AbstractButton recordButton = new JToggleButton();
    private RecordingState state = RecordingState.READY;
    private Map<String, AppContext> profiles = new HashMap<>();
    private ContextSpec progressBar = new ContextSpec();
    // Table of XOR-masked UI strings, decoded once at class load.
    private static final String[] STRINGS;

    static {
        String[] strings = new String[49];
        int count = decodeBlock("/{\u0013)nc\u000f'h\u00004m\u001e\n\u0011\u007f\u000e4}W\u0016\u0013\u0005\u0013n\u000e1a) t\u0004fvK\u000c\u0004i\u0015f\u007fW\u0014\u0011<\u000f#|Z\u000bTh\u0009#9[\u0000\u0000y\u000f5pQ\u0016T2\u0016'o\u0010\n\u0006y\u0002)kZ\u0011\u001a{\u0012\u0008&y\u0002)kZ\u001d\u0006\u0016\u0017y\r*9\u000eXG0\u0000*pY\u0016\u000c<\u0002#wJ\u001d\u0006\u0008/{\u0013)nc#)\u000c\u001d\u007f\u000e(j\u0011\n\u0011\u007f\u000e4}\u000e\u0017y\r*9\u000eXE0\u00064vI\u0000\u0008/{\u0013)nc#)\u000c\u0015p\u0008!wFX\u0006u\u0006.m\u0009\u0006y\u0002)kZ'\u001br\u000e\u0017y\r*9\u000eXF0\u00064vI\u0000\u00057p\u000e5|\u0005&y\u0000\"`\u0005\"u\u00041#\u0006;i\u00156lJ\u0002/A\u000e'h\u000e69L\u001d\u0017s\u0013\"pP\u001f\u0009&y\u0002)kZ\u0011\u001a{\u000b;i\u00156lJX\u0012u\r#\u0006's\u00144z[\u0008\u0017y\r*9\u000fXD\u0006/{\u0013)nc", '\u0006', 3, strings, 0);
        decodeBlock("a\u000ftU\u000c-mg\u0002a\u000f\u0004\u0014%N~\u0008a\u000fto%\u001fAg\u000fj3Z{2PD_1@z3\u0019X]\u0004\u0014%N~$|=Cl2\u0002\u0016U \u000f& \u0011@\u001a4Fd2PY\\r[`2PD_1@z3\u0019X]\u0005J3Z{2\u0006a5]g -\u0004I&@x\u0017o<Df8\u0007X\u001a Jk8\u0002RS<H($\u0004WN7\u000eY7Cdw@\u0016\n~Hz8\u0007N\u0002a\u000f\u0004m\u0013yM\u0006H7Lg%\u0014\u000cS1@f$_D_1@z3\u0005Y>@{2\u000eY7Cdw@\u0016\u000b~Hz8\u0007N\rY7Cdw@\u0016\n~Hz8\u0007\u0004\u0014\u0005n^\u000cI&@x\u0008\u0000D_!\\m3\u0003M3Y\n\u0015 Jk8\u0002RS<H\u0008J3Z{2/YT", '\u0008', 77, strings, count);
        STRINGS = strings;
        EXTENSION = STRINGS[46];
        FORMAT = STRINGS[38];
        SUFFIX = STRINGS[30];
    }

    // Each block is a run of entries: a length character followed by that many masked characters.
    private static int decodeBlock(String data, int firstLength, int key, String[] out, int offset) {
        int count = offset;
        int chunkLength = firstLength;
        int position = -1;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] ^= (char) (key ^ mask(index));
                index++;
            } while (index < chars.length);
            out[count++] = new String(chars).intern();
            position += chunkLength;
            if (position >= data.length()) {
                return count;
            }
            chunkLength = data.charAt(position);
        }
    }

    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 119;
            case 1:
                return 31;
            case 2:
                return 98;
            case 3:
                return 69;
            case 4:
                return 26;
            case 5:
                return 61;
            default:
                return 123;
        }
    }

    public RecordingDialog(Window parent) {
        super(parent);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(new Dimension(650, 530));
        if (parent != null)
            setLocationRelativeTo(parent);

        getContentPane().setLayout(new MigLayout("", STRINGS[0], STRINGS[10]));
        pnlMain.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(pnlMain, STRINGS[43]);
        pnlMain.setLayout(new MigLayout("", STRINGS[24], STRINGS[25]));

        addWindowFocusListener(new WindowFocusHandler(this));

        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(null, STRINGS[22], TitledBorder.LEADING, TitledBorder.TOP, null, null));
        pnlMain.add(panel, STRINGS[36]);

        panel.setLayout(new MigLayout("", STRINGS[28], STRINGS[37]));

        panel.add(new JLabel(STRINGS[16]), STRINGS[11]);

        for (AppContext c : ActiveProject.getInstance().getContexts().toArray(new AppContext[0])) {
            profiles.put(c.getName(), c);
        }

        DefaultComboBoxModel<String> profileModel = new DefaultComboBoxModel<>(profiles.keySet().toArray(new String[0]));
        profileCombo = new JComboBox<>(profileModel);
        profileCombo.addActionListener(event -> {
            selectProfile(profiles.get(profileCombo.getSelectedItem()));
        });

        panel.add(profileCombo, STRINGS[2]);

        Project2 project = AppContext3.getInstance().getActiveProject();
        final String dir = FileSource.getInstance().getProjectDirectory(project).resolve(STRINGS[4]).toString();
        final String defaultPath = new StringBuilder(dir).toString();
        pathField = new ProjectPathPanel(this, null, null, STRINGS[21], defaultPath, STRINGS[31], false, false, true);
        pathField.setTitle(STRINGS[17]);
        pathField.setPath(defaultPath);
        pnlMain.add(pathField, STRINGS[42]);

        JPanel pnlProgress = new JPanel();
        pnlProgress.setLayout(new MigLayout("", STRINGS[33], STRINGS[26]));
        progressBar.setText(STRINGS[15]);
        progressBar.setRunning(false);
        progressBar.setValue(0);
        pnlProgress.add(progressBar, STRINGS[36]);
        pnlMain.add(pnlProgress, STRINGS[13]);

        JPanel panel_6 = new JPanel();
        FlowLayout flowLayout = (FlowLayout) panel_6.getLayout();
        flowLayout.setVgap(0);
        flowLayout.setHgap(0);
        pnlMain.add(panel_6, STRINGS[6]);

        JPanel panel_5 = new JPanel();
        panel_5.setBorder(new TitledBorder(null, STRINGS[5], TitledBorder.LEADING, TitledBorder.TOP, null, null));
        panel_6.add(panel_5);

        modeGroup.add(recordButton);
        recordButton.setBounds(new Rectangle(2, 2, 2, 2));
        panel_5.add(recordButton);
        recordButton.setPreferredSize(new Dimension(100, 100));
        recordButton.setToolTipText(STRINGS[1]);
        recordButton.setIcon(IconLoader.loadIconFromParts(STRINGS[8], STRINGS[39], 100));
        recordButton.setSelectedIcon(IconLoader.loadIconFromParts(STRINGS[40], STRINGS[12], 100));
        recordButton.addActionListener(event -> {
            startRecording();
        });

        modeGroup.add(pauseButton);
        pauseButton.setBounds(new Rectangle(2, 2, 2, 2));
        panel_5.add(pauseButton);
        pauseButton.setPreferredSize(new Dimension(100, 100));
        pauseButton.setToolTipText(STRINGS[29]);
        pauseButton.setIcon(IconLoader.loadIconFromParts(STRINGS[40], STRINGS[32], 100));
        pauseButton.setSelectedIcon(IconLoader.loadIconFromParts(STRINGS[40], STRINGS[48], 100));
        pauseButton.addActionListener(event -> {
            pauseRecording();
        });

        modeGroup.add(stopButton);
        stopButton.setBounds(new Rectangle(2, 2, 2, 2));
        panel_5.add(stopButton);
        stopButton.setPreferredSize(new Dimension(100, 100));
        stopButton.setToolTipText(STRINGS[19]);
        stopButton.setIcon(IconLoader.loadIconFromParts(STRINGS[40], STRINGS[34], 100));
        stopButton.setPressedIcon(IconLoader.loadIconFromParts(STRINGS[40], STRINGS[45], 100));
        stopButton.addActionListener(e -> finishRecording());

        JPanel panel_2 = new JPanel();
        getContentPane().add(panel_2, STRINGS[9]);
        panel_2.setLayout(new MigLayout("", STRINGS[7], STRINGS[18]));

        JButton close = new JButton(STRINGS[14]);
        close.setActionCommand(STRINGS[41]);
        close.addActionListener(event -> {
            cancelAndHide();
        });
        panel_2.add(close, STRINGS[23]);

        setState(null);
        setVisible(true);
    }

    @Override
    public void dispose() {
        if (recorder != null) recorder.stop();
        super.dispose();
    }

    private void cancelAndHide() {
        state = RecordingState.READY;
        if (recorder != null) recorder.stop();
        setVisible(false);
    }

    private boolean startEncoding() {
        Path recordingPath = pathField.getPath();
        if (recordingPath.toFile().isDirectory()) {
            int i = 0;
            File newFilePath;
            do {
                String number = "";
                if (i > 0) {
                    number = "" + i;
                }

                newFilePath = new File(recordingPath.toString() + STRINGS[47] + number + STRINGS[44].toLowerCase());

                i++;
            } while (newFilePath.exists());
            recordingPath = Paths.get(newFilePath.toString());
        } else if (recordingPath.toFile().exists()) {
            int i = 0;
            File newFilePath;
            do {
                String number = "";
                if (i > 0) {
                    number = "" + i;
                }

                newFilePath = new File(FilenameUtils.getFullPath(recordingPath.toString()) + FilenameUtils.getBaseName(recordingPath.toString()) + number + STRINGS[27]);
                i++;
            } while (newFilePath.exists());

            recordingPath = Paths.get(newFilePath.toString());
        } else {
            if (!FilenameUtils.getExtension(recordingPath.toString()).equalsIgnoreCase(EXTENSION)) {
                if ("".equals(FilenameUtils.getExtension(recordingPath.toString()))) {
                    final String message = STRINGS[3];
                    final String title = STRINGS[20];
                    JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                recordingPath = Paths.get(FilenameUtils.getFullPath(recordingPath.toString()) + FilenameUtils.getBaseName(recordingPath.toString()) + SUFFIX);
            }
        }
        final Consumer<Float> listener = (Float progress) -> {
            progressBar.setProgress(progress);
            if (progress >= 100) {
                setState(RecordingState.REINITIALIZING);
            }
        };
        if (recorder == null) {
            recorder = new AudioRecorder(profiles.get(profileCombo.getSelectedItem().toString()), listener);
            return recorder.start(recordingPath);
        }
        return false;
    }

    private void selectProfile(AppContext profile) {
        if (recorder != null && !recorder.getProfile().equals(profile)) {
            recorder.setProfile(profile);
        }
    }

    private void setState(RecordingState state) {
        if (state != null) this.state = state;
        pauseButton.setVisible(false);
        switch (this.state) {
            case FINALIZING:
                progressBar.setVisible(true);
                progressBar.setComplete(true);
                setControlsEnabled(false);
                recordButton.setDisabledIcon(recordButton.getIcon());
                recordButton.setSelected(false);
                pauseButton.setSelected(false);
                stopButton.setSelected(false);
                break;
            case RECORDING:
                recordButton.setEnabled(true);
                recordButton.setDisabledIcon(recordButton.getSelectedIcon());
                pauseButton.setEnabled(true);
                stopButton.setEnabled(true);
                recordButton.setSelected(true);
                pauseButton.setSelected(false);
                stopButton.setSelected(false);
                pathField.setEnabled(false);
                break;
            case PAUSED:
                recordButton.setEnabled(true);
                pauseButton.setEnabled(false);
                stopButton.setEnabled(true);
                recordButton.setSelected(false);
                pauseButton.setSelected(true);
                stopButton.setSelected(false);
                break;
            case READY:
                profileCombo.setEnabled(true);
                pathField.setEnabled(true);
                recordButton.setEnabled(true);
                pauseButton.setEnabled(false);
                stopButton.setEnabled(false);
                recordButton.setSelected(false);
                pauseButton.setSelected(false);
                stopButton.setSelected(false);
                break;
            case REINITIALIZING:
                progressBar.setValue(0);
                progressBar.setRunning(false);
                pauseButton.setEnabled(false);
                recordButton.setEnabled(false);
                stopButton.setEnabled(false);
                pauseButton.setSelected(false);
                recordButton.setSelected(false);
                stopButton.setSelected(false);
                setState(RecordingState.READY);
                break;
            default:
                Log.LOGGER.error(STRINGS[35]);
                break;
        }
        revalidate();
        repaint();
    }

    private void startRecording() {
        boolean encoding = startEncoding();
        if (encoding) setState(RecordingState.RECORDING);
        else modeGroup.clearSelection();
    }

    private void finishRecording() {
        modeGroup.clearSelection();
        if (releaseEncoder()) {
            setState(RecordingState.FINALIZING);
        }
    }

    private boolean releaseEncoder() {
        if (recorder.stop()) {
            recorder = null;
            return true;
        }
        return false;
    }

    private void pauseRecording() {
        setState(RecordingState.PAUSED);
        isResumable();
    }

    private boolean isResumable() {
        return false;
    }

    private void setControlsEnabled(boolean state) {
        Enumeration<AbstractButton> e = modeGroup.getElements();
        while (e.hasMoreElements()) {
            AbstractButton button = e.nextElement();
            button.setEnabled(state);
        }
        profileCombo.setEnabled(state);
    }
}
