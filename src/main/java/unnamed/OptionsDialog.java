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
		String data = "";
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
			data = "";
			dataLength = data.length();
			chunkLength = 8;
			position = -1;
			blockKey = 38;
		}
		STRINGS = decoded;
	}
}
