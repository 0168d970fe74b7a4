package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

public class TransformEditor extends BookingFrame {
    private JPanel contentPanel2;

    Element2 element = null;
    Settings2 undoRecord = null;
    private Listener transform = null;
    private HashMap<String, Cluster> itemsByName = new HashMap<>();
    private Matrix4d matrix = null;
    private FieldRow rowA = null;
    private FieldRow rowB = null;
    private FieldRow rowC = null;
    private FieldRow rowD = null;
    private FieldRow rowE = null;
    private FieldRow rowF = null;
    private PresetControls presetControls;
    private FieldGroup startFields;
    private FieldGroup endFields;
    private ArrayList<Listener> transformList;
    private static final String[] stringTable;

    static {
        // decodes the string table chunk by chunk
        String[] decoded = new String[48];
        int count = 0;
        String data = "\u0007d\"@XjsT-/@\u0011==\u001c!<E\u001f2'\u0002+J\u0008\u0007d\"@XjsU56d/H\u001144Du&IX3'\u0001li_X)'\u0005s:\u000c\u001947Dd HX3=Dv!^\u0014>s\u0007n!^\u001c3=\u0005u+_\u0007\u0001m+A\u001d4'\u0008\u0007d\"@XksT\u00077b/@\u001dz\n\u0008\u0007d\"@XhsU\u0001O\u0007!m+A\u001d4'\u0008\u0007d\"@XksT\u0009)n8IX>\u000b^!\u0012\u0007d\"@XksT!}\u000cIv4\u0016n9T\u00077b/@\u001dz\u0009\u000e\"n\"@\u0017-s\u0005!<C\r.6\u00076d=X\u0017(6\u0006'` O\u001d6\u000e-u+AX.!\u0005o=J\u0017(>\u000b0s/B\u000b62\u0010dnv\u0002?\\\u00077b/@\u001dz\u000b\u00067m'H\u001d(\u000b0s/B\u000b62\u0010dnu\u0009)n8IX>\u0009^!";
        int dataLength = "\u0007d\"@XjsT-/@\u0011==\u001c!<E\u001f2'\u0002+J\u0008\u0007d\"@XjsU56d/H\u001144Du&IX3'\u0001li_X)'\u0005s:\u000c\u001947Dd HX3=Dv!^\u0014>s\u0007n!^\u001c3=\u0005u+_\u0007\u0001m+A\u001d4'\u0008\u0007d\"@XksT\u00077b/@\u001dz\n\u0008\u0007d\"@XhsU\u0001O\u0007!m+A\u001d4'\u0008\u0007d\"@XksT\u0009)n8IX>\u000b^!\u0012\u0007d\"@XksT!}\u000cIv4\u0016n9T\u00077b/@\u001dz\u0009\u000e\"n\"@\u0017-s\u0005!<C\r.6\u00076d=X\u0017(6\u0006'` O\u001d6\u000e-u+AX.!\u0005o=J\u0017(>\u000b0s/B\u000b62\u0010dnv\u0002?\\\u00077b/@\u001dz\u000b\u00067m'H\u001d(\u000b0s/B\u000b62\u0010dnu\u0009)n8IX>\u0009^!".length();
        char chunkLength = '\u0015';
        int offset = -1;
        chunks:
        while (true) {
            int seed = 122;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int key = seed;
                boolean checkDone = charCount > 1;
                while (true) {
                    if (checkDone) {
                        if (charCount <= position) {
                            String value = new String(chars).intern();
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    stringTable = decoded;
                                    break chunks;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue chunks;
                                    }
                                    data = "B\u0000Z+y\u0008r\u0011W5-\u001b\u0006!\u000bE\u0006Z7~CGe\u0011\u001b\u0001\u0006R\u0015U:hC\u0005C\u001bN-h\nB\u0015V)aJU?Z\u0015\u0008J\u0013I6zr}L\u0005A\u0018Z:h\u0016\\\u001dU0`ZK=TV8uFKd\u0019\u0017y~[Ca\u001ar\u0011W5-\u001c\u0006!T\u0008y<\u0003G}\u001d\\7u\u000fEt\u001aO<\u007f\u0004P\u000c^*\u0001:\u0008r\u0011W5-\u001f\u0006!/B\u001cT.dAA1\u0000S<-FRt\u0019\u001c*-\\Rp\u0006OydA\u0006a\u0006T3hLR1\u0017T6\u007fKO\u007f\u0015O<~\u0008r\u0011W5-\u001b\u0006 \u0005B\u001cT.c\u0008r\u0011W5-\u001f\u0006!\u0009\\\u001bM<-K\u007f+T\u0014U\u001dH:l]B1\u0000S<-LNp\u001a\\<~\u0010\u0007T\u0018^4hAR\u0004\\\u001bM<\u000er\u0011W5-\u001e\u0006 X\\+bX^\u0003T\u001a_6B\u001cT.dAA1\u0000S<-JJt\u0019^7y\u0008U1\u0004W8nJKt\u001aOydA\u0006a\u0006T3hLR1\u0017T6\u007fKO\u007f\u0015O<~";
                                    dataLength = "B\u0000Z+y\u0008r\u0011W5-\u001b\u0006!\u000bE\u0006Z7~CGe\u0011\u001b\u0001\u0006R\u0015U:hC\u0005C\u001bN-h\nB\u0015V)aJU?Z\u0015\u0008J\u0013I6zr}L\u0005A\u0018Z:h\u0016\\\u001dU0`ZK=TV8uFKd\u0019\u0017y~[Ca\u001ar\u0011W5-\u001c\u0006!T\u0008y<\u0003G}\u001d\\7u\u000fEt\u001aO<\u007f\u0004P\u000c^*\u0001:\u0008r\u0011W5-\u001f\u0006!/B\u001cT.dAA1\u0000S<-FRt\u0019\u001c*-\\Rp\u0006OydA\u0006a\u0006T3hLR1\u0017T6\u007fKO\u007f\u0015O<~\u0008r\u0011W5-\u001b\u0006 \u0005B\u001cT.c\u0008r\u0011W5-\u001f\u0006!\u0009\\\u001bM<-K\u007f+T\u0014U\u001dH:l]B1\u0000S<-LNp\u001a\\<~\u0010\u0007T\u0018^4hAR\u0004\\\u001bM<\u000er\u0011W5-\u001e\u0006 X\\+bX^\u0003T\u001a_6B\u001cT.dAA1\u0000S<-JJt\u0019^7y\u0008U1\u0004W8nJKt\u001aOydA\u0006a\u0006T3hLR1\u0017T6\u007fKO\u007f\u0015O<~".length();
                                    chunkLength = '\u0005';
                                    offset = -1;
                                    break;
                            }
                            seed = 15;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkDone = false;
                        continue;
                    }
                    int index = position;
                    while (true) {
                        char original = chars[index];
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 30;
                                break;
                            case 1:
                                mask = 123;
                                break;
                            case 2:
                                mask = 52;
                                break;
                            case 3:
                                mask = 86;
                                break;
                            case 4:
                                mask = 2;
                                break;
                            case 5:
                                mask = 32;
                                break;
                            default:
                                mask = 41;
                                break;
                        }
                        chars[index] = (char) (original ^ (key ^ mask));
                        position++;
                        if (key != 0) {
                            checkDone = true;
                            break;
                        }
                        index = key;
                    }
                }
            }
        }
    }

    public HashMap<String, Cluster> getItemsByName() {
        return itemsByName;
    }

    public TransformEditor(MainWindow mainWindow, Listener item) {
        super(stringTable[17], mainWindow, null);
        this.transform = item;
        if (this.transform == null) return;

        this.upperPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), stringTable[9], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        this.lowerPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), stringTable[34], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        this.listPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), stringTable[28], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        this.element = this.transform.getElement();
        if (this.element == null) return;
        this.transformList = this.schedule.getTransforms();
        this.undoRecord = this.element.createSnapshot();

        // create widgets
        buildUi();

        // fill in values
        Matrix4d itemMatrix = this.transform.getMatrix();
        this.transform.clearCache();
        final Project2 project = Application.activeProject();
        if (itemMatrix != null) {
            Log.logger.error(stringTable[37]);
            Matrix4d matrix2 = Project2.toMatrix(project, true);
            this.matrix = new Matrix4d(matrix2);
            this.matrix.mul(itemMatrix);
        }
        this.startFields.xField.setText(itemMatrix != null ? "" + FormUtils.truncateThousandths(this.matrix.m03) : "");
        this.startFields.yField.setText(itemMatrix != null ? "" + FormUtils.truncateThousandths(this.matrix.m13) : "");
        this.startFields.zField.setText(itemMatrix != null ? "" + FormUtils.truncateThousandths(this.matrix.m23) : "");
        Point3d position = project.toLocal(this.transform.getOffset(), true);
        this.endFields.xField.setText("" + FormUtils.truncateThousandths(this.matrix.m03 + position.x));
        this.endFields.yField.setText("" + FormUtils.truncateThousandths(this.matrix.m13 + position.y));
        this.endFields.zField.setText("" + FormUtils.truncateThousandths(this.matrix.m23 + position.z));
        this.endFields.xDelta.setText(stringTable[11] + ((position.x >= 0) ? stringTable[8] : "") + FormUtils.truncateThousandths(position.x) + "");
        this.endFields.yDelta.setText(stringTable[41] + ((position.y >= 0) ? stringTable[35] : "") + FormUtils.truncateThousandths(position.y) + "");
        this.endFields.zDelta.setText(stringTable[23] + ((position.z >= 0) ? stringTable[35] : "") + FormUtils.truncateThousandths(position.z) + "");
        AxisValue axisA = this.transform.getAxes().first;
        AxisValue axisB = this.transform.getAxes().second;
        AxisValue axisC = this.transform.getAxes().third;
        AxisValue axisD = this.transform.getAxes().fourth;
        AxisValue axisE = this.transform.getAxes().fifth;
        AxisValue axisF = this.transform.getAxes().sixth;
        FormUtils.writeRow(axisA, this.rowA);
        FormUtils.writeRow(axisB, this.rowB);
        FormUtils.writeRow(axisC, this.rowC);
        FormUtils.writeRow(axisD, this.rowD);
        FormUtils.writeRow(axisE, this.rowE);
        FormUtils.writeRow(axisF, this.rowF);
        if (this.transform.getCluster() != null) {
            this.presetControls.enableBox.setSelected(true);
            this.presetControls.selected = this.transform.getCluster();
            this.presetControls.presetBox.setSelectedItem(this.transform.getCluster().getName());
            this.presetControls.enableBox.setEnabled(true);
            this.presetControls.presetBox.setEnabled(true);
            this.presetControls.applyButton.setEnabled(true);
        }
    }

    @Override
    protected void buildTitleSection() {
        JLabel labelA = new JLabel(stringTable[43]);
        this.upperPanel.add(labelA, stringTable[40]);
        JLabel labelB = new JLabel(this.element.getName());
        this.upperPanel.add(labelB, stringTable[12]);
        JButton doneButton = new JButton(stringTable[15]);
        doneButton.addActionListener(e -> {
            Matrix4d matrix2 = new Matrix4d();
            Flag[] dependencies = BookingFrame.getSettings();
            matrix2.setIdentity();
            this.element.applyTransform(matrix2, this.undoRecord, true, true, true, true);
            if (this.element instanceof DocumentHandle) {
                this.schedule.getSession().remove((Node2) this.element);
                if (this.schedule.getSession().getSelection() == null) {
                    return;
                }
                this.schedule.getSession().insert((DocumentHandle) this.element, this.schedule.getSession().getSelection(), null);
                if (dependencies != null) return;
            }
            if (this.element instanceof Document2 && this.schedule.getSession().getSelection() != null) {
                this.schedule.getSession().attach((Document2) this.element, this.schedule.getSession().getSelection());
            }
        });
        this.upperPanel.add(doneButton, stringTable[25]);
        Matrix4d elementMatrix = this.element.getPlacement().getMatrix();
        Project2 geometry = Application.activeProject();
        AtomicInteger counter = new AtomicInteger(1);
        if (elementMatrix != null) {
            Log.logger.error(stringTable[47]);
            matrix = new Matrix4d(Project2.toMatrix(geometry, true));
            matrix.mul(elementMatrix);
        }
        this.startFields = FormUtils.addPointRow(this.upperPanel, stringTable[24], "", this.matrix, counter, false);
        this.startFields.reset();
        this.startFields.setEditable(true);
        this.startFields.setLocked(true);
        doneButton = new JButton(stringTable[31]);
        JButton finalDoneButton = doneButton;
        doneButton.addActionListener(e -> {
            float factorX = Float.parseFloat(this.startFields.xField.getText());
            Flag[] dependencies = BookingFrame.getSettings();
            float factorY = Float.parseFloat(this.startFields.yField.getText());
            float factorZ = Float.parseFloat(this.startFields.zField.getText());
            Point3d point3 = geometry.toWorld(factorX, factorY, factorZ, true);
            Matrix4d matrix4 = new Matrix4d();
            matrix4.setIdentity();
            matrix4.m03 = (float) point3.x;
            matrix4.m13 = (float) point3.y;
            matrix4.m23 = (float) point3.z;
            this.element.setPosition(new Point3d());
            Settings2 settings = new Settings2();
            if (this.element instanceof DocumentHandle) {
                this.schedule.getSession().remove((Node2) this.element);
                if (this.schedule.getSession().getSelection() == null) {
                    return;
                }
                this.schedule.getSession().insert((DocumentHandle) this.element, this.schedule.getSession().getSelection(), null);
                if (dependencies != null) return;
            }
            if (this.element instanceof Document2) {
                settings.put(stringTable[4], this.element);
                if (this.schedule.getSession().getSelection() != null) {
                    this.schedule.getSession().attach((Document2) this.element, this.schedule.getSession().getSelection());
                }
            }
        });
        this.upperPanel.add(finalDoneButton, stringTable[38]);
        if (elementMatrix != null) {
            Log.logger.error(stringTable[47]);
            this.matrix = new Matrix4d(Project2.toMatrix(geometry, true));
            this.matrix.mul(elementMatrix);
        }
        this.endFields = FormUtils.addPointRow(this.upperPanel, stringTable[46], stringTable[44], this.matrix, counter, true);
        this.endFields.reset();
        this.endFields.setEditable(true);
        this.endFields.setLocked(true);
        this.startFields.link(this.endFields);
    }

    @Override
    protected void buildDetailSection() {
        JLabel label = new JLabel(stringTable[21]);
        this.lowerPanel.add(label, stringTable[36]);
        label = new JLabel(stringTable[39]);
        this.lowerPanel.add(label, stringTable[10]);
        label = new JLabel(stringTable[32]);
        this.lowerPanel.add(label, stringTable[33]);
        this.rowA = FormUtils.addCheckRow(this.lowerPanel, stringTable[26], 1, "", "", "", false, true);
        this.rowB = FormUtils.addCheckRow(this.lowerPanel, stringTable[22], 2, "", "", "", false, true);
        this.rowC = FormUtils.addCheckRow(this.lowerPanel, stringTable[18], 3, "", "", "", false, true);
        this.rowD = FormUtils.addCheckRow(this.lowerPanel, stringTable[20], 4, "", "", "", false, true);
        this.rowE = FormUtils.addCheckRow(this.lowerPanel, stringTable[6], 5, "", "", "", false, true);
        this.rowF = FormUtils.addCheckRow(this.lowerPanel, stringTable[13], 6, "", "", "", false, true);
    }

    @Override
    protected void buildTable() {
        this.presetControls = createPresetControls();
    }

    @Override
    protected void addButtons() {
        JButton okButton = new JButton(stringTable[1]);
        okButton.addActionListener(e -> {
            transform.setLabel(element.getName());
            transform.setElement(element);
            float factorX = Float.parseFloat(startFields.xField.getText());
            float factorY = Float.parseFloat(startFields.yField.getText());
            float factorZ = Float.parseFloat(startFields.zField.getText());
            float factorX2 = Float.parseFloat(endFields.xField.getText());
            float factorY2 = Float.parseFloat(endFields.yField.getText());
            float factorZ2 = Float.parseFloat(endFields.zField.getText());
            Project2 currentProject = Application.activeProject();
            Log.logger.error(stringTable[3]);
            currentProject.toWorld(factorX, factorY, factorZ, true);
            Matrix4d newMatrix = new Matrix4d();
            newMatrix.setIdentity();
            newMatrix.m03 = factorX;
            newMatrix.m13 = factorY;
            newMatrix.m23 = factorZ;
            transform.setMatrix(newMatrix);
            Point3d offset = new Point3d(factorX2 - factorX, factorY2 - factorY, factorZ2 - factorZ);
            transform.setOffset(offset);
            if (presetControls.enableBox.isSelected()) {
                transform.setCluster(presetControls.selected);
            }
            AxisValue axis1 = transform.getAxes().first;
            AxisValue axis2 = transform.getAxes().second;
            AxisValue axis3 = transform.getAxes().third;
            AxisValue axis4 = transform.getAxes().fourth;
            AxisValue axis5 = transform.getAxes().fifth;
            AxisValue axis6 = transform.getAxes().sixth;
            FormUtils.readRow(rowA, axis1);
            FormUtils.readRow(rowB, axis2);
            FormUtils.readRow(rowC, axis3);
            FormUtils.readRow(rowD, axis4);
            FormUtils.readRow(rowE, axis5);
            FormUtils.readRow(rowF, axis6);
            if (schedule.findByElement(element) == null) {
                transformList.add(transform);
            }
            setVisible(false);
        });
        buttonPanel.setLayout(new MigLayout("", stringTable[30], stringTable[19]));
        buttonPanel.add(okButton, stringTable[0]);
        JButton cancelButton = new JButton(stringTable[27]);
        cancelButton.addActionListener(e -> {
            int i = JOptionPane.showConfirmDialog(TransformEditor.this, stringTable[42], stringTable[16], JOptionPane.YES_NO_OPTION);
            if (i == JOptionPane.YES_OPTION) {
                TransformEditor.this.setVisible(false);
            }
        });
        buttonPanel.add(cancelButton, stringTable[5]);
    }

    private PresetControls createPresetControls() {
        Flag[] dependencies = BookingFrame.getSettings();
        PresetControls presetControls = new PresetControls();
        ArrayList<Cluster> presets = null;
        if (this.schedule != null) presets = this.schedule.getClusters();
        String[] presetNames = null;
        if (presets != null) {
            presetNames = new String[presets.size()];
            for (int index = 0; (((dependencies == null) && (index == 0)) || (index < presets.size())); index++) {
                Cluster preset = presets.get(index);
                presetNames[index] = preset.getName();
                this.itemsByName.put(preset.getName(), preset);
            }
        }
        if ((presetNames == null) || (presetNames.length <= 0) || (dependencies == null)) presetControls.presetBox = new JComboBox<>();
        else presetControls.presetBox = new JComboBox<>(presetNames);
        presetControls.presetBox.setEnabled(false);
        presetControls.presetBox.addActionListener(e -> {
            String name = (String) presetControls.presetBox.getSelectedItem();
            presetControls.selected = itemsByName.get(name);
        });
        presetControls.applyButton = new JButton(stringTable[29]);
        presetControls.applyButton.setEnabled(false);
        presetControls.enableBox = new JCheckBox(stringTable[14], false);
        presetControls.enableBox.addActionListener(e -> {
            JCheckBox comboBox = (JCheckBox) e.getSource();
            presetControls.presetBox.setEnabled(comboBox.isSelected());
            presetControls.applyButton.setEnabled(comboBox.isSelected());
            String name = (String) presetControls.presetBox.getSelectedItem();
            presetControls.selected = itemsByName.get(name);
        });
        this.listPanel.add(presetControls.enableBox, stringTable[2]);
        this.listPanel.add(presetControls.presetBox, stringTable[45]);
        presetControls.applyButton.addActionListener(e -> {
            String presetName = (String) presetControls.presetBox.getSelectedItem();
            Cluster preset = itemsByName.get(presetName);
            if (preset == null) return;
            RecordsFrame editor = new RecordsFrame(schedule, preset);
            editor.setVisible(true);
        });
        this.listPanel.add(presetControls.applyButton, stringTable[7]);
        return presetControls;
    }

}
