package unnamed;

import java.awt.Color;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;
import org.jogamp.vecmath.Matrix4d;

public class ReportPanel extends BookingFrame {

    private static final String[] labelTable;

    static {
        // Decode the string table: two parts, each a run of length-prefixed chunks
        String enc = "\u001eY\u001co^\u001ey\u007fP\u0006*T\u000b\u0002\u0004h\u0003\u001a[\u0014\u0006\u0010S\u0016<_\u000b\u0005\u000b\\\u0004#_\u0008\u000cA\u0011=NQ.q\u0010;Q^\u0002wQy&L\u0009or7:2X\u0008<P\u001c#\u001aO o\u0008\u000fZ\u0003&N\u0016o1\u0004\u0017P\u001c?\u0008\u001b@\u0002.N\u0016o1\u0004\u000bT\u0003$\u0010sT\u001c&]\u0011x\u007fA\u0002.S\u0013i1R\u0006sR\u0002 M\u0007\u0007<P\u001c#\u001aN \u000b\u007f\u0006P~\u0016\u0016d\u007fT\u0014+\u0002\u0016Q";
        String[] decoded = new String[27];
        int count = 0;
        int encLength = "\u001eY\u001co^\u001ey\u007fP\u0006*T\u000b\u0002\u0004h\u0003\u001a[\u0014\u0006\u0010S\u0016<_\u000b\u0005\u000b\\\u0004#_\u0008\u000cA\u0011=NQ.q\u0010;Q^\u0002wQy&L\u0009or7:2X\u0008<P\u001c#\u001aO o\u0008\u000fZ\u0003&N\u0016o1\u0004\u0017P\u001c?\u0008\u001b@\u0002.N\u0016o1\u0004\u000bT\u0003$\u0010sT\u001c&]\u0011x\u007fA\u0002.S\u0013i1R\u0006sR\u0002 M\u0007\u0007<P\u001c#\u001aN \u000b\u007f\u0006P~\u0016\u0016d\u007fT\u0014+\u0002\u0016Q".length();
        int chunkLength = 13;
        int pos = -1;
        int key = 36;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = enc.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                switch (index % 7) {
                    case 0:
                        chars[index] = (char) (key ^ '{' ^ chars[index]);
                        break;
                    case 1:
                        chars[index] = (char) (key ^ '\u0011' ^ chars[index]);
                        break;
                    case 2:
                        chars[index] = (char) (key ^ 'T' ^ chars[index]);
                        break;
                    case 3:
                        chars[index] = (char) (key ^ 'k' ^ chars[index]);
                        break;
                    case 4:
                        chars[index] = (char) (key ^ '\u001e' ^ chars[index]);
                        break;
                    case 5:
                        chars[index] = (char) (key ^ '[' ^ chars[index]);
                        break;
                    default:
                        chars[index] = (char) (key ^ '$' ^ chars[index]);
                }
                index++;
            } while (index < chars.length);

            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < encLength) {
                chunkLength = enc.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            enc = "M\u000b[b\u000cX\u0008c\u000fC|E\u0011\u007f0\u0010d\u000e\u0001](\u000e&y\u0013V0-hem\u0007\u0006E\u0004K>K\u000e\u0006R\u000fL\u007f\u0017D\u0007c\u000fC|E\u0010\u007f\u0005S\u001eNb\u0011\nA\u000eK0\u0017E<o\u0018K\u0004[7tM\u0007c\u000fC|E\u0011\u007f";
            encLength = "M\u000b[b\u000cX\u0008c\u000fC|E\u0011\u007f0\u0010d\u000e\u0001](\u000e&y\u0013V0-hem\u0007\u0006E\u0004K>K\u000e\u0006R\u000fL\u007f\u0017D\u0007c\u000fC|E\u0010\u007f\u0005S\u001eNb\u0011\nA\u000eK0\u0017E<o\u0018K\u0004[7tM\u0007c\u000fC|E\u0011\u007f".length();
            chunkLength = 6;
            pos = -1;
            key = 123;
            secondPart = true;
        }
        labelTable = decoded;
    }

    public ReportPanel(String name, MainWindow parent, ItemNode node) {
        super(name, parent, node);
        this.upperPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), labelTable[11], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        this.lowerPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), labelTable[21], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        this.buildUi();
    }

    @Override
    protected void buildDetailSection() {
        Matrix4d arr = this.task.getFrame().getMatrix();
        AtomicInteger row = new AtomicInteger(5);

        FieldGroup group = FormUtils.addPointRow(this.lowerPanel, labelTable[8], labelTable[3], arr, row);
        group.finish();
        group.setEditable(true);
        group.setVisible(true);


        JPanel pickerPanel = new JPanel(); // Panel for the date picker buttons
        pickerPanel.setLayout(new MigLayout("", labelTable[25], labelTable[1]));

        JLabel helpLabel = new JLabel(labelTable[9]);
        this.lowerPanel.add(helpLabel, new StringBuilder(labelTable[22]).append(row).append(labelTable[12]).toString());
        helpLabel.setToolTipText(this.buildHelpText());

        this.flagBox = new JCheckBox(labelTable[0], true);
        this.lowerPanel.add(this.flagBox, new StringBuilder(labelTable[26]).append(row).append(labelTable[13]).toString());
        this.flagBox.addActionListener(new ActionHandler(this, pickerPanel, row));
        JButton startBtn = new JButton(labelTable[5]);
        startBtn.addActionListener(event -> this.startPicker.setVisible(true));
        pickerPanel.add(startBtn, labelTable[7]);

        JButton endBtn = new JButton(labelTable[20]);
        endBtn.addActionListener(event -> {
            this.endPicker.setVisible(true);
        });
        pickerPanel.add(endBtn, labelTable[18]);

        JButton addBtn = new JButton(labelTable[24]);
        addBtn.addActionListener(event -> {
            String title = group.textField.getText();
            boolean flagged = this.flagBox.isSelected();
            Date start = this.startPicker.getDate();
            Date end = this.endPicker.getDate();

            Matrix4d matrix = group.matrix;

            Record record = new Record(String.valueOf(this.task.getRecords().size() + 1), title, matrix, this.task.getCalendar().getTimeInMillis(), flagged, start.getTime(),
                    end.getTime());
            this.task.getRecords().add(record); // Add the record to the task's record list
            Object[] os = new Object[6];
            os[0] = record.getId();
            os[1] = record.getTitle();
            os[2] = record.getMatrix().toString();
            os[3] = FormUtils.formatDuration(record.getDuration());
            os[4] = DateUtil.formatDateWithPattern(new Date(record.getStartMillis()), labelTable[19]);
            os[5] = DateUtil.formatDateWithPattern(new Date(record.getEndMillis()), labelTable[19]);
            tableModel.addRow(os); // Add the record to the table
        });
        row.set(row.get() + 2);
        this.lowerPanel.add(addBtn, new StringBuilder(labelTable[14]).append(row).append(labelTable[15]).append(row).append(labelTable[13]).toString());
    }

    @Override
    protected Object[] columnNames() {
        Object[] os = new Object[6];

        os[0] = labelTable[16];
        os[1] = labelTable[4];
        os[2] = labelTable[17];
        os[3] = labelTable[10];
        os[4] = labelTable[23];
        os[5] = labelTable[2];
        return os;
    }

    @Override
    protected void loadRows() {
        if (this.task.getRecords().size() > 0) {
            for (Record record : this.task.getRecords()) {
                Object[] os = new Object[6];
                os[0] = record.getId();
                os[1] = record.getTitle();
                os[2] = record.getMatrix().toString();
                os[3] = FormUtils.formatDuration(record.getDuration());
                os[4] = DateUtil.formatDateWithPattern(new Date(record.getStartMillis()), labelTable[6]);
                os[5] = DateUtil.formatDateWithPattern(new Date(record.getEndMillis()), labelTable[19]);
                tableModel.addRow(os);
            }
        }
    }

}
