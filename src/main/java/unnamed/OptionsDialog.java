package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class OptionsDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	ActionListener escapeListener = event -> closeDialog();
	private final JPanel contentPanel = new JPanel();

	private RenderOptions settings = new RenderOptions();
	private JCheckBox firstOptionBox;
	private JCheckBox secondOptionBox;
	private JCheckBox thirdOptionBox;
	private JPanel optionsPanel;
	private JPanel advancedPanel;

	private JSpinner cacheSizeSpinner;
	private JCheckBox advancedFlagBox;
	private JCheckBox fourthOptionBox;
	private JCheckBox fifthOptionBox;
	private JCheckBox sixthOptionBox;
	private JCheckBox linkedOptionBox;
	private JSpinner maxSizeSpinner;
	private JCheckBox lockedOptionBox;
	private JSpinner lockedSizeSpinner;
	private JCheckBox firstAdvancedBox;
	private JCheckBox toggleAllBox;
	private JCheckBox partialModeBox;
	private JCheckBox seventhOptionBox;
	private JCheckBox extraOptionBox;
	private JCheckBox eighthOptionBox;
	private JCheckBox overrideBox;
	private JTextField valueField;
	private JLabel valueLabel;
	private JCheckBox dependentBox;
	private JCheckBox exportBox;
	private JPanel rotationPanel;
	private JRadioButton rotateNegativeButton;
	private JRadioButton rotateNoneButton;
	private JLabel textLabel;
	private JRadioButton rotatePositiveButton;
	private JRadioButton rotateHalfButton;
	private final ButtonGroup rotationGroup = new ButtonGroup();
	private JCheckBox trailingBox;
	private JSpinner offsetSpinner;
	private JCheckBox lockedCheckBox;
	private JSpinner lockedLimitSpinner;
	private JLabel countLabel;
	private JSpinner levelSpinner;
	private JCheckBox compactBox;
	private JLabel widthLabel;
	private JSpinner tileSpinner;
	private JCheckBox shortBox;
	private JCheckBox hiddenBox;
	private JSpinner lastSpinner;

	public RenderOptions getSettings() {
		return settings;
	}

	public OptionsDialog(Window owner) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		addComponentListener(new ComponentWatcher(this));
		KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
				0);
		getRootPane().registerKeyboardAction(
				escapeListener, escapeStroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		setBounds(100, 100, 642, 779);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, STRINGS[91]);
		contentPanel.setLayout(new MigLayout(
				STRINGS[71],
				STRINGS[66],
				STRINGS[21]));

		{
			optionsPanel = new JPanel();
			optionsPanel.setBorder(new TitledBorder(
					UIManager.getBorder(STRINGS[24]),
					STRINGS[39],
					TitledBorder.LEADING, TitledBorder.TOP, null,
					new Color(0, 0, 0)));
			contentPanel.add(optionsPanel, STRINGS[0]);
			optionsPanel.setLayout(new MigLayout(
					"",
					STRINGS[74],
					STRINGS[99]));
			toggleAllBox = new JCheckBox(STRINGS[23]);
			toggleAllBox.setToolTipText(STRINGS[76]);
			toggleAllBox.addActionListener(e -> {
				boolean flag = RuntimeCheck.check();
				settings.debugEnabled = toggleAllBox.isSelected();
				firstOptionBox.setEnabled(!settings.debugEnabled);
				secondOptionBox.setEnabled(!settings.debugEnabled);
				thirdOptionBox.setEnabled(!settings.debugEnabled);
				fourthOptionBox.setEnabled(!settings.debugEnabled);
				fifthOptionBox.setEnabled(!settings.debugEnabled);
				sixthOptionBox.setEnabled(!settings.debugEnabled);
				linkedOptionBox.setEnabled(!settings.debugEnabled);
				partialModeBox.setEnabled(!settings.debugEnabled);
				eighthOptionBox.setEnabled(!settings.debugEnabled);
				overrideBox.setEnabled(!settings.debugEnabled);
				if (settings.debugEnabled) {
					settings.wireframe = false;
					settings.visible = false;
					settings.antialias = false;
					settings.shadows = false;
					settings.lighting = false;
					settings.vsync = false;
					settings.doubleBuffer = false;
					settings.logging = false;
					settings.verbose = false;
					settings.fullscreen = false;
					if (flag) {
						return;
					}
				}
				settings.wireframe = firstOptionBox.isSelected();
				settings.visible = secondOptionBox.isSelected();
				settings.antialias = overrideBox.isSelected();
				settings.shadows = thirdOptionBox.isSelected();
				settings.fullscreen = eighthOptionBox.isSelected();
				settings.lighting = fourthOptionBox.isSelected();
				settings.vsync = fifthOptionBox.isSelected();
				settings.doubleBuffer = seventhOptionBox.isSelected();
				settings.logging = sixthOptionBox.isSelected();
				settings.verbose = partialModeBox.isSelected();
				settings.paused = extraOptionBox.isSelected();
				settings.cacheEnabled = exportBox.isSelected();
				settings.smoothEnabled = compactBox.isSelected();
				settings.clipEnabled = shortBox.isSelected();
			});
			optionsPanel.add(toggleAllBox, STRINGS[137]);
			exportBox = new JCheckBox(STRINGS[61]);
			exportBox.setToolTipText(STRINGS[77]);
			optionsPanel.add(exportBox, STRINGS[134]);
			fourthOptionBox = new JCheckBox(STRINGS[38]);
			optionsPanel.add(fourthOptionBox, STRINGS[50]);
		}
		firstOptionBox = new JCheckBox(STRINGS[80]);
		firstOptionBox.setForeground(new Color(25, 25, 112));
		firstOptionBox.setToolTipText(STRINGS[34]);
		optionsPanel.add(firstOptionBox, STRINGS[46]);

		secondOptionBox = new JCheckBox(STRINGS[35]);
		optionsPanel.add(secondOptionBox, STRINGS[48]);

		secondOptionBox.setSelected(true);
		compactBox = new JCheckBox(STRINGS[90]);
		compactBox.setToolTipText(buildTooltip(STRINGS[53]
				+ STRINGS[112] + STRINGS[30] + STRINGS[37]));
		compactBox.setSelected(false);
		optionsPanel.add(compactBox, STRINGS[122]);

		shortBox = new JCheckBox(STRINGS[31]);
		shortBox.setToolTipText(STRINGS[113]);
		shortBox.setSelected(false);
		optionsPanel.add(shortBox, STRINGS[78]);

		rotationPanel = new JPanel();
		rotationPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null,
				null));
		optionsPanel.add(rotationPanel, STRINGS[98]);
		rotationPanel.setLayout(new MigLayout(
				"",
				STRINGS[135],
				STRINGS[40]));
		overrideBox = new JCheckBox(STRINGS[115]);
		rotationPanel.add(overrideBox, STRINGS[116]);

		overrideBox.setSelected(true);
		valueField = new JTextField();
		rotationPanel.add(valueField, STRINGS[41]);
		valueField.setHorizontalAlignment(SwingConstants.CENTER);
		valueField.setText(STRINGS[17]);
		valueField.setColumns(10);
		textLabel = new JLabel(STRINGS[18]);
		rotationPanel.add(textLabel, STRINGS[95]);
		rotateNegativeButton = new JRadioButton(STRINGS[55]);
		rotationGroup.add(rotateNegativeButton);
		rotationPanel.add(rotateNegativeButton, STRINGS[79]);
		rotateNoneButton = new JRadioButton(STRINGS[117]);
		rotationGroup.add(rotateNoneButton);
		rotateNoneButton.setSelected(true);
		rotationPanel.add(rotateNoneButton, STRINGS[62]);
		rotatePositiveButton = new JRadioButton(STRINGS[65]);
		rotationGroup.add(rotatePositiveButton);
		rotationPanel.add(rotatePositiveButton, STRINGS[73]);
		rotateHalfButton = new JRadioButton(STRINGS[45]);
		rotationGroup.add(rotateHalfButton);
		rotationPanel.add(rotateHalfButton, STRINGS[123]);
		thirdOptionBox = new JCheckBox(STRINGS[88]);

		thirdOptionBox.setSelected(true);
		optionsPanel.add(thirdOptionBox, STRINGS[132]);
		eighthOptionBox = new JCheckBox(STRINGS[118]);
		eighthOptionBox.setForeground(Color.BLACK);
		optionsPanel.add(eighthOptionBox, STRINGS[125]);
		fifthOptionBox = new JCheckBox(STRINGS[6]);
		fifthOptionBox.setToolTipText(STRINGS[49]);
		fifthOptionBox.setSelected(true);
		optionsPanel.add(fifthOptionBox, STRINGS[26]);
		seventhOptionBox = new JCheckBox(STRINGS[92]);
		seventhOptionBox.setForeground(Color.BLACK);
		seventhOptionBox.setToolTipText(STRINGS[15]);
		optionsPanel.add(seventhOptionBox, STRINGS[75]);
		sixthOptionBox = new JCheckBox(STRINGS[103]);
		sixthOptionBox.setToolTipText(STRINGS[69]);
		optionsPanel.add(sixthOptionBox, STRINGS[104]);
		lockedCheckBox = new JCheckBox(STRINGS[81]);
		lockedCheckBox.setEnabled(false);
		lockedCheckBox.setToolTipText(STRINGS[32]);
		optionsPanel.add(lockedCheckBox, STRINGS[2]);

		hiddenBox = new JCheckBox(STRINGS[89]);
		hiddenBox.setToolTipText(STRINGS[105]);
		hiddenBox.setEnabled(false);
		optionsPanel.add(hiddenBox, STRINGS[7]);
		linkedOptionBox = new JCheckBox(STRINGS[8]);
		linkedOptionBox.setToolTipText(STRINGS[105]);
		optionsPanel.add(linkedOptionBox, STRINGS[128]);

		maxSizeSpinner = new JSpinner();
		maxSizeSpinner.setModel(new SpinnerNumberModel(512, 512, 4096, 512));
		maxSizeSpinner.setToolTipText(STRINGS[10]);
		optionsPanel.add(maxSizeSpinner, STRINGS[94]);
		partialModeBox = new JCheckBox(STRINGS[111]);
		partialModeBox.setForeground(new Color(25, 25, 112));
		partialModeBox.addActionListener(e -> {
			dependentBox.setEnabled(partialModeBox.isSelected());
		});
		partialModeBox.setToolTipText(STRINGS[64]);
		partialModeBox.setSelected(true);
		optionsPanel.add(partialModeBox, STRINGS[82]);
		dependentBox = new JCheckBox(STRINGS[54]);
		dependentBox.setEnabled(false);
		dependentBox.setSelected(false);
		optionsPanel.add(dependentBox, STRINGS[33]);
		extraOptionBox = new JCheckBox(STRINGS[126]);
		extraOptionBox.setForeground(new Color(25, 25, 112));
		optionsPanel.add(extraOptionBox, STRINGS[86]);

		valueLabel = new JLabel(STRINGS[52]);
		valueLabel.setForeground(new Color(25, 25, 112));
		optionsPanel.add(valueLabel, STRINGS[121]);

		trailingBox = new JCheckBox(STRINGS[96]);
		trailingBox.setToolTipText(STRINGS[130]);
		optionsPanel.add(trailingBox, STRINGS[97]);

		offsetSpinner = new JSpinner();
		offsetSpinner.setModel(new SpinnerNumberModel(new Integer(74),
				new Integer(0), null, new Integer(1)));
		offsetSpinner.setToolTipText(STRINGS[124]);
		optionsPanel.add(offsetSpinner, STRINGS[119]);

		lockedLimitSpinner = new JSpinner();
		lockedLimitSpinner.setEnabled(false);
		lockedLimitSpinner.setModel(new SpinnerNumberModel(new Integer(8192),
				new Integer(2048), null, new Integer(1024)));
		lockedLimitSpinner.setToolTipText(STRINGS[124]);
		optionsPanel.add(lockedLimitSpinner, STRINGS[29]);

		countLabel = new JLabel(STRINGS[16]);
		optionsPanel.add(countLabel, STRINGS[106]);

		levelSpinner = new JSpinner();
		levelSpinner.setModel(new SpinnerNumberModel(255, 0, 255, 1));
		levelSpinner.setToolTipText(STRINGS[124]);
		optionsPanel.add(levelSpinner, STRINGS[70]);

		lastSpinner = new JSpinner();
		lastSpinner.setToolTipText(STRINGS[124]);
		optionsPanel.add(lastSpinner, STRINGS[44]);

		advancedPanel = new JPanel();
		advancedPanel.setBorder(new TitledBorder(
				UIManager.getBorder(STRINGS[110]),
				STRINGS[58],
				TitledBorder.LEADING, TitledBorder.TOP, null,
				new Color(0, 0, 0)));
		contentPanel.add(advancedPanel, STRINGS[133]);
		advancedPanel.setLayout(new MigLayout(
				"",
				STRINGS[83],
				STRINGS[13]));

		boolean guardFlag = RuntimeCheck.check();
		firstAdvancedBox = new JCheckBox(STRINGS[131]);
		firstAdvancedBox.setSelected(true);
		advancedPanel.add(firstAdvancedBox, STRINGS[36]);

		advancedFlagBox = new JCheckBox(STRINGS[11]);
		advancedFlagBox.setSelected(true);
		advancedPanel.add(advancedFlagBox, STRINGS[63]);
		cacheSizeSpinner = new JSpinner();
		cacheSizeSpinner.setToolTipText(STRINGS[100]);
		cacheSizeSpinner.setModel(new SpinnerNumberModel(4096, 1024, 20480,
				1024));
		advancedPanel.add(cacheSizeSpinner, STRINGS[56]);

		lockedOptionBox = new JCheckBox(STRINGS[27]);
		lockedOptionBox.setEnabled(false);
		lockedOptionBox.setSelected(true);
		advancedPanel.add(lockedOptionBox, STRINGS[20]);

		lockedSizeSpinner = new JSpinner();
		lockedSizeSpinner.setEnabled(false);
		lockedSizeSpinner.setModel(new SpinnerNumberModel(1024, 512, 4096, 512));
		lockedSizeSpinner.setToolTipText(STRINGS[124]);
		advancedPanel.add(lockedSizeSpinner, STRINGS[120]);
		widthLabel = new JLabel(STRINGS[102]);
		advancedPanel.add(widthLabel, STRINGS[136]);
		tileSpinner = new JSpinner();
		tileSpinner.setModel(new SpinnerNumberModel(8192, 4096, 16384, 512));
		tileSpinner.setToolTipText(STRINGS[1]);
		advancedPanel.add(tileSpinner, STRINGS[42]);

		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, STRINGS[67]);
			JButton okButton = new JButton(STRINGS[3]);
			okButton.addActionListener(e -> saveControls());
			okButton.setActionCommand(STRINGS[127]);
			buttonPane.add(okButton);
			{
				getRootPane().setDefaultButton(okButton);
			}
			JButton cancelButton = new JButton(STRINGS[87]);
			cancelButton.addActionListener(e -> closeDialog());
			cancelButton.setActionCommand(STRINGS[12]);
			buttonPane.add(cancelButton);
		}
		refreshControls();

		if (!guardFlag) Guard.process(new Guard[4]);

	}

	final void refreshControls() {
		firstOptionBox.setSelected(settings.wireframe);
		secondOptionBox.setSelected(settings.visible);
		overrideBox.setSelected(settings.antialias);
		valueField.setText(settings.label);
		thirdOptionBox.setSelected(settings.shadows);
		eighthOptionBox.setSelected(settings.fullscreen);
		fourthOptionBox.setSelected(settings.lighting);
		fifthOptionBox.setSelected(settings.vsync);
		seventhOptionBox.setSelected(settings.doubleBuffer);
		sixthOptionBox.setSelected(settings.logging);
		maxSizeSpinner.setValue(settings.bufferSize);
		tileSpinner.setValue(settings.tileSize);
		compactBox.setSelected(settings.smoothEnabled);
		shortBox.setSelected(settings.clipEnabled);
		partialModeBox.setSelected(settings.verbose);
		trailingBox.setSelected(settings.dirty);
		levelSpinner.setValue(settings.maxValue);
		firstAdvancedBox.setSelected(settings.compressed);
		advancedFlagBox.setSelected(settings.strict);
		cacheSizeSpinner.setValue(settings.pageSize);
		exportBox.setSelected(settings.cacheEnabled);
	}

	private void saveControls() {
		settings.wireframe = firstOptionBox.isSelected();
		settings.visible = secondOptionBox.isSelected();
		settings.antialias = overrideBox.isSelected();
		settings.label = valueField.getText();
		settings.shadows = thirdOptionBox.isSelected();
		settings.fullscreen = eighthOptionBox.isSelected();
		settings.lighting = fourthOptionBox.isSelected();
		settings.vsync = fifthOptionBox.isSelected();
		settings.doubleBuffer = seventhOptionBox.isSelected();
		settings.logging = sixthOptionBox.isSelected();
		settings.smoothEnabled = compactBox.isSelected();
		settings.clipEnabled = shortBox.isSelected();
		settings.muted = linkedOptionBox.isSelected();
		settings.bufferSize = (Integer) maxSizeSpinner.getValue();
		settings.tileSize = (Integer) tileSpinner.getValue();
		settings.verbose = partialModeBox.isSelected();
		settings.locked = dependentBox.isSelected();
		settings.dirty = trailingBox.isSelected();
		settings.retries = (Integer) offsetSpinner.getValue();
		settings.maxValue = (Integer) levelSpinner.getValue();
		settings.paused = extraOptionBox.isSelected();
		settings.compressed = firstAdvancedBox.isSelected();
		settings.strict = advancedFlagBox.isSelected();
		settings.pageSize = (Integer) cacheSizeSpinner.getValue();
		settings.cacheEnabled = exportBox.isSelected();
		settings.scale = 0;
		if (rotateNegativeButton.isSelected()) {
			settings.scale = -Math.PI / 2;
		}
		if (rotatePositiveButton.isSelected()) {
			settings.scale = Math.PI / 2;
		}
		if (rotateHalfButton.isSelected()) {
			settings.scale = Math.PI;
		}
		setVisible(false);
	}

	private void closeDialog() {
		setVisible(false);
	}

	private static String buildTooltip(String body) {
		return STRINGS[60]
				+ STRINGS[84]
				+ STRINGS[109] + STRINGS[47] + STRINGS[129] + STRINGS[14]
				+ STRINGS[68] + STRINGS[59] + STRINGS[4] + STRINGS[107]
				+ STRINGS[25] + STRINGS[28] + STRINGS[22] + STRINGS[101]
				+ STRINGS[51] + STRINGS[108] + STRINGS[43] + STRINGS[93]
				+ STRINGS[114] + STRINGS[19] + STRINGS[9] + STRINGS[85] + body
				+ STRINGS[72] + STRINGS[57] + STRINGS[5];
	}
	private static final String[] STRINGS;

	// Decodes the string table: two encoded blocks of length-prefixed
	// chunks, each chunk XORed with a block key and a rotating mask.
	static {
		String[] decoded = new String[138];
		int count = 0;
		String data = "\u0004M\n\rOsHW\u0004\u0001\u0013\u00004\u00133A\n\u0004O0\u0001\u001dMF\u0008\u0001c\u0018\u000eP\u0003\r\u001c\u0008\u0004M\n\rOsH_\u0002(c\u000f\nI\u0014\u0006\u0006-E\u0013G\u0016[OsSG\u0007[\u0007\u000e\u0015\u0002/V\r1M\u0014\u0015\u0006 \u0009\u000b\u0008\u0015\u0018\u0001 \u0008\u0004M\n\rOrHP\u0013+A\u000b\u0008\u001bc\u001c\u0002P\u0012\u0014\u001d&H\u0014A\u001c\u0004U\u0006[J\u0009\u0005\u0016}\u001e+I\u0014\u0006\n0\u001cG\\\u0003\u0019\u001b6\u001a\u0002\u0008\u0015\u0008\u0015&H\u000eFF\u0011\u0006;\r\u000b[\u001e7I\u0001\u0004\u000bc\u0004\u0008I\u0002\u0008\u0001$DGX\u0007\u0006\nc\u001b\u000eR\u0003AG\u0008*N\u0012\u0006$I\u0008\u0002\n/\u0008<u=<4\u001e3:\u000e\u0010A\u0002\u0015\u0007yHT\u001aV\u0011\u0017xH.#Z\u0007\u0016O*\u0006\u0013GF\u0000O!\u0009\u0004CF\u0003\u001a%\u000e\u0002ZF\u0007\u00061\u001b\u0013\u0008\u0012\u000eO\"\u001e\u0008A\u0002A\u0009/\u0001\u0004C\u0003\u0013\u000e*I\u001e\u0008\u00026\u0005G^\u0007\r\u001a&R\u0005*G\u0002\u0004\u0003\u00095G\u0012\u0000\u001b*\u0007\u0009\u0012\u0007[\u0007\u000e\u0004\u000e'V\u0008\u0004M\n\rOsHU\u0008<O\u0014\u000e\u0018\u001e3:\u0014\u0001G\u0008\u0015B4\r\u000eO\u000e\u0015Uc\n\u0008D\u0002ZO>\u00112[\u0003A\u000b&\u000e\u0006]\n\u0015\u001cc\u0007\u0009D\u001f\u00133A\u0012\r\n'*\u0008Z\u0002\u0004\u001dm\n\u0008Z\u0002\u0004\u001d\u0004\u0005\u0008\u001dA\u0008\u0004M\n\rOsHQ\u0016!A\u001e\u0004\u000bc\n\u000bG\u0005\nO0\u0001\u001dMFI$\u0001A]\u0010\u0004G\n\u000e\u001dyHD\u0019_PVtX\\\u0008\u0008\u0004M\n\rOrH_*\u0014GF\u0015\u0007\"\u001cGK\u0013\u0013\u0019&\u000cG[\u0013\u0013\u0009\"\u000b\u0002[F\r\u0000,\u0003GZ\u0009\u0014\u0001'F[\u0007\u0016_S3V\u0008$D\u000f\u0011\u001f*\u0006\u0000\u0019*M\u000b\u000e\u001d:H\u000bA\u000b\u0008\u001bc\u0001\u0009\u0008\u000b\u0004\u0008\"\n\u001e\\\u0003\u0012\u0009\u0004M\n\rOrHV\u0018 #Z\u0007\u0016O7\u0000\u0002\u0008\u0003\u0005\u0008&\u001bGG\u0000A\u001b+\rGN\u0007\u0002\n0H\u0008F\n\u0018\u000f1A\u0015\u0008\r/\rGG\u0008A\u0003,\u0009\u0003\u0008\u0004M\n\rOsHW*[AX5\u000e(\r\u0014\u0008\u0007A\u0003*\u001c\u0013D\u0003A\u0002,\u001a\u0002\u0008\u0012\u0008\u0002&H\u0013GF\u0013\n-\u000c\u0002ZH]@*V\u0008+A\u0001\u0009\u001b*\u0006\u0000\u0007(X\u0012\u0008\u0000-\u001b\u0004<u=<\u0012\u0004M\n\rOrHW\u0008RA^o\u000f\u0015G\u0011\u0019\u0008\u0004M\n\rOrHT\u0013\nI\u0014\u0006\u0006-E\u000bM\u0000\u0015UcYQX\u001eZO\u0009\u0004M\n\rOrHV\u0019\u0004V\u0010V\u00d1\u0008\u0004M\n\rOsHU \u0005G\u0002\u0018O8H\u0001G\u0008\u0015B%\u0009\nA\n\u0018Uc\u001b\u0006F\u0015L\u001c&\u001a\u000eN]A\u0008\u0004M\n\rOrHU+4Q\u0008\u0002\u00071\u0007\u0009A\u0015\u0004O'\u001a\u0006_\u000f\u000f\u0008c\u001f\u000e\\\u000eA\u001b+\rG[\u0005\u0013\n&\u0006GZ\u0003\u0007\u001d&\u001b\u000f\u0008\u0004M\n\rOrHV\u0011\u0004G\n\u000e\u001dyHD\u001dSTZv]\\\u0008\u001b\u0006+A\u000b\u0008\u001b0\u001c[JX2\u0002,\u0007\u0013@F\u0012\u0007\"\u000c\u000eF\u0001]@!V[\u0007\u0016_S3V\u0011,M\u0003\u0011O3\u0009\u0015\\\u0015A\u0003,\u000b\u000cM\u0002\u0004J\u0011V\u00d1\u0008\u0004M\n\rOrHV\u0007[\u0007\u0004\u000e\u000b:V\u0008&L\u0010\u0000\u0001 \r\u0003\u0004\u0017\u0008\u001dA\u0006[@\u0012\u000c\u0003}\u00092[\u0003A\u000c\"\u000b\u000fM\u0008\u0004M\n\rOqHV\u0008\u0004M\n\rOsHV\u001e+G\u0007\u0005O/\u0009\u0015O\u0003A\u0002,\u000c\u0002D\u0015A\u001f\"\u001a\u0013\u0008\u0004\u0018O3\u0009\u0015\\\u0004L\u0011V\u00d1\u0006<O\u0014\u000e\u0018\u001e\u00054G\u0013\u0015\u0007\u000e\nI\u0014\u0006\u0006-RG\u001a\u0016\u0019Tc\u0015";
		int dataLength = data.length();
		char chunkLength = 13;
		int position = -1;
		int blockKey = 30;
		boolean secondBlock = false;
		while (true) {
			position++;
			String chunk = data.substring(position, position + chunkLength);
			char[] chars = chunk.toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 121;
					break;
				case 1:
					mask = 54;
					break;
				case 2:
					mask = 120;
					break;
				case 3:
					mask = 127;
					break;
				case 4:
					mask = 113;
					break;
				case 5:
					mask = 93;
					break;
				default:
					mask = 118;
				}
				chars[index] = (char) (chars[index] ^ (blockKey ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			data = "\u0008b7-2[4:d?0;\u0008p0v~-?\u001ep-u0=2\u000991w~-8[$7u~58\u001c\u0009<u25wJpn$\u00086~-<#\u0008po\u0004c?.g\u0008<u25wHpn\u0008\u0004M\u0005>%\u0014'\u0002\u0008<u25wJpi5\u0016w06%\u001ep+x;y8\u000b$6\u007f0*w\u001953\u007f)y6\u00154\u007fe-<w\u000f8:0:<1\u001a%3d~*2\u000f$6~9*3\u0014u;)w\u0018?1f;+#\u001e4\u007ft?-6[910*12[3>s6<w\u001d?-088$\u000f5-0266\u001f91w\u0008<u25wJpl\u0008<u25wJpn\u0009\u0008y,<1\u000912u\u0012\u0012u36%\u0002p3y30#[x\u0012Rwc\u0009<u25wKpn \u0008\u0004M\u0005>%\u0014'\u0002\u0006cx;83E\u0003c``\u0009<u25wKpn!\u0006\u001cq0:2\u0017\u0007\u000cx?=8\u000c#\u0011\u000cx1.w\u00139;t;7w\u0012$:}-\u000e\u000c}16#\u0013p,x?=>\u00157\u0006\u001cu0-2\u0009\u0010\u001b\u007f+;;\u001ep=e8?2\u000991w\u00102q,>>\u0015}+\u007f.cwKk\u007fm\u0008<u25wJpf\u0008<u25wKpn\u0013\u001d\u007f,=2\u0009p0v8*2\u000fpw`&pm\u0009<u25wKpn#\u0012<u25wKpk0lyfW7-\u007f)!\u001e\u0004M\u0005\u0004\u000c&\u000b\u0002K\u0003\u0002\n \r\u0004M\u0005\u0004\u000c&\u000b\u0002K\u0003\u0002\n \r\u0004M\u0016\u000fq9<w\u00089%u~09[;6|1;.\u000f5,\u000460%y\n\u000by2<w\u00089%ud\u0007\u0013\u007f9>>\u00157\u0008<u25wKph\u001a\u001e`.5>\u001e#\u007fd1y#\u00135\u007fg66;\u001ep,s;72\u0009<u25wKpn$\u00152q,>>\u0015}=\u007f*-8\u0016j\u007f$.!l[-\u0005*|~\"w\u0017cc* ;\u001ep+i.<jY$:h*v4\u0008#}.\u0013\u000by*52\u001f\u00120b:<%U20b:<%\r\u0013\u007f?=w\u0012>\u007f`?+#\u0008*\u0016~*<%\u000b?3q*<$[$7u~78\u0009=>|-y6\u0018\"0c-y#\u00135\u007fv?:2\u0008p#\u001ce*y#\u00135\u007f}1=2\u0017p>d~-?\u001ep,u=->\u0014>\u007f`289\u001e#\u0008c?--.\u00175a\u0009\u000cu*y9\u001a=:*\u0008<u25wKpo\u0002o\u00a0\u000b\u0019e25w\u00083-u;7\u0009<u25wJpn#\u0008<u25wJpm\r<u25wKpn\"~kwJ\u0008<u25wKpl\u0008<u25wOpn\u001e\nc;y#\u00135\u007fq,+8\u000c#\u007f\u007f,y#\u0002 :0?y!\u001a<*u\u0008<u25wJpj\u0010\u001bu28.[#+q,-wS#v*\u0002\u0010[\u0008<u25wKpf\u00119\u007f0-z\u00089%udyfK '+~\u001e\u001et:y6\u0015p0v8*2\u000fp>b1,9\u001fp+x;y:\u00144:|\r\u001c\u007f3)%\u001e#,0:8#\u001a\u0008<u25wKpj\u000e<u25wKpn<9+8\u000c(\u0008<u25wKpn\u000e\u0004M\u0005\u0004\u000c&\u000b\u0002K9+8\u000c\r\u0008<u25wKpl\u000c<u25wKpo0lyf";
			dataLength = data.length();
			chunkLength = 41;
			position = -1;
			blockKey = 38;
		}
		STRINGS = decoded;
	}
}
