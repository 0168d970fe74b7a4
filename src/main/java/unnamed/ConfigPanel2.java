package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class ConfigPanel2 extends JPanel implements ActionItemView {
  private static final long serialVersionUID = 7318150672720215839L;
  private static final String ICON_GROUP;
  private static final String PANEL_LAYOUT;
  private List<String> items = new ArrayList<>();

  @NotNull
  private JsCall callback;
  private int index = -1;
  private static final NotificationType kind;
  private JLabel titleLabel;
  private JLabel subtitleLabel;
  private JButton firstButton;
  private JButton secondButton;
  private JButton toggleButton;
  private JTextArea textArea;
  private JLabel infoLabel;
  private JButton thirdButton;
  private DisplayMode mode = DisplayMode.HOVER;
  private static final String[] strings;

  static {
    // Decodes the string table from two encoded blobs of length-prefixed chunks.
    String[] decoded = new String[44];
    int count = 0;
    String blob = "ztFh\u000f\u0015*kd\u0008jdHwLWc9\nRfVt\u001b:\u0018TZy\u000cztFh\u000f\u0015*yuMt\u0002\u0015jdHwLWc8-Ci\u0003\u0010oalMuLQs\u0004lyMo\u0019jdHwLUc8!\u0017;]K\"ehCu\u0014G1`fLo\u0006lyTz\u0002\u0003\u000ejdHwLVc9-Ci\u0003\u0010;\u0006lyTt\u001e\u0013\u0004fqAu\u0014jnJ}\u0005\u00003hoAw^I'luEr\u0000\u0014\u0008jdHwLWc9";
    int blobLength = "ztFh\u000f\u0015*kd\u0008jdHwLWc9\nRfVt\u001b:\u0018TZy\u000cztFh\u000f\u0015*yuMt\u0002\u0015jdHwLWc8-Ci\u0003\u0010oalMuLQs\u0004lyMo\u0019jdHwLUc8!\u0017;]K\"ehCu\u0014G1`fLo\u0006lyTz\u0002\u0003\u000ejdHwLVc9-Ci\u0003\u0010;\u0006lyTt\u001e\u0013\u0004fqAu\u0014jnJ}\u0005\u00003hoAw^I'luEr\u0000\u0014\u0008jdHwLWc9".length();
    int chunkLength = '\t';
    int pos = -1;
    int seed = 65;
    boolean lastBlob = false;
    while (true) {
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int charIndex = 0;
      do {
        int mask;
        switch (charIndex % 7) {
        case 0:
          mask = 72;
          break;
        case 1:
          mask = 64;
          break;
        case 2:
          mask = 101;
          break;
        case 3:
          mask = 90;
          break;
        case 4:
          mask = 45;
          break;
        case 5:
          mask = 38;
          break;
        default:
          mask = 2;
          break;
        }
        chars[charIndex] = (char) (chars[charIndex] ^ (seed ^ mask));
        charIndex++;
      } while (charIndex < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "PyGe\u001d\u00197\u007fbZc\u0015\u0007Xd\\aAPy\u0008}s_`[At.\u001cJ~V,\u000f\u0015,j6\\j[\u0004<{6]c\u000f\u00192wuRx\u0012\u001f:\u0006EqAc\u000c-\u0008wx@i\u000f\u0003t,\u0008EKhk\u0009\u001f#C\u000e}s_`[@t.:T~\u0014\u0007,\u0008}s_`[At/\u0008}s_`[Bt.\u0018}s_`[@t/:T~\u0014\u0007xv\u007fWi\u0016\u001f0{6\u0000\u000bPy\u0013h\u001e\u00045wz@\"\u0006Xd\\aAP\u0008}s_`[Bt.\u0003PsD\rwu\\b\u0008_0ww_c\u001c\u0003\u000cwu\\b\u0008_7q{^c\u0015\u0006EqAc\u000c-\u0004EKhQ\u0005pyGi\u0008\u0008}s_`[Ct.\u0002EK\u0008wx@i\u000f\u0003t.\u000cwu\\b\u0008_7q{^c\u0015\u0008}s_`[Dt.\u0006}w]o\u001e\u001c\u000e}s_`[@t.:T~\u0014\u0007,\u0004EKhQ\u0006Z\u007fR`\u0014\u0017\u0007iwAb\u0012\u001e3\u000eEKhk\u0009\u001f#CMnW&+\u0009";
      blobLength = "PyGe\u001d\u00197\u007fbZc\u0015\u0007Xd\\aAPy\u0008}s_`[At.\u001cJ~V,\u000f\u0015,j6\\j[\u0004<{6]c\u000f\u00192wuRx\u0012\u001f:\u0006EqAc\u000c-\u0008wx@i\u000f\u0003t,\u0008EKhk\u0009\u001f#C\u000e}s_`[@t.:T~\u0014\u0007,\u0008}s_`[At/\u0008}s_`[Bt.\u0018}s_`[@t/:T~\u0014\u0007xv\u007fWi\u0016\u001f0{6\u0000\u000bPy\u0013h\u001e\u00045wz@\"\u0006Xd\\aAP\u0008}s_`[Bt.\u0003PsD\rwu\\b\u0008_0ww_c\u001c\u0003\u000cwu\\b\u0008_7q{^c\u0015\u0006EqAc\u000c-\u0004EKhQ\u0005pyGi\u0008\u0008}s_`[Ct.\u0002EK\u0008wx@i\u000f\u0003t.\u000cwu\\b\u0008_7q{^c\u0015\u0008}s_`[Dt.\u0006}w]o\u001e\u001c\u000e}s_`[@t.:T~\u0014\u0007,\u0004EKhQ\u0006Z\u007fR`\u0014\u0017\u0007iwAb\u0012\u001e3\u000eEKhk\u0009\u001f#CMnW&+\u0009".length();
      chunkLength = '\f';
      pos = -1;
      seed = 86;
      lastBlob = true;
    }
    strings = decoded;
    PANEL_LAYOUT = strings[35];
    ICON_GROUP = strings[29];
    kind = NotificationType.SUBSCRIPTIONNOTIFICATION;
  }

  public ConfigPanel2(@NotNull JsCall callback) {
    setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
    this.callback = callback;

    items.add(strings[3]);
    items.add(strings[32]);
    LineBorder onBorder = new LineBorder(new Color(0, 0, 0), 2, true);
    EtchedBorder offBorder = new EtchedBorder(EtchedBorder.LOWERED, null, null);
    setBorder(offBorder);
    setLayout(new MigLayout(strings[18], strings[30], strings[31]));
    JPanel panel_1 = new JPanel();
    panel_1.setBorder(
        new BevelBorder(BevelBorder.RAISED, null, null, null, null));
    add(panel_1, strings[20]);
    panel_1.setLayout(new MigLayout(strings[35], strings[43], strings[40]));
    JLabel lblNewLabel = new JLabel();
    lblNewLabel
        .setIcon(IconLoader.loadIconFromParts(strings[28], strings[42], 14));
    panel_1.add(lblNewLabel, strings[12]);
    String[] text = UnnamedMain.getStrings();
    titleLabel = new JLabel(strings[13]);
    titleLabel.setFont(new Font(strings[41], Font.BOLD, 11));
    panel_1.add(titleLabel, strings[8]);
    toggleButton = new JButton();
    toggleButton.addActionListener(evt -> callback.onAction(this));
    toggleButton.setIcon(
        IconLoader.loadIconFromParts(strings[29], strings[38], 16));
    toggleButton.setMaximumSize(new Dimension(40, 40));
    if (callback != null) {
      toggleButton.addActionListener(callback.onAction(this));
    }
    panel_1.add(toggleButton, strings[26]);
    JLabel label = new JLabel();
    String nowDate = DateUtil.nowDate();
    thirdButton = new JButton("");
    thirdButton.addActionListener(arg0 -> {});
    thirdButton
        .setIcon(IconLoader.loadIconFromParts(strings[36], strings[10], 16));
    thirdButton.setMaximumSize(new Dimension(40, 40));
    thirdButton.setMargin(new Insets(0, 0, 0, 0));
    panel_1.add(thirdButton, strings[33]);
    label.setText(nowDate);
    panel_1.setBackground(null);
    panel_1.add(label, strings[21]);
    infoLabel = new JLabel(strings[27]);
    panel_1.add(infoLabel, strings[6]);
    JPanel panel = new JPanel();
    JToggleButton toggleButton = new JToggleButton();
    toggleButton.setIcon(IconLoader.loadIconFromParts(strings[29], strings[7], 16));
    toggleButton.setMaximumSize(new Dimension(40, 30));
    toggleButton.setToolTipText(Messages.format(strings[11], new Object[0]));
    toggleButton.addActionListener(e -> {
      String[] u = UnnamedMain.getStrings();
      panel.setVisible(toggleButton.isSelected());
      if (toggleButton.isSelected()) {
        setBorder(onBorder);
        if (u == null) {
          setBorder(offBorder);
        }
      } else {
        setBorder(offBorder);
      }
      if (mode == DisplayMode.HOVER) {
        ActiveProject.getInstance().getPanel().addItem(this);
      }

    });
    panel_1.add(toggleButton, strings[37]);
    add(panel, strings[23]);
    panel.setLayout(new MigLayout(strings[35], strings[17], strings[19]));
    JPanel panel_4 = new JPanel();
    panel.add(panel_4, strings[39]);
    panel_4.setLayout(new MigLayout(strings[35], strings[2], strings[34]));
    subtitleLabel = new JLabel(strings[14]);
    panel_4.add(subtitleLabel, strings[1]);
    secondButton = new JButton();
    secondButton.setIcon(IconLoader.loadIconFromParts(strings[29], strings[9], 16));
    firstButton = new JButton();
    firstButton
        .setIcon(IconLoader.loadIconFromParts(strings[29], strings[0], 16));
    panel_4.add(firstButton, strings[15]);
    panel_4.add(secondButton, strings[22]);
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    panel.add(scrollPane, strings[4]);
    textArea = new JTextArea();
    textArea.setWrapStyleWord(true);
    textArea.setLineWrap(true);
    textArea.setText(strings[24]);
    textArea.setEditable(false);
    textArea.setToolTipText(strings[16]);
    scrollPane.setViewportView(textArea);
    panel.setVisible(this.toggleButton.isSelected());
    if (text == null)
      Guard.check(new Guard[4]);

  }

  @Override
  public void setTitle(String title) {

    String text_1 = TextUtils.truncate(title, 24);

    titleLabel.setText(text_1);
    notifyListener();

  }

  @Override
  public String getTitle() {
    return titleLabel.getText();
  }

  public void setSubtitle(String subtitle) {
    subtitleLabel.setText(new StringBuilder(strings[25]).append(subtitle).toString());
  }

  public void setInfo(String info) {
    infoLabel.setText(info);
  }

  public void setBody(String body) {
    textArea.setText(body);
  }

  public void addFirstButtonListener(ActionListener listener) {
    firstButton.addActionListener(listener);
  }

  public void setFirstButtonTooltip(String tooltip) {
    firstButton.setToolTipText(tooltip);
  }

  public Component getFirstButton() {
    return firstButton;
  }

  public void addSecondButtonListener(ActionListener listener) {
    secondButton.addActionListener(listener);
  }

  public void setSecondButtonTooltip(String tooltip) {
    secondButton.setToolTipText(tooltip);
  }

  public Component getSecondButton() {
    return secondButton;
  }

  public void addThirdButtonListener(ActionListener gotoActionPerformed) {
    thirdButton.addActionListener(gotoActionPerformed);
  }

  public void setThirdButtonTooltip(String string) {
    thirdButton.setToolTipText(string);
  }

  public Component getThirdButton() {
    return thirdButton;
  }

  @Override
  public void setIndex(int index) {
    this.index = index;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public ItemCategory getKind() {
    return kind;
  }

  @Override
  public Component applyMode(DisplayMode hover) {
    String[] u = UnnamedMain.getStrings();
    mode = hover;
    switch (mode) {
    case HOVER:
      getToggleButton().setText("");
      getToggleButton().setIcon(null);
      if (u == null) {
        getToggleButton().setText("");
        getToggleButton().setIcon(IconLoader.loadIconFromParts(strings[29], strings[5], 16));
      }
      break;
    case LIST:
      getToggleButton().setText("");
      getToggleButton().setIcon(IconLoader.loadIconFromParts(strings[29], strings[5], 16));
      break;
    default:
      break;
    }
    setAlignmentX(Component.LEFT_ALIGNMENT);
    getPreferredSize();
    setOpaque(false);
    return this;
  }

  @Override
  public void notifyListener() {
    callback.notifyChange();

  }

  @Override
  public AbstractButton getToggleButton() {
    return toggleButton;
  }

  @Override
  public List<String> getItems() {
    return items;
  }

  @Override
  public void addItem(String id) {
    items.add(id);
  }

  @Override
  public void addItems(String[] ids) {
    String[] u = UnnamedMain.getStrings();
    int i = 0;
    // Without the string table the first element is taken before the bounds check.
    boolean checkBounds = u != null;
    while (!checkBounds || i < ids.length) {
      items.add(ids[i]);
      i++;
      checkBounds = true;
    }

  }

  @Override
  public void removeItems(String[] ids) {
    String[] u = UnnamedMain.getStrings();
    int i = 0;
    // Without the string table the first element is taken before the bounds check.
    boolean checkBounds = u != null;
    while (!checkBounds || i < ids.length) {
      items.remove(ids[i]);
      i++;
      checkBounds = true;
    }

  }

  @Override
  public void removeItem(String id) {
    items.remove(id);
  }

  @Override
  public void detach() {
    callback.onDetach(this);

  }

  @Override
  public void handleUpdate(String prev, String current) {

  }

  @Override
  public void showHeading(String text) {
    showText(text);
  }

  @Nullable2
  @Override
  public ActionInfo getExtra() {
    return null;
  }

}
