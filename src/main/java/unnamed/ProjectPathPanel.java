package unnamed;

import annotations.NotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JFileChooser;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class ProjectPathPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	public static final int BATCH_SIZE = 2000;
	
	private static Guard[] guards;
	private static final String[] STRINGS;
	
	public boolean pathExists() {
		if (Mirage.isPlaceholder(this.getPath())) {
			return false;
		}
		return Files.exists(this.getPath());
	}
	
	public boolean isEmptyDirectory() {
		final Path path = getPath();
		if (!Mirage.isPlaceholder(path)) {
			final File directory = path.toFile();
			if (directory.isDirectory()) {
				return directory.list().length == 0;
			}
		}
		return false;
	}
	
	private boolean optionsVisible;
	private Component parentComponent;
	private JPanel borderPanel;
	private boolean initialized;
	private boolean updating;
	private JPanel mainPanel;
	private JPanel typePanel;
	private File applicationDir;
	private File projectDir;
	private JRadioButton applicationButton;
	private JRadioButton projectButton;
	JRadioButton customButton;
	private JTextField pathField;
	private JButton browseButton;
	private final ButtonGroup typeGroup;
	private String basePath;
	private JPanel pathPanel;
	private JLabel statusIcon;
	private boolean validateOnChange;
	private boolean requireWritable;
	private static String okIconPath;
	private static String warnIconPath;
	private static String errorIconPath;
	private static final String columnConstraints;
	private static final String layoutConstraints;
	private boolean relative;
	private Path path;
	private String relativePath;
	private String title;
	private String hint;
	private JLabel hintLabel;
	private String lastEnteredPath;
	private String applicationPath;
	private String projectPath;
	private boolean includeFileName;
	private JLabel typeLabel;
	
	public TitledBorder titledBorder;
	
	public boolean isRelative() {
		return this.relative;
	}
	
	public void setIncludeFileName(final boolean includeFileName) {
		this.includeFileName = includeFileName;
	}
	
	public void setDirectories(final String appDir, final String projDir) {
		if (appDir != null) {
			this.applicationDir = new File(appDir);
		}
		if (projDir != null) {
			this.projectDir = new File(projDir);
		}
	}
	
	final void refresh() {
		final Guard[] guards = getGuards();
		if (!this.initialized || this.updating) {
			this.updating = false;
			return;
		}
		try {
			this.updating = true;
			this.relative = false;
			this.applicationButton.setEnabled(true);
			this.projectButton.setEnabled(true);
			this.customButton.setEnabled(true);
			String extraPath = "";
			String currentRwPath = this.relativePath;
			if (this.includeFileName) {
				currentRwPath = String.valueOf(this.relativePath) + File.separator + this.projectDir.getName();
				if (guards == null) {
					currentRwPath = this.relativePath;
				}
			}
			if (this.applicationButton.isSelected()) {
				this.basePath = this.applicationDir.getAbsolutePath();
				extraPath = currentRwPath;
				this.applicationPath = String.valueOf(this.basePath) + extraPath;
				this.pathField.setText(this.applicationPath);
			}
			if (this.projectButton.isSelected()) {
				this.basePath = this.projectDir.getAbsolutePath();
				extraPath = this.relativePath;
				this.projectPath = String.valueOf(this.basePath) + extraPath;
				this.pathField.setText(this.projectPath);
			}
			if (this.customButton.isSelected()) {
				this.lastEnteredPath = this.pathField.getText();
				this.basePath = this.pathField.getText();
				if (this.applicationDir != null && this.basePath.toLowerCase().startsWith(this.applicationDir.getAbsolutePath().toLowerCase())) {
					extraPath = this.basePath.substring(this.applicationDir.getAbsolutePath().length());
					this.basePath = this.applicationDir.getAbsolutePath();
					if (guards == null) {
						extraPath = "";
					}
				}
				else {
					extraPath = "";
				}
			}
			final Boolean isResolved = ProjectPathPanel.validatePath(this.pathField, this.statusIcon, this.basePath, extraPath, this.validateOnChange, this.requireWritable);
			resolve: {
				if (this.validateOnChange) {
					if (!isResolved) {
						this.path = Defaults.EMPTY_PATH;
						this.relative = false;
						if (guards != null) {
							break resolve;
						}
					}
					this.path = Paths.get(this.basePath, extraPath);
					this.relative = true;
					if (guards != null) {
						break resolve;
					}
				}
				if (isResolved == null) {
					this.path = Defaults.EMPTY_PATH;
					this.relative = false;
					if (guards != null) {
						break resolve;
					}
				}
				this.path = Paths.get(this.basePath, extraPath);
				this.relative = true;
			}
			this.pathField.setToolTipText(this.pathField.getText());
			DataChangeEvent event = null;
			for (final DataChangeListener listener : this.getPathListeners()) {
				if (event == null) {
					event = new DataChangeEvent(this);
				}
				listener.onStateChanged(event);
			}
			this.updating = false;
		}
		catch (Exception e) {
			Log.logger.error(STRINGS[13] + e.getMessage());
		}
		this.updating = false;
	}
	
	public PathType getType() {
		if (this.pathField.getText().equals(this.applicationPath)) {
			return PathType.APPLICATION;
		}
		if (this.pathField.getText().equals(this.projectPath)) {
			return PathType.PROJECT;
		}
		return PathType.CUSTOM;
	}
	
	public void setType(final PathType type) {
		final Guard[] guards = getGuards();
		if (type.equals(PathType.APPLICATION)) {
			this.applicationButton.setSelected(true);
			if (guards != null) {
				return;
			}
		}
		if (type.equals(PathType.PROJECT)) {
			this.projectButton.setSelected(true);
			if (guards != null) {
				return;
			}
		}
		if (type.equals(PathType.CUSTOM)) {
			this.customButton.setSelected(true);
		}
	}
	
	public Path getPath() {
		return this.path;
	}
	
	@Deprecated
	public void setPath(final String newPath) {
		this.path = Paths.get(newPath);
		this.pathField.setText(newPath);
		this.refresh();
		if (Guard.current() != null) {
			setGuards(new Guard[4]);
		}
	}
	
	public void setPath(@NotNull final Path newPath) {
		this.path = newPath;
		this.pathField.setText(this.path.toString());
		this.refresh();
	}
	
	public void addPathListener(final DataChangeListener listener) {
		this.listenerList.add(DataChangeListener.class, listener);
	}
	
	public void removePathListener(final DataChangeListener listener) {
		this.listenerList.remove(DataChangeListener.class, listener);
	}
	
	public void addPathConverter(final PathConverter converter) {
		this.listenerList.add(PathConverter.class, converter);
	}
	
	public void removePathConverter(final PathConverter converter) {
		this.listenerList.remove(PathConverter.class, converter);
	}
	
	public DataChangeListener[] getPathListeners() {
		return this.listenerList.getListeners(DataChangeListener.class);
	}
	
	public void setStatus(final boolean valid, final String borderTitle, final String toolTip) {
		EventQueue.invokeLater(() -> {
			try {
				final String icon = valid ? ProjectPathPanel.okIconPath : ProjectPathPanel.errorIconPath;
				this.statusIcon.setIcon(new ImageIcon(Images.load(icon)));
				this.statusIcon.setToolTipText(toolTip);
				final TitledBorder border = (TitledBorder) this.borderPanel.getBorder();
				if (border != null) {
					final Color color = valid ? Color.GREEN.darker() : Color.RED;
					border.setTitle(borderTitle);
					border.setTitleColor(color);
				}
				this.borderPanel.validate();
				this.borderPanel.updateUI();
			}
			catch (Exception e) {
				Log.logger.error(e);
			}
		});
	}
	
	private Path getTextPath() {
		return Paths.get(this.pathField.getText());
	}
	
	private Path applyConverters(Path path) {
		final Guard[] guards = getGuards();
		final PathConverter[] converters = this.listenerList.getListeners(PathConverter.class);
		int i = 0;
		// without guards the first converter is applied before the bounds check
		boolean checkBounds = guards != null;
		while (true) {
			if (checkBounds && i >= converters.length) {
				return path;
			}
			path = converters[i].convert(path);
			++i;
			checkBounds = true;
		}
	}
	
	private void onPathEdited(final ChangeEvent event) {
		Path path = this.relative ? this.path : this.getTextPath();
		final Path converted = this.applyConverters(path);
		if (!converted.equals(path)) {
			this.setPath(converted);
		}
	}
	
	public static Boolean validatePath(final JTextField pathField, final JLabel statusLabel, final String basePath, final String extraPath, final boolean validateOnChange, final boolean requireWritable) {
		final Guard[] guards = getGuards();
		Boolean result = null;
		try {
			String testPath = basePath;
			trim: {
				if (testPath.equals("")) {
					testPath = pathField.getText();
					if (!testPath.endsWith(File.separator)) {
						break trim;
					}
					testPath = testPath.substring(0, testPath.lastIndexOf(File.separator));
					if (guards != null) {
						break trim;
					}
				}
				final File existing = new File(testPath);
				if (existing.exists() || extraPath == null) {
					break trim;
				}
				if (extraPath.equals("") && testPath.endsWith(extraPath)) {
					break trim;
				}
				testPath = testPath.substring(0, testPath.lastIndexOf(File.separator));
			}
			final File file2 = new File(testPath);
			String icon = "";
			String message = "";
			statusLabel.setText("");
			if (validateOnChange) {
				if (new File(pathField.getText()).exists()) {
					icon = ProjectPathPanel.okIconPath;
					message = Messages2.get(STRINGS[20]);
					pathField.setForeground(statusLabel.getForeground());
					result = true;
				}
				else {
					icon = ProjectPathPanel.errorIconPath;
					message = Messages2.get(STRINGS[15]);
					pathField.setForeground(Color.RED);
					result = false;
				}
			}
			else if (!file2.toString().equals("") && file2.getParent() != null && new File(file2.getParent()).canWrite()) {
				if (new File(pathField.getText()).exists()) {
					icon = ProjectPathPanel.okIconPath;
					message = Messages2.get(STRINGS[9]);
					pathField.setForeground(Color.BLACK);
					result = true;
				}
				else {
					icon = ProjectPathPanel.warnIconPath;
					message = Messages2.get(STRINGS[32]);
					pathField.setForeground(Colors.WARNING);
					result = false;
				}
			}
			else {
				icon = ProjectPathPanel.errorIconPath;
				message = Messages2.get(STRINGS[10]);
				pathField.setForeground(Color.RED);
			}
			statusLabel.setIcon(IconLoader.loadIconFromParts(STRINGS[25], icon, 14));
			statusLabel.setToolTipText(message);
		}
		catch (Exception e) {
			Log.logger.error(Log.format(e));
		}
		return result;
	}
	
	public ProjectPathPanel(final Component parent, final String appDir, final String projDir, final String title, final String relativePath, final String hint, final boolean showIcon, final boolean validateOnChange, final boolean requireWritable) {
		this.optionsVisible = false;
		this.parentComponent = null;
		this.initialized = false;
		this.updating = false;
		this.applicationDir = null;
		this.projectDir = null;
		this.typeGroup = new ButtonGroup();
		this.path = Defaults.EMPTY_PATH;
		this.relativePath = "";
		this.title = "";
		this.hint = "";
		this.lastEnteredPath = "";
		this.projectPath = "";
		this.includeFileName = false;
		try {
			this.borderPanel = new JPanel();
			if (appDir != null) {
				this.applicationDir = new File(appDir);
			}
			if (projDir != null) {
				this.projectDir = new File(projDir);
			}
			this.parentComponent = parent;
			this.relativePath = relativePath;
			this.title = title;
			this.hint = hint;
			this.validateOnChange = validateOnChange;
			this.requireWritable = requireWritable;
			this.setLayout(new MigLayout(STRINGS[7], STRINGS[5], STRINGS[34]));
			this.setPreferredSize(new Dimension(425, 58));
			if (!this.title.equals("")) {
				this.titledBorder = new TitledBorder(null, this.title, 4, 2, null, null);
				this.borderPanel.setBorder(this.titledBorder);
			}
			this.borderPanel.setLayout(new MigLayout(STRINGS[4], STRINGS[38], STRINGS[27]));
			this.add(this.borderPanel, STRINGS[6]);
			this.mainPanel = new JPanel();
			this.borderPanel.add(this.mainPanel, STRINGS[22]);
			this.mainPanel.setLayout(new MigLayout(STRINGS[4], STRINGS[38], STRINGS[36]));
			(this.typePanel = new JPanel()).setBorder(null);
			this.mainPanel.add(this.typePanel, STRINGS[39]);
			this.typePanel.setLayout(new MigLayout(STRINGS[4], STRINGS[21], STRINGS[27]));
			this.hintLabel = new JLabel("");
			this.typePanel.add(this.hintLabel, STRINGS[26]);
			(this.customButton = new JRadioButton(Messages2.get(STRINGS[8]))).setSelected(true);
			this.typeGroup.add(this.customButton);
			this.customButton.addActionListener(event -> {
				if (!this.lastEnteredPath.equals("")) {
					this.pathField.setText(this.lastEnteredPath);
				}
				this.refresh();
			});
			this.customButton.setEnabled(false);
			this.applicationButton = new JRadioButton(Messages2.get(STRINGS[24]));
			this.typeGroup.add(this.applicationButton);
			this.applicationButton.addActionListener(event -> this.refresh());
			this.applicationButton.setVisible(showIcon);
			this.projectButton = new JRadioButton(Messages2.get(STRINGS[30]));
			this.projectButton.setSelected(true);
			this.typeGroup.add(this.projectButton);
			this.projectButton.addActionListener(event -> this.refresh());
			this.typePanel.add(this.projectButton, STRINGS[35]);
			this.typePanel.add(this.applicationButton, STRINGS[2]);
			this.customButton.setAlignmentX(0.5f);
			this.typePanel.add(this.customButton, STRINGS[33]);
			this.typeLabel = new JLabel(Messages2.get(STRINGS[14]));
			this.typePanel.add(this.typeLabel, STRINGS[23]);
			this.typePanel.setVisible(this.optionsVisible);
			this.pathPanel = new JPanel();
			this.mainPanel.add(this.pathPanel, STRINGS[17]);
			this.pathPanel.setLayout(new MigLayout(STRINGS[4], STRINGS[11], STRINGS[27]));
			this.statusIcon = new JLabel(STRINGS[40]);
			this.pathPanel.add(this.statusIcon, STRINGS[1]);
			this.pathField = new JTextField();
			this.pathPanel.add(this.pathField, STRINGS[18]);
			this.pathField.setColumns(10);
			ComponentBinder.addChangeListener(this.pathField, this::onPathEdited);
			this.pathField.addKeyListener(new PathKeyListener(this));
			this.pathField.setToolTipText(this.hint);
			this.pathField.setFont(new Font(STRINGS[28], Font.PLAIN, 11));
			this.pathField.setColumns(10);
			(this.browseButton = new JButton()).setIcon(IconLoader.loadIconFromParts(STRINGS[31], STRINGS[12], 24));
			this.browseButton.setMaximumSize(new Dimension(30, 30));
			this.browseButton.setFocusPainted(false);
			this.pathPanel.add(this.browseButton, STRINGS[3]);
			this.browseButton.addActionListener(event -> {
				final File newF = new File(this.pathField.getText());
				String dlgPath = null;
				final ChooserDialog dlg = new ChooserDialog();
				dlg.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				dlg.setCurrentDirectory(newF.getAbsoluteFile());
				dlg.setSelectedFile(newF.getAbsoluteFile());
				dlg.setDialogTitle(Messages2.get(STRINGS[29]));
				dlg.setApproveButtonText(Messages2.get(STRINGS[16]));
				final int returnVal = dlg.showOpenDialog(parent);
				if (parent != null) {
					parent.requestFocus();
				}
				switch (returnVal) {
					case 0: {
						if (dlg.getSelectedFile() != null) {
							if (dlg.getSelectedFile().exists()) {
								dlgPath = dlg.getSelectedFile().getAbsolutePath();
							}
							else {
								dlgPath = new File(dlg.getSelectedFile().getParent()).getAbsolutePath();
							}
							this.pathField.setText(dlgPath);
							this.lastEnteredPath = this.pathField.getText();
							break;
						}
						break;
					}
				}
				dlg.removeAll();
				if (!this.customButton.isSelected()) {
					this.customButton.setSelected(true);
				}
				this.refresh();
			});
			this.initialized = true;
			this.refresh();
		}
		catch (Exception e) {
			Log.logger.error(e);
		}
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setTitle(final String title) {
		this.title = title;
		this.titledBorder.setTitle(title);
	}
	
	public String getRelativePath() {
		return this.relativePath;
	}
	
	public void setRelativePath(final String relativePath) {
		this.relativePath = relativePath;
	}
	
	public static void setGuards(final Guard[] guards) {
		ProjectPathPanel.guards = guards;
	}
	
	public static Guard[] getGuards() {
		return ProjectPathPanel.guards;
	}
	
	// Decodes the obfuscated string table.
	static {
		final String[] table = new String[41];
		int index = 0;
		setGuards(new Guard[5]);
		String data = "\u001d\u0019\u0003w\u0000<\n\u0003\u0011\u0019xY-\u0016\n\u0008\u000e\u001d\u001bsWmX]\u0013\u000e\u001d\u001bsWlX]T\u001fv\u00138\u0015\u0002\u001c\u0012?D\u0008\u000e\u001d\u001bsWoX]\u0008\u0004\u0016\u0004z\u0003.X_\u00066\u001f\u0005p\u0000\u0000\r\u000e\u001d\u001bsWmX]T\u0010m\u0018*\u0008\u0004\u0016\u0004z\u0003.X]\u0017\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Y|\u0002.\u000c\u0002\u0015\u0017\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Yz\u000f4\u000b\u0019\u000b\u0019\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Ym\u0012<\u001c\u0002\u0016\u001bf\n6%,x\u00052\u000f0#*\u0006\u000f\n\u0018h\u00048\u0013=\u0019\u0003wW>\u0010\u0008\u001b\u001c?\u0011<\u0011\u0001\u001d\u0013%W\u0015\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Yk\u000e-\u001d\u0018\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Yr\u001e.\u000b\u0004\u0016\u0010\u0017\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Yl\u00121\u001d\u000e\u000c\u000e\u000e\u001d\u001bsWmX\\T\u0010m\u0018*\u0000\u000e\u000e\u001d\u001bsWlX]T\u0010m\u0018*\u0000\u0014\u0004\u001b\u0018q\u0004r\u0008\u001f\u0017\u0011v\u001b8W\u0002\u0013Yo\u0019:";
		int dataLength = "\u001d\u0019\u0003w\u0000<\n\u0003\u0011\u0019xY-\u0016\n\u0008\u000e\u001d\u001bsWmX]\u0013\u000e\u001d\u001bsWlX]T\u001fv\u00138\u0015\u0002\u001c\u0012?D\u0008\u000e\u001d\u001bsWoX]\u0008\u0004\u0016\u0004z\u0003.X_\u00066\u001f\u0005p\u0000\u0000\r\u000e\u001d\u001bsWmX]T\u0010m\u0018*\u0008\u0004\u0016\u0004z\u0003.X]\u0017\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Y|\u0002.\u000c\u0002\u0015\u0017\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Yz\u000f4\u000b\u0019\u000b\u0019\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Ym\u0012<\u001c\u0002\u0016\u001bf\n6%,x\u00052\u000f0#*\u0006\u000f\n\u0018h\u00048\u0013=\u0019\u0003wW>\u0010\u0008\u001b\u001c?\u0011<\u0011\u0001\u001d\u0013%W\u0015\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Yk\u000e-\u001d\u0018\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Yr\u001e.\u000b\u0004\u0016\u0010\u0017\u001d\n\u0018u\u0012>\u000c\u001d\u0019\u0003w\u0007<\u0016\u0008\u0014Yl\u00121\u001d\u000e\u000c\u000e\u000e\u001d\u001bsWmX\\T\u0010m\u0018*\u0000\u000e\u000e\u001d\u001bsWlX]T\u0010m\u0018*\u0000\u0014\u0004\u001b\u0018q\u0004r\u0008\u001f\u0017\u0011v\u001b8W\u0002\u0013Yo\u0019:".length();
		char chunkLength = '\u000f';
		int position = -1;
		int key = 116;
		boolean lastPart = false;
		while (true) {
			++position;
			final char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
					case 0: {
						mask = 25;
						break;
					}
					case 1: {
						mask = 12;
						break;
					}
					case 2: {
						mask = 3;
						break;
					}
					case 3: {
						mask = 107;
						break;
					}
					case 4: {
						mask = 3;
						break;
					}
					case 5: {
						mask = 41;
						break;
					}
					default: {
						mask = 12;
						break;
					}
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				++j;
			} while (j < chars.length);
			table[index++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			lastPart = true;
			data = "1&4Y>\u0012 15/[+\u0010:$8uU4\u001d0$&uV#\u0018'5'uR5\u0015z4'>W\u000e\u001a\u0009\u0000n\u0000,\u000f\u001c\u000f<A4\u0006\u0009\r\"17_{Atqx<A4\u0006\u0008\"17_{Btq\u001c1&4Y>\u0012 15/[+\u0010:$8uR+\u00018(7:G2\u001e:\r(74](^$3;=Z7\u0014\u0008\"17_{Etq\u0002\u001a\u0009\u0006\u0005=:_4\u0016\u00171&4Y>\u0012 15/[+\u0010:$8uP3\u001e;21\u00181&4Y>\u0012 15/[+\u0010:$8uC)\u001e>$7/\r(74](^$3;=Z7\u0014\u00181&4Y>\u0012 15/[+\u0010:$8uP)\u0014551?\u0008\"17_{Ctq\u0006\u001a3)\\,,\u0008\"17_{Atq\u0004\u001a\u0009\u0000n\u0017(74](^$3;=Z7\u0014{$&)\\)_$/3\u0006\u001a3)\\,,\u0013\"17_{Atqx3Z?\u00149.0>\u0013h\u0001a";
			dataLength = "1&4Y>\u0012 15/[+\u0010:$8uU4\u001d0$&uV#\u0018'5'uR5\u0015z4'>W\u000e\u001a\u0009\u0000n\u0000,\u000f\u001c\u000f<A4\u0006\u0009\r\"17_{Atqx<A4\u0006\u0008\"17_{Btq\u001c1&4Y>\u0012 15/[+\u0010:$8uR+\u00018(7:G2\u001e:\r(74](^$3;=Z7\u0014\u0008\"17_{Etq\u0002\u001a\u0009\u0006\u0005=:_4\u0016\u00171&4Y>\u0012 15/[+\u0010:$8uP3\u001e;21\u00181&4Y>\u0012 15/[+\u0010:$8uC)\u001e>$7/\r(74](^$3;=Z7\u0014\u00181&4Y>\u0012 15/[+\u0010:$8uP)\u0014551?\u0008\"17_{Ctq\u0006\u001a3)\\,,\u0008\"17_{Atq\u0004\u001a\u0009\u0000n\u0017(74](^$3;=Z7\u0014{$&)\\)_$/3\u0006\u001a3)\\,,\u0013\"17_{Atqx3Z?\u00149.0>\u0013h\u0001a".length();
			chunkLength = '\'';
			position = -1;
			key = 88;
		}
		STRINGS = table;
		columnConstraints = STRINGS[38];
		layoutConstraints = STRINGS[4];
		ProjectPathPanel.okIconPath = STRINGS[19];
		ProjectPathPanel.warnIconPath = STRINGS[0];
		ProjectPathPanel.errorIconPath = STRINGS[37];
	}
}
