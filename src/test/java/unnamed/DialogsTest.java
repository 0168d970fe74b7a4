package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.SwingTestSupport.button;
import static unnamed.SwingTestSupport.whenShown;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;
import javax.swing.SwingUtilities;

class DialogsTest {

    private static final String[] ITEMS = { "First", "Second", "Third", "Fourth" };

    @Test
    void choiceDialogConfirmsTheChosenItem() {
        List<KeyEvent> heard = new ArrayList<>();
        KeyHandler frame = e -> {
            heard.add(e);
            return false;
        };
        Context2.getKeyManager().register(frame);
        ChoiceDialog dialog = new ChoiceDialog(null, null, "Choose", "Items", ITEMS, 0);
        whenShown(dialog, () -> {
            dialog.dispatchEvent(new KeyEvent(dialog, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
            button(dialog, JRadioButton.class, "Third").setSelected(true);
            dialog.getOptionPane().setValue(dialog.getOptionPane().getOptions()[0]);
        });
        dialog.setVisible(true);
        Context2.getKeyManager().unregister(frame);
        assertTrue(dialog.isConfirmed());
        assertEquals(2, dialog.getSelectedIndex());
        assertTrue(heard.isEmpty(), "the dialog takes the keys while it shows");
        dialog.dispose();
    }

    @Test
    void choiceDialogCancelledOrClosedIsNotConfirmed() {
        ChoiceDialog dialog = new ChoiceDialog(null, null, "Choose", "Items", ITEMS, 1);
        whenShown(dialog, () -> dialog.getOptionPane().setValue(dialog.getOptionPane().getOptions()[1]));
        dialog.setVisible(true);
        assertFalse(dialog.isConfirmed());

        whenShown(dialog, () -> dialog.getOptionPane().setValue(JOptionPane.CLOSED_OPTION));
        dialog.setVisible(true);
        assertFalse(dialog.isConfirmed());
        dialog.dispose();
    }

    @Test
    void inputDialogReturnsTheTypedText() {
        InputDialog dialog = new InputDialog(null, null, "old", "Rename", "Name:");
        whenShown(dialog, () -> {
            dialog.textField.setText("new name");
            dialog.getOptionPane().setValue(dialog.getOptionPane().getOptions()[0]);
        });
        dialog.setVisible(true);
        assertTrue(dialog.isConfirmed());
        assertEquals("new name", dialog.getInput());
        dialog.dispose();
    }

    @Test
    void textInputDialogAsksWithItsMessageInAnEmptyField() {
        TextInputDialog dialog = new TextInputDialog(null, "Name of the copy:", "Copy");
        List<String> labels = SwingTestSupport.all(dialog, JLabel.class, new ArrayList<>()).stream().map(JLabel::getText).toList();
        assertTrue(labels.contains("Name of the copy:"), labels.toString());
        whenShown(dialog, () -> dialog.getOptionPane().setValue(dialog.getOptionPane().getOptions()[0]));
        dialog.setVisible(true);
        assertTrue(dialog.isConfirmed());
        assertEquals("", dialog.getInputText());
        dialog.dispose();
    }

    @Test
    void passwordDialogKeepsAtMostEightCharacters() {
        PasswordDialog dialog = new PasswordDialog(null);
        whenShown(dialog, () -> {
            dialog.passwordField.setText("secret12345");
            SwingUtilities.invokeLater(dialog::close);
        });
        assertEquals("secret12", dialog.showDialog());
    }

    @Test
    void optionDialogReportsTheChosenBoxesAndRadio() {
        OptionDialog dialog = new OptionDialog(null);
        button(dialog, JCheckBox.class, "Groups").doClick();
        button(dialog, JRadioButton.class, "One file per selection").doClick();
        dialog.confirm();
        assertTrue(dialog.isOptionSelected("groups"));
        assertFalse(dialog.isOptionSelected("objects"));
        assertFalse(dialog.isFirstRadioSelected());
        dialog.dispose();
    }

    @Test
    void optionsDialogWritesTheEditedValuesBackOnOk() {
        OptionsDialog dialog = new OptionsDialog(null);
        RenderOptions options = dialog.getSettings();
        button(dialog, JCheckBox.class, "Wireframe").doClick();
        button(dialog, JRadioButton.class, "180°").doClick();
        button(dialog, JButton.class, "OK").doClick();
        assertTrue(options.wireframe);
        assertEquals(Math.PI, options.scale);
        assertEquals(8192, options.tileSize);

        button(dialog, JCheckBox.class, "Use defaults only").doClick();
        assertTrue(options.debugEnabled);
        assertFalse(options.wireframe);
        dialog.dispose();
    }
}
