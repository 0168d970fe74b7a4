package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

import org.jogamp.vecmath.Vector3d;

public class TransformPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private JPanel buttonPanel;
    private boolean updating = false;
    public static final String MODE_ONE;
    public static final String MODE_TWO;
    public static final String MODE_THREE;
    public static final int STEP_UP = 1;
    public static final int STEP_DOWN = 2;
    private String mode = MODE_ONE;
    private int stepIndex = STEP_UP;
    private Context2 controller = null;
    private final EventListenerList listenerList = new EventListenerList();
    private JSpinner spinner;
    private SpinnerNumberModel spinnerModel;
    private JButton incrementButton;
    private JButton decrementButton;
    private int buttonMargin = 1;
    private double scale = 1.0D;
    private JPanel togglePanel;
    private JToggleButton translateToggle;
    private JToggleButton rotateToggle;
    private JToggleButton defaultToggle;
    private final ButtonGroup modeGroup = new ButtonGroup();
    private JPanel infoPanel;
    private JLabel infoLabel;
    private Settings settings = Settings.getInstance();
    private static int selectedValue;

    private static final String[] stringTable;

    static {
        // decodes the packed string table, two parts with their own key
        final String[] strings = new String[58];
        int count = 0;
        String packed = "!2h7\u0007\u0012$>h7_\u001b&u{0{N\u0007a54s#\u0008$>h7_\u001a&w\u0002\u001c\u0006\u0002\u001c\u0006\u0010\u00067k5\u0018\u000br/>$\u0002_J~.(\u0006\u001c<v4\u0008v\u000b\u0014/a+_Ei#>>{\u0006\u001c\u0006_\u0006$v\u0005 )k,\u0007\u0005\u0006\u0003M\u0008_\u0005\u0006\u0003M\u0008_\u0006\u00032e7\u0010L\u0006\u0006\u0003M\u0008_r\u0007{tl/\u0012G8\u0006\u001c\u0006_\u0006$v\u0006&#m( R\u0006\u0006\u0003M\u0008_q\u0006\u0006\u0003M\u0008_s\u0008$>h7_\u0018&v\u000c.8k5\u000c\u0004e(6i4\u0011\u001a3)e5\u000cMi56t:\u0011Nji(p>\u000f\u0005j\"5c/\u0017\u0012\u0014/a+_Xo=>({\u000cHg+>>{\u00183)e5\u000cMi56t:\u0011Nji:j<\u0013N(32t\u00193)e5\u000cMi56t:\u0011Nji7a5\u0018_ni/m+\u0002\u001c\u0006\u0006&#m( S";
        int packedLength = "!2h7\u0007\u0012$>h7_\u001b&u{0{N\u0007a54s#\u0008$>h7_\u001a&w\u0002\u001c\u0006\u0002\u001c\u0006\u0010\u00067k5\u0018\u000br/>$\u0002_J~.(\u0006\u001c<v4\u0008v\u000b\u0014/a+_Ei#>>{\u0006\u001c\u0006_\u0006$v\u0005 )k,\u0007\u0005\u0006\u0003M\u0008_\u0005\u0006\u0003M\u0008_\u0006\u00032e7\u0010L\u0006\u0006\u0003M\u0008_r\u0007{tl/\u0012G8\u0006\u001c\u0006_\u0006$v\u0006&#m( R\u0006\u0006\u0003M\u0008_q\u0006\u0006\u0003M\u0008_s\u0008$>h7_\u0018&v\u000c.8k5\u000c\u0004e(6i4\u0011\u001a3)e5\u000cMi56t:\u0011Nji(p>\u000f\u0005j\"5c/\u0017\u0012\u0014/a+_Xo=>({\u000cHg+>>{\u00183)e5\u000cMi56t:\u0011Nji:j<\u0013N(32t\u00193)e5\u000cMi56t:\u0011Nji7a5\u0018_ni/m+\u0002\u001c\u0006\u0006&#m( S".length();
        setSelectedValue(0);
        int segmentLength = 5;
        int index = -1;
        int key = 30;
        boolean lastPart = false;
        while (true) {
            index++;
            final char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            int pos = 0;
            do {
                final int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 89;
                        break;
                    case 1:
                        mask = 69;
                        break;
                    case 2:
                        mask = 26;
                        break;
                    case 3:
                        mask = 69;
                        break;
                    case 4:
                        mask = 97;
                        break;
                    case 5:
                        mask = 53;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            if ((index += segmentLength) < packedLength) {
                segmentLength = packed.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            packed = "KvfmX\u00110%\u007f/|Q\rdlwfx\u001d\u0012f|*u\u001dXd49t9\u000cE#wv1a\u000796.mP\u0005z\u0006^~4vJ4\u0010Du)wZI0m|fC\u001d\u0008<lj\u0016f|*u\u001dYd55'uT\u000e*}9%|S\u001d!w\u0006DA\u000fJ\u001d1\u0006`a6xS\r\u000c^D\u001dDf\u000e6jn\u001bB`\u0010Du)wZI0m|fA\u001d\u0008<lj\u001af|*u\u001dYd59r9\u000cE%ip!wEI'`w2|O\u0019qk'wN\u000f+wt6xS\u000c(+j2|MG%k~*|\u0016Vm#i\u001d\u0005-vm#wX\u001bdcx/uX\r~%\u0008lw5|I\u001ad5\u0006DA\u000fJ\u001d0\u0009da/jb\u0013\u001bjw\nlwfj^\u000c*`#f\u00069q2tQW\u0001%\u0008f|*u\u001dYd5\u000flz)wNF0wx(j[\u00066h\u000clz)wNF'jt+vS\u0009da/jb\u0011\u001bjw\u00069q2tQW\u0007%|\"pI\u00066\u0006da/jb\u0013\u0006DA\u000fJ\u001d3\u0009da/jb\u0010\u001bjw\u0008f|*u\u001dYd4\u0008fv*u\\\u00197`\u0008f|*u\u001d[d5";
            packedLength = "KvfmX\u00110%\u007f/|Q\rdlwfx\u001d\u0012f|*u\u001dXd49t9\u000cE#wv1a\u000796.mP\u0005z\u0006^~4vJ4\u0010Du)wZI0m|fC\u001d\u0008<lj\u0016f|*u\u001dYd55'uT\u000e*}9%|S\u001d!w\u0006DA\u000fJ\u001d1\u0006`a6xS\r\u000c^D\u001dDf\u000e6jn\u001bB`\u0010Du)wZI0m|fA\u001d\u0008<lj\u001af|*u\u001dYd59r9\u000cE%ip!wEI'`w2|O\u0019qk'wN\u000f+wt6xS\u000c(+j2|MG%k~*|\u0016Vm#i\u001d\u0005-vm#wX\u001bdcx/uX\r~%\u0008lw5|I\u001ad5\u0006DA\u000fJ\u001d0\u0009da/jb\u0013\u001bjw\nlwfj^\u000c*`#f\u00069q2tQW\u0001%\u0008f|*u\u001dYd5\u000flz)wNF0wx(j[\u00066h\u000clz)wNF'jt+vS\u0009da/jb\u0011\u001bjw\u00069q2tQW\u0007%|\"pI\u00066\u0006da/jb\u0013\u0006DA\u000fJ\u001d3\u0009da/jb\u0010\u001bjw\u0008f|*u\u001dYd4\u0008fv*u\\\u00197`\u0008f|*u\u001d[d5".length();
            segmentLength = 19;
            index = -1;
            key = 92;
        }
        stringTable = strings;
        MODE_ONE = stringTable[33];
        MODE_THREE = stringTable[17];
        MODE_TWO = stringTable[41];
    }

    public JSpinner getSpinner() {
        return spinner;
    }

    public void addStepListener(final StepListener stepListener) {
        listenerList.add(StepListener.class, stepListener);
    }

    public void removeStepListener(final StepListener stepListener) {
        listenerList.remove(StepListener.class, stepListener);
    }

    public StepListener[] getStepListeners() {
        return listenerList.getListeners(StepListener.class);
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(final Settings settings0) {
        settings = settings0;
    }

    public Double computeValue(TransformMode mode0) {
        final JFormattedTextField ftf = findTextField(spinner);
        final int selectedValue = getDirectionCode();
        final String value = ftf.getText();
        Quantity q = null;
        switch (mode0) {
            case TRANSLATE -> q = I18n.parse(value, DimensionType.LENGTH);
            case ROTATE ->  q = AngleUnit.DEGREE.parse(value, true);
        }
        if (q != null) {
            return q.doubleValue();
        }
        else {
            if (Guard.current() != null) {
                setSelectedValue(selectedValue + 1);
            }
            return null;
        }
    }

    public double getSpinnerValue() {
        return spinnerModel.getNumber().doubleValue();
    }

    public double getScale() {
        return scale;
    }

    public void updateStepSize() {
        final JFormattedTextField ftf = findTextField(spinner);
        final int caretPosition = ftf.getCaretPosition();
        final String text = ftf.getText();
        final int len = text.length();
        int stepSize;
        final int selectedValue = getDirectionCode();
        final int decimalIndex = text.indexOf(".");
        if (decimalIndex == -1) {
            stepSize = len - caretPosition + 1;
            if (selectedValue == 0) {
                Guard.init(new Guard[3]);
                stepSize = decimalIndex - caretPosition + 1;
            }
        }
        else {
            stepSize = decimalIndex - caretPosition + 1;
        }
        spinnerModel.setStepSize(Math.pow(10, stepSize - 1));
        System.out.println(stringTable[22] + scale);
    }

    public TransformPanel(final Context2 controller, final Container container, final String s1, final int n, final int n2) {
        super();
        setBorder(null);
        this.controller = controller;
        try {
            this.buttonPanel = new JPanel();
            this.setLayout(new MigLayout(stringTable[0], stringTable[30], stringTable[25]));
            this.setPreferredSize(new Dimension(120, 86));
            this.buttonPanel.setLayout(new MigLayout(stringTable[40], stringTable[35], stringTable[15]));
            this.add(this.buttonPanel, stringTable[9]);
            (this.decrementButton = new JButton("")).setIcon(IconLoader.loadIconFromParts(stringTable[48], stringTable[56], 16));
            this.decrementButton.setMargin(new Insets(0, this.buttonMargin, 0, this.buttonMargin));
            this.decrementButton.addActionListener(actionEvent -> applyStep(-1));
            this.togglePanel = new JPanel();
            this.buttonPanel.add(this.togglePanel, stringTable[37]);
            this.togglePanel.setLayout(new MigLayout(stringTable[40], stringTable[8], stringTable[3]));
            (this.translateToggle = new JToggleButton("")).setSelected(true);
            this.mode = MODE_ONE;
            this.modeGroup.add(this.translateToggle);
            final String s2 = stringTable[47];
            this.translateToggle.setIcon(IconLoader.loadIconFromParts(s2, stringTable[26], 24));
            this.translateToggle.setSelectedIcon(IconLoader.loadIconFromParts(s2, stringTable[49], 24));
            this.translateToggle.setToolTipText(stringTable[36]);
            this.translateToggle.setMargin(new Insets(0, 0, 0, 0));
            this.translateToggle.setBorderPainted(false);
            this.translateToggle.setOpaque(true);
            this.translateToggle.setContentAreaFilled(false);
            this.translateToggle.addActionListener(actionEvent -> {
                this.mode = stringTable[18];
                this.refreshInfo();
            });
            this.togglePanel.add(this.translateToggle, stringTable[46]);
            this.rotateToggle = new JToggleButton("");
            this.modeGroup.add(this.rotateToggle);
            this.rotateToggle.setIcon(IconLoader.loadIconFromParts(s2, stringTable[16], 24));
            this.rotateToggle.setSelectedIcon(IconLoader.loadIconFromParts(s2, stringTable[54], 24));
            this.rotateToggle.setToolTipText(stringTable[5]);
            this.rotateToggle.setMargin(new Insets(0, 0, 0, 0));
            this.rotateToggle.setBorderPainted(false);
            this.rotateToggle.setFocusPainted(true);
            this.rotateToggle.setOpaque(true);
            this.rotateToggle.setContentAreaFilled(false);
            this.rotateToggle.addActionListener(actionEvent -> {
                this.mode = MODE_TWO;
                this.refreshInfo();
            });
            this.togglePanel.add(this.rotateToggle, stringTable[2]);
            this.defaultToggle = new JToggleButton("");
            this.modeGroup.add(this.defaultToggle);
            this.defaultToggle.setIcon(IconLoader.loadIconFromParts(s2, stringTable[52], 24));
            this.defaultToggle.setSelectedIcon(IconLoader.loadIconFromParts(s2, stringTable[42], 24));
            this.defaultToggle.setToolTipText(stringTable[31]);
            this.defaultToggle.setMargin(new Insets(0, 0, 0, 0));
            this.defaultToggle.setBorderPainted(false);
            this.defaultToggle.setFocusPainted(true);
            this.defaultToggle.setOpaque(true);
            this.defaultToggle.setContentAreaFilled(false);
            this.defaultToggle.addActionListener(actionEvent -> {
                this.mode = stringTable[53];
                this.refreshInfo();
            });
            this.togglePanel.add(this.defaultToggle, stringTable[57]);
            this.buttonPanel.add(this.decrementButton, stringTable[55]);
            (this.spinnerModel = new SpinnerNumberModel(1.0D, 0.0D, 1000.0D, 0.01D)).addChangeListener(changeEvent -> this.refreshInfo());
            this.spinner = new JSpinner(this.spinnerModel);
            ((JSpinner.NumberEditor) this.spinner.getEditor()).getFormat();
            this.buttonPanel.add(this.spinner, stringTable[28]);
            final JFormattedTextField ftf = this.findTextField(this.spinner);
            try {
                if (ftf != null) {
                    ftf.setHorizontalAlignment(SwingConstants.CENTER);
                    ftf.setMargin(new Insets(0, this.buttonMargin, 0, this.buttonMargin));
                    ftf.setFont(new Font(stringTable[12], Font.BOLD, 10));
                }
            }
            catch (Exception ex) {
                throw ex;
            }
            ftf.addKeyListener(new KeyHandler2(this));
            (this.incrementButton = new JButton("")).addActionListener(actionEvent -> applyStep(1));
            this.incrementButton.setMargin(new Insets(0, this.buttonMargin, 0, this.buttonMargin));
            this.incrementButton.setIcon(IconLoader.loadIconFromParts(stringTable[20], stringTable[34], 16));
            this.buttonPanel.add(this.incrementButton, stringTable[19]);
            this.infoPanel = new JPanel();
            this.buttonPanel.add(this.infoPanel, stringTable[1]);
            this.infoPanel.setLayout(new MigLayout(stringTable[40], stringTable[6], stringTable[4]));
            this.infoLabel = new JLabel(stringTable[45]);
            this.infoPanel.add(this.infoLabel, stringTable[32]);
            I18n.addObserver((Observer) this::onModelChanged, DimensionType.LENGTH.getUnitKey());
            I18n.addObserver((Observer) this::onModelChanged, DimensionType.ANGLE.getUnitKey());
        }
        catch (Exception ex) {
            Log.logger.debug(Log.stackTrace(ex));
        }
    }

    public void onModelChanged(final Observable observable, final Object o) {
        this.refreshInfo();
    }

    public void refreshInfo() {
        final int selectedValue = getSelectedValue();
        this.controller.getGizmo();
        final TransformMode transformMode = TransformGizmo.getInstance().mode;
        String tooltip;
        switch (transformMode) {
            case TRANSLATE: {
                final String pattern = stringTable[50] + Messages.get(stringTable[21]) + stringTable[29];
                final String modeText = this.mode.replace(stringTable[11], "");
                this.infoLabel.setText(String.format(pattern, NumberFormatter.formatLength(Double.valueOf(this.getSpinnerValue())), modeText));
                tooltip = String.format(Messages.get(stringTable[24]), Unit.PIVOT.name());
                if (selectedValue != 0) {
                    break;
                }
                this.setToolTipText(tooltip);
                return;
            }
            case ROTATE:
                break;
            default:
                return;
        }
        final String pattern = stringTable[44] + Messages.get(stringTable[38]) + stringTable[14];
        final String modeText = this.mode.replace(stringTable[10], "");
        this.infoLabel.setText(String.format(pattern, NumberFormatter.formatAngle(this.getSpinnerValue(), AngleUnit.PIVOT), modeText));
        tooltip = String.format(Messages.get(stringTable[23]), AngleUnit.PIVOT.name());
        if (selectedValue != 0) {
            return;
        }
        this.setToolTipText(tooltip);
    }

    public JFormattedTextField findTextField(final JSpinner jSpinner) {
        final JComponent editor = jSpinner.getEditor();
        if (editor instanceof JSpinner.DefaultEditor) {
            return ((JSpinner.DefaultEditor) editor).getTextField();
        }
        System.err.println(stringTable[27] + jSpinner.getEditor().getClass() + stringTable[51]);
        return null;
    }

    public void applyStep(final int n) {
        final GizmoBase gizmo = this.controller.getGizmo();
        if (gizmo == null) {
            return;
        }
        final DragState dragState = DragState.get();
        if (dragState == null) {
            return;
        }
        final TransformGizmo instance = TransformGizmo.getInstance();
        final Node2 node = Application.getSelectedNode();
        if (node == null) {
            return;
        }
        Log.logger.debug(stringTable[7] + node.getName());
        Log.logger.debug(stringTable[43] + ((Application.getActiveScene() != null) ? Application.getActiveScene().getName() : ""));
        final TransformMode mode = instance.mode;
        if (mode == TransformMode.DEFAULT) {
            return;
        }
        final Frame3D frame = gizmo.getFrame();
        Vector3d targetPoint = null;
        final String mode2 = this.mode;
        switch (mode2.hashCode()) {
            case 1944420249:
                if (!mode2.equals(MODE_ONE)) {
                    break;
                }
                targetPoint = new Vector3d(frame.getAxisX());
                targetPoint.negate();
                break;
            case 1944420250:
                if (!mode2.equals(stringTable[13])) {
                    break;
                }
                targetPoint = new Vector3d(frame.getAxisY());
                break;
            case 1944420251:
                if (!mode2.equals(MODE_THREE)) {
                    break;
                }
                targetPoint = new Vector3d(frame.getAxisZ());
                break;
            default:
                break;
        }
        if (targetPoint == null) {
            return;
        }
        if (!node.canTransform(mode, (TransformContext) null)) {
            return;
        }
        Double value = this.computeValue(mode);
        if (value == null) {
            return;
        }
        if (mode == TransformMode.ROTATE) {
            value = value * 0.017453292519943295;
        }
        gizmo.beginTransform(node, mode, instance.label);
        gizmo.applyDrag(node, targetPoint, value.doubleValue() * n, dragState);
        GizmoBase.commitTransform(node, dragState.snapshot(), true);
        notifyStepListeners();
    }

    private void notifyStepListeners() {
        try {
            if (!this.updating) {
                this.updating = true;
                StepEvent stepEvent = null;
                final StepListener[] stepListeners = this.getStepListeners();
                for (int i = 0; i < stepListeners.length; ++i) {
                    final StepListener stepListener = stepListeners[i];
                    if (stepEvent == null) {
                        stepEvent = new StepEvent(this);
                    }
                    stepListener.stepPerformed(stepEvent);
                }
                this.updating = false;
            }
        }
        catch (Exception ex) {
            Log.logger.error(stringTable[39] + ex.getMessage());
        }
        this.updating = false;
    }

    public static void setSelectedValue(final int selectedValue) {
        TransformPanel.selectedValue = selectedValue;
    }

    public static int getSelectedValue() {
        return TransformPanel.selectedValue;
    }

    public static int getDirectionCode() {
        if (getSelectedValue() == 0) {
            return 0x69;
        }
        return 0;
    }

}
