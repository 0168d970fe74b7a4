package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.DockAction;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.util.Path;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.jogamp.java3d.Transform3D;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;

public class ViewPanel
extends BaseDockable {
	private Matrix4d transform = null;
	private Point3d selection = null;
	private double scale = 20.0;
	private Boolean autoRotate = true;
	WalkView view = null;
	private boolean busy = false;
	SimpleSelectableAction toggleAction = null;
	private String selectedIcon = STRINGS[4];
	private String icon = STRINGS[24];
	private static final String[] STRINGS;

	// Unpacks the string table: two packed blocks, each a run of length-prefixed chunks.
	static {
		String[] strings = new String[26];
		int stored = 0;
		String packed = "\u0002q{\u0012pd..j.\u0011d!.ajf\u001b4w\u0004ahg\u001bcj\u0002m>\n7wk\u0009' n9sb\u000f7wk\u0009' n,qx\u001by!.5\u0016(}a\u0010gk6({yMpk2.jo\nq\u001b//\u000c(}a\u0010gk6({yMp#:.sD4+0$p.\u001f442.tk\u001d`d4.>}\u001bqd)5>g\u00104w\u0004\u0006$zg\n{6\u000c(}a\u0010gk6({yMp\u0007-\u007fw\u0011a03\r7wk\u0009' n3{j\u000cu3\r7wk\u0009' n3qz\u001f`!\u00082{z\n}*'2\u00137wk\u0009' n3qz\u001f`!n2jo\u000c`\u000f7wk\u0009' n2{z\n}*'2\u0003a3.\u0008/q.\u0013{ %-\u00127wk\u0009' n3qz\u001f`!n2ja\u000e";
		int length = packed.length();
		int chunkLength = 27;
		int key = 47;
		int offset = -1;
		boolean lastBlock = false;
		while (true) {
			offset++;
			strings[stored++] = decode(packed.substring(offset, offset + chunkLength), key);
			offset += chunkLength;
			if (offset < length) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (lastBlock) {
				break;
			}
			lastBlock = true;
			packed = "'\u000f{](tb4$=M{1a|.{O$et}'{G$gpxk2Xa}zc.(_\rb\">\\ru;q/2_.c!o{wE4|wq9w\u0008<45{-{_)t5y$?N-1y{*?N%\"W$.G%1{{?{N,aamk/C$1&Pk-B$f2gk?D\"z\u0004c*7@\u0013}(4E2>c}.,\u0018%>gq/)J6\u0013}(4E2>c}.,\u0018%>g{?:_$\u000cb\">\\ru;`\"/G$";
			length = packed.length();
			chunkLength = 39;
			key = 122;
			offset = -1;
		}
		STRINGS = strings;
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 110;
					break;
				case 1:
					mask = 49;
					break;
				case 2:
					mask = 33;
					break;
				case 3:
					mask = 81;
					break;
				case 4:
					mask = 59;
					break;
				case 5:
					mask = 107;
					break;
				default:
					mask = 111;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	@Override
	protected final DefaultDockActionSource createActionSource() {
		return new DefaultDockActionSource(new LocationHint(LocationHint.ACTION_GUARD, LocationHint.RIGHT_OF_ALL), new DockAction[0]);
	}

	public WalkView getView() {
		return this.view;
	}

	public WalkView getContentView() {
		return this.getView();
	}

	public boolean isBusy() {
		return this.busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public ViewPanel(AppContext4 context, String name, String title, int id, String initiallyFocused) {
		super(context, new Path(initiallyFocused));
		this.initDockable();
		DefaultDockActionSource source = this.createActionSource();
		this.setActionOffers(source);
		this.setLayout(new BorderLayout());
		this.createView(name, title, id);
		this.addActions(source);
		AppContext3.getInstance().addListener((type, component) -> {
			if (type == Project2.class) {
				this.view.showDocument(Application.getDocument());
			}
		});
	}

	private void addActions(DefaultDockActionSource actionSource) {
		this.addSimpleButton(actionSource);
		this.addToggleAction(actionSource);
		this.addPlainButton(actionSource);
		DockActionFactory.addButtonAction(actionSource, STRINGS[22], STRINGS[3], 18, (ActionListener) event -> this.view.performQuickAction());
		this.addIconButton(actionSource);
		this.addDefaultActions(actionSource);
	}

	private void addSimpleButton(DefaultDockActionSource actionSource) {
		SimpleButtonAction simpleButtonAction = new SimpleButtonAction();
		simpleButtonAction.setText(Messages2.translate(STRINGS[10]));
		simpleButtonAction.setIcon(IconLoader.loadIconFromParts("", STRINGS[23], 18));
		simpleButtonAction.addActionListener(actionEvent -> this.getSession().execute());
		actionSource.add(simpleButtonAction);
	}

	private void addToggleAction(DefaultDockActionSource actionSource) {
		this.toggleAction = new SimpleSelectableAction.Check();
		this.toggleAction.setText(Messages2.translate(STRINGS[11]));
		this.toggleAction.setIcon(IconLoader.loadIconFromParts("", this.icon, 18));
		this.toggleAction.setSelectedIcon(IconLoader.loadIconFromParts("", this.selectedIcon, 18));
		this.toggleAction.addSelectableListener(new ToggleListener(this));
		actionSource.add(this.toggleAction);
	}

	final void updateToggleText() {
		this.toggleAction.setText(this.toggleAction.isSelected() ? Messages2.translate(STRINGS[17]) : Messages2.translate(STRINGS[13]));
	}

	private void addIconButton(DefaultDockActionSource actionSource) {
		SimpleButtonAction action = new SimpleButtonAction();
		action.setText(Messages2.translate(STRINGS[14]));
		action.setIcon(IconLoader.loadIconFromParts(STRINGS[5], STRINGS[12], 18));
		action.addActionListener(actionEvent -> {
			SettingsDialog4 dialog = this.getWindowManager().getSettingsDialog();
			dialog.selectTab(2);
			dialog.setLocationRelativeTo(this.getController().findRootWindow());
			dialog.setVisible(!dialog.isVisible());
		});
		actionSource.add(action);
	}

	private void addPlainButton(DefaultDockActionSource actionSource) {
		SimpleButtonAction simpleButtonAction = new SimpleButtonAction();
		simpleButtonAction.setText(Messages2.translate(STRINGS[19]));
		simpleButtonAction.setIcon(IconLoader.loadIconFromParts(STRINGS[8], STRINGS[7], 18));
		simpleButtonAction.addActionListener(actionEvent -> {
			ImageEditorDialog dialog = new ImageEditorDialog(this.getSession().getFrame(), this.view, this.getSession());
			dialog.setVisible(true);
		});
		actionSource.add(simpleButtonAction);
	}

	@Override
	public synchronized void open() {
		if (this.isBusy()) {
			return;
		}
		this.setBusy(true);
		SwingUtilities.invokeLater(this::performOpen);
	}

	private void performOpen() {
		try {
			super.open();
		} catch (Exception exception) {
			Log.logger.error(STRINGS[0]);
			this.setBusy(false);
			return;
		}
		if (this.view != null && this.view.isWalkable()) {
			this.view.setWalkable(false);
			this.captureView();
			this.view.release();
			this.disposeView();
		}
		this.getWindowManager().setActive(this, false);
		this.setBusy(false);
	}

	public void captureView() {
		this.autoRotate = this.view.isAutoRotating();
		Transform3D transform = this.view.getCamera().getTransform();
		this.transform = new Matrix4d();
		transform.get(this.transform);
		this.selection = this.view.getCamera().getSelection((Project2) null);
		this.scale = this.view.getCamera().getScale();
	}

	@Override
	public void refresh() {
		if (!this.isBusy() && this.getSession().hasActiveData()) {
			this.setBusy(true);
			super.refresh();
			this.updateView();
			this.view.setWalkable(true);
			ViewSettings settings = ViewSettings.getInstance();
			this.view.applySettings(settings);
			this.notifyChanged();
			this.getWindowManager().setActive(this, true);
			this.getSession().fireEvent(EventType.UPDATE_3DVIEW, null);
			this.setBusy(false);
		}
	}

	public boolean isLoaded() {
		return this.view.isWalkable();
	}

	@Override
	public String getTitle() {
		return this.buildTitle((List<String>) null);
	}

	@Override
	public String getTitleText() {
		SceneModel model = AppContext3.getInstance().getProjects().stream().map(Project2::getSceneModel).filter(Objects::nonNull).findAny().orElse(null);
		WalkView currentView = this.getView();
		List<String> parts;
		if (model != null && !model.isLoaded()) {
			parts = new ArrayList<String>();
			parts.add(MessageFormat.format(Messages2.translate(STRINGS[20]), Float.valueOf(model.getScale() * 100.0f)));
		} else {
			parts = currentView.getTitleParts();
			if (model == null) {
				parts.remove(parts.size() - 1);
				parts.remove(parts.size() - 1);
				parts.add(STRINGS[16]);
			}
		}
		return this.buildTitle(parts);
	}

	public String buildTitle(List<String> parts) {
		String baseTitle = this.getView().getViewTitle() != null ? this.getView().getViewTitle() : Messages.format(STRINGS[25], new Object[0]);
		if (!CollectionUtil.isEmpty((Collection<?>) parts)) {
			baseTitle = baseTitle + STRINGS[15] + String.join(STRINGS[1], parts);
		}
		return baseTitle;
	}

	@Override
	protected boolean isAvailable() {
		if (!super.isAvailable()) {
			return false;
		}
		boolean available = this.getSession().getDetailLevel() != DetailLevel.VERY_LOW;
		boolean activeData = this.getSession().hasActiveData();
		return available && activeData;
	}

	@Override
	protected boolean shouldShow() {
		if (!this.getSession().hasActiveData() && Environment.isRestricted()) {
			return false;
		}
		return true;
	}

	@Override
	protected java.nio.file.Path getFilePath() {
		return Paths.get(STRINGS[9], STRINGS[2]);
	}

	@Override
	protected String getStatusText() {
		boolean available = this.getSession().getDetailLevel() != DetailLevel.VERY_LOW;
		if (!available) {
			return Messages.format(STRINGS[18], new Object[0]);
		}
		if (this.getSession().hasActiveData() || Environment.isRestricted()) {
			return super.getStatusText();
		}
		return Messages.format(STRINGS[6], this.getSession().getApplicationName());
	}

	private synchronized WalkView createView(String name, String title, int id) {
		this.disposeView();
		this.view = new WalkView(this.getSession(), LoadMode.AUTOMATIC, true, null);
		this.view.setStandalone(true);
		this.view.setShowStatus(true);
		this.view.setResolutionEnabled(Resolution.SCAN, true, true);
		this.view.setResolutionEnabled(Resolution.UHD, true, true);
		this.view.setResolutionEnabled(Resolution.SCANUHD, true, true);
		this.view.setShowAxes(false);
		this.view.setShowGrid(false);
		this.view.setMinimumSize(new Dimension(20, 20));
		this.view.setViewName(name);
		this.view.setViewTitle(title);
		this.view.setViewId(id);
		this.view.initView();
		this.view.showNavigation(this.view.getToolbarItems());
		this.view.showDocument(Application.getDocument());
		ViewContextMenu.install(this.view);
		this.getSession().addView(this.view);
		this.getSession().addListener((ModelListener) this.view);
		this.view.getCamera().attach();
		this.add(this.view);
		return this.view;
	}

	public void updateView() {
		if (this.view != null) {
			if (this.transform == null) {
				this.transform = new Matrix4d();
			}
			this.view.getCamera().getTransform().get(this.transform);
			this.selection = this.view.getCamera().getSelection((Project2) null);
			this.scale = this.view.getCamera().getScale();
		}
		this.createView(this.view != null ? this.view.getViewName() : null, this.view != null ? this.view.getViewTitle() : null, this.view != null ? this.view.getViewId() : -1);
		if (this.transform != null) {
			this.view.getCamera().setTransform(this.transform, null, false);
		}
		if (this.selection != null) {
			this.view.getCamera().setSelection(this.selection, null);
		}
		this.view.getCamera().setScale((float) this.scale);
		if (this.autoRotate != null) {
			this.view.getCamera().runLater(true, () -> this.view.setAutoRotating(this.autoRotate.booleanValue()));
		}
	}

	private synchronized void disposeView() {
		if (this.view == null) {
			return;
		}
		this.getSession().removeView(this.view);
		this.getSession().removeListener((ModelListener) this.view);
		this.view.getCamera().detach();
		try {
			this.getContentPane().removeAll();
		} catch (Exception exception) {
			Log.logger.error(STRINGS[21]);
		}
	}

	@Override
	public Component getViewComponent() {
		return this.getContentView();
	}
}
