package unnamed;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

class CheckBoxToggleListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        String[] rwarray = SequenceCameraEditor.getStrings();
        JCheckBox checkBoxField = (JCheckBox) e.getSource();
        JPanel cameraPanelParent = owner.cameraPanel;
        String rw[] = rwarray;
        if (!checkBoxField.isSelected()) {
            container.remove(cameraPanelParent);
            if (rw != null)
                container.add(cameraPanelParent, constraint);
        } else {
            container.add(cameraPanelParent, constraint);
        }
        container.validate();
        container.repaint(50L);
        Container thepanel2 = container.getParent();
        thepanel2.validate();
        thepanel2.repaint(50L);
    }

    final SequenceCameraEditor owner;

    CheckBoxToggleListener(SequenceCameraEditor sequenceCameraEditor, JPanel thePanel) {
        owner = sequenceCameraEditor;
        container = thePanel;
    }

    private final JPanel container;
    private final static String constraint;

    static {
        char cipheredChars[] = "z\u0013$y}N\u001c+Z/g2\u0009D".toCharArray();
        int currentCharIndex = 0;
        final int key = 115;
        // XOR each character with the key and a mask chosen by its position
        do {
            cipheredChars[currentCharIndex] = (char) (cipheredChars[currentCharIndex] ^ (key ^ (currentCharIndex % 7 != 0 ? currentCharIndex % 7 != 1 ? currentCharIndex % 7 != 2 ? currentCharIndex % 7 != 3 ? currentCharIndex % 7 != 4 ? currentCharIndex % 7 != 5 ? 79 : 13 : 46 : 102 : 59 : 5 : 106)));
            currentCharIndex++;
        } while (currentCharIndex < cipheredChars.length);
        String result = (new String(cipheredChars)).intern();
        constraint = result;
    }
}
