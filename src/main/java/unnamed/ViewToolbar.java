package unnamed;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class ViewToolbar extends BasePanel {
	private static final long serialVersionUID = 1L;
	JToggleButton modeToggle = null;
	@Deprecated
	JButton leftDividerButton = null;
	@Deprecated
	JButton rightDividerButton = null;
	private JButton actionButton = null;
	private JToggleButton dockToggle = null;
	private JToggleButton previewToggle = null;
	private JToggleButton sidebarToggle = null;
	private JButton spareButton = null;
	
	private void buildModeToggle() {
		final List modeItems = ButtonFactory.items(
			ViewToolbar.labels[29],
			ViewToolbar.labels[27],
			ViewToolbar.labels[17],
			ViewToolbar.labels[21]);
		Messages modeText = Messages.NONE;
		Messages modeTooltip = new Messages(ViewToolbar.labels[6]);
		if (Feature.TOUCH_SCREEN.isEnabled()) {
			modeText = new Messages(ViewToolbar.labels[13]);
			modeTooltip = modeText;
		}
		modeToggle = ButtonFactory.createToggle(modeText, modeItems, this.getButtonStyle(), "", null, modeTooltip, this.getDetailStyle());
		if (Feature.TOUCH_SCREEN.isEnabled()) {
			modeToggle.setFont(buttonFont);
		}
		final DividerToggleListener listener = new DividerToggleListener(this, this.getSplitPane(), ViewToolbar.labels[20], this.modeToggle, modeText,
			modeTooltip);
		this.modeToggle.addItemListener(listener);
		this.add(this.modeToggle);
	}
	
	private void buildActionButton() {
		Messages actionText = Messages.NONE;
		Messages actionTooltip = new Messages(ViewToolbar.labels[22]);
		if (Feature.TOUCH_SCREEN.isEnabled()) {
			actionText = new Messages(ViewToolbar.labels[0]);
			actionTooltip = actionText;
		}
		
		List actionItems = ButtonFactory.items(
			ViewToolbar.labels[4],
			ViewToolbar.labels[7],
			ViewToolbar.labels[1]);
		
		actionButton = ButtonFactory.createButton(actionText, actionItems, this.getButtonStyle(), "", null, actionTooltip, this.getDetailStyle());
		if (Feature.TOUCH_SCREEN.isEnabled()) {
			actionButton.setFont(buttonFont);
		}
		actionButton.addActionListener(new ToolbarActionListener(this, appContext.getHandler(), ViewToolbar.labels[28], actionButton));
		add(actionButton);
	}
	
	private void addDockToggle() {
		if (Feature.TOUCH_SCREEN.isEnabled() || !Feature.view3D.isEnabled()) {
			return;
		}
		if (dockToggle == null) {
			rebuildDockToggle();
		}
		this.add(dockToggle);
		this.appContext.attachDockable(appContext.getMainDockable());
	}
	private void buildPreviewToggle() {
		if (!Feature.TOUCH_SCREEN.isEnabled()) {
			List items = ButtonFactory.items(
				ViewToolbar.labels[33],
				ViewToolbar.labels[24],
				ViewToolbar.labels[8]);
			this.previewToggle = ButtonFactory.createToggle(Messages.NONE, items, this.getButtonStyle(), "", null, new Messages(ViewToolbar.labels[18]), this.getDetailStyle());
			if (isPreviewEnabled()) {
				this.previewToggle.addActionListener(e -> appContext.togglePreview());
				this.add(this.previewToggle);
			}
		}
	}

	private boolean isToolbarVisible() {
		if (DomainRestriction.getDomain().equals(EntryCategory.DISTRIB) && !this.appContext.getSession().isStandalone()) {
			return Feature.anyOf(Feature.TOUCH_SCREEN, Feature.SMART_ONLY);
		}
		return Feature.anyOf(Feature.TOUCH_SCREEN, Feature.MSCREATOR, Feature.SMART_ONLY);
	}

	private void buildSidebarToggle() {
		if (!isToolbarVisible()) {
			return;
		}
		String tooltip = ViewToolbar.labels[3];
		Messages messages = new Messages(tooltip);
		String[] names = { ViewToolbar.labels[25], ViewToolbar.labels[12], ViewToolbar.labels[32] };
		sidebarToggle = ButtonFactory.createToggle(null, ButtonFactory.items(names), this.getButtonStyle(), "", null, messages, this.getDetailStyle());
		if (CameraSettings.snapToGrid) {
			this.sidebarToggle.addActionListener(e -> this.appContext.getSession().toggleSidebar());
			this.add(sidebarToggle);
		}

	}
	
	// syncs the toggle with the controller; setSelected fires no action event
	public void refreshSidebarToggle() {
		if (sidebarToggle != null) {
			sidebarToggle.setSelected(getController().isActive());
		}
	}
	
	@Override
	public final boolean initialize() {
		getController().execute(CommandKey.SET_ITEM_CREATE_MODE_CLASS, null);
		try {
			this.buildModeToggle();
			this.buildActionButton();
			this.addDockToggle();
			this.buildPreviewToggle();
			this.buildSidebarToggle();
			
		}
		catch (Exception ex) {
			Log.logger.debug(Log.format(ex));
			Log.logger.error(ex.getLocalizedMessage());
			return false;
		}
		return true;
	}
	
	@Override
	public void removeAll() {
		super.removeAll();
		this.modeToggle = null;
		this.leftDividerButton = null;
		this.rightDividerButton = null;
		this.actionButton = null;
		this.dockToggle = null;
		this.previewToggle = null;
		this.sidebarToggle = null;
	}
	
	private boolean isPreviewEnabled() {
		return CameraSettings.zoomToCursor && !Feature.TOUCH_SCREEN.isEnabled();
	}
	
	@Deprecated
	public JToggleButton getPreviewToggle() {
		return this.previewToggle;
	}
	
	ViewToolbar(final AppContext4 appContext, final int detailLevel) {
		super(appContext, detailLevel);
		this.initialize();
	}
	
	private static final String[] labels;
	
	public void setupDividerButtons() {
		final BasicSplitPaneUI ui = (BasicSplitPaneUI)this.getSplitPane().getUI();

		final Guard[] g = getGuards();
		leftDividerButton = (JButton)ui.getDivider().getComponent(0);
		leftDividerButton.setVisible(true);
		leftDividerButton.setToolTipText(Messages2.translate(labels[10]));
		leftDividerButton.addActionListener(new LeftDividerListener(this, appContext.getHandler(), labels[11], leftDividerButton));
		leftDividerButton.addMouseListener(new LeftDividerMouseListener(this));
		rightDividerButton = (JButton)ui.getDivider().getComponent(1);
		rightDividerButton.setVisible(false);
		rightDividerButton.setToolTipText(Messages2.translate(labels[5]));
		rightDividerButton.addActionListener(new RightDividerListener(this, appContext.getHandler(), labels[11], rightDividerButton));
		rightDividerButton.addMouseListener(new RightDividerMouseListener(this));
		if (Guard.current() != null) {
			setGuards(new Guard[4]);
		}
	}
	
	public void rebuildDockToggle() {
		dockToggle = null;
		if (CollectionUtil.isEmpty(this.appContext.getDockables())) {
			return;
		}
		final ViewPanel panel = appContext.getDockable(0);
		List items = ButtonFactory.items(
			ViewToolbar.labels[19],
			ViewToolbar.labels[31],
			ViewToolbar.labels[9]);
		final Messages hideShowTooltip = new Messages(
			getController().getDetailLevel() == DetailLevel.VERY_LOW
				? ViewToolbar.labels[2] : ViewToolbar.labels[14]);
		dockToggle = ButtonFactory.createToggle(Messages.NONE, items, this.getButtonStyle(), "", null, hideShowTooltip,
			this.getDetailStyle());
		if (dockToggle == null) {
			return;
		}
		dockToggle.setSelected(panel.getDockParent() != null);
		dockToggle.addActionListener(e -> {
			final Guard[] guards = getGuards();
			if (dockToggle.isSelected()) {
				panel.dock();
				dockToggle.setToolTipText(Messages2.translate(labels[16]));
				if (guards == null) {
					return;
				}
			}
			dockToggle.setToolTipText(Messages2.translate(labels[30]));
			panel.undock();
		});
	}
	public void setDockToggleSelected(boolean selected) {
		if (dockToggle != null) {
			dockToggle.setSelected(selected);
		}
	}
	public void togglePreview() {
		final Guard[] guards = getGuards();
		if (previewToggle != null) {
			previewToggle.setSelected(!previewToggle.isSelected());
			if (previewToggle.isSelected()) {
				previewToggle.setToolTipText(Messages2.translate(labels[23]));
				if (guards == null) {
					return;
				}
			}
			previewToggle.setToolTipText(Messages2.translate(labels[15]));
		}
	}
	public void toggleLayout() {
		final Guard[] guards = getGuards();
		this.modeToggle.setSelected(!this.modeToggle.isSelected());
		final boolean isOn = this.modeToggle.isSelected();
		if (isOn) {
			this.modeToggle.setToolTipText(Messages2.translate(labels[26]));
			if (guards != null) {
				this.modeToggle.setToolTipText(Messages2.translate(labels[10]));
			}
		}
		else {
			this.modeToggle.setToolTipText(Messages2.translate(labels[10]));
		}
		applyLayoutState(isOn);
	}
	private void applyLayoutState(boolean isOn) {
		this.appContext.setLayoutState(isOn);
	}

	@Override
	public boolean updateDockState() {
		boolean animate = getController().getDetailLevel() != DetailLevel.VERY_LOW;
		if (dockToggle != null) {
			updateButton(dockToggle, getController().getSizing(), animate);
		}
		return true;
	}
	
	static {
		String[] chunks = new String[34];
		int count = 0;
		String encodedString = "";
		int charactersLength = encodedString.length();
		char chunkLength = '*';
		int i = -1;
		int key = 53;
		boolean secondPart = false;
		// each chunk is prefixed by its length; the second part uses another key
		while (true) {
			String chunk = encodedString.substring(++i, i + chunkLength);
			final char[] characters = chunk.toCharArray();
			int charactersIndex = 0;
			do {
				final int mask = switch (charactersIndex % 7) {
					case 0 -> 0x6a;
					case 1 -> 0x29;
					case 2 -> 0x07;
					case 3 -> 0x7f;
					case 4 -> 0x04;
					case 5 -> 0x55;
					default -> 0x06;
				};
				characters[charactersIndex] ^= (char) (key ^ mask);
				charactersIndex++;
			} while (charactersIndex < characters.length);
			chunks[count++] = new String(characters).intern();
			if ((i += chunkLength) < charactersLength) {
				chunkLength = encodedString.charAt(i);
				continue;
			}
			if (secondPart) {
				break;
			}
			encodedString = "";
			charactersLength = encodedString.length();
			chunkLength = '\u000f';
			i = -1;
			key = 61;
			secondPart = true;
		}
		labels = chunks;
	}
}
