package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;

import geometry.Point2F;

class ItemTableMouseListener implements MouseListener {

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        String[] rwarray = SequenceCameraEditor.getStrings();
        Point2F loc = new Point2F(e.getX(), e.getY());
        String rw[] = rwarray;
        switch (e.getButton()) {
            case 1: // '\001'
                if (rw == null) return;
                break;
            case 2: // '\002'
            default:
                return;

            case 3: // '\003'
                break;
        }
        int row = panel.table.rowAtPoint(e.getPoint());
        int col = panel.table.columnAtPoint(e.getPoint());
        if (col == 0) {
            int listenerId = -1;
            String value = (String) panel.tableModel.getValueAt(row, col);
            Listener cameraListener = panel.sequence.findListener(value);
            String message = strings[0];
            String caption = strings[1];
            if (JOptionPane.showConfirmDialog(panel, message, caption, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                panel.tableModel.removeRow(row);
                panel.sequence.removeListener(cameraListener);
                if (rw == null)
                    return;
            }
        }
        if (col == 2) {
            String itemName = (String) (panel.table.getValueAt(row, col));
            Element2 item = panel.trackPanel.getElementsByName().get(itemName);
            Component component = e.getComponent();
            ClickEvent clickEvent = new ClickEvent(component, (ActionContext) item, (int) loc.x,
                    (int) loc.y);
            PopupMenuController popupMenuController = new PopupMenuController(clickEvent);
            popupMenuController.show();
            if (rw == null)
                return;
        }
        if (col == 3) {
            String value = (String) panel.table.getValueAt(row, col);
            Cluster group = panel.trackPanel.getClustersByName().get(value);
            Component component = e.getComponent();
            ClickEvent clickEvent = new ClickEvent(component, group, (int) loc.x,
                    (int) loc.y);
            PopupMenuController popupMenuController = new PopupMenuController(clickEvent);
            popupMenuController.show();
        }
    }

    public void mouseReleased(MouseEvent e) {
    }

    private static final String strings[];

    static {
        String decodedStrings[] = new String[2];
        int iter = 0;
        final String stringTable = "Jmd%Vs z`a3\u0002brokc\u007f\u000cJmd%Vs zzi#I";
        int stringTableStringLength = "Jmd%Vs z`a3\u0002brokc\u007f\u000cJmd%Vs zzi#I".length();
        char stringTableChar = '\u0012';
        int stringTableIndex = -1;
        while (true) {
            int currentKey = 57;
            stringTableIndex++;
            char encryptedChars[] = stringTable.substring(stringTableIndex,
                    stringTableIndex
                            + stringTableChar).toCharArray();
            int currentCharIndex = 0;
            // XOR each character with the key and a mask chosen by its position
            do {
                encryptedChars[currentCharIndex] = (char) (encryptedChars[currentCharIndex] ^ (currentKey ^ (currentCharIndex % 7 != 0 ? currentCharIndex % 7 != 1 ? currentCharIndex % 7 != 2 ? currentCharIndex % 7 != 3 ? currentCharIndex % 7 != 4 ? currentCharIndex % 7 != 5 ? 57 : 47 : 27 : 121 : 49 : 49 : 55)));
                currentCharIndex++;
            } while (currentCharIndex < encryptedChars.length);
            String result = (new String(encryptedChars)).intern();
            decodedStrings[iter++] = result;
            if ((stringTableIndex += stringTableChar) >= stringTableStringLength)
                break;
            stringTableChar = stringTable.charAt(stringTableIndex);
        }
        strings = decodedStrings;
    }

    ItemTableMouseListener(SequenceCameraEditor sequenceCameraEditor) {
        panel = sequenceCameraEditor;
    }

    final SequenceCameraEditor panel;
}
