package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Modal dialog for picking an entry from the project's tree table.
 */
public class PathPickerDialog extends JDialog implements MouseListener, KeyHandler
{
	private static final String bundleName;
	private static final long serialVersionUID = 1L;
	ActionListener escapeAction = this::onEscape;
	private final ResourceLocator viewModel;
	private final ActiveProject projectContext;
	private final Settings settings;
	private JLabel infoLabel;
	private JLabel nameLabel;
	private JLabel pathLabel;
	private JRadioButton defaultRadio;
	private JRadioButton secondRadio;
	private JRadioButton compactRadio;
	private final ButtonGroup modeGroup = new ButtonGroup();
	@NotNull
	private Path lastPath = Defaults.EMPTY_PATH;
	private boolean confirmed = false;
	private JTextField pathField;
	private FilterPanel propertyPanel = null;
	@Nullable2
	private SelectedItem selectedItem;
	@Nullable2
	protected TreeTable treeTable = null;
	private JPanel treePanel = null;
	private static final String[] strings;

	public PathPickerDialog(@Nullable2 Window owner, @NotNull ActiveProject projectContext, @NotNull Settings settings, @NotNull ResourceLocator viewModel, @Nullable2 SelectedItem selectedItem)
	{
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		this.viewModel = Objects.requireNonNull(viewModel);
		this.projectContext = Objects.requireNonNull(projectContext);
		this.settings = Objects.requireNonNull(settings);
		this.selectedItem = selectedItem;
	}

