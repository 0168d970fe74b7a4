package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Small dialog with button and input field.
 */
public class TextInputDialog extends JDialog implements ActionListener, PropertyChangeListener {
    
    private JTextField textField;
    private String confirmWord;
    private Object[] options;
    private String messagetext;
    
    /* JOptionPane */
    JOptionPane optionPane;
    
    /* Confirmed State */
    private boolean confirmed = false;
    
    public JOptionPane getOptionPane() {
        return optionPane;
    }
    
    public boolean isConfirmed() {
        return confirmed;
    }
    
    public String getInputText() {
        return textField.getText();
    }
    
    public TextInputDialog(final Frame parent, String msg, String title) {

        super(parent, true);
        String[] s = strings;

        this.confirmWord = s[1];
        this.options = new Object[] { confirmWord, s[0] };
        this.messagetext = msg;
        setTitle(title);
        
        JPanel textPane = new JPanel();
        textPane.setLayout(new BorderLayout());
        textField = new JTextField(15);
        
        textField.setText("");
        textPane.add(textField, s[2]);
        
        // get icon
        BufferedImage icon = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        
        optionPane = new JOptionPane(
                new Object[] { messagetext, textPane },
                JOptionPane.WARNING_MESSAGE,
                JOptionPane.DEFAULT_OPTION,
                new ImageIcon(icon),
                options,
                options[0]);
        
        setContentPane(optionPane);
        
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogWindowListener2(this));
        addComponentListener(new DialogComponentListener2(this));
        
        optionPane.addPropertyChangeListener(this);
        
    }
    
    public void actionPerformed(ActionEvent e) {
    
    }
    
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if (isVisible() && e.getSource() == optionPane) {
            String[] s = strings;
            if (s[4].equals(prop) || s[3].equals(prop)) {
                Object value = optionPane.getValue();
                if (value instanceof String) {
                    if (confirmWord.equals((String) value))
                        confirmed = true;
                }
                setVisible(false);
            }
        }
    }
    private static final String[] strings;

    static {
        String[] decoded = new String[5];
        int decodedIndex = 0;
        String out = "z[U]|\u0001\u0002vq\u0006z_UJ|\u001f";
        int length = out.length();
        char key = '\u0006';
        int index = -1;
        int expected = 22;
        int mode = -1;
        while (true) {
            index++;
            String slice = out.substring(index, index + key);
            char[] chars = slice.toCharArray();
            int i = 0;
            do {
                int shifted = switch (i % 7) {
                    case 0 -> 47;
                    case 1 -> 44;
                    case 2 -> 45;
                    case 3 -> 40;
                    case 4 -> 15;
                    case 5 -> 123;
                    default -> 127;
                };
                int xor = expected ^ shifted;
                chars[i] = (char) (chars[i] ^ xor);
                i++;
            } while (i < chars.length);
            slice = new String(chars).intern();

            decoded[decodedIndex++] = slice;
            index += key;
            if (index < length) {
                key = out.charAt(index);
                continue;
            }
            if (mode == 0) {
                break;
            }
            // switch over to the second encoded block
            out = ">:%%\u0003Uf;!0\u0005!59%\u0012";
            length = out.length();
            key = '\n';
            index = -1;
            expected = 120;
            mode = 0;
        }
        strings = decoded;
    }
}
