package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

import org.jogamp.java3d.BranchGroup;

import org.jogamp.vecmath.Matrix4d;

public class ResultsDialog extends JDialog implements DataChangeListener, ResultNodeListener, PropertyChangeListener
{
	ActionListener 	escapeListener = event -> closeDialog();

	private static final long serialVersionUID = 1L;
	private boolean dirty = false;
	private ActiveProject controller = null;
	static ResourceLocator sharedContext;

	private Settings settings;

	boolean suppressChanges = false;

	private ProjectPathPanel  pathPicker;

	JPanel  sidePanel;

	private UnitSelectionPanel infoPanel;

	private Path 		currentPath = Defaults.EMPTY_PATH;

	protected Document3 eventHub = null;

	private ProjectNode selection = null;

	private JPanel auxPanel = null;

	private AppContext 	mainPanel;

	public static final String SHARED_STRING;

	private JRadioButton obrb = null;

	private ContextSpec state = new ContextSpec();

	private Document2 context;

	private static final String[] STRINGS;

	// the string table is stored as length-prefixed, XOR-masked chunks
	static
	{
		final String[] strings = new String[17];
		final int count = decodeChunks("\u001c\u0018o\u0008x%\u000f;\u0014w\u0015y2L\u0013\u0012b\u001di>Q1\u0006\u001c\u0018o\u0008x%<\u000b\u0015d\\o2M*\u0011u\u000f= [-\u0018!\u001fu6P8\u0018eR=\u0014R0\u000ed\\i?[2]`\u0012ywR:\u0009!\u0008u2\u001e<\u0015`\u0012z2M\u007f\u001anC\u000c\r\u0018r\u0009q#\u001e2\u0012e\u0019q\u000f;\u0014w\u0015y2L\u0013\u0012b\u001di>Q1\u0018\u0011\u0012!\u000ex$K3\u0009r\\i6\\3\u0018!\u0008rwM7\u0012v\u0005\u0011\u0012s\u0008u", '\u0006', 111, strings, 0);
		decodeChunks("dS/Pqf\r{O3X88\u000fp[\u0007}S-M=e\u000c\u0007LY3H0b\u000c\u0017XN!P96\u000bvY`^4y\u000c{R`O9e\nrH\u0008dS/Prf\u0011y\u000eLY3H0b\u000c>Z/Q8s\r2]T/R/s_\u007f\u001c2X/c\u0013j\u001c)S|b\u0017{\u001c4\\>z\u001a>H/\u001d/s\u001a>U4N|{\u0010zY,\u001d4s\r{\u001a1U#R2ePlY3H0b\u000c1N%N)z\u000bm\u00120S;\u0007LY3H0b\u000c", '\u0010', 46, strings, count);
		STRINGS = strings;
		SHARED_STRING = STRINGS[13];
	}

	private static int decodeChunks(final String data, final int firstLength, final int key, final String[] out, int count)
	{
		final int length = data.length();
		int chunkLength = firstLength;
		int pos = 0;

		while (true)
		{
			final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;

			do
			{
				int mask;
				switch (index % 7)
				{
					case 0:
						mask = 48;
						break;
					case 1:
						mask = 18;
						break;
					case 2:
						mask = 110;
						break;
					case 3:
						mask = 19;
						break;
					case 4:
						mask = 114;
						break;
					case 5:
						mask = 56;
						break;
					default:
						mask = 81;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);

			out[count++] = new String(chars).intern();
			pos += chunkLength;

			if (pos >= length)
			{
				return count;
			}

			chunkLength = data.charAt(pos);
			pos++;
		}
	}

	public ResultsDialog(final Window parent, ActiveProject c, Settings s, ResourceLocator f)
	{
		super(parent, Dialog.ModalityType.MODELESS);
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(ResultsDialog.class.getResource(STRINGS[15])));
		
		addWindowListener(new ResultsWindowHandler(this));

		addComponentListener(new ResultsComponentHandler(this));

		sharedContext = f;
		controller = c;
		settings = s;

		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escapeListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		setTitle(STRINGS[16]);

		eventHub = c.getNodeModel();
		eventHub.addNodeListener(this);

		mainPanel = buildOptionsPanel();
		controller.setViewPanel(mainPanel);

		final JPanel resPanel = buildLeftPanel();
		infoPanel = new UnitSelectionPanel(this);
		pathPicker = new ProjectPathPanel(this, null, null, STRINGS[13], null, null, false, true, false);
		pathPicker.addPathListener(this);
		resPanel.add(pathPicker, BorderLayout.SOUTH);

		final JSplitPane mainSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, mainPanel, infoPanel);

