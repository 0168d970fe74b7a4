package unnamed;

import annotations.NotNull;
import annotations.Nullable;
import org.jogamp.vecmath.Matrix4d;
import geometry.TargetPoint;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.stage.FileChooser;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog zum Importieren von Dateien.
 */
public class FileImportDialog extends FileChooserDialog implements
    KeyHandler {

	private static final boolean VERBOSE = false;
	private static final long serialVersionUID = 1L;


    public static final CustomProfile defaultFormat;

	private static boolean metadataAllowed = true;
	
	public @Nullable ChoiceUtils progressDialog = null;
	@Nullable
	ImportWorker importWorker = null;
	private JButton importButton;
	private JButton cancelButton;
	private JTextField pathField;
	private JLabel summaryLabel;
	private JCheckBox recursiveCheckBox;
	private JCheckBox mergeCheckBox;
	private JCheckBox skipErrorsCheckBox;

	private @Nullable JCheckBox rememberChoiceCheckBox;

	private JComboBox<Unit> unitComboBox;
	private JComboBox<Profile> formatComboBox;
	private JCheckBox lockedCheckBox;
	private Settings settings;
	private ActiveProject context;
	private JPanel unitPanel = null;
	private JPanel optionsPanel = null;
	private static FileFormat sharedState;
	// schließt den Dialog bei Escape
	ActionListener escapeListener = e -> dispose();
	private boolean hasErrors = false;
	private TargetPoint offsetVector;
	private TargetPoint rotationVector;
	@Nullable
	protected static File lastDirectory;
	@Nullable
	protected static FileChooser.ExtensionFilter lastFilter;
	private List<DocumentLoader3> importedFiles;

	private static final String[] strings;

	// Texte der Klasse werden beim Laden entschlüsselt
	static {
		String[] decoded = new String[77];
		int index = 0;
		String encoded = "r]sr\u0000d){Fk9\u001a|4yUmn\u000f]Yox\u001b}yr]q~\u001aa<p\u0008wQs{I;y$\u0002Oi\u0006wUqt\u000ce\u0006wUqt\u000ce\u0013r]sr\u0000d){Fk9\u001bl4qY}r\u001b\u000ewQs{I9y'\u0018xe\u0006~!\u000fr]sr\u0000d){Fk9\u001cg0`\u001c(\\kz\u00057ev\n:dU&;*\u0008}eW,*(\u001bwc\u0004eg\u0015r]sr\u0000d){Fk9\u001ab0dQme\u0006{*\u0014r]sr\u0000d){Fk9\u001bl:aFl~\u001fl\u000fr]sr\u0000d){Fk9\u000f`5q\u0013}Y~p\u000czvuDoH\u0000j6z\u001aoy\u000e\u0006OSmx\u001eT\rWUqy\u0006}yw\\zt\u0002)\u0008wQs{I9y$\u000ewQs{I9y%\u0018xe\u0006~!\u0002.\u0014\u0008wQs{I8y$\u000f}Zlr\u001dzy$\u0018he\u0008yy&\u0008}Zlr\u001dzy!\u0011r]sr\u0000d){Fk9\u0005f:\u007fQ{\u0019r]sr\u0000d){Fk9\u000ff+yUk9\u001df6x@vg\u0010r]sr\u0000d){Fk9\u000f`5qG\u0008wQs{I;y$\u000ewQs{I9y%\u0018xe\u0006~!\u000ewQs{I9y$\u0018xe\u0006~!\u0010r]sr\u0000d){Fk9\u0004l+sQ\n9\u00192:D$t9\u00192\u0008OSmx\u001eT\u0002I\u0011Z[?q\u0000e<4@p7\u0000d){Fk\u001br]sr\u0000d){Fk9\u001bl4qY}r\u001b'-{[sc\u0000y\u0002Oi\u0004OiDJ\u0008wQs{I8y%\u0016r]sr\u0000d){Fk9\rl-u]s9\u000f`5q\u0017r]sr\u0000d){Fk9\u0000d){Fk9\u000f`5qG\u0011r]sr\u0000d){Fk9\u0000d){Fk\u0002{_";
		int encodedLength = "r]sr\u0000d){Fk9\u001a|4yUmn\u000f]Yox\u001b}yr]q~\u001aa<p\u0008wQs{I;y$\u0002Oi\u0006wUqt\u000ce\u0006wUqt\u000ce\u0013r]sr\u0000d){Fk9\u001bl4qY}r\u001b\u000ewQs{I9y'\u0018xe\u0006~!\u000fr]sr\u0000d){Fk9\u001cg0`\u001c(\\kz\u00057ev\n:dU&;*\u0008}eW,*(\u001bwc\u0004eg\u0015r]sr\u0000d){Fk9\u001ab0dQme\u0006{*\u0014r]sr\u0000d){Fk9\u001bl:aFl~\u001fl\u000fr]sr\u0000d){Fk9\u000f`5q\u0013}Y~p\u000czvuDoH\u0000j6z\u001aoy\u000e\u0006OSmx\u001eT\rWUqy\u0006}yw\\zt\u0002)\u0008wQs{I9y$\u000ewQs{I9y%\u0018xe\u0006~!\u0002.\u0014\u0008wQs{I8y$\u000f}Zlr\u001dzy$\u0018he\u0008yy&\u0008}Zlr\u001dzy!\u0011r]sr\u0000d){Fk9\u0005f:\u007fQ{\u0019r]sr\u0000d){Fk9\u000ff+yUk9\u001df6x@vg\u0010r]sr\u0000d){Fk9\u000f`5qG\u0008wQs{I;y$\u000ewQs{I9y%\u0018xe\u0006~!\u000ewQs{I9y$\u0018xe\u0006~!\u0010r]sr\u0000d){Fk9\u0004l+sQ\n9\u00192:D$t9\u00192\u0008OSmx\u001eT\u0002I\u0011Z[?q\u0000e<4@p7\u0000d){Fk\u001br]sr\u0000d){Fk9\u001bl4qY}r\u001b'-{[sc\u0000y\u0002Oi\u0004OiDJ\u0008wQs{I8y%\u0016r]sr\u0000d){Fk9\rl-u]s9\u000f`5q\u0017r]sr\u0000d){Fk9\u0000d){Fk9\u000f`5qG\u0011r]sr\u0000d){Fk9\u0000d){Fk\u0002{_".length();
		char chunkSize = '\u0012';
		int pos = -1;
		int seed = 86;
		boolean lastPart = false;
		pos++;
		String chunk = encoded.substring(pos, pos + chunkSize);
		while (true) {
			char[] chars = chunk.toCharArray();
			int k = 0;
			do {
				int key;
				switch (k % 7) {
					case 0:
						key = 66;
						break;
					case 1:
						key = 98;
						break;
					case 2:
						key = 73;
						break;
					case 3:
						key = 65;
						break;
					case 4:
						key = 63;
						break;
					case 5:
						key = 95;
						break;
					default:
						key = 15;
						break;
				}
				chars[k] = (char) (chars[k] ^ (seed ^ key));
				k++;
			} while (k < chars.length);
			decoded[index++] = new String(chars).intern();
			if ((pos += chunkSize) < encodedLength) {
				chunkSize = encoded.charAt(pos);
			} else if (lastPart) {
				break;
			} else {
				// zweiter Block mit eigenem Schlüssel
				encoded = "=!\u0007\u00134\u0015V\u000ci\u000b\u0007d\u001bV\u001d,\u0006Ju\u0007\u0004\u001a,\u0012\u000bf\u0015P\u000ci\u0012\u000bf\u0000WG\u0013\u000f \u000e\u000f}\u0019T\u0006;\u0016Dd\u0006K\u000e;\u0007\u0019g\u0007-,\u0004\u000ba\u0018P\u0019\u000f \u000e\u000f}\u0019T\u0006;\u0016Dg\u0001I\u0004(\u0010\u0013:\u0011V\u001b&\u0010\u0019\u0006 $\u0012\u0005f\u0000\u0016\u000f \u000e\u000f}\u0019T\u0006;\u0016D}\u0019T\u0006;\u0016Dr\u001dH\u000c\u0008\n,\u000e\u00064E\u0004Y\u0011\u000f \u000e\u000f}\u0019T\u0006;\u0016Dw\u0015J\n,\u000e\u0001c\u0004\u00069\u0007\u0004\n2.\u0010\u0005c)\u007f4\u0012?\u0018\u000f \u000e\u000f}\u0019T\u0006;\u0016Dg\u0001I\u0004(\u0010\u0013:\u0000M\u001d%\u0007\u0018\u000f \u000e\u000f}\u0019T\u0006;\u0016Dg\u0001I\u0004(\u0010\u0013:\u0012M\u0005,\u0011\u000c2\u001497O)\u007f\u000e;\r\u001dI\u0001R\u0008\n,\u000e\u00064D\u0004Y\u000e\n,\u000e\u00064G\u0004Ye\u0005\u0018{\u0003\\\n;\u001f/Js\u0006K\u001c9\u0011\u000c $\u0012\u0005f\u0000M\u0007.LD:\u0010\u000f \u000e\u000f}\u0019T\u0006;\u0016D`\u001dP\u0005,\n\u000f \u000e\u000f}\u0019T\u0006;\u0016\u000e\n,\u000e\u00064D\u0004[e\u0005\u0018{\u0003\\\u0006*(\u000c\u0009q\u0018\u00042\u001497\u0018\u000f \u000e\u000f}\u0019T\u0006;\u0016Dw\u001cK\u0006:\u0007\u0018:\u0000M\u001d%\u0007\u000c\u0000*\r\u0004g[G\u0006$\u000f\u0005z\u0006\u0000$\u0012\u0005f\u0000\".;\r\u001fd\u0007\u0004\u001e,\u0010\u000f4\u0012K\u001c'\u0006J}\u001a\u0004\u001d!\u0007JF\"iI/\u000b\u0006qZ\u0012\u000f \u000e\u000f}\u0019T\u0006;\u0016Dd\u0011J\r \u000c\r\u000c\u0000*\r\u0004g[G\u0006$\u000f\u0005z\u0011\u000f \u000e\u000f}\u0019T\u0006;\u0016Dr\u001bV\u0004(\u0016\u0008/&\u0010\u0007u\u0000\u001eI\u00082\u001497O)\u007f4\u001a\u000f \u000e\u000f}\u0019T\u0006;\u0016Dg\u0001I\u0004(\u0010\u0013:\u001bJ\u000c/\u000b\u0006q\u001a/&\u0017\u0004pT\u0001\ri\u0005\u0018{\u0001T\u001ai\u000b\u00044QWIaG\u0019=\u0001c\u000c\u0000*\r\u0004g[G\u0006$\u000f\u0005z";
				encodedLength = "=!\u0007\u00134\u0015V\u000ci\u000b\u0007d\u001bV\u001d,\u0006Ju\u0007\u0004\u001a,\u0012\u000bf\u0015P\u000ci\u0012\u000bf\u0000WG\u0013\u000f \u000e\u000f}\u0019T\u0006;\u0016Dd\u0006K\u000e;\u0007\u0019g\u0007-,\u0004\u000ba\u0018P\u0019\u000f \u000e\u000f}\u0019T\u0006;\u0016Dg\u0001I\u0004(\u0010\u0013:\u0011V\u001b&\u0010\u0019\u0006 $\u0012\u0005f\u0000\u0016\u000f \u000e\u000f}\u0019T\u0006;\u0016D}\u0019T\u0006;\u0016Dr\u001dH\u000c\u0008\n,\u000e\u00064E\u0004Y\u0011\u000f \u000e\u000f}\u0019T\u0006;\u0016Dw\u0015J\n,\u000e\u0001c\u0004\u00069\u0007\u0004\n2.\u0010\u0005c)\u007f4\u0012?\u0018\u000f \u000e\u000f}\u0019T\u0006;\u0016Dg\u0001I\u0004(\u0010\u0013:\u0000M\u001d%\u0007\u0018\u000f \u000e\u000f}\u0019T\u0006;\u0016Dg\u0001I\u0004(\u0010\u0013:\u0012M\u0005,\u0011\u000c2\u001497O)\u007f\u000e;\r\u001dI\u0001R\u0008\n,\u000e\u00064D\u0004Y\u000e\n,\u000e\u00064G\u0004Ye\u0005\u0018{\u0003\\\n;\u001f/Js\u0006K\u001c9\u0011\u000c $\u0012\u0005f\u0000M\u0007.LD:\u0010\u000f \u000e\u000f}\u0019T\u0006;\u0016D`\u001dP\u0005,\n\u000f \u000e\u000f}\u0019T\u0006;\u0016\u000e\n,\u000e\u00064D\u0004[e\u0005\u0018{\u0003\\\u0006*(\u000c\u0009q\u0018\u00042\u001497\u0018\u000f \u000e\u000f}\u0019T\u0006;\u0016Dw\u001cK\u0006:\u0007\u0018:\u0000M\u001d%\u0007\u000c\u0000*\r\u0004g[G\u0006$\u000f\u0005z\u0006\u0000$\u0012\u0005f\u0000\".;\r\u001fd\u0007\u0004\u001e,\u0010\u000f4\u0012K\u001c'\u0006J}\u001a\u0004\u001d!\u0007JF\"iI/\u000b\u0006qZ\u0012\u000f \u000e\u000f}\u0019T\u0006;\u0016Dd\u0011J\r \u000c\r\u000c\u0000*\r\u0004g[G\u0006$\u000f\u0005z\u0011\u000f \u000e\u000f}\u0019T\u0006;\u0016Dr\u001bV\u0004(\u0016\u0008/&\u0010\u0007u\u0000\u001eI\u00082\u001497O)\u007f4\u001a\u000f \u000e\u000f}\u0019T\u0006;\u0016Dg\u0001I\u0004(\u0010\u0013:\u001bJ\u000c/\u000b\u0006q\u001a/&\u0017\u0004pT\u0001\ri\u0005\u0018{\u0001T\u001ai\u000b\u00044QWIaG\u0019=\u0001c\u000c\u0000*\r\u0004g[G\u0006$\u000f\u0005z".length();
				chunkSize = '$';
				pos = -1;
				seed = 43;
				lastPart = true;
			}
			pos++;
			chunk = encoded.substring(pos, pos + chunkSize);
		}
		strings = decoded;

	    defaultFormat = new CustomProfile(
		        null, null, ProfileType.USER_DEFINED, strings[42], null);
	    
	    metadataAllowed = true;
	    
	    sharedState = null;

	    lastDirectory = null;
	    lastFilter = null;
	}
	/**
	 * Erzeugt und zeigt einen Fileimporter
	 * */
	public static void show(ToolFrame frame, ActiveProject context, Settings settings){
		FileImportDialog borg = new FileImportDialog(frame, context, settings);
		borg.display(true, true);
	}

	public FileImportDialog(Window window, ActiveProject context, Settings settings) {
		super(window, context);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(true);
		setIconImage(Toolkit.getDefaultToolkit().getImage(ResourceLocator.getBasedResource(strings[13])));
		setTitle(Messages2.translate(strings[59]));

		this.settings = settings;
		this.context = context;
		// Statuswerte definieren
		offsetVector = new TargetPoint(0.0, 0.0, 0.0);
		rotationVector = new TargetPoint(0.0, 0.0, 0.0);

		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(this.escapeListener, keyStroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getContentPane().setLayout(
				new MigLayout(strings[21], strings[14], strings[72]));

		buildUi();

		this.context.register(this);
	}

	public void buildUi() {
		buildPathPanel();
		buildUnitPanel();
		buildOptionsPanel();
		buildButtonPanel();
		pack();
	}

	protected Set<ExportFormat> detectFormats() {
		Guard[] guards = Bootstrap.getGuards();
		Set<ExportFormat> formats = new HashSet<ExportFormat>();
		for (File file : getSelectedFiles()) {
			for (ExportFormat format : ExportFormat.values()) {
				if (format.detects(file)) {
					formats.add(format);
				}
			}
		}
		return formats;
	}

	private void buildPathPanel() {
		if (summaryLabel != null) {
			return; // bereits erstellt
		}
		JPanel panel = new JPanel();
		panel.setBorder(null);
		getContentPane().add(panel, strings[27]);
		panel.setLayout(new MigLayout("", strings[30], strings[34]));

		summaryLabel = new JLabel();
		panel.add(summaryLabel, strings[16]);

		pathField = new JTextField();
		pathField.addKeyListener(new PathKeyListener(this));

		panel.add(pathField, strings[26]);
		pathField.setEditable(false);

		JButton openButton = new JButton();
		openButton.addActionListener(event ->  showAt(this, false));
		openButton.setIcon(IconLoader.loadIconFromParts(strings[69], strings[49], 16));
		openButton.setMaximumSize(new Dimension(30, 30));
		openButton.setFocusPainted(false);
		panel.add(openButton, strings[35]);
		panel.revalidate();
	}

	private void buildUnitPanel() {
		if (this.unitPanel != null) {
			return;
		}
		this.unitPanel = new JPanel();
		getContentPane().add(this.unitPanel, strings[17]);
		this.unitPanel.setLayout(new MigLayout("", strings[53],
				strings[33]));
		JLabel msgUnit = new JLabel(Messages2.translate(strings[8]));
		this.unitPanel.add(msgUnit, strings[55]);
		this.unitComboBox = new JComboBox<Unit>();
		this.unitComboBox.setModel(new DefaultComboBoxModel<Unit>(
				Unit.values()));
		this.unitComboBox.setSelectedItem(Unit.METRE);

		this.unitPanel.add(this.unitComboBox, strings[19]);
		JLabel msgFormat = new JLabel(
				Messages.format(strings[70]));
		this.unitPanel.add(msgFormat, strings[2]);
		msgFormat.setToolTipText(
				Messages.format(strings[23]));
		
		refreshFormatBox(null);
		this.unitPanel.add(this.formatComboBox, strings[56]);
	}

	private void refreshFormatBox(Boolean includeDefault) {
		Guard[] guards = Bootstrap.getGuards();
		Profile[] prepend = new Profile[] { defaultFormat };
		if(!Boolean.TRUE.equals(includeDefault)) {
			prepend = new Profile[] {};
		}
		if (formatComboBox == null) {
			formatComboBox = includeDefault == null ? new JComboBox<>() : createFormatBox(prepend);
			if(guards == null) {
			fillFormatBox(formatComboBox, prepend);
			}
		} else {
			fillFormatBox(formatComboBox, prepend);
		}
		formatComboBox.setSelectedItem(prepend.length == 0 ? Application
				.getInstance().getDefaultProfile() : prepend[0]);
	}

	
	protected boolean onlyDetects(ExportFormat format) {
		Set<ExportFormat> formats = detectFormats();
		if (formats.size() == 1 && formats.contains(format)) {
			return true;
		}
		return false;
	}

	private void editImportSettings() {
		JFrame frame = Context2.getInstance()
				.getFrame();
		Config prefs = Application.getConfig();
		UnitConversionDialog dialog = new UnitConversionDialog(frame,
				null, prefs, DialogMode.IMPORT);
		dialog.setValues(offsetVector);
		dialog.setOffsets(rotationVector);
		dialog.setSourceSystem((Profile) this.formatComboBox
				.getSelectedItem());
		dialog.setSourceUnit((Unit) this.unitComboBox.getSelectedItem());
		dialog.setVisible(true);
		if (dialog.getStatus() == 2) {
			return;
		}

		offsetVector = dialog.readValues();
		rotationVector = dialog.readOffsets();
		formatComboBox.setSelectedItem(dialog.getSourceSystem());
		unitComboBox.setSelectedItem(dialog.getSourceUnit());
	}

	public TargetPoint getOffset() {
		return offsetVector;
	}

	public TargetPoint getRotation() {
		return rotationVector;
	}

	public static JComboBox<Profile> createDefaultFormatBox() {
		return createFormatBox(new Profile[0]);
	}

	public static JComboBox<Profile> createFormatBox(Profile[] prepend) {
		JComboBox<Profile> formatComboBox = new JComboBox<Profile>();
		fillFormatBox(formatComboBox, prepend);
		return formatComboBox;
	}

	public static Profile[] resolveFormats(Profile[] prepend) {
		Profile[] registered = Application.getProfiles(true);
		if (prepend == null) {
			return registered;
		}
		return CollectionUtil.concat(prepend, registered);
	}

	public static void fillFormatBox(JComboBox<Profile> formatComboBox,
			Profile[] prepend) {
		formatComboBox.setRenderer(new ComboRenderer());
		formatComboBox.setModel(new DefaultComboBoxModel<Profile>(
				resolveFormats(prepend)));
	}

	private void buildOptionsPanel() {
		Guard[] guards = Bootstrap.getGuards();
		if (optionsPanel == null) {
			optionsPanel = new JPanel();
			if(guards == null) {
			optionsPanel.removeAll();
			}
		} else {
			optionsPanel.removeAll();
		}
		getContentPane().add(optionsPanel, strings[61]);
		optionsPanel.setLayout(new MigLayout(strings[20], strings[63], ""));

		recursiveCheckBox = new JCheckBox(
				Messages2.translate(strings[11]));
		optionsPanel.add(recursiveCheckBox);

		lockedCheckBox = new JCheckBox(
				Messages2.translate(strings[22]));
		lockedCheckBox.setSelected(true);
		lockedCheckBox.setEnabled(false);
		optionsPanel.add(lockedCheckBox);

		mergeCheckBox = new JCheckBox(
				Messages2.translate(strings[28]));
		optionsPanel.add(mergeCheckBox);
		mergeCheckBox.setSelected(true);
		mergeCheckBox.setEnabled(metadataAllowed);

		skipErrorsCheckBox = new JCheckBox(
				Messages2.translate(strings[10]));
		skipErrorsCheckBox.setSelected(true);
		optionsPanel.add(skipErrorsCheckBox);

		rememberChoiceCheckBox = new JCheckBox(((Icon) null),
				ServiceRegistry.getSettings().isEnabled());

		rememberChoiceCheckBox.setText(
				Messages.format(strings[6]));
		rememberChoiceCheckBox.setToolTipText(
				Messages.format(strings[32]));
		optionsPanel.add(rememberChoiceCheckBox);
	}

	private void buildButtonPanel() {
		if (cancelButton != null) {
			return; // bereits erstellt
		}

		JPanel panel = new JPanel();
		panel.setBorder(null);
		getContentPane().add(panel, strings[7]);
		panel.setLayout(new MigLayout("", strings[50], strings[3]));

		cancelButton = new JButton(
				 Messages2.translate(strings[47]));
		cancelButton.setIcon(IconLoader.loadIconFromParts(strings[65], strings[4], 12));
		panel.add(this.cancelButton, strings[46]);
		cancelButton.addActionListener(event -> dispose());
		cancelButton.setActionCommand(strings[5]);

		importButton = new JButton(
				Messages2.translate(strings[38]));
		importButton.setIcon(IconLoader.loadIconFromParts(strings[76], strings[39], 16));
		panel.add(importButton, strings[25]);
		importButton.addActionListener(event -> startImport());
		importButton.setActionCommand(strings[66]);

		getRootPane().setDefaultButton(importButton);
	}

	final void updateImportButton() {
		boolean enabled = false;
		String text = pathField.getText().trim();
		String[] paths = pathField.getText().trim().split(";");
		if (paths != null && paths.length > 0) {
			text = paths[0];
		}
		if (new File(text).exists()) {
			enabled = true;
		}
		this.importButton.setEnabled(enabled);
	}
	/**
	 * Leert auf Wunsch das Pfadfeld und öffnet auf Wunsch die Dateiauswahl.
	 */
	public void display(boolean showChooser, boolean updateSelection) {
		if (updateSelection) {
			this.pathField.setText("");
		}
		if (!showChooser) {
			return;
		}
		showAt(getParent(), true);
	}
	
	/**
	 * Öffnet die Dateiauswahl und zeigt danach den Dialog an.
	 * */
	private void showAt(Component component, boolean showImportSettings) {
		Project2 project = AppContext3.getInstance()
				.getActiveProject();
		JFrame frame = context.getFrame();
		frame.setCursor(Cursor.getDefaultCursor());
		if (component == null) {
			component = frame;
		}
		lastDirectory = FileChooserDialog.resolveFile(lastDirectory, settings, project);
		if (!showChooser()) {
			dispose();
			return;
		}
		buildUi();
		refreshSummary();
		setLocationRelativeTo(component);
		setVisible(true);
	}
	
	/**
	 * Aktualisiert die Anzeige für die gewählten Dateien.
	 */
	public void refreshSummary() {
		mergeCheckBox.setEnabled(false);
		skipErrorsCheckBox.setEnabled(false);
		Guard[] guards = Bootstrap.getGuards();

		recursiveCheckBox.setEnabled(false);

		StringBuilder builder = new StringBuilder();
		boolean isRecursive = true;
		boolean isRecursionAllowed = true;
		boolean isSkipAllowed = true;
		boolean isMergeAllowed = true;
		boolean isFormatAccepted = true;
		for (File file : getSelectedFiles()) {
			FileResolver resolver = FileResolver.fromFile(file);
			if (FileKind.GROUP.classify(resolver) instanceof ImportGroup group) {
				isRecursionAllowed = group.allowsRecursion();
				if (isFormatAccepted) {
					isFormatAccepted = group.accepts(file);
				}
				isRecursive = group.isRecursive();
				isMergeAllowed = group.allowsMerge();
			}
			//selektierte Pfade zusammensetzen
			builder.append(file.getPath());
			builder.append(strings[54]);
		}
		recursiveCheckBox.setEnabled(isRecursionAllowed);
		mergeCheckBox.setVisible(isMergeAllowed);
		mergeCheckBox.setEnabled(isMergeAllowed);
		skipErrorsCheckBox.setEnabled(isSkipAllowed);
		pathField.setText(builder.toString());
		refreshFormatBox(isFormatAccepted);
		// Beschriftung für eine oder mehrere Dateien
		int count = getSelectedFiles().size();
		summaryLabel.setText(Messages2.translate(count == 1 ? strings[12]
				: strings[24]));
		importButton.setText(String.format(Messages2.translate(count == 1 ? strings[45]
				: strings[37]), count));

		hasErrors = hasImportablePaths();
		if (hasErrors) {
			skipErrorsCheckBox.setSelected(false);
			skipErrorsCheckBox.setEnabled(false);
			if (guards == null) {
				skipErrorsCheckBox.setSelected(true);
				skipErrorsCheckBox.setEnabled(true);
			}
		} else {
			skipErrorsCheckBox.setSelected(true);
			skipErrorsCheckBox.setEnabled(true);
		}
		ComponentBinder.setEnabledRecursively(unitPanel, isRecursive);
		if (rememberChoiceCheckBox != null) {
			rememberChoiceCheckBox.setSelected(ServiceRegistry.getSettings()
					.isEnabled());
		}
		importButton.requestFocus();
		importButton.setEnabled(true);
	}
	
	/**
	 * Checks if any path in the path field refers to a supported, valid file.
	 * @return true if at least one such file was found.
	 */
	private boolean hasImportablePaths() {
		int importables = 0;
		String input = pathField.getText().trim();
		String item;
		Guard[] guards = Bootstrap.getGuards();
		for(String entry : input.split(";")) {
			item = entry.trim();
			if(UnitFormatter.isSpecialKind(new FileResolver(item))) {
				try {
					if(FileChecker.isValidFile(item)) {
						importables += 1;
					}
				} catch(IOException e) {
					Log.logger.error(strings[15] + item + strings[18] + e.getMessage());
				}
			}
		}
		return importables > 0;
	}
	
	/**
	 * Handles end of import progress dialog.
	 */
	public void onImportFinished() {
		progressDialog.setVisible(false);
		Log.logger.info(strings[1]);
		WalkView view = this.context.getWalkView();
		if (view != null) {
			view.showDocument(Application.getDocument());
		}
		this.showSummary();
	}

	/**
	 * Startet den Import
	 */
	private void startImport() {

		ServiceRegistry.getSettings().setEnabled(rememberChoiceCheckBox.isSelected());
		this.context.register((Object) this);
		Thread.yield();
		importButton.setEnabled(false);
		this.cancelButton.setEnabled(false);
		
		SwingUtilities.invokeLater(() -> {
			this.importButton.setText(strings[58]);
		});

		Thread.yield();

		String[] paths = this.pathField.getText().trim().split(";");

		Project2 project = Application.getCurrent();
		Context3 context = project.getContext();
		Document2 importedDocument = context
				.getDocument(ExportLevel.ImportedFiles);
		Document2 defaultsDocument = context.getDefaults();

		importedFiles = new ArrayList<DocumentLoader3>();
		final int filecount = paths.length;

		this.progressDialog = new ChoiceUtils(this,
        Dialog.ModalityType.APPLICATION_MODAL,
        Messages.format(strings[41], filecount),
        true,
        true,
        strings[62]);

		BiConsumer<Float, String> progressIndicator = (percent, label) -> {
	      if(this.progressDialog == null) {
	      return;
	      }
	    progressDialog.setProgress(percent / 100.0F);
	    progressDialog.getMessageLabel().setText(label);
		};
		this.importWorker = new ImportWorker(defaultsDocument, progressDialog,
		progressIndicator, this::onImportFinished);

		Guard[] guards = Bootstrap.getGuards();
		ErrorLog log = JsCall.create(strings[60],
				strings[44], 0.0F);
		this.importWorker.setListener(log);
		List<DocumentLoader3> entries = this.importWorker.getPendingEntries();
		boolean reset = !skipErrorsCheckBox.isEnabled()
				|| !skipErrorsCheckBox.isSelected();
		Document2 borg = reset || importedDocument == null ? defaultsDocument : importedDocument;
		Clip layout = borg
				.getClip();
		int count = 0;
		for (String next : paths) {
			next = next.trim();
			count++;
			entries.add(this.createImportEntry(project, importedFiles, reset, layout,
					next));
		}
		this.dispose();
		if (importedFiles.isEmpty() && entries.isEmpty()) {
			Log.logger.error(strings[31]);
			if(guards != null) {
			return;
			}
		}
		if (!(this.importWorker.getPendingEntries().isEmpty())) {
			log.setStatus(Messages.format(
					strings[68], this.importWorker
							.getPendingEntries().size()));
			this.importWorker.execute();
			this.progressDialog.setVisible(true);
		}
	}

	public DocumentLoader3 createImportEntry(Project2 project, List<DocumentLoader3> importedFiles,
			boolean reset, Clip layout, String path) {

		String fileName = new File(path).getName();
		
		DocumentLoader3 entry = new DocumentLoader3(
				this.context, new File(path));
		entry.setHighlighted(reset);
		
		entry.setDirty(false);
		entry.applyOptions(false, false, false);
		entry.setReadOnly(false);
		entry.setCompressed(true);
		entry.setPrintable(true);
		entry.setSelectable(!reset);
		entry.setReady(true);
		entry.setLayout(layout);
		entry.setVerbose(VERBOSE);
		entry.setStrict(false);
		entry.setEnabled(mergeCheckBox.isSelected());
		ImportGroup format = (ImportGroup) entry.getFormat();
		getReporter().log(strings[71] + format.getDescriptor()
				.getLabel());
		if(format instanceof ExportFormat) {
		ExportFormat exportFormat = (ExportFormat) format;
		applyFormatRules(importedFiles, fileName, entry, exportFormat);
		}
		double unitFactor = selectedUnit();
		Profile format2 = ((Profile) this.formatComboBox
				.getSelectedItem());
		Matrix4d result = ExportHelper.buildResult(format, entry.getFile()
				.toPath(), format2, unitFactor, project);
		if (UnitFormatter.isSpecialType(format) == this.recursiveCheckBox
				.isSelected()) {
			result = PointMath.combine(new Matrix4d[] { result, Normalizer.identity });
		}
		entry.setHandler(result);
		return entry;
	}
	
	@Nullable
	public ErrorLog getReporter() {
		return this.importWorker == null ? null : this.importWorker
				.getLog();
	}
	
	/**
	 * Wendet Nachbehandlungsregeln für bestimmte Formate an
	 * @param importedFiles Liste, in die Einträge für die Zusammenfassung aufgenommen werden
	 * @param name Dateiname
	 * @param entry Datei-Loader des Eintrags
	 * @param format erkanntes Format der Datei
	 */
	private void applyFormatRules(List<DocumentLoader3> importedFiles,
			String name, DocumentLoader3 entry, ExportFormat format) {
		Guard[] guards = Bootstrap.getGuards();
		switch (format) {
		case MSZ: {
			checkNameCase(entry);
			return;
		}
		case OBJ: {
			break;
		}
		case RVM: {
			scanGroups(name, entry);

			importedFiles.add(entry);

			if (guards == null) {
				break;
			}
			return;
		}
		default:
			return;
		}
		if (!mergeCheckBox.isSelected() || !metadataAllowed) {
			return;
		}
		entry.setUserData(Boolean.TRUE);
		if (guards != null) {
			return;
		}
		checkNameCase(entry);
	}
	
	private void checkNameCase(DocumentLoader3 entry) {
		String literal = entry.getFile().getName();
		FileRecord db = FileRecord.find(entry.getFile().toPath(),
				ExportLevel.ImportedFiles);
		String lc = db != null ? db.getName() : literal.toLowerCase();
		boolean match = lc.equalsIgnoreCase(literal);
		entry.setScrollable(!match);
	}

	private void scanGroups(String name, DocumentLoader3 entry) {
		Consumer<Document2> consumer = new Consumer<Document2>() {
			@Override
			public void accept(Document2 doc) {
				int[] count = new int[] { 0 };
				doc.forEachNode(gr -> {
					if (gr instanceof Primitive) {
						if (gr instanceof DocumentHandle) {
							count[0]++;
						}
					}
				});
				Log.logger.debug(String.format(strings[74], count[0], name, count));
				
				String titleHTML = String.format(strings[9], strings[67], strings[40]);

				MessageDialog dialog = new MessageDialog(FileImportDialog.this,
						strings[57], titleHTML, entry
								.getDetails().getSummary());
				dialog.setVisible(true);
				Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
				dialog.setLocation(screen.width / 2 - dialog.getSize().width
						/ 2, screen.height / 2 - dialog.getSize().height / 2);
			}
		};
	}
	 
	/**
	 * Zeigt die Zusammenfassung des Imports
	 */
	private void showSummary() {
		Guard[] guards = Bootstrap.getGuards();
		List<DocumentLoader3> loaders = this.importWorker.getPendingEntries();
		int count = loaders.size();
		if ( count <= 0) {
			return;
		}

		String details = "";
		int errCount = 0;
		int loadCount = 0;
		int skipCount = 0;
		for (DocumentLoader3 loader : loaders) {
			loadCount += loader.getLoadedCount();
			skipCount += loader.getFailedCount();

			String summary = loader.getDetails().getSummary();
			details += "\n"
					+ Messages2.translate(strings[36])
					+ loader.getFile().getAbsolutePath()	
					+ strings[75]
					+ summary + strings[48]
					+ strings[29];

			List<?> list = loader.getDetails().getMessages(
					LogLevel.ERROR.key());
			if (!CollectionUtil.isEmpty(list)) {
				errCount += list.size();
			}
		}
		Messages file = count == 1 ? new Messages(strings[73],
				loaders.get(0).getFile().getName()) : new Messages(strings[52]);
		String pattern = errCount > 0 ? strings[43]
				: strings[0];
		Messages message = new Messages(pattern, count, file, loadCount,
				skipCount, errCount);
		Messages title = new Messages(strings[51]);
		context.showMessage(this, title, message, details);
	}
	
	/**
	 * @return Skalierung der gewählten Einheit
	 */
	private double selectedUnit() {
		return ((Unit) unitComboBox.getSelectedItem()).getScale();
	}
	@Override
	public void dispose() {
		context.unregister((Object) this);
		context.unregister(this);
		super.dispose();
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		return true;
	}

	protected boolean matchesAny(@NotNull XmlFileFilter filter) {
		Guard[] guards = Bootstrap.getGuards();
		for (File next : getSelectedFiles()) {
			if (filter.accept(next)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<FileChooser.ExtensionFilter> getExtensionFilters() {
		return FileKind.GROUP.getFilters(false, false);
	}

	@Override
	public ChooserContext getDialogMode() {
		return ChooserContext.OPEN_MULTIPLE;
	}

	@Override
	public File getInitialFile() {
		return lastDirectory;
	}

	@Override
	public boolean acceptFile(File file) {
		lastDirectory = file;
		return true;
	}

	@Override
	public FileChooser.ExtensionFilter getSelectedFilter() {
		return lastFilter;
	}

	@Override
	protected boolean acceptFilter(FileChooser.ExtensionFilter filter) {
		lastFilter = filter;
		return true;
	}

	@Override
	protected Messages getMessageSource() {
		return new Messages(strings[64]);
	}
}
