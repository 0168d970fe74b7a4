package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

/**
 * Asks for some whole numbers, each with a label, a lower and an upper bound.
 */
public class IntegerInputDialog {

    private final String title;
    private final boolean modal;
    private final String message;
    private final Component owner;

    /**
     * @param title the dialog's title
     * @param modal whether the owner waits for the answer
     * @param message a text over the fields ("" for none)
     */
    public IntegerInputDialog(String title, boolean modal, String message, Component owner) {
        this.title = title;
        this.modal = modal;
        this.message = message;
        this.owner = owner;
    }

    /**
     * @param labels the fields' labels
     * @param values the values the fields start with
     * @param minimums the least value of each field
     * @param maximums the greatest value of each field
     * @return the values given, or null when cancelled
     */
    public Integer[] showDialog(String[] labels, Integer[] values, Integer[] minimums, Integer[] maximums) {
        JPanel panel = new JPanel(new MigLayout("", "[][grow]", ""));
        if (message != null && !message.isEmpty()) {
            panel.add(new JLabel(message), "span 2, wrap");
        }
        JSpinner[] spinners = new JSpinner[labels.length];
        for (int i = 0; i < labels.length; i++) {
            int min = Math.min(minimums[i], maximums[i]);
            int max = Math.max(minimums[i], maximums[i]);
            int value = Math.max(min, Math.min(max, values[i]));
            spinners[i] = new JSpinner(new SpinnerNumberModel(value, min, max, 1));
            panel.add(new JLabel(labels[i]));
            panel.add(spinners[i], "growx, wrap");
        }
        int option = JOptionPane.showConfirmDialog(owner, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (option != JOptionPane.OK_OPTION) {
            return null;
        }
        Integer[] result = new Integer[labels.length];
        for (int i = 0; i < labels.length; i++) {
            result[i] = (Integer) spinners[i].getValue();
        }
        return result;
    }
}
