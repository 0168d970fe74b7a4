package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class MainFrame3 extends JFrame implements TaskListener, KeyHandler, DialogListener, LifecycleListener {
	public static final double DEFAULT_RATIO = 0.5;
	public static final String APP_NAME;
	public static final int DEFAULT_MODE = 0;
	
	private static MainFrame3 current;
	private WalkView sidePanel;
	private DocumentHandle selection;
	private DocumentHandle parentSelection;
	public EntryPresenter presenter;
	Context2 host = null;
	ActionInfo itemStore = new ActionInfo();
	private String label = "";
	ContextSpec eventBus = new ContextSpec();
	boolean keyNavEnabled = false;
	long lastUpdate;
	private Settings2 settings = new Settings2();
	private JRadioButton optionOneButton = null;
	private JRadioButton optionTwoButton = null;
	private JRadioButton optionThreeButton = null;
	
	private boolean selectionVisible = true;
	private boolean parentVisible = true;
	private boolean relatedVisible = true;
	private static String startupArg;
	private static final String[] strings;
	
	static {
		// Decodes the string table from two encoded sources
		final String[] decoded = new String[27];
		int count = 0;
		String source = "s\r:_R7u^\u0018$[U!te\u0010l\u0009?P@ pl\re\u0010R;em\r\u0004r\u001c3N\u0014l\u0009?P@ pl\re\u0010U;ud\u001e?[Q|\u0015D\u0006\"L_re`\n:[\u00061~m\u001d;PUh\u001b\u0009r\r:[E&xn\u0006\u0007s\r:_R7u\u0004b\u00072[\u0007b\u0007;NG!b\u000cr\r:[E&xn\u0006\u0009QH\u0013h\u00057YC!>`\u0018&aO1~oF&PA\ns\r:_R7u^\u00078\u0006B\r8JC ";
		int length = source.length();
		char segmentLength = '\u000f';
		
		MainFrame3.setStartupArg((String)null);
		int key = 120;
		boolean lastSource = false;
		int position = -1;
		
		while (true) {
			position++;
			final char[] chars = source.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 121;
						break;
					case 1:
						mask = 16;
						break;
					case 2:
						mask = 46;
						break;
					case 3:
						mask = 70;
						break;
					case 4:
						mask = 94;
						break;
					case 5:
						mask = 42;
						break;
					default:
						mask = 105;
						break;
				}
				chars[index] = (char)(chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += segmentLength) < length) {
				segmentLength = source.charAt(position);
				continue;
			}
			if (lastSource) {
				break;
			}
			source = "\u0002@d\n\u00194#&L|\u001d\u0005\u0009Ab\u000c\u0008\u0010.M\u007f\u0016\u0013;:&G~\u001e\u0012u:\"\u001d\u0017\u0008^u\u0016\u0009z0gZx\u001d@q93\\iX\u0014u5+K\u00087\\\u007f\u001f\u0012q$4\u0005\u0009Ab\u000c\u0008\u00054F\u007f\u000f\u000e\u0004,G~\u001c\u0016.M\u007f\u0016\u0013;:&G~\u001e\u0012u:\"\u001d?\u001e\u0012u:\"\r5K|\u0019\u0014q3\u0018F\u007f\u000e\u0005f\u0009\u0014Gt\u001d@b>\"Y\u00094Mx\u001d\u0004a;\"\\\u00067Ob\u001d\u000e`\u0006\u0004K~\u000c\u0005f";
			length = source.length();
			segmentLength = '\u000b';
			position = -1;
			key = 62;
			lastSource = true;
		}
		strings = decoded;
		APP_NAME = MainFrame3.strings[13];
	}
	
	public static MainFrame3 getInstance() {
		return MainFrame3.current;
	}
	
	public DocumentHandle getSelection() {
		return this.selection;
	}
	
	public DocumentHandle getParentSelection() {
		return this.parentSelection;
	}

	public Context2 getHost() {
		return this.host;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public boolean isSelectionVisible() {
		return this.selectionVisible;
	}
	
	public boolean isParentVisible() {
		return this.parentVisible;
	}
	
	public boolean isRelatedVisible() {
		return this.relatedVisible;
	}
	
	public void setSelectionVisible(final boolean b) {
		this.selectionVisible = b;
	}
	

	public void setParentVisible(final boolean b) {
		this.parentVisible = b;
	}
	
	public void setRelatedVisible(final boolean b) {
		this.relatedVisible = b;
	}

	public MainFrame3(final Context2 host, final Settings2 settings, final String arg, final Settings2 arg2) {
		super();
		final String startupArg = getStartupArg();
		final Context3 cx3 = Application.getConfig().getContext();
		Log.logger.info(MainFrame3.strings[16]);
		MainFrame3.current = this;
		this.setAlwaysOnTop(false);
		this.host = host;
		this.label = arg;
		this.settings = arg2;
		this.addWindowFocusListener(new WindowFocusHandler(this));
		final URL basedResource = ResourceLocator.getBasedResource(MainFrame3.strings[10]);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(basedResource));
		this.presenter = new EntryPresenter(this.host, this);
		this.host.setPresenter(this.presenter);
		AppContext3.getInstance().addListener((ContextListener)this.presenter);
		this.presenter.setFrame(this);
		this.presenter.setContext(cx3);
		final Bundle bundle = this.presenter.getBundle();
		final String[] options = AppSettings.getColumnKeys();
		String s = "";
		if (options != null) {
			final int length2 = options.length;
			int i = 0;
			boolean checkBound;
			if (startupArg != null) {
				Guard.check(new Guard[3]);
				checkBound = false;
			}
			else {
				checkBound = true;
			}
			while (true) {
				if (checkBound) {
					if (i >= length2) {
						break;
					}
					checkBound = false;
				}
				else {
					s = s + options[i] + "\n";
					++i;
					checkBound = true;
				}
			}
		}
		Log.logger.info(MainFrame3.strings[4] + s);
		final boolean optionFlag = AppSettings.isRootVisible();
		final int optionMode = AppSettings.getRowHeight();
		final Settings2 parsePairs = TextParser.parsePairs(options);
		final Settings2 parseSettings = TextParser.parseSettings(options);
		final ArrayList columns = AppSettings.getEntries();
		final Settings2 extraSettings = AppSettings.getColumnSettings();
		final EntryTreeModel treeModel = new EntryTreeModel(bundle, options);
		treeModel.addTreeModelListener(new TreeListener());
		final EntryTable table = new EntryTable(this.presenter, treeModel, this.settings, optionFlag, optionMode, parsePairs, parseSettings, columns, extraSettings);
		this.presenter.setTable(table);
		Application.getTableRegistry().register(table);
		table.setDisplayOptions(this.host.getViewSettings());
		table.setAutoCreateRowSorter(true);
		String[] filterNames = this.host.getFilterNames();
		final String columnSpec = AppSettings.getTagList();
		if (columnSpec != null) {
			filterNames = columnSpec.split(",");
		}
		final FilterPanel filterPanel = new FilterPanel(this.host, filterNames);
		filterPanel.attach(table);
		final JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(filterPanel, MainFrame3.strings[14]);
		contentPane.add(new JScrollPane(table), MainFrame3.strings[26]);
		final JToolBar toolBar = this.createToolBar();
		this.getContentPane().add(MainFrame3.strings[18], toolBar);
		if (AppSettings.showSidePanel) {
			this.createSidePanel();
			final JSplitPane splitPane = new JSplitPane(1, contentPane, this.sidePanel);
			splitPane.setOneTouchExpandable(true);
			splitPane.setDividerLocation(0.6);
			splitPane.setResizeWeight(0.25);
			this.getContentPane().add(MainFrame3.strings[12], splitPane);
			if (startupArg != null) {
				this.getContentPane().add(MainFrame3.strings[12], contentPane);
			}
		}
		else {
			this.getContentPane().add(MainFrame3.strings[12], contentPane);
		}
		this.setTitle(Messages.format(MainFrame3.strings[1], new Object[0]));
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.pack();
		this.setSize(1300, 800);
		this.setLocationRelativeTo(host.getFrame());
	}

	private void createSidePanel() {
		this.sidePanel = new SidePanelImpl(this, this.host, LoadMode.MANUAL, true, null);
		this.sidePanel.putSetting(MainFrame3.strings[8]);
		this.sidePanel.setHeaderVisible(false);
		this.sidePanel.setResolutionEnabled(Resolution.SCAN, false, true);
		this.sidePanel.setResolutionEnabled(Resolution.UHD, false, true);
		this.sidePanel.setResolutionEnabled(Resolution.SCANUHD, false, true);
		this.sidePanel.setLegendVisible(false);
		this.sidePanel.setStatusBarVisible(false);
		this.sidePanel.setAutoScale(true);
		this.sidePanel.setToolbarVisible(false);
		this.sidePanel.setMinimumSize(new Dimension(20, 20));
		this.sidePanel.setViewName(MainFrame3.strings[23]);
		this.sidePanel.setPropertyPrefix(MainFrame3.strings[3]);
		this.sidePanel.setDocked(true);
		this.host.addComponent((HostComponent)this.sidePanel);
		this.sidePanel.getCanvas().setStyle(ViewStyle.ESON);
		this.sidePanel.getCanvas().setEditable(false);
		this.host.addModel(this.sidePanel.getCanvas().getModel());
		this.host.addView(this.sidePanel);
	}
	
	public void updateSpectrum(final Holder holder) {
		if (this.sidePanel != null) {
			this.sidePanel.setHolder(holder);
		}
	}
	
	public void showPanel(final boolean startup) {
		final Config config = Application.getConfig();
		if (startup && this.sidePanel != null) {
			this.sidePanel.setWalkable(startup);
			this.sidePanel.applyConfig(config);
		}
		this.setVisible(startup);
	}

	private JToolBar createToolBar() {
		final JToolBar toolBar = new JToolBar(0);
		toolBar.setFloatable(false);
		final String style = MainFrame3.strings[15];
		final Messages noMessages = null;
		final int size = 26;
		final JToolBar tb = new JToolBar();
		tb.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));
		JRadioButton button = ButtonFactory.createToggleButton(Messages.DEFAULT, MainFrame3.strings[5], MainFrame3.strings[9], MainFrame3.strings[9], MainFrame3.strings[9], style, null, new ToggleActionA(this, ""), noMessages, size);
		tb.add(button);
		(this.optionOneButton = button).setSelected(this.isSelectionVisible());
		button = ButtonFactory.createToggleButton(Messages.DEFAULT, MainFrame3.strings[25], MainFrame3.strings[25], MainFrame3.strings[25], MainFrame3.strings[25], style, null, new ToggleActionB(this, ""), noMessages, size);
		tb.add(button);
		(this.optionTwoButton = button).setSelected(this.isParentVisible());
		button = ButtonFactory.createToggleButton(Messages.DEFAULT, MainFrame3.strings[6], MainFrame3.strings[22], MainFrame3.strings[0], MainFrame3.strings[11], style, null, new ToggleActionC(this, ""), noMessages, size);
		tb.add(button);
		(this.optionThreeButton = button).setSelected(this.isRelatedVisible());
		toolBar.add(tb);
		toolBar.addSeparator();
		final JToolBar tb2 = new JToolBar();
		tb2.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));
		final ToggleActionD toggleActionD = new ToggleActionD(this, "");
		tb2.add(ButtonFactory.createButton(null, ButtonFactory.listOf(new String[] { MainFrame3.strings[21] }), style, null, toggleActionD, noMessages, size));
		toolBar.add(tb2);
		toolBar.addSeparator();
		toolBar.invalidate();
		return toolBar;
	}
	
	@Override
	public void onProgress(final TaskEvent taskEvent) {
		final Settings2 data = taskEvent.getData();
		final TaskScheduler taskScheduler = (TaskScheduler)data.get(MainFrame3.strings[24]);
		final String startupArg = getStartupArg();
		((Integer)data.get(MainFrame3.strings[20])).intValue();
		final int intValue = (Integer)data.get(MainFrame3.strings[7]);
		((Integer)data.get(MainFrame3.strings[2])).intValue();
		final double doubleValue = (Double)data.get(MainFrame3.strings[17]);
		if (this.eventBus != null) {
			if (intValue == 3) {
				SwingUtilities.invokeLater(new StageDoneTask(this));
				if (startupArg == null) {
					data.put(MainFrame3.strings[19], Double.valueOf(doubleValue));
					return;
				}
			}
			SwingUtilities.invokeLater(new ProgressTask(this));
			SwingUtilities.invokeLater(new PercentTask(this, (int)(100.0 * doubleValue)));
		}
		data.put(MainFrame3.strings[19], Double.valueOf(doubleValue));
	}

	@Override
	public void setVisible(final boolean visible) {
		final String startupArg = getStartupArg();
		if (visible) {
			Context2.getKeyManager().register(this);
			if (startupArg != null) {
				Context2.getKeyManager().unregister(this);
			}
		}
		else {
			Context2.getKeyManager().unregister(this);
		}
		super.setVisible(visible);
	}

	@Override
	public boolean handleKey(final KeyEvent keyEvent) {
		final int n = this.keyNavEnabled ? 1 : 0;
		int n2 = 0;
		if (n != 0) {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_END: 
				case KeyEvent.VK_HOME: 
				case KeyEvent.VK_LEFT: 
				case KeyEvent.VK_UP: 
				case KeyEvent.VK_RIGHT: 
				case KeyEvent.VK_DOWN: {
					n2 = 1;
					break;
				}
			}
		}
		return n2 != 0;
	}

	public void setSelection(final DocumentHandle gr) {
		this.selection = ((gr != null && gr.isSelectable()) ? gr : null);
		this.parentSelection = ((this.selection != null && this.selection.getParent() instanceof DocumentHandle) ? (DocumentHandle)this.selection.getParent() : null);
		this.refreshSelection(true);
	}
	
	public void refreshSelection(final boolean b) {
		if (this.sidePanel == null) {
			return;
		}
		final Set<DocumentHandle> set = new HashSet<DocumentHandle>();
		if (this.selection != null) {
			if (this.selectionVisible) {
				set.add(this.selection);
			}
			if (this.relatedVisible && this.parentSelection != null) {
				set.add(this.parentSelection);
			}
		}
		final Config config = (this.selection != null) ? this.selection.getConfig() : Application.getConfig();
		this.sidePanel.showDocuments(set, config, false);
		if (b) {
			this.sidePanel.getCanvas().refresh(true);
		}
	}
	
	@Override
	public void onViewEvent(final ViewEvent viewEvent) {
		switch (viewEvent.getKind()) {
			case SELECTION_CHANGED: {
				this.setSelection(CollectionUtil.first(viewEvent.getItems()));
			}
			default: {
				return;
			}
		}
	}

	@Override
	public void onAttach(final LifecycleEvent lifecycleEvent) {
	}

	@Override
	public void onDetach(final LifecycleEvent lifecycleEvent) {
	}

	@Override
	public void onReset(final LifecycleEvent lifecycleEvent) {
	}

	@Override
	public void onLoad(final LifecycleEvent lifecycleEvent) {
	}

	@Override
	public void onClose(final LifecycleEvent lifecycleEvent) {
	}

	public static void setStartupArg(final String startupArg) {
		MainFrame3.startupArg = startupArg;
	}
	
	public static String getStartupArg() {
		return MainFrame3.startupArg;
	}
}
