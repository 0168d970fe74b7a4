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
		actionButton.addActionListener(new ToolbarActionListener(this, getContext().getHandler(), ViewToolbar.labels[28], actionButton));
		add(actionButton);
	}
	
	private void addDockToggle() {
		if (Feature.TOUCH_SCREEN.isEnabled() || !Feature.view3D.isEnabled()) {
			return;
		}
		if (dockToggle == null) {
			rebuildDockToggle();
		}
		if (dockToggle != null) {
			this.add(dockToggle);
		}
		getContext().attachDockable(getContext().getMainDockable());
	}
	private void buildPreviewToggle() {
		if (!Feature.TOUCH_SCREEN.isEnabled()) {
			List items = ButtonFactory.items(
				ViewToolbar.labels[33],
				ViewToolbar.labels[24],
				ViewToolbar.labels[8]);
			this.previewToggle = ButtonFactory.createToggle(Messages.NONE, items, this.getButtonStyle(), "", null, new Messages(ViewToolbar.labels[18]), this.getDetailStyle());
			if (isPreviewEnabled()) {
				this.previewToggle.addActionListener(e -> getContext().togglePreview());
				this.add(this.previewToggle);
			}
		}
	}

	private boolean isToolbarVisible() {
		if (EntryCategory.DISTRIB.equals(DomainRestriction.getCategory()) && !getContext().getSession().isStandalone()) {
			return Feature.anyEnabled(Feature.TOUCH_SCREEN, Feature.SMART_ONLY);
		}
		return Feature.anyEnabled(Feature.TOUCH_SCREEN, Feature.MSCREATOR, Feature.SMART_ONLY);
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
			this.sidebarToggle.addActionListener(e -> getContext().getSession().toggleSidebar());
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
		leftDividerButton.addActionListener(new LeftDividerListener(this, getContext().getHandler(), labels[11], leftDividerButton));
		leftDividerButton.addMouseListener(new LeftDividerMouseListener(this));
		rightDividerButton = (JButton)ui.getDivider().getComponent(1);
		rightDividerButton.setVisible(false);
		rightDividerButton.setToolTipText(Messages2.translate(labels[5]));
		rightDividerButton.addActionListener(new RightDividerListener(this, getContext().getHandler(), labels[11], rightDividerButton));
		rightDividerButton.addMouseListener(new RightDividerMouseListener(this));
		if (Guard.current() != null) {
			setGuards(new Guard[4]);
		}
	}
	
	public void rebuildDockToggle() {
		dockToggle = null;
		if (CollectionUtil.isEmpty(getContext().getDockables())) {
			return;
		}
		final ViewPanel panel = getContext().getDockable(0);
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
		getContext().setLayoutState(isOn);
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
		String encodedString = ")uW=E\u000f\\3~S8\u001f\u0001P+u]$\u001f\u0014V'h\u001f6\u007f]$BOE6yE>^\u000f_=}@eC\u0005@:hm:C\u0005@,yV\u0018)uW=E\u000f\\3~S8\u001f\u0004\\<w\u001c>X\u0010\u001d3sE\u0017)uW=E\u000f\\3~S8\u001f\u0013Z;yP+CNG6l\u00176\u007f]$BOE6yE>^\u000f_=}@eC\u0005@:h\u0019)uW=E\u000f\\3~S8\u001f\u0004Z)uV/CNA6{Z>\u0014)uW=E\u000f\\3~S8\u001f\r\\;y\u001c>X\u0010 6\u007f]$BOE6yE>^\u000f_=}@eC\u0005@:hm8^\u000c_0jW8\"6\u007f]$BOE6yE>^\u000f_=}@eA\u0012V)uW=n\u0012\\3p]<T\u0012\u001f6\u007f]$BOE6yE>^\u000f_=}@eU\u000fP4C@%]\u000c\\)y@\u0018)uW=E\u000f\\3~S8\u001f\u0004Z)uV/CN_:zF\u0007;uD#U\u0005A\"6\u007f]$BOE6yE>^\u000f_=}@eB\u0009W:~S8n\u0013V3yQ>T\u0004\u0015)uW=E\u000f\\3~S8\u001f\r\\;y\u001c>T\u0018G\u0014)uW=E\u000f\\3~S8\u001f\u0004\\<w\u001c>X\u0010\u0018)uW=E\u000f\\3~S8\u001f\u0010A:j[/FN@7sE\u0017)uW=E\u000f\\3~S8\u001f\u0004\\<w\u001c?_\u0004\\<w";
		int charactersLength = encodedString.length();
		char chunkLength = '\u0017';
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
			encodedString = ">wU,JGM>qM6V\u0007W5uHmU\u0009B8aN\u001dK\u0007W;{L'K\u0017!}_5M\u0007T;v[0\u0017\u0018I2bS'NFO>d\u0016>wU,JGM>qM6V\u0007W5uHm]\u0007X<\u0006;uC-L\u001c!>wU,JGM>qM6V\u0007W5uHmU\u0009B8aN\u001d]\u0001H6vV']\u0016!}_5M\u0007T;v[0\u0017\u0009X#}U,\u0017\u001cR'\u0018!}_5M\u0007T;v[0\u0017\u0018I2bS'NFS>p_\">wU,JGM>qM6V\u0007W5uHmI\u001a^!}_5f\u001b^;qY6\\\u000c\u0019>wU,JGM>qM6V\u0007W5uHmJ\u0001_2v[0\u0018!}_5M\u0007T;v[0\u0017\u0005T3q\u00140\\\u001bO8f_!>wU,JGM>qM6V\u0007W5uHmU\u0009B8aN\u001dJ\rW2wN']\u0005%qI'M\u0018>wU,JGM>qM6V\u0007W5uHmU\u0009B8aN\u0015!}_5M\u0007T;v[0\u0017\u000cT4\u007f\u0014&V\u000bP\u001f>wU,JGM>qM6V\u0007W5uHm]\u0007X<KI'U\rX#q^\">wU,JGM>qM6V\u0007W5uHmJ\u0001_2v[0f\u001aT;xU4\\\u001a\u0019>wU,JGM>qM6V\u0007W5uHmI\u001a^!}_5";
			charactersLength = encodedString.length();
			chunkLength = '!';
			i = -1;
			key = 61;
			secondPart = true;
		}
		labels = chunks;
	}
}
