package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComboBox;

class ComboSelectionListener implements ActionListener {
final ItemEditorPanel panel;
    ComboSelectionListener(ItemEditorPanel panel) {this.panel = panel;}

    @Override
    public void actionPerformed(ActionEvent e) {
        // the second field list is one of the extended controls
        if (panel.secondFieldCombo == null) {
            return;
        }
        String name = (String)panel.itemCombo.getSelectedItem();
        ItemNode node = panel.itemsByName.get(name);

        Element2 elm = node.getGeometry();
        DocumentHandle handle = FormUtils.asPolyline(elm);

        List srf = null;
        srf = handle != null ? handle.getItems() : null;

        String[] names = new String[0];

        // Rebuild the option names and the name-to-option map
        panel.secondFieldsByName.clear();
        if (srf != null) {
            names = new String[srf.size()];
            for (int i=0; i<srf.size(); i++){
                Option cs = (Option)srf.get(i);
                names[i] = cs.getName();
                panel.secondFieldsByName.put(cs.getName(), cs); 
            }
        }

        // Replace the second combo box
        panel.extendedControlsPanel.remove(panel.secondFieldCombo);

        if (names != null && names.length > 0) {
            panel.secondFieldCombo = new JComboBox<String>(names);
            panel.extendedControlsPanel.add(panel.secondFieldCombo, COMBO_CONSTRAINT);
        } 
        else {
            panel.secondFieldCombo = new JComboBox<String>();
            panel.extendedControlsPanel.add(panel.secondFieldCombo, COMBO_CONSTRAINT);
        }
        panel.extendedControlsPanel.revalidate();
        panel.extendedControlsPanel.repaint();
    }

    private static final String COMBO_CONSTRAINT;

    // Decodes the layout constraint used when adding the combo box
    static {
        char[] chars = "\u000c:y.B,\u000b[sr0\rkS".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 85;
                    break;
                case 1:
                    mask = 101;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 120;
                    break;
                case 4:
                    mask = 88;
                    break;
                case 5:
                    mask = 38;
                    break;
                default:
                    mask = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (58 ^ mask));
        }
        COMBO_CONSTRAINT = new String(chars).intern();
    }

}
