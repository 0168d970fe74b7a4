package unnamed;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

class ToggleVisibilityListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        String[] rw2array = SequenceCameraEditor.getStrings();
        JCheckBox boxfield = (JCheckBox) e.getSource();
        boolean isSelected = boxfield.isSelected();
        JPanel cameraPanelParent = owner.fieldPanel;
        String rw2[] = rw2array;
        if (!isSelected) {
            owner.remove(owner.fieldPanel);
            if (rw2 != null)
                owner.add(cameraPanelParent, constraint);
        } else {
            owner.add(cameraPanelParent, constraint);
        }
        owner.validate();
        owner.repaint(50L);
        Container thepanel2 = owner.getParent();
        thepanel2.validate();
        thepanel2.repaint(50L);
        Container thepanel3 = owner.getParent().getParent();
        thepanel3.validate();
        thepanel3.repaint(50L);
    }

    final TrackPanel owner;
    private final static String constraint;

    static {
        char cipheredChars[] = "\u001d,zR3E]LeqL|\u0002\u0005".toCharArray();
        int currentCharIndex = 0;
        final int key = 8;
        // XOR each character with the key and a mask chosen by its position
        do {
            cipheredChars[currentCharIndex] = (char) (cipheredChars[currentCharIndex] ^ (key ^ (currentCharIndex % 7 != 0 ? currentCharIndex % 7 != 1 ? currentCharIndex % 7 != 2 ? currentCharIndex % 7 != 3 ? currentCharIndex % 7 != 4 ? currentCharIndex % 7 != 5 ? 117 : 125 : 27 : 54 : 30 : 65 : 118)));
            currentCharIndex++;
        } while (currentCharIndex < cipheredChars.length);
        String result = (new String(cipheredChars)).intern();
        constraint = result;
    }

    ToggleVisibilityListener(TrackPanel trackPanel) {
        owner = trackPanel;
    }
}
