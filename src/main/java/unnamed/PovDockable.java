package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.util.Path;

import annotations.NotNull;
import annotations.Nullable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

/**
 * Editor dockable for POV views.
 *
 * <p>Wraps {@link PovPanel} with docking framework integration.</p>
 */
public class PovDockable extends ViewDockable
        implements PovPanelProvider, PovEventListener {

  private static final String emptyTextA = "";
  private static final String emptyTextB = "";

  // ── Model reference ──────────────────────────────────────────────────
  @Nullable
  private PovPanel model = null;
  @Nullable
  @Override
  public PovPanel getModel() {
    return model;
  }

  protected boolean hasModel() {
    if (getModel() != null) {
      return true;
    } else {
      return false;
    }
  }

  public PovPanel getModelComponent() {
    return getModel();
  }

  // ── State flags ──────────────────────────────────────────────────────
  @Nullable
  private SimpleSelectableAction pointerAction = null;
  private boolean pointerSelected = false;
  private boolean pointerEnabled = false;

  SimpleSelectableAction colorAction = null;
  private boolean colorMode = false;
  private boolean hintEnabled = false;

  public boolean isPointerEnabled() {
    return pointerEnabled;
  }

  public boolean isColorMode() {
    return colorMode;
  }

  public boolean isHintEnabled() {
    return hintEnabled;
  }

  SimpleSelectableAction autoAction = null;
  private boolean autoEnabled = false;

  SimpleSelectableAction showNodesAction = null;
  private boolean showNodes = true;

  boolean suppressEvents = false;

  // ── Navigation buttons ───────────────────────────────────────────────
  private SimpleButtonAction nextButton;
  private SimpleButtonAction prevButton;

  private DataItem pendingPov;

  private String title;

  // ══════════════════════════════════════════════════════════════════════
  // Construction
  // ══════════════════════════════════════════════════════════════════════

  public PovDockable(@NotNull AppContext4 appContext, int viewIndex,
                     String titleText) {
    super(appContext, new Path(s(24) + viewIndex));
    this.title = titleText;
    setLayout(new BorderLayout());

    initView();

    DefaultDockActionSource localActions = createActionSource();
    addActions(localActions);
    setActionOffers(localActions);

    setModel(new PovPanel(null, getContext(), false, true));
  }

  // ══════════════════════════════════════════════════════════════════════
  // Action setup
  // ══════════════════════════════════════════════════════════════════════

  private void addActions(DefaultDockActionSource localActions) {
    if (Feature.TOUCH_SCREEN.isEnabled()) {
      return;
    }

    addColorAction(localActions);
    addPointerAction(localActions);
    addRefreshButton(localActions);
    addBrowseButton(localActions);
    addSettingsButton(localActions);
    addButtons(localActions);
  }


  // ── Action source ────────────────────────────────────────────────────

  @Override
  protected final DefaultDockActionSource createActionSource() {
    return new DefaultDockActionSource(
        new LocationHint(LocationHint.ACTION_GUARD, LocationHint.LEFT));
  }

  // ══════════════════════════════════════════════════════════════════════
  // State management
  // ══════════════════════════════════════════════════════════════════════

  /**
   * Remembers the current item, clears it from the panel and hides the view.
   */
  public void refreshState() {
    if (!hasModel()) {
      Log.logger.error(s(11));
    } else {
      pendingPov = getModel().getCurrentLocator(); // Remember current view
      getModel().applyLocator(null, null, null, true, null, null, null, true); // Clear the current item
    }

    runOnEventThread();
  }

  /**
   * Sets a new PovPanel model.
   *
   * @param povPanel the panel to use (may be {@code null})
   */
  public void setModel(@Nullable PovPanel povPanel) {
    if (hasModel()) {
      getModel().removeListener(this);
    }
    if (povPanel != null) {
      povPanel.addListener(this);
      add(povPanel);
    }
    this.model = povPanel;
    updateTitle();
    refreshAll();
  }

  /**
   * Updates the dockable title with current dataset and locator info.
   */
  public void updateTitle() {
    if (!hasModel()) {
      setTitleText(emptyTextA);
      return;
    }

    DataItem pov = getModel().getCurrentLocator();
    if (pov == null) {
      setTitleText(getTitle() + s(36) + emptyTextB);
      return;
    }

    Dataset dataset = AppContext3.lookup(pov).getDataset();
    String locText = dataset.getName() + s(10) + pov.getName();
    if (AppContext3.isAvailable()) {
      locText = AppContext3.lookup((Object) pov).getLabel() + s(28) + locText;
    }
    String title = getTitle() + s(36) + locText;

    Object frameNo = pov.getProperty(PropertyKey2.FRAME);
    if (frameNo != null) {
      title += s(29) + frameNo + emptyTextB;
    }

    String liveText = getModel().isLive() ? emptyTextA : emptyTextA;
    setTitleText(title + " " + liveText);
  }

  // ── History navigation ───────────────────────────────────────────────

  private void applyPrimary() {
    if (hasModel()) {
      getModel().stepHistory(-1);
    }
  }

  private void applySecondary() {
    if (hasModel())
      getModel().stepHistory(1);
  }

  // ── State refresh ────────────────────────────────────────────────────

  public void refreshFlags() {
    PovPanel edit = getModel();
    if (edit == null) {
      return;
    }

    DataItem pov = edit.getCurrentLocator();
    if (pov == null) {
      return;
    }

    Base pointer = edit.getBase();
    boolean liveView = edit.canInteract();

    hintEnabled = pov.hasMode(Base.DEFAULT) && !liveView;

    colorMode = isHintEnabled() && edit.getBase().getColorMode() == ColorMode.COLOR;
    if ((colorAction != null)) {
      colorAction.setEnabled(isHintEnabled());
    }

    if ((showNodesAction != null)) {
      showNodes = !edit.isFixedView();
    }

    autoEnabled = edit.isAutoEnabled();

    pointerEnabled = pov.allowsMode(pointer.withPointer(true)) && !liveView;
    pointerSelected = isPointerEnabled() && edit.getBase().isPointer();
    if ((pointerAction != null)) {
      pointerAction.setEnabled(isPointerEnabled());
    }
  }

  public void refreshAll() {
    this.suppressEvents = true;
    try {
      if (!Feature.TOUCH_SCREEN.isEnabled()) {
        refreshFlags();
        syncActionStates();
      }
      updateTitle();
    } catch (Exception e) {
      Log.logger.error(e.getStackTrace());
    }
    this.suppressEvents = false;
  }

  private void syncActionStates() {
    if ((pointerAction != null)) {
      pointerAction.setSelected(pointerSelected);
    }
    if ((colorAction != null)) {
      colorAction.setSelected(colorMode);
    }
    if ((showNodesAction != null)) {
      showNodesAction.setSelected(!showNodes);
    }
    if ((autoAction != null)) {
      autoAction.setSelected(autoEnabled);
    }
  }

  // ══════════════════════════════════════════════════════════════════════
  // Navigation buttons
  // ══════════════════════════════════════════════════════════════════════

  private void addButtons(DefaultDockActionSource localActions) {
    this.prevButton = DockActionFactory.addButtonAction(localActions,
        s(4), s(7), 18,
        (ActionListener) e -> applyPrimary());

    this.nextButton = DockActionFactory.addButtonAction(localActions,
        s(21), s(12), 18,
        (ActionListener) e -> applySecondary());
  }

  private void addRefreshButton(DefaultDockActionSource localActions) {
    DockActionFactory.addButtonAction(localActions,
        s(6), s(22), 18,
        (ActionListener) e -> getModel().scheduleRefresh());
  }

  private void addBrowseButton(DefaultDockActionSource localActions) {
    Settings2 props = getContext().getViewSettings();
    DockActionFactory.addButtonAction(localActions,
        props.getString((Object) s(37), s(15)), s(17), 18,
        (ActionListener) e -> showCurrent());
  }

  /**
   * Shows the current item in the application.
   */
  private void showCurrent() {
    PovPanel edit = getModel();
    DataItem pov = (edit != null) ? edit.getCurrentLocator() : null;
    if (pov != null) {
      getContext().showItem(pov, true, true);
    }
  }

  // ══════════════════════════════════════════════════════════════════════
  // Pointer mode toggle
  // ══════════════════════════════════════════════════════════════════════

  private void addPointerAction(DefaultDockActionSource localActions) {
    this.pointerAction = new SimpleSelectableAction.Check();
    this.pointerAction.setText(Messages2.translate(s(26)));
    this.pointerAction.setIcon(IconLoader.loadIconFromParts(s(38), s(14), 18));
    this.pointerAction.setSelectedIcon(
        IconLoader.loadIconFromParts(s(38), s(5), 18));
    this.suppressEvents = true;
    this.pointerAction.setSelected(false);
    this.suppressEvents = false;
    this.pointerAction.addSelectableListener((action, set) -> {
      if (!suppressEvents) {
        setPointerSelected(pointerAction.isSelected());
      }
    });
    localActions.add(pointerAction);
  }

  public void setPointerSelected(boolean selected) {
    if ((selected)) {
      if ((!isPointerEnabled())) {
        return;
      }
    }

    if ((getModel().canInteract())) {
      refreshAll();
      return;
    }

    this.pointerSelected = selected;

    Base pointer = getModel().getBase();
    Base newPointer = (pointerSelected == pointer.isPointer())
        ? pointer
        : pointer.togglePointer();

    refreshAll();
    getModel().setMode(newPointer);
  }

  public void togglePointer() {
    setPointerSelected(!pointerSelected);
  }

  // ══════════════════════════════════════════════════════════════════════
  // Color mode toggle
  // ══════════════════════════════════════════════════════════════════════

  private void addColorAction(DefaultDockActionSource localActions) {
    this.colorAction = new SimpleSelectableAction.Check();
    this.colorAction.setText(Messages2.translate(s(8)));
    this.colorAction.setIcon(
        IconLoader.loadIconFromParts(s(31), s(23), 18));
    this.colorAction.setSelectedIcon(
        IconLoader.loadIconFromParts(s(38), s(16), 18));
    this.colorAction
        .addSelectableListener(new ColorActionListener(this));
    localActions.add(colorAction);
  }

  public void setColorMode(boolean enabled) {
    if ((getModel().canInteract())) {
      refreshAll();
      return;
    }

    boolean toggle = this.colorMode != enabled;
    this.colorMode = enabled;

    Base pointer = getModel().getBase();
    if ((pointer == null)) {
      Log.logger.error(s(1));
      pointer = Base.DEFAULT;
    }

    Base newPointer = toggle ? pointer.toggleColor() : pointer;

    refreshAll();
    if ((newPointer != null)) {
      getModel().setMode(newPointer);
    }
  }

  public void refreshColor() {
    setColorMode(colorMode);
  }

  // ══════════════════════════════════════════════════════════════════════
  // Auto-refresh toggle
  // ══════════════════════════════════════════════════════════════════════

  private void addAutoAction(DefaultDockActionSource localActions) {
    this.autoAction = new SimpleSelectableAction.Check();
    this.autoAction.setText(Messages2.translate(s(20)));
    this.autoAction.setIcon(
        IconLoader.loadIconFromParts(s(38), s(33), 18));
    this.autoAction.setSelectedIcon(
        IconLoader.loadIconFromParts(s(38), s(39), 18));
    this.autoAction.addSelectableListener(new AutoActionListener(this));
    localActions.add(autoAction);
  }

  public void setAuto(boolean enabled) {
    getModel().setAutoEnabled(enabled);
    refreshAll();
  }

  public void toggleAuto() {
    setAuto(!autoEnabled);
  }

  // ══════════════════════════════════════════════════════════════════════
  // Show-nodes toggle
  // ══════════════════════════════════════════════════════════════════════

  private void addShowNodesAction(DefaultDockActionSource localActions) {
    this.showNodesAction = new SimpleSelectableAction.Check();
    this.showNodesAction.setText(Messages2.translate(s(40)));
    this.showNodesAction.setIcon(
        IconLoader.loadIconFromParts(s(38), s(35), 18));
    this.showNodesAction.setSelectedIcon(
        IconLoader.loadIconFromParts(s(38), s(25), 18));
    this.showNodesAction
        .addSelectableListener(new ShowNodesActionListener(this));
    localActions.add(showNodesAction);
  }

  // ══════════════════════════════════════════════════════════════════════
  // Image settings
  // ══════════════════════════════════════════════════════════════════════

  private void addSettingsButton(DefaultDockActionSource localActions) {
    SimpleButtonAction settings = new SimpleButtonAction();
    settings.setText(Messages2.translate(s(9)));
    settings.setIcon(IconLoader.loadIconFromParts(s(38), s(27), 18));
    settings.addActionListener((ActionEvent e) -> {
      ImageEditorDialog dialog = new ImageEditorDialog(getContext().getFrame(),
          getModel(), getContext());
      dialog.setVisible(true);
    });
    localActions.add(settings);
  }

  // ══════════════════════════════════════════════════════════════════════
  // Show-nodes setter
  // ══════════════════════════════════════════════════════════════════════

  public void setShowNodes(boolean show) {
    this.showNodes = show;
    getModel().setFixedView(!showNodes);
    refreshAll();
  }

  public void toggleShowNodes() {
    setShowNodes(!showNodes);
  }

  // ══════════════════════════════════════════════════════════════════════
  // Lifecycle
  // ══════════════════════════════════════════════════════════════════════

  /**
   * Called when the dockable is closed/hidden.
   */
  @Override
  public synchronized void hideView() {
    super.hideView();

    if (hasModel() && getModel().isActive()) {
      getModel().setActive(false);
      getModel().deactivate();
    }
  }

  @Override
  public void showView() {
    showDockable(true);
  }

  public synchronized boolean showDockable(boolean showCurrent) {
    DataItem pov = pendingPov;
    if ((pov == null) && showCurrent) {
      pov = AppContext3.getInstance().getCurrentItem(true);
      if ((pov == null)) {
        Log.logger.error(s(2));
        return false;
      }
      Log.logger.warn(s(32) + pov.getName());
    }

    super.showView();
    getModel().setActive(true);

    getDockParent().setFrontDockable(this);
    getContext().fireCommand(CommandKey.SHOW_POV_WINDOW, this);

    if (showCurrent) {
      getModel().applyLocator(pov, null, null, true, null, null, null, true);
    }

    return true;
  }

  @Override
  public void povEventOccurred(PovEvent e) {
    String nextMsg = Messages2.translate(s(19));
    String prevMsg = Messages2.translate(s(3));

    switch (e.getType()) {
      case EVT_TYPE_IMAGE_OK:
      case EVT_TYPE_FINISHED:
        refreshAll();
        break;
      case EVT_TYPE_HISTORY_CHANGE: {
        String[] prevItems = getModel().getBackHistory();
        if ((prevItems.length == 0)) {
          this.prevButton.setEnabled(false);
          this.prevButton.setText(prevMsg);
          this.prevButton.setTooltip(null);
        } else {
          this.prevButton.setEnabled(true);
          this.prevButton.setText(prevMsg + s(30) + prevItems[0]);
          this.prevButton
              .setTooltip(prevMsg + s(36) + prevItems[0]);
        }
        String[] nextItems = getModel().getForwardHistory();
        if ((nextItems.length == 0)) {
          this.nextButton.setEnabled(false);
          this.nextButton.setText(nextMsg);
          this.nextButton.setTooltip(null);
          return;
        }
        this.nextButton.setEnabled(true);
        this.nextButton.setText(nextMsg + s(36) + nextItems[0]);
        this.nextButton
            .setTooltip(nextMsg + s(36) + nextItems[0]);
        return;
      }
      default:
        break;
    }
  }

  // ══════════════════════════════════════════════════════════════════════
  // Rendering
  // ══════════════════════════════════════════════════════════════════════

  /**
   * Returns the Swing UI component for this dockable.
   */
  @Override
  public Component getViewComponent() {
    return getModelComponent();
  }

  // ══════════════════════════════════════════════════════════════════════
  // XML persistence
  // ══════════════════════════════════════════════════════════════════════

  public boolean loadFrom(Element root, Desktop2 desktop) {
    PovPanel edit = getModel();
    if ((edit == null)) {
      return false;
    }

    edit.loadFromXml(root, desktop);
    updateTitle();
    refreshAll();

    if ((edit.isActive())) {
      showDockable(false);
      return true;
    }

    runOnEventThread();
    return true;
  }

  /**
   * Runs {@link #hideView()} on the Swing event thread.
   */
  private void runOnEventThread() {
    if ((SwingUtilities.isEventDispatchThread())) {
      hideView();
      return;
    }

    try {
      SwingUtilities.invokeAndWait(() -> {
        hideView();
      });
    } catch (InvocationTargetException e) {
      Log.logger.error(e.toString());
    } catch (InterruptedException e) {
      Log.logger.error(e.toString());
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Returns a human-readable description of the current model.
   */
  public String describeModel() {
    PovPanel edit = getModel();
    if ((edit != null) && (edit.getCurrentLocator() != null)) {
      return s(34) + edit.getCurrentLocator().getName() + emptyTextB;
    } else {
      return emptyTextA;
    }
  }

  @Override
  protected java.nio.file.Path getLayoutPath() {
    Object layoutPath = getContext().getViewSettings()
        .get(getTitle() + s(0));
    if ((layoutPath != null)) {
      return Paths.get(layoutPath.toString());
    } else {
      return null;
    }
  }

  private String getTitle() {
    return title;
  }

  // ── String table ──────────────────────────────────────────────────────
  private static final String keyPrev;
  private static final String keyTooltip;
  private static final String keyHelp;
  private static final String keyLabel;

  private static final String[] strings;

  private static String s(int i) {
    return strings[i];
  }

  static {
    String[] result = new String[41];
    int idx = 0;
    // XOR masks applied by character position
    int[] masks = {103, 105, 126, 23, 72, 12, 29};
    // Two encoded segments, each a sequence of length-prefixed chunks
    String data = "D\u0002\u001av 4>\u000c\u0016:\u0015NFJ\u0012\u001a\u007f2!x\u000b\u0017St*!y\u0007\u0005\u0014\u007fejy\u0004\u0000I:1iuJ\u0000\u0016|$t|\u001eD\u001aierx\u0005\u0013\u001d*$\u000bSy0sb\u000f\n\u0007:6uq\u001e\r\u001cteu\u007fJ\u0017\u001bu2!y\u0004D\u0007r !@%2Sl,dg\u0008\u001a\u000b\u00054'`s\u0001\u0008\u001a\u0016\u0016l,ne\u0019\n\u001a\u000b\u001at1db5\u000b\u001d\u0007\u0018\u0001\u0015h rx\u000c\u001a\u000b\u000545su\u001c\r\u001co6\u0009\u001a\u000b\u00054&n|\u0005\u0016\n\u001a\u000b\u00054 ey\u001e\u000b\u0001\u0003JKS\u0018>\u000c\u0016:\u0015NFJ\u0000\u001cy.!x\u000b\u0017St*!f\u0003\u0001\u0004\u0008\u001a\u000b\u00054+dh\u001e\u0009\u001a\u000b\u00054)`r\u000f\u0008\u0007\u001a\u000b\u001at1db\u0006\u0006\u000b\u0010{1d\u0008\u0009\u000b\u001fu7^\u007f\u0004\n\u001a\u000b\u00054)ns\u000b\u0010\u0016\u0008\u001a\u000b\u00054-d|\u001a\u000b\u001a\u000b\u00054#nb\u001d\u0005\u0001~\u0008\u001a\u000b\u00054$td\u0005\u0004\u0004\u0001\u000bn\u000b\u001a\u000b\u000547dv\u0018\u0001\u0000r\u0005\u0009\u000b\u001fu7";
    int dataLength = data.length();
    int chunkLength = 5;
    int key = 13;
    int pos = -1;
    boolean secondSegment = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int n = 0;
      do {
        chars[n] = (char) (chars[n] ^ (key ^ masks[n % 7]));
        n++;
      } while (n < chars.length);
      result[idx++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (secondSegment) {
        break;
      }
      secondSegment = true;
      data = "Q@N5a)0\u0008O@\\4}\u00154O\u000bQ@N\u007f~%2O[]#\u0006DKQ%a8\u0002\u001b\u000f\u0002\u0001\u000c\u0001\u0001\u0009HLW?}e+NY\u001crGW&g$<\u0001[P4.).S]]?zj(UNL8a${\u0004@ZL>\u0007q`nqa${\u0005O@\\4}\u0002\u001b\u000f\u000fQ@N\u007fb%8@[]\u007fg)4O\u0009HLW?}e+NY\u0007@ZL>Q%5\u0009Q@N\u007f`%?D\\";
      dataLength = data.length();
      chunkLength = 7;
      key = 70;
      pos = -1;
    }

    strings = result;

    keyPrev = strings[12];
    keyLabel = strings[13];
    keyTooltip = strings[7];
    keyHelp = strings[18];
  }
}
