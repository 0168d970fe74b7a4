package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;

public class ChoiceDialog extends JDialog implements ActionListener, PropertyChangeListener, KeyHandler {

    JOptionPane optionPane;
    private static final String CONFIRM_VALUE;
    private static final String ALTERNATE_VALUE;

    private boolean confirmed = false;
    private Object[] options = { strings[3], strings[8] };

    private ButtonGroup buttonGroup = new ButtonGroup();
    private JRadioButtonMenuItem[] radioItems = null;

    public JOptionPane getOptionPane() {

        return optionPane;
    }

    public boolean isConfirmed() {

        return confirmed;
    }

    
    public int getSelectedIndex() {
        
        int count=0;
        
        Enumeration<AbstractButton> elements = buttonGroup.getElements();
        while((elements.hasMoreElements())) {
            
            if((elements.nextElement()).isSelected())
                return count;

            count++;
        }
        
        return -1;
    }

    public ChoiceDialog(Window window, Component component, String title, String description, String[] items, int index) {

        super(window, java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        this.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

        this.setResizable(false);

        this.setTitle(title);

        Dimension size;
        if (component != null)
            size = component.getSize();
        else
            size = new Dimension(0, 0);

        if (size != null) {
            this.setLocationRelativeTo(component);
        }

        this.setBounds(size.width / 2, size.height / 2, 300, 300);


        // panel inside the window with the choices
        JPanel listPanel = new JPanel(new GridLayout(0, 1));
        listPanel.setBorder(BorderFactory.createTitledBorder(description));

        AbstractButton button;
        for(int i = 0; i< items.length; i++) {

            button = new JRadioButton(items[i]);

            listPanel.add(button);
            buttonGroup.add(button);

            if(i == index)
                button.setSelected(true);
        }

        Image iconImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Icon icon = new ImageIcon(iconImage);

        optionPane = new JOptionPane(new JScrollPane(listPanel), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, icon, options, options[0]);

        this.setContentPane(optionPane);

        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        this.addWindowListener(new DialogWindowListener(this));

        this.addComponentListener(new DialogComponentListener(this));

        optionPane.addPropertyChangeListener(this);

        if(window != null)
            this.setLocationRelativeTo(window);
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {


    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        String prop = evt.getPropertyName();

        if (isVisible() && (evt.getSource() == optionPane)
                            && (strings[9].equals(prop) || strings[1].equals(prop))) {


            Object value = optionPane.getValue();

            if (value instanceof String && strings[12].equals(((String) value))) {

                confirmed = true;
            }

            if(Context2.getKeyManager() != null)
                Context2.getKeyManager().unregister(this);

            setVisible(false);
        }
    }

    @Override
    public boolean handleKey(KeyEvent e) {

        return this.isVisible();
    }

    @Override
    public void setVisible(boolean bool) {

        if(bool && Context2.getKeyManager() != null)
            Context2.getKeyManager().register(this);
        else if(Context2.getKeyManager() != null)
            Context2.getKeyManager().unregister(this);

        super.setVisible(bool);
    }
    
    public static void main(String[] args) {
        
        String title = strings[0];
        String description = strings[7];
        String[] items = {strings[4], strings[5], strings[2], strings[11]};
        
        ChoiceDialog dialog = new ChoiceDialog(null, null, title, description, items, 0);
        dialog.setVisible(true);
        
        if(!dialog.isConfirmed())
            return;
        
        int selectedIndex = dialog.getSelectedIndex();
        System.out.println(strings[10] + selectedIndex);
    }

    private static final String[] strings;

    // Decodes the class's packed string table
    static {
        String[] decoded = new String[13];
        int count = 0;
        String source = ":n)it-i\u0018hfiw< \u0016h\n\u0010h6ss\u001e(\u0015s#\u000c-n/tch*\u0011i/eb\u00026M\u000c?o4ush*\u0011i/eb\r*c%ii,i\u001an)od-\u0006:g(eb$";
        int sourceLength = source.length();
        char chunkLength = '\u0010';
        int position = -1;
        int key = 79;
        boolean lastSource = false;
        while (true) {
            position++;
            decoded[count++] = decode(source.substring(position, position + chunkLength), key);
            if ((position += chunkLength) < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            if (lastSource) {
                break;
            }
            source = "\u0019_\u0015]\u0017\u0017\u0017,\u0016\u0019P\u0017\u000c\u0011,\u0016\u0015^X\u0011\u001a,EVTR\u0014\u0016>\u0006\nW\u0018UR\u0014\u0005?W\u001aCR\u0010\u001aS\u001aST\u000c\u001c-\u0016\u001fXS\u001d\u0001s\u0016\r\u000fY\u0003DC\u0010Y*^\u0019_T\u001d\u0002\u0006}";
            sourceLength = source.length();
            chunkLength = '\u001d';
            position = -1;
            key = 127;
            lastSource = true;
        }
        strings = decoded;
        CONFIRM_VALUE = decoded[12];
        ALTERNATE_VALUE = decoded[6];
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 9;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 72;
                    break;
                case 5:
                    mask = 7;
                    break;
                default:
                    mask = 6;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