		mainSplit.addPropertyChangeListener(STRINGS[5], new DetailSplitListener(this));

		mainSplit.setOneTouchExpandable(true);
		mainSplit.setContinuousLayout(true);

		final JSplitPane base = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, resPanel, mainSplit);

		base.addPropertyChangeListener(STRINGS[1], new MainSplitListener(this));

		base.setOneTouchExpandable(true);
		base.setContinuousLayout(true);
		base.setDividerLocation(.6);
		base.setResizeWeight(.25);

		getContentPane().add(STRINGS[0], base);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		pack();
		setSize(800, 500);
		setLocationRelativeTo(c.getMainWindow());
	}

	private JPanel buildLeftPanel()
	{
		final boolean dialog = SettingsDialog4.getFlags() != null;

		final ResultTable view = controller.getResultTable();

		final JPanel result = new JPanel(new BorderLayout());

		if (view == null)
		{
			Log.LOGGER.error(STRINGS[6]);

			if(dialog) return result;
		}

		view.setResultModel(controller.getResultModel());

		view.setAutoCreateRowSorter(true);

		final String[] values = controller.getFilterColumns();
		final FilterPanel filters = new FilterPanel(controller, values);
		filters.bindTable(view);

		result.add(filters, STRINGS[7]);

		result.add(new JScrollPane(view), STRINGS[2]);

		return result;
	}

	/**
	 * Creates the view panel together with its navigation toggle
	 */
	private AppContext buildOptionsPanel()
	{
		final ResultsViewPanel panel = new ResultsViewPanel(this, controller, LoadMode.MANUAL, true, null);

		panel.putSetting(STRINGS[9]);
		panel.setToolbarVisible(false);
		panel.setResolutionEnabled(Resolution.SCAN, false, true);
		panel.setResolutionEnabled(Resolution.UHD, false, true);
		panel.setResolutionEnabled(Resolution.SCANUHD, false, true);
		panel.setLegendVisible(false);
		panel.setShowAxes(false);
		panel.setShowGrid(false);
		panel.setShowStatus(false);

		panel.setMinimumSize(new Dimension(300, 300));
		panel.setHeaderText(STRINGS[4]);
		panel.setHintText(STRINGS[14]);
		panel.setSyncEnabled(false);

		final Consumer<PickEvent> worker = (c) -> {
			final Box2 bounds = selection.getBoundingBox();
			if(!Box2.isValid(bounds)) return;

			mainPanel.getCanvas().zoomTo(bounds, context.getSceneTransform(), true);
		};

		ViewNavigationPanel.createToggleButton(null, panel, STRINGS[11], STRINGS[12], STRINGS[8], worker).setActive(true);

		panel.getCanvas().setStyle(ViewStyle.ESON);
		panel.getCanvas().setPickingEnabled(false);
		return panel;
	}

	public void applyChanges()
	{
		if (selection == null || context == null)
			return;

		selection.setEnabled(infoPanel.isEnabledChecked());
		selection.setMultiplier(infoPanel.getSelectedValue());
		selection.setUnit(infoPanel.getSelectedUnit());

		refreshFilter(true);
	}

	/**
	 * Collects the scene groups of the current model and applies the filter to them
	 */
	private void refreshFilter(boolean goToModel)
	{
		final Set<BranchGroup> list = new HashSet<BranchGroup>();

		if(context != null)
		{
			context.forEachPart((p) -> {
				final SceneEntry i = SceneLookup.find(p, mainPanel.getCanvas());

				if(i != null && i.group != null) list.add(i.group);
			});
		}

		final Matrix4d transform = selection.isEnabled() ? null : Normalizer.MATRIX;

		applyFilter(list, transform, goToModel);
	}

	private void applyFilter(Collection<BranchGroup> list, Matrix4d t, boolean goToBound)
	{
		mainPanel.getCanvas().getVisibilityFilter().apply(list, t);

		if(goToBound)
		{
			final Box2 bounds = selection.getBoundingBox();
			if(!Box2.isValid(bounds)) return;

			mainPanel.getCanvas().zoomTo(bounds, context.getSceneTransform(), true);
		}
	}

	private boolean loaded = false;
	private FilterPanel resultPanel = null;

	public boolean isLoaded()
	{
		return loaded;
	}

	public ProjectNode getSelection()
	{
		return selection;
	}

	public void checkPathChanged()
	{
		if(!pathPicker.getPath().equals(currentPath))
		{
			currentPath = pathPicker.getPath();
			setPath(currentPath);
		}
	}

	public void setPath(Path path)
	{
		controller.loadPath(path);
	}

	final void reloadFromSettings()
	{
		try
		{
			suppressChanges = true;
			dirty = false;
	
			pathPicker.setIncludeFileName(false);
			pathPicker.setPath(settings.getOutputPath());
	
			suppressChanges = false;
		}
		catch(Exception ex)
		{
			Log.LOGGER.debug(Log.describe(ex));
		}
	}

	/**
	 * Disposes the dialog; when there are unsaved changes the user is asked
	 * first, and the state is only reset on confirmation
	 */
	final void closeDialog()
	{
		int answer = 0;
		if (dirty)
		{
			answer = JOptionPane.showConfirmDialog(this, STRINGS[3], STRINGS[10],
					JOptionPane.OK_CANCEL_OPTION);
		}

		if (answer == JOptionPane.OK_OPTION)
		{
			dirty = false;
			loaded = false;

			if(sidePanel != null)
			{
				sidePanel.setVisible(false);
			}
			
			settings.update(AppContext3.getInstance().snapshot());

			if(resultPanel != null)
			{
				resultPanel.reset();
			}

			showWindow(false);
			controller.closeResults();
		}

		dispose();
	}

	public void showWindow(boolean visible)
	{
		mainPanel.setViewVisible(visible);
		setVisible(visible);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
	}

	@Override
	public void onStateChanged(DataChangeEvent d)
	{
		if(!suppressChanges)
		{
			dirty = true;
		}

		checkPathChanged();
	}

	private void loadSelection(ProjectNode sel)
	{
		try
		{
			final Path path = settings.getOutputPath();

			try
			{
				if(currentPath.equals(Defaults.EMPTY_PATH))
				{
					currentPath = path;
				}
			}
			catch(Exception ex)
			{
				throw wrap(ex);
			}

			try
			{
				this.selection = sel;
				this.infoPanel.updateFrom(selection);
			}
			catch(Exception ex)
			{
				throw wrap(ex);
			}

			final Document2 c;

			try
			{
				c = selection != null ? sel.getModel() : null;
			}
			catch(Exception ex)
			{
				throw wrap(ex);
			}

			this.context = c;
			this.loaded = true;
		}
		catch(Exception ex)
		{
			Log.LOGGER.debug(Log.describe(ex));
			this.loaded = false;
		}
	}

	@Override
	public void onLoaded(NodeEvent item)
	{
		loadSelection((ProjectNode)item.getNode());
		refreshFilter(true);
	}

	@Override
	public void onUnloaded(NodeEvent node)
	{
	}

	@Override
	public void onCleared(NodeEvent node)
	{
	}

	private static Exception wrap(Exception ex)
	{
		return ex;
	}
}
