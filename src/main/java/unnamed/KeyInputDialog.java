package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class KeyInputDialog extends JDialog {
  private static final long serialVersionUID = 1L;
  private static final String warningText;
  JTextField keyField;
  private JPanel modePanel;
  private InfoPanel mainPanel;
  private JPanel buttonPanel;
  private JPanel formPanel;
  private JPanel enterKeyPanel;
  private JPanel queryServerPanel;
  private JComboBox<InputMode> modeCombo;
  JButton okButton;
  private InputMode mode = null;
  private int result = 2;
  private String enteredKey = "";
  ActionListener cancelListener = (ActionEvent e) -> {
    cancel();
  };
  private JTextField hostField;
  private JTextField portField;
  private static final String[] strings;
  
  public int getResult() {
    return this.result;
  }
  
  public String getEnteredKey() {
    return this.enteredKey;
  }
  
  public KeyInputDialog(Window owner) {
    super(owner, Dialog.ModalityType.APPLICATION_MODAL);
    configureWindow(owner);
    buildLayout();
    updateVisibility();
  }
  
  private void configureWindow(Window owner) {
    setResizable(false);
    KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    this.rootPane.registerKeyboardAction(this.cancelListener, escapeKeyStroke, 2);
    BufferedImage icon = IconLoader.loadImage(strings[58]);
    if (icon != null)
      setIconImage(icon); 
    addWindowListener(new WindowCloseListener(this));
    setTitle(Messages.getString(strings[30], new Object[0]));
    setSize(509, 339);
    getContentPane().setLayout(new MigLayout("", strings[3], strings[23]));
    this.mainPanel = new InfoPanel();
    getContentPane().add(this.mainPanel, strings[17]);
    setLocationRelativeTo(owner);
    pack();
  }
  
  private void buildLayout() {
    this.formPanel = new JPanel();
    this.formPanel.setBorder(new EtchedBorder(1, null, null));
    getContentPane().add(this.formPanel, strings[55]);
    this.formPanel.setLayout(new MigLayout("", strings[31], strings[29]));
    buildModePanel();
    buildButtonPanel();
    getContentPane().add(this.buttonPanel, strings[34]);
    getRootPane().setDefaultButton(this.okButton);
  }
  
  private void buildModePanel() {
    this.modePanel = new JPanel();
    this.formPanel.add(this.modePanel, strings[0]);
    this.modePanel.setLayout(new MigLayout(strings[20], strings[26], strings[21]));
    JLabel lblModeInfo = new JLabel(Messages.getString(strings[19], new Object[0]));
    this.modePanel.add(lblModeInfo, strings[18]);
    this.modeCombo = new JComboBox<>();
    this.modeCombo.addActionListener((e) -> {
          this.mode = (InputMode)this.modeCombo.getSelectedItem();
          updateVisibility();
        });
    this.modeCombo.setModel(new DefaultComboBoxModel<>(InputMode.values()));
    this.modePanel.add(this.modeCombo, strings[33]);
    buildEnterKeyPanel();
    this.formPanel.add(this.enterKeyPanel, strings[5]);
    buildQueryServerPanel();
    this.formPanel.add(this.queryServerPanel, strings[10]);
  }
  
  private void buildEnterKeyPanel() {
    this.enterKeyPanel = new JPanel();
    this.enterKeyPanel.setLayout(new MigLayout("", strings[53], strings[52]));
    JLabel lblEnterTheKey = new JLabel(Messages.getString(strings[9], new Object[0]));
    this.enterKeyPanel.add(lblEnterTheKey, strings[46]);
    this.keyField = new JTextField();
    this.keyField.addFocusListener(new KeyFieldFocusListener(this));
    this.keyField.getDocument().addDocumentListener(new KeyFieldDocumentListener(this));
    this.keyField.setHorizontalAlignment(SwingConstants.CENTER);
    this.keyField.setText(strings[27]);
    this.keyField.setFont(new Font(strings[11], Font.PLAIN, 11));
    this.enterKeyPanel.add(this.keyField, strings[36]);
    this.keyField.setColumns(10);
  }
  
  private void buildQueryServerPanel() {
    this.queryServerPanel = new JPanel();
    this.queryServerPanel.setLayout(new MigLayout("", strings[22], strings[35]));
    JLabel lblServer = new JLabel(Messages.getString(strings[15], new Object[0]));
    this.queryServerPanel.add(lblServer, strings[51]);
    this.hostField = new JTextField();
    this.queryServerPanel.add(this.hostField, strings[37]);
    this.hostField.setColumns(10);
    JLabel lblServerPort = new JLabel(strings[48]);
    this.queryServerPanel.add(lblServerPort, strings[39]);
    this.portField = new JTextField();
    this.portField.setHorizontalAlignment(SwingConstants.CENTER);
    this.portField.setText(strings[38]);
    this.portField.setColumns(10);
    this.queryServerPanel.add(this.portField, strings[50]);
    JLabel lblQueryType = new JLabel(Messages.getString(strings[41], new Object[0]));
    this.queryServerPanel.add(lblQueryType, strings[43]);
    JLabel lblResponseFormat = new JLabel(Messages.getString(strings[42], new Object[0]));
    this.queryServerPanel.add(lblResponseFormat, strings[56]);
    JComboBox comboBox = new JComboBox<>();
    this.queryServerPanel.add(comboBox, strings[13]);
    JLabel lblDamageType = new JLabel(Messages.getString(strings[49], new Object[0]));
    this.queryServerPanel.add(lblDamageType, strings[57]);
    JComboBox comboBox_1 = new JComboBox<>();
    this.queryServerPanel.add(comboBox_1, strings[40]);
  }
  
  private void buildButtonPanel() {
    this.buttonPanel = new JPanel();
    this.buttonPanel.setBorder(null);
    this.buttonPanel.setLayout(new MigLayout(strings[12], strings[16], strings[2]));
    JPanel buttonWrapper = new JPanel();
    this.buttonPanel.add(buttonWrapper, strings[32]);
    buttonWrapper.setLayout(new MigLayout(strings[20], strings[8], strings[47]));
    String iconBundle = strings[54];
    JButton cancelButton = new JButton(Messages.getString(strings[4], new Object[0]));
    cancelButton.setActionCommand(strings[6]);
    cancelButton.setIcon(IconLoader.loadIconFromParts(iconBundle, strings[28], 16));
    cancelButton.addActionListener((e) -> {
          cancel();
        });
    buttonWrapper.add(cancelButton, strings[24]);
    this.okButton = new JButton(Messages.getString(strings[1], new Object[0]));
    this.okButton.setFont(new Font(strings[25], Font.BOLD, 11));
    this.okButton.setActionCommand(strings[45]);
    this.okButton.setIcon(IconLoader.loadIconFromParts(iconBundle, strings[44], 16));
    this.okButton.addActionListener((e) -> {
          confirm();
        });
    buttonWrapper.add(this.okButton, strings[7]);
  }
  
  private void updateVisibility() {
    this.enterKeyPanel.setVisible(false);
    this.queryServerPanel.setVisible(false);
    this.modePanel.setVisible(true);
    if (this.mode == null)
      this.mode = (InputMode)this.modeCombo.getSelectedItem(); 
    this.okButton.setEnabled(false);
    this.enterKeyPanel.setVisible((this.mode == InputMode.ENTER_KEY));
    this.queryServerPanel.setVisible((this.mode == InputMode.QUERY_SERVER));
    if (this.mode == InputMode.QUERY_SERVER) {
      // the query-server controls are shown but kept disabled
      for (Component element : this.queryServerPanel.getComponents())
        element.setEnabled(false);
    } 
    pack();
  }
  
  private void confirm() {
    this.result = 0;
    setVisible(false);
    if (this.mode == InputMode.ENTER_KEY)
      this.enteredKey = this.keyField.getText(); 
  }
  
  final void cancel() {
    this.result = 2;
    setVisible(false);
  }
  static {
    String[] arrayOfString = new String[59];
    int count = 0;
    String packed = "U*z~A\u001au\u0006cq`\u000e]-\u0011]*o{\u000fZ B+\u007fs\rE2\u0018 }\u0002m\u0012\u0006m(d}\u0016w\u0015]*o{\u000fZ B+\u007fs\rE2\u0018,w|\u0002O9\u0018U*z~A\u001au\u0007cq`\u000e]y^&rw\u000cE1So%\u0006u.xq\u0004F\u0008U*z~A\u001bu\u0006\u0004m\u0012MO\u0017]*o{\u000fZ B+\u007fs\rE2\u0018*xf\u0004X>S6\u0018U*z~A\u001au\u0004cq`\u000e]y^&rw\u000cE1So%\n{ x}\u0012Z4U*r\u0008_!ew\u0015Yu\u0003\u000eU*z~A\u001bu\u0004cq`\u000e]-.woz{\u0002O;U*6y\u0004Su_<6`\u0004[ _=svA^:\u0016:ewA^=_<6b\u0013E2D.{<\u0015]*o{\u000fZ B+\u007fs\rE2\u0018<s`\u0017O'\u0006m(d}\u0016w\u000eU*z~A\u001au\u0006cq`\u000e]-\u0008U*z~A\u001au\u0006\u0013]*o{\u000fZ B+\u007fs\rE2\u0018\"yv\u0004\u0008_!ew\u0015Yu\u0006\u0002m\u0012\u000cm\u0012Mu\u0013E\"k\u0014KI<\u0006m\u0012MO:w\u0008U*z~A\u001au\u0006\u0006r&w~\u000eM\u0008m\u0012Mu\u0013E\"k\u001bf.ef\u0004\n,Y:d2\rC6S!uwAA0Oo~w\u0013O\u0006U.xq\u0004F\u0006m\u0012MO:w";
    int packedLength = packed.length();
    char partLength = 14;
    int position = -1;
    int key = 13;
    boolean secondBatch = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int charCount = chars.length;
      int index = 0;
      // parts of at most one character are decoded before the bounds check
      boolean decodeFirst = charCount <= 1;
      while (decodeFirst || index < charCount) {
        decodeFirst = false;
        int mask;
        switch (index % 7) {
          case 0:
            mask = 59;
            break;
          case 1:
            mask = 66;
            break;
          case 2:
            mask = 27;
            break;
          case 3:
            mask = 31;
            break;
          case 4:
            mask = 108;
            break;
          case 5:
            mask = 39;
            break;
          default:
            mask = 88;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      arrayOfString[count++] = new String(chars).intern();
      position += partLength;
      if (position < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      if (secondBatch)
        break;
      packed = "u\u0002GS'r\u0008j\u0003W[%m\u001a0\u0013WN%g\u0006E\u0000LU>_\u0015}\u0002RVi2].K_V e\u0013fGLS.j\u0009\u000e}\u0002RVi3].KYH&u\u0005\u000e}\u0002RVi2],KYH&u\u0005\u0008E:eg\u0012_&C\u000e}\u0002RVi2]/KYH&u\u0005\u000e}\u0002RVi3].KYH&u\u0005\u0004&W\u0006\n\u0018}\u0002RVi0].K_V e\u0013fGJH(k\u0011w\u0009Y\u000e}\u0002RVi3]-KYH&u\u0005\u0018u\u0002GS'r\u0008j\u0003W[%m\u001a0\u0016K_;{\u0009g\u0017[\u001du\u0002GS'r\u0008j\u0003W[%m\u001a0\u0015[I9m\u0013m\u0002XU;o\u001cj\u000c}\u0002RVi2]/G\n\u001ax\u0002q\u000c\u0002Q,\u0008}\u0002RVi2].\u0002E:\u0005N\u0008LNs\u001au\u0002GS'r\u0008j\u0003W[%m\u001a0\u000bWY,l\u001e{\u0013GJ,\u000e}\u0002RVi1].KYH&u\u0005\u0018}\u0002RVi2].K_V e\u0013fGJH(k\u0011w\u0009Y\u0004E:eg\u0006E\u0000LU>_\u000cw\u0004QT:-\u001eq\nSU'\r}\u0002RVi2]/KYH&u\u0018}\u0002RVi2],K_V e\u0013fGJH(k\u0011w\u0009Y\u0018}\u0002RVi2]-K_V e\u0013fGJH(k\u0011w\u0009Y\u0013w\n_],qR\u007f\u0017Ne a\u0012pINT.";
      packedLength = packed.length();
      partLength = 20;
      position = -1;
      key = 37;
      secondBatch = true;
    }
    strings = arrayOfString;
    warningText = strings[14];
  }
}
