package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class SimpleOptionPanel extends BasePanel {
  private static final long serialVersionUID = 1L;

  protected boolean simple = false;

  @Nullable2
  private ButtonGroup buttonGroup = null;

  private JRadioButton defaultButton;

  @Deprecated
  private List<JRadioButton> buttons = new ArrayList<JRadioButton>();
  @Deprecated
  private List<String> labels = new ArrayList<String>();
  @Deprecated
  private List<Integer> codes = new ArrayList<Integer>();
  @Deprecated
  private List<String> extras = new ArrayList<String>();

  public String selectedValue = STRINGS[29];

  private static final String[] STRINGS;

  static {
    // Decodes the string table, stored as length-prefixed chunks in two sections
    final String[] decoded = new String[62];
    int count = 0;
    String packed = "h'\u001csud\u0014+&\u0014stw\u001ff'\u0015l!\u0012ns9\u0012w'\u001cte9\u0012|.\u0014nds\u0003\u0004k-\u0009e\u0003q#\u001a\u0013l!\u0012ns9\u0012w'\u001cte9\u0012d/\u0018ra\u0007h'\u001csud\u0014\u0004i+\u0013e\u0007f0\u0018ats_\u0003Z-\u0013\u0011l!\u0012ns9\u0012w'\u001cte9\u0012j,\u0018\u0003c+\u0009\ns-\u0011ums_g-\u0005\u000eh'\u001csud\u0014+*\u0018ig~\u0005\u0012l!\u0012ns9\u0012w'\u001cte9\u0001j+\u0013t\u0011l!\u0012ns9\u0012w'\u001cte9\u0010w'\u001c\u0006f#\u0010erw\u0011l!\u0012ns9\u0012w'\u001cte9\u001fj6\u0018\rh'\u001csud\u0014+#\u0013gls\u0013l!\u0012ns9\u0012w'\u001cte9\u0019`+\u001aht\u0012l!\u0012ns9\u0012w'\u001cte9\u0003j7\u0009e\u0010l!\u0012ns9\u0012w'\u001cte9\u0005d%\u0012l!\u0012ns9\u0012w'\u001cte9\u0003c6\u001cg\u0005i#\u001fel\u0004Z*\u0012t\u001dF0\u0018at\u007f\u001ekb\u0009ooz\u0013d0G s\u007f\u001cu.\u0018 my\u0015`\u0007v'\u001amex\u0005\u0009`:\u0009rue\u0018j,\u0012l!\u0012ns9\u0012w'\u001cte9\u0010k%\u0011e\u0013l!\u0012ns9\u0012w'\u001cte9\u0002`.\u0018ct\u0006v'\u0011ecb\u0010l!\u0012ns9\u0012w'\u001cte9\u0013j:";
    int packedLength = "h'\u001csud\u0014+&\u0014stw\u001ff'\u0015l!\u0012ns9\u0012w'\u001cte9\u0012|.\u0014nds\u0003\u0004k-\u0009e\u0003q#\u001a\u0013l!\u0012ns9\u0012w'\u001cte9\u0012d/\u0018ra\u0007h'\u001csud\u0014\u0004i+\u0013e\u0007f0\u0018ats_\u0003Z-\u0013\u0011l!\u0012ns9\u0012w'\u001cte9\u0012j,\u0018\u0003c+\u0009\ns-\u0011ums_g-\u0005\u000eh'\u001csud\u0014+*\u0018ig~\u0005\u0012l!\u0012ns9\u0012w'\u001cte9\u0001j+\u0013t\u0011l!\u0012ns9\u0012w'\u001cte9\u0010w'\u001c\u0006f#\u0010erw\u0011l!\u0012ns9\u0012w'\u001cte9\u001fj6\u0018\rh'\u001csud\u0014+#\u0013gls\u0013l!\u0012ns9\u0012w'\u001cte9\u0019`+\u001aht\u0012l!\u0012ns9\u0012w'\u001cte9\u0003j7\u0009e\u0010l!\u0012ns9\u0012w'\u001cte9\u0005d%\u0012l!\u0012ns9\u0012w'\u001cte9\u0003c6\u001cg\u0005i#\u001fel\u0004Z*\u0012t\u001dF0\u0018at\u007f\u001ekb\u0009ooz\u0013d0G s\u007f\u001cu.\u0018 my\u0015`\u0007v'\u001amex\u0005\u0009`:\u0009rue\u0018j,\u0012l!\u0012ns9\u0012w'\u001cte9\u0010k%\u0011e\u0013l!\u0012ns9\u0012w'\u001cte9\u0002`.\u0018ct\u0006v'\u0011ecb\u0010l!\u0012ns9\u0012w'\u001cte9\u0013j:".length();
    char chunkLength = '\u0010';
    int position = -1;
    int key = 90;
    boolean lastSection = false;
    while (true) {
      position++;
      final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 95;
            break;
          case 1:
            mask = 24;
            break;
          case 2:
            mask = 39;
            break;
          case 3:
            mask = 90;
            break;
          case 4:
            mask = 90;
            break;
          case 5:
            mask = 76;
            break;
          default:
            mask = 43;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastSection) {
        break;
      }
      packed = "#p]53\u0003\u000eyG\u00168uF:'mF#sH 1mV!~L&1$L%\u00050xN81\u00069s@3<6\u00148uF:'mF#sH 1mH4wZ!&'\u000f'yE!9'\u000b2oE=:&@#\u00040dL5\u00042yG1$\u0012y\\80bK>b\u00096!+I56]<1bF#sH =-KqbF;8 D#\u0005#y\\ 1\u0016%yF86#W\u007fu[156@\u007ft\\  -K\"\u00033yQ\u0004#p@0\u00158uF:'mF#sH 1mA8e]5:!@\u00158uF:'mF#sH 1mU>zP8=,@\u00118uF:'mF#sH 1mI8xL\u0005!y@: \u0008!yE-8+K4\u0006'yE!9'\n\"fA1&'\u000b7\u007f]\n\"fA1&'\u000b7\u007f]\u0005#y\\ 1\u000b'yE!9'\u000b2yG1\u00082oE=:&@#\u0006\"sE176\u0006\"fA1&'\u00085\u007fZ 5,F4\u0004\u000e~F \u0006\"fA1&'\u00138uF:'mF#sH 1mV!~L&1";
      packedLength = "#p]53\u0003\u000eyG\u00168uF:'mF#sH 1mV!~L&1$L%\u00050xN81\u00069s@3<6\u00148uF:'mF#sH 1mH4wZ!&'\u000f'yE!9'\u000b2oE=:&@#\u00040dL5\u00042yG1$\u0012y\\80bK>b\u00096!+I56]<1bF#sH =-KqbF;8 D#\u0005#y\\ 1\u0016%yF86#W\u007fu[156@\u007ft\\  -K\"\u00033yQ\u0004#p@0\u00158uF:'mF#sH 1mA8e]5:!@\u00158uF:'mF#sH 1mU>zP8=,@\u00118uF:'mF#sH 1mI8xL\u0005!y@: \u0008!yE-8+K4\u0006'yE!9'\n\"fA1&'\u000b7\u007f]\n\"fA1&'\u000b7\u007f]\u0005#y\\ 1\u000b'yE!9'\u000b2yG1\u00082oE=:&@#\u0006\"sE176\u0006\"fA1&'\u00085\u007fZ 5,F4\u0004\u000e~F \u0006\"fA1&'\u00138uF:'mF#sH 1mV!~L&1".length();
      chunkLength = '\u0005';
      position = -1;
      key = 14;
      lastSection = true;
    }
    STRINGS = decoded;
  }

  // //////////////////
  // Initialization //
  // //////////////////

  public boolean isSimple() {
    return simple;
  }

  SimpleOptionPanel(final AppContext4 context, final int x) {
    super(context, x);

    this.simple = getContext().isSimpleMode();

    this.initialize();

    setLayout(new RowLayout(0));
  }

  // ///////////////////
  // Building panel //
  // ///////////////////

  @Override
  public final boolean initialize() {
    if (simple) {
      this.buttonGroup = new ButtonGroup();
    }

    this.getContext().execute(CommandKey.SET_ITEM_CREATE_MODE_CLASS, null);

    try {
      if (this.isSimple()) {
        Log.logger.info(STRINGS[24]);
        addAllOptions();
        return true;
      }

      loadButtons();
    } catch (final Exception e) {
      Log.logger.error(STRINGS[40]);
      Log.logger.error(e.getLocalizedMessage());
    }

    return true;
  }

  /** @deprecated */
  @Deprecated
  private void loadButtons() {

    final List<String> tmpLines = actionHandler.getSettings().getList(STRINGS[42]);

    for (String line : tmpLines) {
      final String[] lineGroups = line.split(";");
      if (lineGroups == null || lineGroups.length < 4) {
        continue;
      }

      final String label = lineGroups[0].trim();
      final String type = lineGroups[1].trim();
      final String group = lineGroups[2].trim();
      final Messages tooltip = new Messages(lineGroups[3].trim());

      int code = -1;
      if (lineGroups.length >= 5) {
        try {
          code = Integer.parseInt(lineGroups[4].trim());
        } catch (Exception e) {
          continue;
        }
      }

      String extra = "";
      if (lineGroups.length >= 6) {
        extra = lineGroups[5].trim();
      }

      final List<String> icons = ButtonFactory.toList(group, group + STRINGS[8], group + STRINGS[59]);
      final JRadioButton button = ButtonFactory.createRadioButton(Messages.DEFAULT, icons, getIconSize(), type, null,
          tooltip, getButtonStyle());
      button.addActionListener(actionHandler);
      button.setSelected(type.equals(STRINGS[56]));

      buttons.add(button);
      labels.add(label);
      codes.add(code);
      extras.add(extra);

      if (code == 3425) {
        if (!Feature.RFTAG.isEnabled()) {
          continue;
        }
        add(button);
        continue;
      }

      add(button);
    }
  }

  @Override
  public void removeAll() {
    buttonGroup = new ButtonGroup();
    super.removeAll();
  }

  private void addAllOptions() {
    addDefaultOption();
    selectDefault();
    addOption3202();
    addOption3204();
    addOption3203();
    addOption3201();
    addFirstOption3105();
    addOption3105();
    addPrefixOption3105();
    addSuffixOption3105();
    addOption3306();
    addVolumeOption();
    addOption3430();
    addOption3430Alt();
    addOption3408();
    addOption3424();
    addOption3425();
    addOption1005();
    addFeatureOption3408();
    addOption1002();
  }

  public void addDefaultOption() {
    defaultButton = this.addRadioButton(STRINGS[28], STRINGS[56], 0);
  }

  public void addOption3202() {
    if (!simple) {
      addRadioButton(STRINGS[13], STRINGS[48], 3202);
    }
  }

  public void addOption3204() {
    if (!simple) {
      addRadioButton(STRINGS[47], STRINGS[6], 3204);
    }
  }

  public void addOption3203() {
    if (!simple) {
      addRadioButton(STRINGS[46], STRINGS[49], 3203);
    }
  }

  public void addOption3201() {
    addRadioButton(STRINGS[16], STRINGS[2], 3201);
  }

  public void addFirstOption3105() {
    addRadioButton(STRINGS[45], STRINGS[0], 3105, STRINGS[58]);
  }

  public void addOption3105() {
    if (!simple) {
      addRadioButton(STRINGS[36], STRINGS[5], 3105);
    }
  }

  public void addPrefixOption3105() {
    if (!simple) {
      addRadioButton(STRINGS[18], STRINGS[12], 3105, STRINGS[35]);
    }
  }

  public void addSuffixOption3105() {
    if (!simple) {
      addRadioButton(STRINGS[27], STRINGS[17], 3105, STRINGS[34]);
    }
  }

  public void addOption3306() {
    if (!simple) {
      addRadioButton(STRINGS[14], STRINGS[38], 3306);
    }
  }

  public void addVolumeOption() {
    if (!simple && Feature.VolumeObjectCreation.isEnabled()) {
      addRadioButton(STRINGS[30], STRINGS[11], 3430, STRINGS[43]);
    }
  }

  public void addOption3430() {
    if (!simple) {
      addRadioButton(STRINGS[1], STRINGS[37], 3430, STRINGS[55]);
    }
  }

  public void addOption3430Alt() {
    if (!simple) {
      addRadioButton(STRINGS[9], STRINGS[54], 3430, STRINGS[39]);
    }
  }

  public void addOption3408() {
    if (!simple && Feature.VolumeObjectCreation.isEnabled()) {
      addRadioButton(STRINGS[61], STRINGS[57], 3408);
    }
  }

  public void addOption3424() {
    if (!simple) {
      addRadioButton(STRINGS[20], STRINGS[3], 3424, STRINGS[22]);
    }
  }

  public void addOption3425() {
    if (!simple && Feature.RFTAG.isEnabled()) {
      addRadioButton(STRINGS[21], STRINGS[31], 3425, STRINGS[44]);
    }
  }

  public void addOption1005() {
    addRadioButton(STRINGS[4], STRINGS[15], 1005);
  }

  public void addFeatureOption3408() {
    if (!simple && getContext().isAdvancedMode()) {
      addRadioButton(STRINGS[33], STRINGS[52], 3408, STRINGS[10]);
    }
  }

  public void addOption1002() {
    if (getContext().isAdvancedMode()) {
      addRadioButton(STRINGS[19], STRINGS[53], 1002);
    }
  }

  public void selectDefault() {
    defaultButton.setSelected(true);
  }

  @NotNull
  public JRadioButton addRadioButton(final @NotNull String selectedIcon, final @NotNull String value,
      final int code) {
    return addRadioButton(selectedIcon, value, code, null);
  }

  @NotNull
  public JRadioButton addRadioButton(final @NotNull String selectedIcon, final @NotNull String value,
      final int code, @Nullable2 final String extra) {
    final Messages tooltip = new Messages(STRINGS[7] + value);
    final List<String> icons = ButtonFactory.toList(selectedIcon, selectedIcon + STRINGS[32],
        selectedIcon + STRINGS[23]);
    final JRadioButton button = ButtonFactory.createRadioButton(Messages.DEFAULT, icons, getIconSize(), value, null,
        tooltip, getButtonStyle());
    button.addActionListener(e -> {
      final DocumentHandle document = SimpleOptionPanel.this.getContext().getDocument();

      int mode = -1;
      if (document != null) {
        mode = document.getCreateMode();
      }

      applyChoice(mode, code, extra);
    });

    buttonGroup.add(button);
    add(button);
    return button;
  }

  @Override
  public boolean updateEnabledState() {
    if (simple) {
      refresh();
      return true;
    }

    for (final JRadioButton button : buttons) {

      final String value = button.getActionCommand();

      boolean enable = true;

      if (value.startsWith(STRINGS[25])) {
        enable = Feature.CloudSegmentation.isEnabled();
      }

      if (value.startsWith(STRINGS[50])) {
        enable = Feature.VolumeObjectCreation.isEnabled();
      }

      if (value.startsWith(STRINGS[60])) {
        enable = Feature.VolumeObjectCreation.isEnabled();
      }

      if (value.startsWith(STRINGS[26])) {
        enable = Feature.VolumeObjectCreation.isEnabled();
      }

      if (value.startsWith(STRINGS[41])) {
        enable = getContext().isAdvancedMode();
      }

      if (value.startsWith(STRINGS[51])) {
        enable = getContext().isAdvancedMode();
      }

      button.setVisible(enable);
      button.setEnabled(enable);
    }

    return true;
  }

  // /////////////////////////////////////////
  // Handles and sets the current selection //
  // /////////////////////////////////////////

  /** @deprecated should not be used anymore... */
  @Deprecated
  public void setSelectedValue(String x) {
    final DocumentHandle document = this.getContext().getDocument();

    int mode = -1;
    if (document != null) {
      mode = document.getCreateMode();
    }

    for (int i = 0; i < buttons.size(); ++i) {
      final JRadioButton button = buttons.get(i);

      if (x.equals(button.getActionCommand())) {
        if (!selectButton(mode, i, button)) {
          x = STRINGS[56];
        }
      }
    }

    updateSelection(x);

    if (x != null && !x.equals(STRINGS[56])) {
      this.selectedValue = x;
    }
  }

  /** @deprecated should not be used anymore... */
  @Deprecated
  public boolean selectButton(final int mode, final int i, final JRadioButton button) {
    button.setSelected(true);
    return applyChoice(mode, codes.get(i), extras.get(i));
  }

  /** Applies choice */
  public boolean applyChoice(final int mode, final int code, final String extra) {
    if (code > 0 && code == mode) {
      return false;
    }

    return this.getContext().setCreateMode(code, extra);
  }

  /** Set the selection given based on the current input value */
  public void updateSelection(final String x) {
    if (simple) {
      if (STRINGS[56].equals(x)) {
        selectDefault();
      }
      return;
    }

    final TransformGizmo g = TransformGizmo.getInstance();

    boolean isTranslationMode = false;
    boolean isRotationMode = false;

    boolean hasDocument = Application.getCurrent() != null;

    if (g != null) {
      switch (g.mode) {
        case TRANSLATE:
          isTranslationMode = hasDocument;
          break;
        case ROTATE:
          isRotationMode = hasDocument;
          break;
        default:
          break;
      }
    }

    if (x == null) {
      return;
    }

    final boolean allowTranslation = !this.getContext().isBusy() && !isRotationMode && !isTranslationMode
        && x.equals(STRINGS[56]);

    for (final JRadioButton button : buttons) {
      button.setSelected(button.getActionCommand().equals(x));

      if (button.getActionCommand().equals(STRINGS[56])) {
        button.setEnabled(true);
        continue;
      }

      button.setEnabled(allowTranslation || button.getActionCommand().equals(x));
    }
  }

  /** @deprecated should not be used anymore... */
  @Deprecated
  public void resetSelection() {

    for (final JRadioButton button : buttons) {
      if (button.getActionCommand().equals(STRINGS[56])) {
        button.setSelected(true);
        continue;
      }

      button.setSelected(false);
      button.setEnabled(true);
    }
  }
}
