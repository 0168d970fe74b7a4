package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class ConfirmDialogs extends JDialog {
    private static final long serialVersionUID = 1;

    private static final String[] strings;

    // Decodes the string table.
    static {
        String[] stringsKey = new String[84];
        int stringsIdx = 0;

        String stringsData = "HzSiA.vLoNdN.=UtCo\u0007;\u007fY|\u0015HzSiA.vLoNdN.=WkFi@)j\u0002Wp\rk~DeG93[tKe\\/\u0018HzSiA.vLoNdN.=UtCo\u0007.gYoB\u001aHzSiA.vLoNdN.=LtHf]4c\u0016}KkN\u0018HzSiA.vLoNdN.=QuAe\u00072aQ|\u0014\u001cHzSiA.vLoNdN.=LtHf]4c\u0016hWxL<w\u0008[~Kf\u0009m3\u000f\u0004\u001d5\u0016l\u0004\u001d5\u0016l\u0008[~Kf\u0009m3\u0009\u0001\u0002\u0003\u0018k_\u0012[~Kf\u0009l3\u0000;\u0014*\u0018qtJtPr\u001cHzSiA.vLoNdN.=UtCo\u00074}\\rDk]2a\u000e[~Kf\u0009l3\n7@xF*k\u0012[~Kf\u0009l3\r;\u0014*\u0018qtJtPr\u001bHzSiA.vLoNdN.=HzSiA8`\u0016}H\u007fG9\u0018HzSiA.vLoNdN.=QuAe\u00072aQ|\u0015\u0014HzSiA.vLoNdN.=O~FaL/\u0016HzSiA.vLoNdN.=KoUeG:vJ\u0004\u001d5\u0015l#HzSiA.vLoNdN.=LtHf]4c\u0016hBiF3w\u0016xHfF(a\u0008[~Kf\u0009o3\n\u000e[~Kf\u0009n3\n7@xF*k\u0016HzSiA.vLoNdN.=UtCo\u00072u^\u001eHzSiA.vLoNdN.=LtHf]4c\u0016hSxL3tLs\u0008[~Kf\u0009m3\r\u0008[~Kf\u0009m3\u000e\u0018HzSiA.vLoNdN.=[zIiL1\u007fQu@\u0008[~Kf\u0009l3\u000c\u0008[~Kf\u0009m3\u0001\u0015HzSiA.vLoNdN.=[tKe\\/`\u0014HzSiA.vLoNdN.=W}AyL)\u000cQxHdZrpWvJeG\u001dHzSiA.vLoNdN.=LtHf]4c\u0016jRkE4gA\u0013HzSiA.vLoNdN.=J~To]\u0008[~Kf\u0009m3\u000b\u0010HzSiA.vLoNdN.=Wp\u0008[~Kf\u0009n3\u000b\u000c~rUy]}pWwH\u007f[";

        int size1 = stringsData.length();

        char char1 = '\u0017';
        int index = -1;

        catern_dec: while (true) {

            int case2 = 119;

            index += 1;
            String intern1 = stringsData
                    .substring(index, index + char1);

            int caseIndex = -1;

            while (true) {
                char[] intern2 = intern1.toCharArray();

                int char3 = 0;
                do {
                    intern2[char3] = (char) (intern2[char3]
                            ^ (case2
                            ^ switch (char3 % 7) {
                                case (0) -> 79;
                                case (1) -> 108;
                                case (2) -> 80;
                                case (3) -> 125;
                                case (4) -> 94;
                                case (5) -> 42;
                                default -> 100;
                            }));
                    char3 += 1;
                } while (char3 < intern2.length);

                String intern3 = (new String(intern2)).intern();

                switch (caseIndex) {
                    case 0:
                        stringsKey[stringsIdx++] = intern3;
                        if ((index += char1) < size1) {
                            char1 = stringsData.charAt(index);
                            break;
                        }
                        strings = stringsKey;
                        break catern_dec;
                    default:
                        stringsKey[stringsIdx++] = intern3;
                        if ((index += char1) < size1) {
                            char1 = stringsData.charAt(index);
                            continue catern_dec;
                        }

                        stringsData = "Z\u007fJg\u0008n2\n\u001fI{Rh@/wMnOeO/<MuIg\\5b\u0017sHoA?sMuT\u0015I{Rh@/wMnOeO/<ZuHmA.\u007f\u0013I{Rh@/wMnOeO/<JnC{[\u0008Z\u007fJg\u0008o2\u0000\u0018I{Rh@/wMnOeO/<Pt@d\u00063`P}\u0017\u0015Z\u007fJg\u0008n2\u00006GgA;|A:TbO4f\u0004\u001c4\u0017m\u0018I{Rh@/wMnOeO/<Wu\u0008{Z3x\\yR\"I{Rh@/wMnOeO/<MuIg\\5b\u0017|Oy[(<ZuJd].\u001abG}lZ3e\u0015|OgD\u0001IdAAyG+>_sJgu\u001bI{Rh@/wMnOeO/<J\u007fEdF8<ZuJd].\u0014I{Rh@/wMnOeO/<Q\u007fOl@(\u000cZ\u007fJg\u0008n2\r:\u0014+\u0019\u0014I{Rh@/wMnOeO/<JjTnI8\u0012Z\u007fJg\u0008m2\u000f:\u0015+\u0019puKuQs\u0004\u001c4\u0017m\u000cPyIe[sqVwKdF\u0019I{Rh@/wMnOeO/<MuIg\\5b\u0017u@m\u0014I{Rh@/wMnOeO/<Z{HhM0\u0014bG}Vs\u0001IdA{Pu\u0007ObG}Vs\u0001\u001bI{Rh@/wMnOeO/<MuIg\\5b\u0017iRj\\9\u0015I{Rh@/wMnOeO/<HoGgA(k%wu\u0006{I(qQ:Un\\({W}U+N3`\u0019nNn\u0008,sMyN+E3v\\:\u0013I{Rh@/wMnOeO/<MsRgM\u0008Z\u007fJg\u0008l2\u000b\u001cI{Rh@/wMnOeO/<MuIg\\5b\u0017rCbO4f\u0006Z{HhM0\u0019Z\u007fJg\u0008l2\u0009:\u0012+\u0019pe\u0019.\u0012;\u0009pz\u0019,\u0012*\u001cI{Rh@/wMnOeO/<MuIg\\5b\u0017u@m[9f\u001bI{Rh@/wMnOeO/<ZuHmA.\u007f\u0017nO\u007fD9\u0012I{Rh@/wMnOeO/<TuBn\u0012Z\u007fJg\u0008m2\u000e:\u0015+\u0019puKuQs\u0001\u0003\u001aI{Rh@/wMnOeO/<_sTx\\rqVvI~Z\u0012Z\u007fJg\u0008m2\u0008:\u0015+\u0019puKuQs\u001bI{Rh@/wMnOeO/<MuIg\\5b\u0017iRnX/\u0016I{Rh@/wMnOeO/<JnTnF;fQ\u001dI{Rh@/wMnOeO/<MuIg\\5b\u0017uVjK5f@\u0008Z\u007fJg\u0008l2\r\u0008Z\u007fJg\u0008l2\u0001\u0008Z\u007fJg\u0008m2\n";
                        size1 = stringsData.length();

                        char1 = '\u0008';
                        index = -1;
                        break;
                }

                case2 = 118;

                index += 1;
                intern1 = stringsData.substring(index, index + char1);

                caseIndex = 0;
            }
        }
    }

    private final ButtonGroup modeGroup = new ButtonGroup();
    private JTextArea infoArea;
    private PatchMode mode = PatchMode.VIRTUAL;
    private EffectStyle settings = null;
    private JSlider stepsSlider;
    private JLabel stepsLabel;
    private JColorChooser colorChooser;
    private JButton primaryColorButton;
    private JButton secondaryColorButton;
    private int colorTarget;
    private String cancelText;
    private String okText;
    private JTextField offsetXField;
    private JLabel offsetXLabel;
    private JTextField offsetYField;
    private JLabel offsetYLabel;
    private DoubleSlider strengthSlider;
    private DoubleSlider spreadSlider;
    private DoubleSlider opacitySlider;
    private JSlider qualitySlider;
    private int result;
    private Workspace workspace;
    private JRadioButton offRadio;
    private JRadioButton autoRadio;
    private JRadioButton customRadio;
    private JRadioButton manualRadio;
    private JButton resetButton;
    private JButton okButton;
    private JButton cancelButton;
    private int status = 0;

    public ConfirmDialogs(Window owner, PatchMode patchMode) {
        super(owner, patchMode.getDisplayName() + Messages.get(strings[66]),
                Dialog.ModalityType.APPLICATION_MODAL);
        result = JOptionPane.CANCEL_OPTION;
        this.mode = patchMode;
        this.workspace = Workspace.getInstance();
        this.okText = Messages.get(strings[39]);
        this.cancelText = Messages.get(strings[61]);
        colorChooser = new JColorChooser();
        colorChooser.setPreviewPanel(new JPanel());
        getContentPane().setLayout(
                new MigLayout("", strings[52], strings[62]));
        infoArea = new JTextArea();
        infoArea.setWrapStyleWord(true);
        infoArea.setLineWrap(true);
        infoArea.setEditable(false);
        getContentPane().add(infoArea, strings[70]);
        {
            String str38 = Messages.get(strings[78]);
            stepsLabel = new JLabel(Messages.get(strings[45]) + "");
            getContentPane().add(stepsLabel, strings[11]);
            stepsLabel.setToolTipText(str38);
            stepsSlider = new JSlider(1, 128);
            stepsSlider.setToolTipText(str38);
            stepsSlider.setValue(0);
            getContentPane().add(stepsSlider, strings[77]);
            SliderLabels.installSlider(stepsSlider, intView -> intView
                    + strings[13]);
            stepsSlider.addChangeListener(new SliderListener(this));
        }
        {
            String str37 = Messages.get(strings[71]);
            offsetXLabel = new JLabel(Messages.get(strings[34]) + strings[12]);
            getContentPane().add(offsetXLabel, strings[67]);
            offsetXLabel.setToolTipText(str37);

            offsetXField = new JTextField();
            offsetXField.setToolTipText(str37);
            offsetXField.setColumns(10);
            getContentPane().add(offsetXField, strings[16]);

            {
                final String str36 = Messages.get(strings[68]);
                offsetYLabel = new JLabel(Messages.get(strings[54]) + strings[75]);
                offsetYLabel.setToolTipText(str36);
                getContentPane().add(offsetYLabel, strings[24]);
                offsetYField = new JTextField();
                offsetYField.setToolTipText(str36);
                offsetYField.setColumns(10);
                getContentPane().add(offsetYField, strings[25]);
            }
        }
        {
            final JLabel lblMode = new JLabel(Messages.get(strings[73]) + "");
            getContentPane().add(lblMode, strings[38]);
            {
                final JRadioButton rdbDisabled = new JRadioButton(Messages.get(strings[26]));
                rdbDisabled.setToolTipText(Messages.get(strings[60]));
                modeGroup.add(rdbDisabled);
                rdbDisabled.addActionListener(e -> updateEnabledState());
                offRadio = rdbDisabled;
                getContentPane().add(rdbDisabled, strings[83]);
            }
            {
                final JRadioButton rdbFlagMode = new JRadioButton(Messages.get(strings[0]));
                rdbFlagMode.setToolTipText(Messages.get(strings[5]));
                modeGroup.add(rdbFlagMode);
                rdbFlagMode.addActionListener(e -> updateEnabledState());
                autoRadio = rdbFlagMode;
                getContentPane().add(rdbFlagMode, strings[42]);
            }
            {
                final JRadioButton rdbStateMode = new JRadioButton(Messages.get(strings[4]));
                rdbStateMode.setToolTipText(Messages.get(strings[63]));
                modeGroup.add(rdbStateMode);
                rdbStateMode.addActionListener(e -> updateEnabledState());
                customRadio = rdbStateMode;
                getContentPane().add(rdbStateMode, strings[40]);
            }
            {
                final JRadioButton rdbIndicatorMode = new JRadioButton(Messages.get(strings[15]));
                rdbIndicatorMode.setToolTipText(Messages.get(strings[43]));
                modeGroup.add(rdbIndicatorMode);
                rdbIndicatorMode.addActionListener(e -> updateEnabledState());
                manualRadio = rdbIndicatorMode;
                getContentPane().add(rdbIndicatorMode, strings[40]);
            }
        }
        {
            final JLabel lblColors = new JLabel(Messages.get(strings[33]) + "");
            getContentPane().add(lblColors, strings[81]);
        }
        {
            final ActionListener chooseColor = e -> {
                Guard[] flags = SettingsDialog4.getFlags();
                Color col = colorChooser.getColor();
                if (col != null) {
                    int alpha = Math.max(1, col.getAlpha());
                    col = new Color(col.getRed(), col.getGreen(), col.getBlue(), alpha);
                    if (colorTarget == 0) {
                        settings.setPrimaryColor(col);
                        primaryColorButton.setBackground(col);
                        if (flags != null) {
                            return;
                        }
                    }
                    settings.setSecondaryColor(col);
                    secondaryColorButton.setBackground(col);
                }
            };
            ActionListener cancelListener = null;

            {
                final JButton button = new JButton(Messages.get(strings[76]));
                button.setToolTipText(Messages.get(strings[51]));
                button.addActionListener(event -> {
                    colorTarget = 0;
                    JDialog dialog = JColorChooser.createDialog(this,
                            strings[41], true, colorChooser,
                            chooseColor, cancelListener);

                    dialog.setVisible(true);
                });
                primaryColorButton = button;
                getContentPane().add(button, strings[31]);
            }

            {
                final JButton pushButton = new JButton(Messages.get(strings[53]));
                pushButton.setToolTipText(Messages.get(strings[23]));
                pushButton.addActionListener(e -> {
                    colorTarget = 1;
                    JDialog dialog = JColorChooser.createDialog(this,
                            strings[3], true, colorChooser,
                            chooseColor, cancelListener);

                    dialog.setVisible(true);
                });
                secondaryColorButton = pushButton;
                getContentPane().add(pushButton, strings[55]);
            }
        }
        ComponentBinder.initialize();
        {
            final String str31 = Messages.get(strings[7]);
            JLabel lblSpread = new JLabel(Messages.get(strings[56]) + "");
            lblSpread.setToolTipText(str31);
            getContentPane().add(lblSpread, strings[28]);

            {
                spreadSlider = new DoubleSlider(.1f, 4.1f, .1f);
                spreadSlider.setToolTipText(str31);
                getContentPane().add(spreadSlider, strings[17]);
                SliderLabels.installSlider(spreadSlider,
                        spreadSlider.valueMapper().andThen(date -> {
                            return String.format(strings[10], date);
                        }));
            }
        }
        {
            final String str30 = Messages.get(strings[80]);
            JLabel lblOpacity = new JLabel(Messages.get(strings[1]) + "");
            lblOpacity.setToolTipText(str30);
            getContentPane().add(lblOpacity, strings[29]);

            {
                opacitySlider = new DoubleSlider(.1f, 6.1f, .1f);
                opacitySlider.setToolTipText(str30);
                getContentPane().add(opacitySlider, strings[57]);
                SliderLabels.installSlider(opacitySlider,
                        opacitySlider.valueMapper().andThen(date -> {
                            return String.format(strings[9], date);
                        }));
            }
        }
        {
            final String str29 = Messages.get(strings[36]);
            JLabel lblQuality = new JLabel(Messages.get(strings[64]) + "");
            lblQuality.setToolTipText(str29);
            getContentPane().add(lblQuality, strings[8]);
            {
                qualitySlider = new JSlider(1, 2);
                qualitySlider.setToolTipText(str29);
                qualitySlider.setValue(1);
                getContentPane().add(qualitySlider, strings[74]);
                SliderLabels.installSlider(qualitySlider,
                        intView -> "" + intView);
            }
        }
        {
            final String str28 = Messages.get(strings[27]);
            JLabel lblStrength = new JLabel(Messages.get(strings[79]) + "");
            lblStrength.setToolTipText(str28);
            getContentPane().add(lblStrength, strings[82]);
            {
                strengthSlider = new DoubleSlider(-1.0, 1.0, 0.1);
                strengthSlider.setToolTipText(str28);

                final Hashtable<Integer, JLabel> dict = new Hashtable<>();
                dict.put(0, new JLabel(Messages.get(strings[20])));
                dict.put(20, new JLabel(Messages.get(strings[21])));
                strengthSlider.setLabelTable(dict);
                strengthSlider.setPaintLabels(true);

                getContentPane().add(strengthSlider, strings[14]);
                SliderLabels.installSlider(strengthSlider,
                        strengthSlider.valueMapper().andThen(date -> {
                            return String.format(strings[58], date);
                        }));
            }
        }
        {
            resetButton = new JButton(Messages.get(strings[37]));
            resetButton.addActionListener(e -> resetSettings());
            getContentPane().add(resetButton, strings[32]);
        }
        {
            okButton = new JButton(okText);
            okButton.setIcon(IconLoader.loadIconFromParts(strings[59], strings[2],
                    12));

            okButton.addActionListener(e -> {
                boolean triggerApply = true;
                if (!applyChanges()) {
                    return;
                }
                saveSettings(settings, workspace.shouldRegenerate());
                refreshState();
                if (triggerApply) {
                    result = JOptionPane.OK_OPTION;
                    setVisible(false);
                }
            });
            getContentPane().add(okButton, strings[48]);
        }
        {
            cancelButton = new JButton(cancelText);
            cancelButton.setIcon(IconLoader.loadIconFromParts(strings[35],
                    strings[69], 12));
            cancelButton.addActionListener(e -> {
                Guard[] flags = SettingsDialog4.getFlags();
                cancelButton.setText(Messages.get(strings[30]));
                cancelButton.setEnabled(false);
                if (mode != PatchMode.DEMO_HQ_FLATTEN
                        || status != 1) {
                    setVisible(false);
                    if (flags != null) {
                        return;
                    }
                }
                Workspace.getInstance().cancel();
            });
            getContentPane().add(cancelButton, strings[46]);
        }

        pack();
        setLocationRelativeTo(owner);
        EffectStyle style = new EffectStyle(
                FileSource.getInstance().loadStyle(this.mode));
        setSettings(style);
        showSourceInfo();
        refreshState();
    }

    private void showSourceInfo() {
        SourceKind kind = workspace.getSourceKind();
        if (kind == null) {
            JOptionPane.showMessageDialog(null, Messages.get(strings[50]), "",
                    JOptionPane.WARNING_MESSAGE);
        }
        String text = Workspace.describeSource(kind);
        if (text != null) {
            if (kind == SourceKind.ORIG && mode == PatchMode.DEMO_PATCH) {
                text = text + Messages.get(strings[47]) + Messages.get(strings[19])
                        + Messages.get(strings[6]);
            }
            infoArea.setText(text);
            ComponentBinder.setHighlight(infoArea, 2);
        }
    }

    private void refreshState() {
        final boolean notInProgress = status == 0;

        ComponentBinder.setEnabled(this, notInProgress);
        okButton.setEnabled(status != 1);
        resetButton.setEnabled(notInProgress);
        cancelButton.setEnabled(!Workspace.getInstance()
                .isCancelling() && status != 2);

        if (notInProgress) {
            updateEnabledState();
        }

        final boolean patched = mode != PatchMode.VIRTUAL;
        stepsLabel.setEnabled(patched);
        stepsSlider.setEnabled(patched);
        strengthSlider
                .setEnabled(!Workspace.strengthLocked);
    }

    private void resetSettings() {
        setSettings(null);
    }

    private void setSettings(EffectStyle newSettings) {
        Guard[] flags = SettingsDialog4.getFlags();
        settings = newSettings != null ? newSettings
                : new EffectStyle(mode);

        modeGroup.clearSelection();

        switch (settings.getKind()) {
            case 0:
                offRadio.setSelected(true);
                if (flags != null)
                    break;
            case 1:
                autoRadio.setSelected(true);
                if (flags != null)
                    break;
            case 2:
                customRadio.setSelected(true);
                if (flags != null)
                    break;
            case 3:
                manualRadio.setSelected(true);
                break;
            default:
                break;
        }

        updateEnabledState();

        primaryColorButton.setBackground(settings
                .getPrimaryColor());
        secondaryColorButton.setBackground(settings
                .getSecondaryColor());

        offsetXField.setText(String.format(strings[49], (settings
                .getOffsetX())));
        offsetYField.setText(String.format(strings[22], (settings
                .getOffsetY())));
        strengthSlider.setDoubleValue(settings.getStrength());
        spreadSlider.setDoubleValue(settings.getSpread());
        opacitySlider.setDoubleValue(settings.getOpacity());
        qualitySlider.setValue(settings.getQuality());
        stepsSlider.setValue(settings.getSteps());

        refreshSizeInfo();
    }

    final void refreshSizeInfo() {
        Guard[] flags = SettingsDialog4.getFlags();

        if (mode == PatchMode.DEMO_PATCH
                || mode == PatchMode.DEMO_HQ_FLATTEN) {
            float blobScaleAdjust = stepsSlider.getValue();

            int patchCount = workspace.findPatches(null, blobScaleAdjust).size();

            int level = 0;
            if (patchCount <= 0) {
                level = mode == PatchMode.DEMO_PATCH ? 2 : 3;
                if (flags == null) {
                    level = 0;
                }
            }
            ComponentBinder.setHighlight(stepsLabel, level);
            ComponentBinder.setHighlight(infoArea, level);

            infoArea.setText(patchCount
                    + Messages.get(strings[18]));
        }
    }

    private void updateEnabledState() {
        boolean disable = !offRadio.isSelected();
        secondaryColorButton.setEnabled(disable);

        disable = !offRadio.isSelected();
        offsetXField.setEnabled(disable);

        disable = !offRadio.isSelected();
        offsetXLabel.setEnabled(disable);

        disable = autoRadio.isSelected();
        offsetYField.setEnabled(disable);

        disable = autoRadio.isSelected();
        offsetYLabel.setEnabled(disable);
    }

    public boolean applyChanges() {
        Guard[] flags = SettingsDialog4.getFlags();
        if (offRadio.isSelected())
            settings.setKind((byte) 0);
        if (autoRadio.isSelected())
            settings.setKind((byte) 1);
        if (customRadio.isSelected())
            settings.setKind((byte) 2);
        if (manualRadio.isSelected())
            settings.setKind((byte) 3);

        try {
            settings.setOffsetX(
                    NumberParser.parse(offsetXField.getText(), 0.0, 100.0).floatValue());
            settings.setOffsetY(
                    NumberParser.parse(offsetYField.getText(), 0.0, 1.0).floatValue());
        } catch (Exception ex) {
            Toolkit.getDefaultToolkit().beep();
            Log.logger.error(Log.describe(ex));
            return false;
        }

        settings.setStrength((float) strengthSlider.getDoubleValue());
        settings.setSpread((float) spreadSlider.getDoubleValue());
        settings.setOpacity((float) opacitySlider.getDoubleValue());
        settings.setQuality((byte) qualitySlider.getValue());
        settings.setSteps((byte) stepsSlider.getValue());

        {
            Workspace.getInstance();
            Window ownerFrame = SwingUtilities
                    .getWindowAncestor(this);
            int opt = JOptionPane.showConfirmDialog(ownerFrame,
                    Messages.get(strings[44]),
                    Messages.get(strings[72]),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);
            if (opt == JOptionPane.NO_OPTION) {
                return false;
            }
        }

        return true;
    }

    public EffectStyle getSettings() {
        return settings;
    }

    public int showDialog() {
        setVisible(true);
        return result;
    }

    public static boolean show(Window owner,
                               PatchMode patchMode,
                               boolean needsSettings) {
        Guard[] flag = SettingsDialog4.getFlags();

        switch (patchMode) {
            case VIRTUAL:
            case DEMO_PATCH:
            case DEMO_HQ_FLATTEN:
                if (flag != null)
                    break;
            default:
                Log.logger.error(strings[65] + patchMode);
                return false;
        }

        ConfirmDialogs dialog = new ConfirmDialogs(owner,
                patchMode);
        switch (dialog.showDialog()) {
            case JOptionPane.OK_OPTION: {
                EffectStyle settings = dialog.getSettings();
                Workspace.getInstance().prepareUpdate();
                saveSettings(settings, false);
                return true;
            }

            case JOptionPane.CANCEL_OPTION:
            default:
                break;
        }
        return false;
    }

    private static void saveSettings(EffectStyle style,
                                     boolean regenerate) {
        Workspace.getInstance()
                .applyStyle(style, regenerate);
        ActiveProject
                .getInstance().getTree().refreshViews();
    }
}
