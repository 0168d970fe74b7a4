package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import annotations.Nullable2;
import net.miginfocom.swing.MigLayout;

public class ActionMessagePanel extends JPanel implements ActionItemView {

    private static final long serialVersionUID = -6785104035489165107L;

    private JTextArea textArea;
    private JLabel titleLabel;
    private JButton button;
    private JButton actionButton;
    private JPanel panel;
    private ActionMessagePanel self;
    private JsCall controller;
    private static final MessageType type;
    private List<String> items;
    private int selectedIndex;

    public ActionMessagePanel(JsCall controller2) {

        this.selectedIndex = -1;
        this.items = new ArrayList<String>();
        this.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));

        this.controller = controller2;
        self = this;
        items.add(strings[15]);
        items.add(strings[5]);

        setLayout(new MigLayout("", strings[18], strings[3]));

        panel = new JPanel();

        panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        panel.setOpaque(false);
        add(panel, strings[14]);
        panel.setLayout(new MigLayout(strings[13], strings[11], strings[16]));

        titleLabel = new JLabel(strings[8]);
        titleLabel.setFont(new Font(strings[12], Font.BOLD, 11));
        panel.add(titleLabel, strings[2]);

        button = new JButton("");
        add(button, strings[1]);
        button.addActionListener(controller2.createListener(this));

        textArea = new JTextArea();
        textArea.setMinimumSize(new Dimension(150, (int)self.getSize().getHeight()));

        textArea.setWrapStyleWord(true);
        textArea.setLineWrap(true);
        textArea.setText(strings[6]);
        textArea.setOpaque(false);
        add(textArea, strings[0]);

        actionButton = new JButton("");
        actionButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });
        actionButton.setIcon(new ImageIcon(ActionMessagePanel.class.getResource(strings[4])));
        actionButton.setSelectedIcon(new ImageIcon(ActionMessagePanel.class.getResource(strings[9])));
        add(actionButton, strings[7]);

    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#setSelectedIndex(int)
     */
    @Override
    public void setSelectedIndex(int index) {

        this.selectedIndex = index;
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#getSelectedIndex()
     */
    @Override
    public int getSelectedIndex() {

        return selectedIndex >= 0 ? selectedIndex : -1;
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#getType()
     */
    @Override
    public MessageType getType() {

        return type;
    }

    @Override
    public void handleEvent(String id, String action) {

    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#setText2(java.lang.String)
     */
    @Override
    public void setText2(String text) {

        textArea.setText(text);

        refresh();
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#setTitle(java.lang.String)
     */
    @Override
    public void setTitle(String s) {

        s = TextUtils.truncate(s, 25);
        titleLabel.setText(s.toUpperCase());

        refresh();
    }

    @Override
    public String getTitle() {

        return titleLabel.getText();
    }

    public void addActionListener(final ActionListener l) {

        // Forwards events with this panel as their source
        ActionListener wrapped = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                e.setSource(ActionMessagePanel.this);
                l.actionPerformed(e);
            }
        };

        actionButton.addActionListener(wrapped);
    }

    @Override
    public JPanel updateForMode(DisplayMode mode) {

        switch(mode) {
        case HOVER:
            button.setText("");
            button.setIcon(null);
            break;

        case LIST:
            button.setText("");
            button.setIcon(IconLoader.loadIconFromParts(strings[17], strings[10], 16));

            break;
        default:
            break;
        }
        getPreferredSize();
        return self;
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#refresh()
     */
    @Override
    public void refresh() {

        setPreferredSize(null);
        textArea.revalidate();
        textArea.repaint();
        controller.revalidateView();

        repaint();
    }

    private static final String[] strings;

    // Decodes the class's packed string table
    static {
        String[] decoded = new String[19];
        int count = 0;
        String source = "\u0008'\u000fvIpYZbQ:Xl\u001e\u0019-\u0014bE7\u0014\u0002,C+\\p\u0009\u0013\u0008\u0008'\u000fvIqY[\u000e\u0008'\u000fvIpY[n\u0004h\u00067\u0001\u00040\u001f8G\u0016D+\u0000u\u00073V\u0008-\u000ew\u0006.V\u00042\u0006tG0\u0017\u000c\u0004\u001f'\u001bn";
        int sourceLength = source.length();
        char chunkLength = '\u001d';
        int position = -1;
        int key = 8;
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
            source = "ozV8\\0@H2]%Mx@Uu\u0013>V0[^b\\8M0OT`\u0013$Vg\u0007\u0016Xw_&\u0019!\u0009\n>R&PwGB2Q%MdFV\u0007vw@9XwL\u0014\u0014{P%Wc\u0006X}^'V~\u0006Ty\u001d:Ww\u0006Xs])\\|\u0006`uA%NM\u0006\u007f{R&Vw\u0008R|@/Mc\u0009\u0009\u000eXw_&\u0019 \u0009\u000b>T8VgQ\u0005O{G&\\\u0002`O\u000cRq\\$J?JT\u007f^%W\u0008`uA%NMrf";
            sourceLength = source.length();
            chunkLength = '#';
            position = -1;
            key = 88;
            lastSource = true;
        }
        strings = decoded;
        type = MessageType.MESSAGEWITHACTION;
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 99;
                    break;
                case 1:
                    mask = 74;
                    break;
                case 2:
                    mask = 107;
                    break;
                case 3:
                    mask = 18;
                    break;
                case 4:
                    mask = 97;
                    break;
                case 5:
                    mask = 72;
                    break;
                default:
                    mask = 113;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#doLayout()
     */
    @Override
    public void doLayout() {

        super.doLayout();
        setPreferredSize(this.getPreferredSize());
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#getButton()
     */
    @Override
    public AbstractButton getButton() {

        return button;
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#notifyController()
     */
    @Override
    public void notifyController() {

        controller.handleAction(this);
    }

    public AbstractButton getActionButton() {

        return actionButton;
    }

    public void setToolTip(String string) {

        actionButton.setToolTipText(string);
    }

    public void setActionText(String string) {

        actionButton.setText(string);
    }

    public void setAction(String string, Icon icon) {

        actionButton.setText(string);
        actionButton.setIcon(icon);
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#getItems()
     */
    @Override
    public List<String> getItems() {

        return items;
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#addItem(java.lang.String)
     */
    @Override
    public void addItem(String item) {

        items.add(item);
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#addItems(java.lang.String[])
     */
    @Override
    public void addItems(String[] itemz) {

        for (int index = 0; index < itemz.length; index++)
        {
            items.add(itemz[index]);
        }
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#removeItem(java.lang.String)
     */
    @Override
    public void removeItem(String string) {

        items.remove(string);
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#removeItems(java.lang.String[])
     */
    @Override
    public void removeItems(String[] itemz) {

        for (int index = 0; index < itemz.length; index++)
        {
            items.remove(itemz[index]);
        }
    }

    /* (non-Javadoc)
     * @see unnamed.ActionItemView#getInfo()
     */
    @Override
    public @Nullable2
    ActionInfo getInfo() {

        return null;
    }

}