	public PathPickerDialog initialize()
	{
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		URL iconUrl = PathPickerDialog.class.getResource(strings[10]);
		Image icon = Toolkit.getDefaultToolkit().getImage(iconUrl);
		setIconImage(icon);
		setTitle(Messages2.get(strings[0]));
		addWindowListener(new WindowCloser(this));
		AppContext3 context = projectContext.getContext();
		EntryTreeModel treeModel = createTreeModel(context);
		KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escapeAction, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);
		setBounds(100, 100, 700, 600);
		String layoutConstraints = strings[8];
		MigLayout layout = new MigLayout(layoutConstraints, strings[16], strings[62]);
		getContentPane().setLayout(layout);
		getContentPane().add(createPathPanel(), strings[61]);
		getContentPane().add(createContentPanel(), strings[1]);
		if(selectedItem != null)
		{
			Bundle bundle = context.resolve(selectedItem.getKey());
			TreeNode2 rootNode = treeModel.findNode(bundle, null);
			treeTable.selectNode(rootNode);
			refreshInfo();
		}
		return this;
	}

	private JPanel createPathPanel()
	{
		JPanel panel = new JPanel();
		String layoutConstraints = strings[8];
		panel.setLayout(new MigLayout(layoutConstraints, strings[42], strings[14]));
		pathField = new JTextField();
		pathField.setEditable(false);
		String constraint = strings[15];
		panel.add(pathField, constraint);
		JButton openBtn = new JButton();
		Icon openIcon = IconLoader.loadIconFromParts(bundleName, strings[43], 24);
		openBtn.setIcon(openIcon);
		openBtn.setMaximumSize(new Dimension(30, 30));
		openBtn.addActionListener((event) -> Desktop3.open(getPath()));
		openBtn.setToolTipText(Messages.format(strings[20], new Object[0]));
		constraint = strings[53];
		panel.add(openBtn, constraint);
		return panel;
	}

	private JPanel createContentPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		String columnConstraints = strings[50], rowConstraints = strings[52]
		;
		MigLayout layout = new MigLayout("", columnConstraints, rowConstraints);
		panel.setLayout(layout);
		JPanel propertyPanel = createPropertyPanel();
		String constraint = strings[48];
		panel.add(propertyPanel, constraint);
		createTreeArea();
		constraint = strings[35];
		panel.add(treePanel, constraint);
		JPanel infoPanel = createInfoPanel();
		constraint = strings[55];
		panel.add(infoPanel, constraint);
		JPanel modePanel = createModePanel();
		constraint = strings[11];
		panel.add(modePanel, constraint);
		return panel;
	}

	private JPanel createPropertyPanel()
	{
		JPanel panel = new JPanel();
		String layoutConstraints = strings[66], columnConstraints = strings[65]
		;
		MigLayout layout = new MigLayout(layoutConstraints, columnConstraints, strings[18]);
		panel.setLayout(layout);
		propertyPanel = new FilterPanel(projectContext, TreeTable.DEFAULT_FILTER);
		propertyPanel.attach(treeTable);
		String constraint = strings[33];
		panel.add(propertyPanel, constraint);
		return panel;
	}

	private void createTreeArea()
	{
		treePanel = new JPanel();
		String layoutConstraints = strings[8], columnConstraints = strings[21]
		;
		treePanel.setLayout(new MigLayout(layoutConstraints, columnConstraints, strings[30]));
		JScrollPane treeScrollPane = new JScrollPane(treeTable);
		treeTable.setHorizontalScrollEnabled(true);
		String constraint = strings[48];
		treePanel.add(treeScrollPane, constraint);
		treeTable.addMouseListener(new TableMouseAdapter(this));
	}

	private JPanel createInfoPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel.setLayout(new MigLayout(strings[8], strings[30], strings[19]));
		nameLabel = new JLabel(strings[70]);
		nameLabel.setFont(new Font(strings[38], Font.BOLD, 11));
		String constraint = strings[22];
		panel.add(nameLabel, constraint);
		pathLabel = new JLabel(strings[59]);
		pathLabel.setFont(new Font(strings[39], Font.ITALIC, 10));
		constraint = strings[68];
		panel.add(pathLabel, constraint);
		infoLabel = new JLabel(Messages.format(strings[40], new Object[0]));
		infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(infoLabel, strings[6]);
		JPanel buttonPanel = createActionPanel();
		constraint = strings[4];
		panel.add(buttonPanel, constraint);
		return panel;
	}

	private JPanel createActionPanel()
	{
		JPanel panel = new JPanel();
		MigLayout layout = new MigLayout(strings[5], strings[23], strings[32]);
		panel.setLayout(layout);
		JButton cancelButton = new JButton(Messages.format(hasSelectedItem() ? strings[36] : PathPickerDialog.strings[24], new Object[0]));
		if(hasSelectedItem())
		{
			Icon cancelIcon = IconLoader.loadIconFromParts(strings[34], strings[25], 16);
			cancelButton.setIcon(cancelIcon);
		}
		String constraint = strings[13];
		panel.add(cancelButton, constraint);
		cancelButton.addActionListener((event) -> cancel());
		cancelButton.setActionCommand(strings[41]);
		final JButton okButton;
		if(hasSelectedItem())
		{
			okButton = new JButton(Messages.format(strings[2], new Object[0]));
			Icon okIcon = IconLoader.loadIconFromParts(bundleName, strings[44], 16);
			okButton.setIcon(okIcon);
			constraint = strings[37];
			panel.add(okButton, constraint);
			okButton.addActionListener((event) -> confirm());
			okButton.setActionCommand(strings[45]);
			getRootPane().setDefaultButton(okButton);
		}
		return panel;
	}

	private JPanel createModePanel()
	{
		JPanel panel = new JPanel();
		MigLayout layout = new MigLayout(strings[63], strings[51], strings[57]);
		panel.setLayout(layout);
		JLabel modeLabel = new JLabel(Messages2.get(strings[64]));
		String constraint = strings[27];
		panel.add(modeLabel, constraint);
		defaultRadio = new JRadioButton(Messages2.get(strings[60]));
		defaultRadio.addActionListener((event) ->
		{
			updateRowHeight();
		});
		defaultRadio.setSelected(true);
		modeGroup.add(defaultRadio);
		constraint = strings[28];
		panel.add(defaultRadio, constraint);
		secondRadio = new JRadioButton(Messages2.get(strings[46]));
		secondRadio.addActionListener((event) -> updateRowHeight());
		modeGroup.add(secondRadio);
		constraint = strings[54];
		panel.add(secondRadio, constraint);
		compactRadio = new JRadioButton(Messages2.get(strings[3]));
		compactRadio.addActionListener((event) -> updateRowHeight());
		modeGroup.add(compactRadio);
		constraint = strings[49];
		panel.add(compactRadio, constraint);
		return panel;
	}

	final boolean hasSelectedItem()
	{
		return selectedItem != null;
	}

	public final FileEntry showDialog()
	{
		try
		{
			confirmed = false;
			restoreState();
			loadFromField();
			setLocationRelativeTo(getParent());
			Context2.getInstance().register(this);
			treePanel.requestFocus();
			setVisible(true);
		}
		catch(Exception ex)
		{
			Log.logger.error(strings[47], ex.getMessage());
		}
		return !confirmed ? null : getResult();
	}

	public boolean isConfirmed()
	{
		return confirmed;
	}

	/**
	 * Returns the entry currently selected in the tree table.
	 */
	public FileEntry getResult()
	{
		return treeTable.getSelectedEntry();
	}

	@NotNull
	protected Path getPath()
	{
		return Paths.get(pathField.getText());
	}

	private boolean setPathText(@Nullable2 String path)
	{
		if(path == null)
		{
			return false;
		}
		pathField.setText(path);
		return true;
	}

	public boolean loadFromField()
	{
		Path path = getPath();
		if(path.equals(lastPath))
		{
			return true;
		}
		File selectedFile = path.toFile();
		if(selectedFile.exists())
		{
			Path selectedPath = selectedFile.toPath();
			return loadPath(selectedPath);
		}
		return false;
	}

	public boolean loadPath(Path path)
	{
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		applyPath(path);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return true;
	}

	private void restoreState()
	{
		try
		{
			loadModeSelection();
			updateRowHeight();
		}
		catch(Exception ex)
		{
			Log.logger.error(strings[9], ex.getMessage());
		}
	}

	private String selectedMode()
	{
		boolean hasFlags = SettingsDialog4.getFlags() != null;
		String selectedMode = "";
		if(defaultRadio.isSelected())
		{
			if(hasFlags)
			{
				return strings[56];
			}
		}
		if(compactRadio.isSelected())
		{
			if(hasFlags)
			{
				return strings[17];
			}
		}
		return strings[12];
	}

	private void saveMode()
	{
		String selectedMode = selectedMode();
		settings.setViewMode(selectedMode);
	}

	private void updateRowHeight()
	{
		boolean hasFlags = SettingsDialog4.getFlags() != null;
		int rowHeight = 20;
		if(defaultRadio.isSelected())
		{
			rowHeight = 16;
			if(hasFlags)
			{
				treeTable.setRowHeight(rowHeight + rowHeight / 2);
				return;
			}
		}
		if(compactRadio.isSelected())
		{
			rowHeight = 26;
		}
		treeTable.setRowHeight(rowHeight + rowHeight / 2);
	}

	private void loadModeSelection()
	{
		boolean hasFlags = SettingsDialog4.getFlags() != null;
		Project2 project = AppContext3.getInstance().getActiveProject();
		Path lastPath = settings.getLastPath(project);
		loadPath(lastPath);
		String modeKey = settings.getViewMode();
		if(modeKey.equals(strings[26]))
		{
			defaultRadio.setSelected(true);
			if(hasFlags)
			{
				return;
			}
		}
		if(modeKey.equals(strings[67]))
		{
			compactRadio.setSelected(true);
			if(hasFlags)
			{
				return;
			}
		}
		secondRadio.setSelected(true);
	}

	@Override
	public void dispose()
	{
		Context2.getInstance().unregister(this);
		super.dispose();
	}

	@Override
	public boolean handleKey(KeyEvent event)
	{
		return true;
	}

	/**
	 * Confirms the selection, saves the settings and closes the dialog.
	 */
	final void confirm()
	{
		confirmed = true;
		String selectedMode = selectedMode();
		settings.setViewMode(selectedMode);
		Project2 project = AppContext3.getInstance().getActiveProject();
		settings.save(project);
		dispose();
		propertyPanel.reset();
		refreshInfo();
	}

	/**
	 * Shows the given path in the path field.
	 */
	public void applyPath(Path path)
	{
		setPathText(projectContext.toDisplayPath(path));
	}

	private EntryTreeModel createTreeModel(AppContext3 context)
	{
		String[] treeColumnNames = new String[] { strings[7] };
		String[] treeColumnTip = new String[] { strings[31] };
		Bundle bundle = context.getRootBundle();
		EntryTreeModel treeModel = new EntryTreeModel(bundle, Arrays.asList(treeColumnNames), Arrays.asList(treeColumnTip));
		treeModel.addTreeModelListener(new TreeListener());
		int rowHeight = 32;
		List<String> columnNames = new ArrayList<>();
		columnNames.add(strings[29]);
		boolean hasFlags = SettingsDialog4.getFlags() != null;
		ColumnRenderer2 columnRenderer = new ColumnRenderer2(columnNames, strings[58], 500, rowHeight);
		if(treeTable == null)
		{
			treeTable = new TreeTable(treeModel, columnRenderer, rowHeight + 5);
			treeTable.setSortable(true);
			treeTable.getColumnModel().getColumn(0).setPreferredWidth(200);
			treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			treeTable.setRowHeight(rowHeight + 5);
			context.attach(treeTable);
			treeTable.setTableFilter(projectContext.getTableFilter());
			treeTable.addMouseListener(this);
			if(hasFlags)
			{
				return treeModel;
			}
		}
		treeTable.setTreeTableModel(treeModel);
		treeTable.setTreeCellRenderer(columnRenderer);
		treeTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		return treeModel;
	}

	/**
	 * Cancels the selection, saves the settings and closes the dialog.
	 */
	final void cancel()
	{
		confirmed = false;
		saveMode();
		Project2 project = AppContext3.getInstance().getActiveProject();
		settings.save(project);
		propertyPanel.reset();
		dispose();
	}

	private void refreshInfo()
	{
		try
		{
			Project2 project = AppContext3.getInstance().getActiveProject();
			Path lastPath = settings.getRootPath(project);
			if(CollectionUtil.isEmpty(this.lastPath))
			{
				this.lastPath = lastPath;
			}
			FileEntry result = getResult();
			boolean hasResult = result != null;
			nameLabel.setVisible(hasResult);
			pathLabel.setVisible(hasResult);
			infoLabel.setVisible(hasResult);
			if(hasResult)
			{
				String filename = result.getName();
				Path relPath = result.getRelativePath();
				String path = lastPath.resolve(relPath).toString();
				nameLabel.setText(filename);
				pathLabel.setText(relPath.toString());
				pathLabel.setToolTipText(path);
				infoLabel.setText("");
				Icon icon = result.getIcon();
				infoLabel.setIcon(icon);
				infoLabel.setToolTipText(path);
				confirmed = true;
			}
		}
		catch(Exception ex)
		{
			Log.logger.debug(Log.stackTrace(ex));
			confirmed = false;
		}
	}

	@Override
	public void mouseClicked(MouseEvent event)
	{
	}

	@Override
	public void mousePressed(MouseEvent event)
	{
	}

	@Override
	public void mouseReleased(MouseEvent event)
	{
		refreshInfo();
	}

	@Override
	public void mouseEntered(MouseEvent event)
	{
	}

	@Override
	public void mouseExited(MouseEvent event)
	{
	}

	private void onEscape(ActionEvent event)
	{
		cancel();
	}

	// Decodes the string table: two encoded blocks of length-prefixed chunks, each XOR-masked with its own key.
	static
	{
		String[] decoded = new String[71];
		int count = 0;
		String data = "E\u000c`h_sB^\u0008f.[sUY\u0008\rV\u0008xl\u000f*\u0001\u0004Asr@m\rE\u000c`h_sB^\u0008f.@q\u0015E\u000c`h_sB^\u0008f.BuEPCxa]}D\u000eV\u0008xl\u000f*\u0001\u0006AfiHrU\u0008\\\u0003ge[i\u0001\u0005\u000eV\u0008xl\u000f*\u0001\u0007Asr@mY\u0004[\u000cye\u0008\\\u0003ge[i\u0001\u0001(v\u0002alK:OZ\u00194rJiUZ\u001fq [rD\u0015\u0009}aCuF\u0012\u001e4s[{UPW4{R\u0014\u001a\u0004yaH\u007fR\u001a\u000cdppsBZ\u0003:pA}\u000eV\u0008xl\u000f*\u0001\u0006Asr@mY\u0006[\u0002fmNv\u0008V\u0008xl\u000f*\u0001\u0005\u0002n0\u0005R\u001f{wW\u0006n\nfoXG\u0005Y\u000cfgJ\u0002n0\u0008n0O]tGzh\u0013E\u000c`h_sB^\u0008f.@jD[C`i_\u0006n\nfoXG\u0008V\u0008xl\u000f*\u0001\u0005\u0004n0O]\u0010E\u000c`h_sB^\u0008f.LvNF\u0008\u0006V\u000czcJv\u0007V\u0002ypNyU\u0008V\u0008xl\u000f*\u0001\u0005\u0008V\u0008xl\u000f+\u0001\u0005\u0004[\u000cye\u0006n\nfoXG\u000fa\u0005q IsMPJg A{LP\u0002n0\u0005R\u001f{wW\u0010\\\u000e{n\\5QT\u0019|pFyJP\u001f";
		int dataLength = "E\u000c`h_sB^\u0008f.[sUY\u0008\rV\u0008xl\u000f*\u0001\u0004Asr@m\rE\u000c`h_sB^\u0008f.@q\u0015E\u000c`h_sB^\u0008f.BuEPCxa]}D\u000eV\u0008xl\u000f*\u0001\u0006AfiHrU\u0008\\\u0003ge[i\u0001\u0005\u000eV\u0008xl\u000f*\u0001\u0007Asr@mY\u0004[\u000cye\u0008\\\u0003ge[i\u0001\u0001(v\u0002alK:OZ\u00194rJiUZ\u001fq [rD\u0015\u0009}aCuF\u0012\u001e4s[{UPW4{R\u0014\u001a\u0004yaH\u007fR\u001a\u000cdppsBZ\u0003:pA}\u000eV\u0008xl\u000f*\u0001\u0006Asr@mY\u0006[\u0002fmNv\u0008V\u0008xl\u000f*\u0001\u0005\u0002n0\u0005R\u001f{wW\u0006n\nfoXG\u0005Y\u000cfgJ\u0002n0\u0008n0O]tGzh\u0013E\u000c`h_sB^\u0008f.@jD[C`i_\u0006n\nfoXG\u0008V\u0008xl\u000f*\u0001\u0005\u0004n0O]\u0010E\u000c`h_sB^\u0008f.LvNF\u0008\u0006V\u000czcJv\u0007V\u0002ypNyU\u0008V\u0008xl\u000f*\u0001\u0005\u0008V\u0008xl\u000f+\u0001\u0005\u0004[\u000cye\u0006n\nfoXG\u000fa\u0005q IsMPJg A{LP\u0002n0\u0005R\u001f{wW\u0010\\\u000e{n\\5QT\u0019|pFyJP\u001f".length();
		int chunkLength = 16;
		int position = -1;
		int key = 8;
		boolean secondPart = false;
		while(true)
		{
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch(index % 7)
				{
					case 0:
						mask = 61;
						break;
					case 1:
						mask = 101;
						break;
					case 2:
						mask = 28;
						break;
					case 3:
						mask = 8;
						break;
					case 4:
						mask = 39;
						break;
					case 5:
						mask = 18;
						break;
					default:
						mask = 41;
				}
				chars[index] = (char)(chars[index] ^ (key ^ mask));
				index++;
			}
			while(index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if(position < dataLength)
			{
				chunkLength = data.charAt(position);
				continue;
			}
			if(secondPart)
			{
				break;
			}
			data = "\u001bE5!BgLI\u000c>?\r \u0011\u0008A-%\u0012>\u000f\u0013E+c\u00016\u0002\u001bE5\u0008\u001bE5!BfLH\u0006<I8!\r0\u0006<I8!\r0\u000f\u0008A-%\u0012>\u000f\u0013E+c\u000b9\n\u0017\u0006\u001bA7.\u0007;\u0008#G+\"\u0015\n7%\u000b\u001eO5)\u0007%3\u0017P<#\u0002\u0017K\u0002\u0017K\u0016\u0008A-%\u0012>\u000f\u0013E+c\u000f8\u0008\u001d\u000e7\"\u0010:\r\u0014\u001d;O,!\u0006w\u0002\u0017Ty>\n8\u001bXT1(B3\u0005\u0019L6*Xw\u0017\u0005\r\u001bE5!BgLH\u000c>?\r \u0008\u001bE5!BdLH\u0006#G+\"\u0015\n\u0008#}\u0002\u00109\n7%\u000c#}\u0002*\u00108\u001b%{\u0004\u0016?\u000b\u000f\u0000j}C{\u0004X\u0013il\u0008\u001bE5!BeLH\u000e\u001bE5!BgLJ\u000c>?\r \u0014\u0007\u001bO4=\u00034\u0018\u0002#}\u0003X\ry\u0001X\u0017\u0008A-%\u0012>\u000f\u0013E+c\u000f8\u0008\u001d\u000e:\"\u000f'\r\u001bT\u000e\u001bE5!BgLH\u000c>?\r \u0014\u0008#}\u0002*\u00108\u001b%\u0008\u0011N*(\u0016$LH\u000f\u0008A-%\u0012>\u000f\u0013E+c\u000f8\u0008\u001d\u0006#G+\"\u0015\n\u0008\u0011N*(\u0016$LH\u0005\u0014A+*\u0007\u0008\u001bE5!BgLI\u0010\u0011C6#\u0011x\u001c\u0019T1=\u000b4\u0007\u001dR\u0001X";
			dataLength = "\u001bE5!BgLI\u000c>?\r \u0011\u0008A-%\u0012>\u000f\u0013E+c\u00016\u0002\u001bE5\u0008\u001bE5!BfLH\u0006<I8!\r0\u0006<I8!\r0\u000f\u0008A-%\u0012>\u000f\u0013E+c\u000b9\n\u0017\u0006\u001bA7.\u0007;\u0008#G+\"\u0015\n7%\u000b\u001eO5)\u0007%3\u0017P<#\u0002\u0017K\u0002\u0017K\u0016\u0008A-%\u0012>\u000f\u0013E+c\u000f8\u0008\u001d\u000e7\"\u0010:\r\u0014\u001d;O,!\u0006w\u0002\u0017Ty>\n8\u001bXT1(B3\u0005\u0019L6*Xw\u0017\u0005\r\u001bE5!BgLH\u000c>?\r \u0008\u001bE5!BdLH\u0006#G+\"\u0015\n\u0008#}\u0002\u00109\n7%\u000c#}\u0002*\u00108\u001b%{\u0004\u0016?\u000b\u000f\u0000j}C{\u0004X\u0013il\u0008\u001bE5!BeLH\u000e\u001bE5!BgLJ\u000c>?\r \u0014\u0007\u001bO4=\u00034\u0018\u0002#}\u0003X\ry\u0001X\u0017\u0008A-%\u0012>\u000f\u0013E+c\u000f8\u0008\u001d\u000e:\"\u000f'\r\u001bT\u000e\u001bE5!BgLH\u000c>?\r \u0014\u0008#}\u0002*\u00108\u001b%\u0008\u0011N*(\u0016$LH\u000f\u0008A-%\u0012>\u000f\u0013E+c\u000f8\u0008\u001d\u0006#G+\"\u0015\n\u0008\u0011N*(\u0016$LH\u0005\u0014A+*\u0007\u0008\u001bE5!BgLI\u0010\u0011C6#\u0011x\u001c\u0019T1=\u000b4\u0007\u001dR\u0001X".length();
			chunkLength = 13;
			position = -1;
			key = 69;
			secondPart = true;
		}
		strings = decoded;
		bundleName = strings[69];
	}
}
