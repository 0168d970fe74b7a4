package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class ItemEditorPanel extends BookingFrame implements KeyHandler, MouseListener
{
    HashMap<String, Listener> itemsByName;
    private HashMap<String, Cluster> entriesByName;
    FieldGroup selectedItemA;
    FieldGroup selectedItemB;
    private ArrayList<Element2> subItems;
    JComboBox itemCombo;
    JComboBox itemNameCombo;
    private JTextField filterField;
    private JComboBox filterCombo;
    private JComboBox sortCombo;
    JTextField nameField2;
    private String[] itemNames;
    JComboBox firstFieldCombo;
    JComboBox secondFieldCombo;
    HashMap<String, Option> firstFieldsByName;
    HashMap<String, Option> secondFieldsByName;
    JComboBox firstValueCombo;
    JComboBox secondValueCombo;
    FieldRow firstRenderer;
    FieldRow secondRenderer;
    FieldRow thirdRenderer;
    FieldRow fourthRenderer;
    FieldRow fifthRenderer;
    FieldRow sixthRenderer;
    JButton deleteButton;
    JComboBox modeCombo;
    FieldGroup leftPanelA;
    FieldGroup leftPanelB;
    private BookingFrame extendedPanel;
    JTextField valueField;
    JCheckBox enabledBox;
    JButton addButton;
    JButton editButton;
    JLabel statusLabel;
    JLabel hintLabel;
    JCheckBox activeBox;
    JRadioButton altRadio;
    JPanel mainPanel;
    private JCheckBox toggleBox;
    JPanel extendedControlsPanel;
    BookingFrame subDialog;
    JCheckBox includeBox;
    private static final String[] strings;
    
    // Decodes the encoded string table: two length-prefixed sections, each XORed with its own key.
    static {
        final String[] decoded = new String[74];
        int count = 0;
        String encoded = "\u0013(\r1k\u001e\u0008Da\u0006/$YP\u0008\u0013(\r1k\u001f\u0008B\u0004$,\u00126\u0012\u0013(\r1k\u001f\u0008AmS}z\u0002O\u0002\"\u0016%\u0006\"(\u000c2=K\u000b4(\r8?K\u0008\u001c$\u000f6\u0010<$\u000f6kG\\\u0015 A2;ZA\u001f#\u0008\u0013(\r1k\u001e\u0008A\u000924A2;ZA\u001f#\u000499\u00040\u0005<$\u000f68\u0004#,\u00178\u0008\u0013(\r1k\u001e\u0008@\u0008\u0013(\r1k\u001e\u0008A\u0006\u001f=\u00154$@\u000e24A4?KEP\"\u0011)\"AF\u0005#9\u0000/?\u0002+\u0010\u000b\u0011!\r}$^\\\u0019\"\u000f.\u0015\u0013(\r1k\u001e\u0008Ca\u00001\"IF\u0008m\u00134,F\\\u0005<$\u000f68\u0005$\"\u000e18\u0010\u0014)O\u0010\u0006\u0000Q\u00094\u0018}\u0003f\u0012\u001d \u0008\u0013(\r1k\u001c\u0008B\u0008\u0013(\r1k\u001f\u0008C\u0008\u0013(\r1k\u001f\u0008@\u0004+\u0010:\u0000\u0010\u0014)O\u0010\u0006\u0000Q\u00094\u0018}\u0003f\u0012\u001d \u0008\u0013(\r1k\u001e\u0008B\u000c15\u0008.k\\G\u0007>Ose.<$\u000f68\u000e\\\u0018?\u000e(,F\u0008\u0011#A2;ZA\u001f#A2-\u000e\\\u0018$\u0012}?O[\u001bj\u0012}.BM\u001d(\u000f)\u0008\u0013(\r1k\u001e\u0008@\u0001]\u000b\"(\u000f<&K\u0008\u001c$\u000f6\u00068$\u00059.@\u0005<$\u000f68\u0012\u0013(\r1k\u001f\u0008@mS}z\u0002O\u0002\"\u0016%";
        int encodedLength = encoded.length();
        int chunkLength = 14;
        int position = -1;
        int key = 89;
        boolean secondSection = false;
        while (true) {
            final String chunk = encoded.substring(++position, position + chunkLength);
            final char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 41;
                        break;
                    case 1:
                        mask = 20;
                        break;
                    case 2:
                        mask = 56;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    case 4:
                        mask = 18;
                        break;
                    case 5:
                        mask = 119;
                        break;
                    default:
                        mask = 113;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (secondSection) {
                break;
            }
            encoded = "\u00083\u0016*p\u0005\u0013Xz\u001d4?BK\u0008\u00083\u0016*p\u0007\u0013[\u0005??\u000e*5\u000c01\u0008)'hh6\r'\u001d\r\u0004*.\u001f5\u000e?>\u001ff<\\]\u0000%Z.?YW\u0006$&\u000e/?[\n0\u000b!\u001b\u000bhh6\r'\u0008\u00083\u0016*p\u0005\u0013[\u0004\"\"\u001f+\u0004-$\u0015+\u0002\"2\r\u00083\u0016*p\u0005\u0013[z\u001d4?B\u0006-9\u0016*?B\u0008\u00083\u0016*p\u0004\u0013Z\u0006*5\u000e/&P\u0004&7\u001e#\u0008\u00083\u0016*p\u0004\u0013[\u0008\u00083\u0016*p\u0005\u0013Z\u0008\u00083\u0016*p\u0007\u0013X\u0006*5\u000e/&P\u0009*.\u00135pG\\\u001c%\u0008\u00083\u0016*p\u0005\u0013Y\u0008\u00083\u0016*p\u0004\u0013_\u0005??\u000e*5\u0002?9\u00020\u000b\u000e\u00083\u0016*p\u0007\u0013Zz\u001d4?BK\u0003.8\u001e\n0\u000b!!\"ZD6\r'\u0004&9\u0008#\u0009*.\u00135pG\\\u001c%\u000b'?\u0014-pZC\u001f?\u0015(\u0005(:\u001f'\"\u0008*2\u001ef<\\]\u0000\u0004\u0002\"\u001f+\u0008\u00083\u0016*p\u0004\u0013Y";
            encodedLength = encoded.length();
            chunkLength = 14;
            position = -1;
            key = 66;
            secondSection = true;
        }
        strings = decoded;
    }
    
    public static void main(final String[] array) {
        EventQueue.invokeLater(new ItemPanelLauncher());
    }
    
    @Override
    public HashMap<String, Listener> getTasksByName() {
        return this.itemsByName;
    }
    
    public HashMap<String, Cluster> getEntriesByName() {
        return this.entriesByName;
    }
    
    @Override
    public ArrayList<DocumentNode> getResourceList() {
        return this.schedule.getResources();
    }
    
    public ItemEditorPanel(final String s, final MainWindow mainWindow, final Listener listener) {
        super(s, mainWindow, listener);
        this.itemsByName = new HashMap<String, Listener>();
        this.entriesByName = new HashMap<String, Cluster>();
        this.selectedItemA = null;
        this.selectedItemB = null;
        this.itemNameCombo = null;
        this.firstFieldsByName = new HashMap<String, Option>();
        this.secondFieldsByName = new HashMap<String, Option>();
        this.deleteButton = null;
        this.modeCombo = null;
        this.leftPanelA = null;
        this.leftPanelB = null;
        this.extendedPanel = null;
        this.valueField = null;
        this.altRadio = null;
        this.upperPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), ItemEditorPanel.strings[2], 2, 2, null, null));
        this.lowerPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), ItemEditorPanel.strings[10], 2, 2, null, null));
        this.buildUi();
    }
    
    private void refreshAll() {
        this.showSubDialog(true, true, true, true, true, true);
    }
    
    final void showSubDialog(final boolean b, final boolean b2, final boolean b3, final boolean b4, final boolean b5, final boolean b6) {
        final SubDialog subDialog = new SubDialog(this, ItemEditorPanel.strings[58], this.workspace, this.task, b, b2, b3, b4, b5, b6);
        subDialog.lowerPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), ItemEditorPanel.strings[68], 2, 2, null, null));
        subDialog.dataPanel.remove(subDialog.listPanel);
        subDialog.buildUi();
        subDialog.setVisible(true);
    }
    
    @Override
    protected void buildDetailSection() {
        this.mainPanel = new JPanel();
        this.mainPanel.setLayout(new MigLayout("", ItemEditorPanel.strings[66], ItemEditorPanel.strings[44]));
        this.lowerPanel.add(this.mainPanel, ItemEditorPanel.strings[49]);
        this.toggleBox = new JCheckBox(ItemEditorPanel.strings[67]);
        this.lowerPanel.add(this.toggleBox, ItemEditorPanel.strings[13]);
        this.extendedControlsPanel = new ExtendedControlsPanel(this);
        this.toggleBox.addActionListener(new ExtendedToggleListener(this));
        this.extendedControlsPanel.setLayout(new MigLayout("", ItemEditorPanel.strings[66], ItemEditorPanel.strings[44]));
        this.populateItems();
        this.buildExtendedControls(true);
        this.addSaveButton();
    }
    
    private void addSaveButton() {
        final JButton component;
        (component = new JButton(ItemEditorPanel.strings[11])).addActionListener(new SaveListener(this));
        this.lowerPanel.add(component, ItemEditorPanel.strings[19]);
    }
    
    private void populateItems() {
        this.subItems = null;
        if (this.schedule != null) {
            this.subItems = this.schedule.getElements();
        }
        this.itemNames = null;
        if (this.resource.getItems().size() > 0) {
            this.itemNames = new String[this.resource.getItems().size() - 1];
        }
        int n = 0;
        final Iterator<?> iterator = this.resource.getItems().iterator();
        while (iterator.hasNext()) {
            final Listener listener = (Listener)iterator.next();
            // The panel's own task is left out of the selectable items.
            if (listener != this.task) {
                listener.getGeometry();
                this.itemNames[n] = listener.getName();
                this.itemsByName.put(listener.getName(), listener);
                ++n;
            }
        }
        if (this.itemNames != null && this.itemNames.length > 0) {
            this.itemNameCombo = new JComboBox<Object>(this.itemNames);
        }
        else {
            this.itemNameCombo = new JComboBox<Object>();
        }
        final JLabel component = new JLabel(ItemEditorPanel.strings[61]);
        this.mainPanel.add(component, ItemEditorPanel.strings[31]);
        (this.nameField2 = new JTextField()).setText("");
        this.nameField2.setColumns(10);
        this.mainPanel.add(this.nameField2, ItemEditorPanel.strings[36]);
        final JLabel component2 = new JLabel(ItemEditorPanel.strings[9]);
        this.mainPanel.add(component2, ItemEditorPanel.strings[7]);
        if (this.itemNames != null && this.itemNames.length > 0) {
            this.itemCombo = new JComboBox<Object>(this.itemNames);
        }
        else {
            this.itemCombo = new JComboBox<Object>();
        }
        this.itemCombo.addActionListener(new ComboSelectionListener(this));
        this.mainPanel.add(this.itemCombo, ItemEditorPanel.strings[3]);
        final JPanel component3;
        (component3 = new JPanel()).setLayout(new MigLayout("", ItemEditorPanel.strings[26], ItemEditorPanel.strings[63]));
        final JLabel component4 = new JLabel(ItemEditorPanel.strings[21]);
        this.mainPanel.add(component4, ItemEditorPanel.strings[28]);
        this.includeBox = new JCheckBox(ItemEditorPanel.strings[34], true);
        this.mainPanel.add(this.includeBox, ItemEditorPanel.strings[73]);
        this.includeBox.addActionListener(new IncludeListener(this, component3));
        final JButton component5;
        (component5 = new JButton(ItemEditorPanel.strings[70])).addActionListener(new ClearListener(this));
        component3.add(component5, ItemEditorPanel.strings[45]);
        final JButton component6;
        (component6 = new JButton(ItemEditorPanel.strings[4])).addActionListener(new RemoveListener(this));
        component3.add(component6, ItemEditorPanel.strings[25]);
    }
    
    private void buildExtendedControls(final boolean b) {
        this.activeBox = new JCheckBox(ItemEditorPanel.strings[52]);
        if (Feature.MY4D_EXTENDED.isEnabled()) {
            final JLabel component3;
            (component3 = new JLabel(ItemEditorPanel.strings[41])).setEnabled(b);
            this.extendedControlsPanel.add(component3, ItemEditorPanel.strings[12]);
            final JButton component4;
            (component4 = new JButton(ItemEditorPanel.strings[29])).addActionListener(e -> this.refreshAll());
            component4.setEnabled(b);
            this.extendedControlsPanel.add(component4, ItemEditorPanel.strings[45]);
            final JRadioButton radioButton;
            (radioButton = new JRadioButton(ItemEditorPanel.strings[8])).setMnemonic(66);
            radioButton.setActionCommand(ItemEditorPanel.strings[14]);
            radioButton.setSelected(true);
            radioButton.addActionListener(new ModeListener(this));
            radioButton.setEnabled(b);
            this.extendedControlsPanel.add(radioButton, ItemEditorPanel.strings[55]);
            (this.altRadio = new JRadioButton(ItemEditorPanel.strings[15])).setMnemonic(67);
            this.altRadio.setActionCommand(ItemEditorPanel.strings[72]);
            this.altRadio.addActionListener(new AltModeListener(this));
            this.altRadio.setEnabled(b);
            this.extendedControlsPanel.add(this.altRadio, ItemEditorPanel.strings[51]);
            final ButtonGroup buttonGroup;
            (buttonGroup = new ButtonGroup()).add(radioButton);
            buttonGroup.add(this.altRadio);
            final String[] array;
            (array = new String[1])[0] = ItemEditorPanel.strings[50];
            if (array != null && array.length > 0) {
                this.modeCombo = new JComboBox<Object>(array);
            }
            else {
                this.modeCombo = new JComboBox<Object>();
            }
            this.modeCombo.setEnabled(false);
            this.modeCombo.addActionListener(new ModeComboListener(this));
            this.extendedControlsPanel.add(this.modeCombo, ItemEditorPanel.strings[64]);
            (this.subDialog = new ActionOwner(this, ItemEditorPanel.strings[35], this.workspace, this.task)).lowerPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null), ItemEditorPanel.strings[20], 2, 2, null, null));
            this.subDialog.dataPanel.remove(this.subDialog.listPanel);
            this.subDialog.buildUi();
            this.subDialog.setVisible(false);
            (this.deleteButton = new JButton(ItemEditorPanel.strings[5])).setEnabled(false);
            this.deleteButton.addActionListener(new DeleteListener(this));
            this.extendedControlsPanel.add(this.deleteButton, ItemEditorPanel.strings[59]);
            (this.activeBox = new JCheckBox(ItemEditorPanel.strings[57])).addActionListener(new ActiveListener(this));
            this.activeBox.setEnabled(b);
            this.extendedControlsPanel.add(this.activeBox, ItemEditorPanel.strings[1]);
            (this.statusLabel = new JLabel(ItemEditorPanel.strings[42])).setVisible(false);
            this.statusLabel.setEnabled(false);
            this.statusLabel.setEnabled(b);
            this.extendedControlsPanel.add(this.statusLabel, ItemEditorPanel.strings[23]);
            final Element2 geometry = this.task.getGeometry();
            final DocumentHandle documentHandle = FormUtils.asPolyline(geometry);
            final List<?> list = (documentHandle != null) ? documentHandle.getItems() : null;
            String[] firstNames = null;
            if (list != null) {
                firstNames = new String[list.size()];
                for (int n = 0; n < list.size(); ++n) {
                    final Option option = (Option)list.get(n);
                    firstNames[n] = option.getName();
                    this.firstFieldsByName.put(option.getName(), option);
                }
            }
            if (firstNames != null && firstNames.length > 0) {
                this.firstFieldCombo = new JComboBox<Object>(firstNames);
            }
            else {
                this.firstFieldCombo = new JComboBox<Object>();
            }
            this.firstFieldCombo.setVisible(false);
            this.firstFieldCombo.setEnabled(false);
            this.firstFieldCombo.setEnabled(b);
            this.extendedControlsPanel.add(this.firstFieldCombo, ItemEditorPanel.strings[37]);
            (this.addButton = new JButton(ItemEditorPanel.strings[69])).addActionListener(new AddListener(this));
            this.addButton.setVisible(false);
            this.addButton.setEnabled(false);
            this.addButton.setEnabled(b);
            this.extendedControlsPanel.add(this.addButton, ItemEditorPanel.strings[24]);
            (this.hintLabel = new JLabel(ItemEditorPanel.strings[30])).setVisible(false);
            this.hintLabel.setEnabled(false);
            this.hintLabel.setEnabled(b);
            this.extendedControlsPanel.add(this.hintLabel, ItemEditorPanel.strings[56]);
            final String s = (String)this.itemCombo.getSelectedItem();
            final Listener listener = this.itemsByName.get(s);
            Element2 selectedGeometry = null;
            if (listener != null) {
                selectedGeometry = listener.getGeometry();
            }
            DocumentHandle selectedHandle = null;
            if (selectedGeometry != null) {
                selectedHandle = FormUtils.asPolyline(selectedGeometry);
            }
            final List<?> list2 = (selectedHandle != null) ? selectedHandle.getItems() : null;
            String[] secondNames = null;
            if (list2 != null) {
                secondNames = new String[list2.size()];
                for (int n2 = 0; n2 < list2.size(); ++n2) {
                    final Option option2 = (Option)list2.get(n2);
                    secondNames[n2] = option2.getName();
                    this.secondFieldsByName.put(option2.getName(), option2);
                }
            }
            if (secondNames != null && secondNames.length > 0) {
                this.secondFieldCombo = new JComboBox<Object>(secondNames);
            }
            else {
                this.secondFieldCombo = new JComboBox<Object>();
            }
            this.secondFieldCombo.setVisible(false);
            this.secondFieldCombo.setEnabled(false);
            this.secondFieldCombo.setEnabled(b);
            this.extendedControlsPanel.add(this.secondFieldCombo, ItemEditorPanel.strings[0]);
            (this.editButton = new JButton(ItemEditorPanel.strings[6])).setVisible(false);
            this.editButton.setEnabled(false);
            this.editButton.addActionListener(new EditOptionListener(this));
            this.editButton.setEnabled(b);
            this.extendedControlsPanel.add(this.editButton, ItemEditorPanel.strings[60]);
        }
    }
    
    @Override
    protected Object[] columnNames() {
        return new Object[] { ItemEditorPanel.strings[48], ItemEditorPanel.strings[39], ItemEditorPanel.strings[46], ItemEditorPanel.strings[43], ItemEditorPanel.strings[47], ItemEditorPanel.strings[62], ItemEditorPanel.strings[53], ItemEditorPanel.strings[16], ItemEditorPanel.strings[65] };
    }
    
    @Override
    protected void loadRows() {
        if (this.task.getLocks().size() > 0) {
            final Iterator<?> iterator = this.task.getLocks().iterator();
            while (iterator.hasNext()) {
                final Lock lock = (Lock)iterator.next();
                final Object[] row = new Object[9];
                row[0] = lock.getId();
                row[1] = lock.getTitle();
                row[2] = (lock.getOwner() != null) ? lock.getOwner().getName() : "";
                row[3] = ItemEditorPanel.strings[18];
                row[4] = ItemEditorPanel.strings[32];
                row[5] = ItemEditorPanel.strings[32];
                row[6] = FormUtils.formatCalendar(lock.getCalendar());
                row[7] = DateUtil.formatDateWithPattern(new Date(lock.getStartTime()), ItemEditorPanel.strings[22]);
                row[8] = DateUtil.formatDateWithPattern(new Date(lock.getEndTime()), ItemEditorPanel.strings[27]);
                this.tableModel.addRow(row);
            }
        }
    }
    
    @Override
    protected void attachMouseListener() {
        this.table.addMouseListener(new TableMouseListener(this));
    }
    
    @Override
    protected void addButtons() {
        final JButton component;
        (component = new JButton(ItemEditorPanel.strings[71])).addActionListener(new AddButtonListener(this));
        this.buttonPanel.setLayout(new MigLayout("", ItemEditorPanel.strings[40], ItemEditorPanel.strings[17]));
        this.buttonPanel.add(component, ItemEditorPanel.strings[54]);
        final JButton component2;
        (component2 = new JButton(ItemEditorPanel.strings[33])).addActionListener(new EditButtonListener(this));
        this.buttonPanel.add(component2, ItemEditorPanel.strings[38]);
    }
}
