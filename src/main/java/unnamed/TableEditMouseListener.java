package unnamed;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import geometry.Point2F;
import net.miginfocom.swing.MigLayout;

class TableEditMouseListener implements MouseListener {
    final RoutePointFrame view;

    public void mouseReleased(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        Point2F loc = new Point2F(e.getX(), e.getY());
        boolean isFirstLoop = true;
        int state = RecordsFrame.getRunState();
        while (isFirstLoop) {
            isFirstLoop = false;
            break;
        }
        switch (e.getButton()) {
            case 1: // '\001'
                if (state != 0) return;
                break;
            case 2: // '\002'
            default:
                return;

            case 3: // '\003'
                break;
        }
        int row = view.table.getSelectedRow();
        int col = view.table.getSelectedColumn();
        Sample sample = view.route.samples.get(row);
        if (col == view.columnIndexes.get(strings[18]).intValue()) {
            String message = strings[12];
            String caption = strings[17];
            if (JOptionPane.showConfirmDialog(view, message, caption, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                return;
            view.tableModel.removeRow(row);
            view.route.removeSample(sample);
            int index = 0;
            for (Iterator iter = view.route.getSamples().iterator(); iter.hasNext();) {
                Sample other = (Sample) iter.next();
                other.setIndex(index);
                view.tableModel.setValueAt(index, index, 0);
                index++;
            }
            if (state != 0)
                return;
        }
        if (col == view.columnIndexes.get(strings[20]).intValue()) {
            JFrame editFrame = new JFrame(strings[6]);
            JPanel editPanel = new JPanel();
            JPanel settingsPanel = new JPanel();
            editPanel.add(settingsPanel, strings[19]);
            settingsPanel.setLayout(new MigLayout("", strings[8],
                    strings[9]));
            settingsPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null),
                    strings[0], 2,
                    2, null, null));
            JLabel lblNewLabel = new JLabel(strings[7]);
            settingsPanel.add(lblNewLabel, strings[21]);
            long value = sample.getDuration();
            TimeUnit2 unit = FormUtils.largestUnit(value);
            double fValue = (double) value / TimeUnit2.convert(Integer.valueOf(1), unit);
            JTextField textField = new JTextField();
            textField.setText((new StringBuilder()).append(fValue).toString());
            textField.setColumns(10);
            settingsPanel.add(textField, strings[25]);
            JComboBox unitField = new JComboBox(TimeUnit2.values());
            unitField.setSelectedItem(unit);
            settingsPanel.add(unitField, strings[1]);
            String opStrings[] = {
                    strings[10], strings[16], strings[22]
            };
            final JComboBox operationField = new JComboBox(opStrings);
            settingsPanel.add(operationField, strings[15]);
            JPanel buttonsPanel = new JPanel();
            editPanel.add(buttonsPanel, strings[24]);
            JButton btnOk = new JButton(strings[14]);
            btnOk.addActionListener(event -> {
                int state1 = RecordsFrame.getStateCode();
                double fTime = Double.parseDouble(textField.getText());
                TimeUnit2 timeUnit = (TimeUnit2) unitField.getSelectedItem();
                long duration = (long) TimeUnit2.convert(Double.valueOf(fTime), timeUnit);
                long nV = 0L;
                String strValue = (String) operationField.getSelectedItem();
                if (strValue.equals(strings[13])) {
                    nV = duration;
                    if (state1 == 0) {
                        sample.setDuration(nV);
                        view.tableModel.setValueAt(FormUtils.formatDuration(nV), row, col);
                        editFrame.setVisible(false);
                        return;
                    }
                }
                if (strValue.equals(strings[23])) {
                    nV = sample.getDuration() + duration;
                    if (state1 == 0) {
                        sample.setDuration(nV);
                        view.tableModel.setValueAt(FormUtils.formatDuration(nV), row, col);
                        editFrame.setVisible(false);
                        return;
                    }
                }
                if (strValue.equals(strings[11])) {
                    nV = sample.getDuration() - duration;
                }
                sample.setDuration(nV);
                view.tableModel.setValueAt(FormUtils.formatDuration(nV), row, col);
                editFrame.setVisible(false);
            });
            buttonsPanel.setLayout(new MigLayout("",
                    strings[4], strings[2]));
            buttonsPanel.add(btnOk, strings[3]);
            JButton btnCancel = new JButton(strings[26]);
            btnCancel.addActionListener(event -> editFrame.setVisible(false));
            buttonsPanel.add(btnCancel, strings[5]);
            editFrame.setAlwaysOnTop(true);
            editFrame.setBounds(100, 100, 450, 200);
            editFrame.add(editPanel);
            editFrame.setLocationRelativeTo(null);
            editFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            editFrame.setVisible(true);
        }
    }

    public void mouseEntered(MouseEvent arg0) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    private static final String strings[];

    static {
        String decodedStrings[] = new String[27];
        int string_i = 0;
        String stringTable = "6$`N\\Co\u001c\u0008\u00114~C\u0008\u0018 B\u0002)\u000c\u0008\u00114~C\u0008\u001b B\n)6`@_w[/\nO\u0008\u00114~C\u0008\u0018 B\r75{[\u0008Nu\u00000fFGD\u00086$`N\\Co\u001c\u000c)\u000cIHZEw/\nOtu\u0002)\u000c\u0003!4f\u0008!$p[ZKc\u0006\u001364~J\\O \u00069{\\\u0008Ya\u001f!~J\u0017\u0003!4f\u0002=\u001a\u0008\u00114~C\u0008\u0019 B\u000335v\r64~J\\O \u00010\u007f_DO\u0002;5\u0008\u00114~C\u0008\u001a B";
        int stringTableStringLength = "6$`N\\Co\u001c\u0008\u00114~C\u0008\u0018 B\u0002)\u000c\u0008\u00114~C\u0008\u001b B\n)6`@_w[/\nO\u0008\u00114~C\u0008\u0018 B\r75{[\u0008Nu\u00000fFGD\u00086$`N\\Co\u001c\u000c)\u000cIHZEw/\nOtu\u0002)\u000c\u0003!4f\u0008!$p[ZKc\u0006\u001364~J\\O \u00069{\\\u0008Ya\u001f!~J\u0017\u0003!4f\u0002=\u001a\u0008\u00114~C\u0008\u0019 B\u000335v\r64~J\\O \u00010\u007f_DO\u0002;5\u0008\u00114~C\u0008\u001a B".length();
        char stringTableChar = '\u0008';
        int stringTableIndex = -1;
        int currentKey = 29;
        boolean secondTable = false;
        while (true) {
            stringTableIndex++;
            char encryptedChars[] = stringTable.substring(stringTableIndex,
                    stringTableIndex
                            + stringTableChar).toCharArray();
            int currentCharIndex = 0;
            // XOR each character with the key and a mask chosen by its position
            do {
                encryptedChars[currentCharIndex] = (char) (encryptedChars[currentCharIndex] ^ (currentKey ^ (currentCharIndex % 7 != 0 ? currentCharIndex % 7 != 1 ? currentCharIndex % 7 != 2 ? currentCharIndex % 7 != 3 ? currentCharIndex % 7 != 4 ? currentCharIndex % 7 != 5 ? 29 : 55 : 53 : 50 : 15 : 76 : 111)));
                currentCharIndex++;
            } while (currentCharIndex < encryptedChars.length);
            String result = (new String(encryptedChars)).intern();
            decodedStrings[string_i++] = result;
            if ((stringTableIndex += stringTableChar) < stringTableStringLength) {
                stringTableChar = stringTable.charAt(stringTableIndex);
                continue;
            }
            if (secondTable)
                break;
            // the remaining strings come from a second table with its own key
            stringTable = "\u0016\u0004@n|cO<\u00081\u0014^c(:\u0000b\u0008\u0001\u0004P{zkC&\u0003\u0013\u0015V\u00081\u0014^c(:\u0000c\u000e1\u0014^c(;\u0000b]U}g}X\u0006\u0011\u0010\\lmf";
            stringTableStringLength = "\u0016\u0004@n|cO<\u00081\u0014^c(:\u0000b\u0008\u0001\u0004P{zkC&\u0003\u0013\u0015V\u00081\u0014^c(:\u0000c\u000e1\u0014^c(;\u0000b]U}g}X\u0006\u0011\u0010\\lmf".length();
            stringTableChar = '\u0008';
            stringTableIndex = -1;
            currentKey = 61;
            secondTable = true;
        }
        strings = decodedStrings;
    }

    TableEditMouseListener(RoutePointFrame routePointFrame) {
        view = routePointFrame;
    }
}
