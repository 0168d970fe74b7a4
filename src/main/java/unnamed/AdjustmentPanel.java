package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class AdjustmentPanel extends JPanel {
	private static final long serialVersionUID = -6616527905946889856L;

	private static final String[] strings;
	

	private ActiveProject settings;
	private CustomPreset presetState = new CustomPreset();
	private PresetRegistry presetList = new PresetRegistry();

	private JButton colorButton;
	private JSlider offsetSlider;
	private JSlider levelSlider;
	private JCheckBox enabledBox;
	private JComboBox<Preset> presetCombo;
	private JColorChooser colorChooser;

	private boolean updating = false;

	public static final int MAX_LEVEL = 50;
	public static final double LEVEL_SCALE = 0.2;

	@SuppressWarnings({
		"nls", "boxing"
	})
	private List<Preset> presets = CollectionUtil.asList(new Preset[] {
		presetState, StandardPreset.SMALL, StandardPreset.MEDIUM, StandardPreset.POWERFUL
	});

	@SuppressWarnings({
		"serial", "nls", "boxing"
	})
	public AdjustmentPanel(AppContext4 c) {
		settings = c.getActiveProject();

		setLayout(new LayoutBuilder().layoutConstraints(strings[26]).columnConstraints(strings[27])
				.rowConstraints(strings[14]).build());

		add(createColorPanel());
		add(createOptionsPanel());

		load();
	}

	private JPanel createColorPanel() {
		ActionListener okListener = event -> {
			Color c = colorChooser.getColor();

			if (c != null) {
				setColor(c, true);
			}
		};

		ActionListener cancelListener = event -> Log.logger.info(strings[18]);

		JPanel panel = new JPanel();
		panel.setLayout(new LayoutBuilder().layoutConstraints(strings[17])
				.columnConstraints(strings[15]).rowConstraints(strings[2]).build());

		JLabel label = new JLabel(Messages2.get(strings[12]));
		label.setToolTipText(Messages2.get(strings[0]));

		panel.add(label);

		colorChooser = SettingsDialog4.createColorChooser();

		colorButton = new JButton();
		colorButton.setPreferredSize(new Dimension(60, 25));
		colorButton.setToolTipText(Messages2.get(strings[4]));
		colorButton.setVisible(true);
		colorButton.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2,
				Color.BLACK));
		colorButton.setMargin(new Insets(0, 0, 0, 0));
		colorButton.setFocusPainted(false);
		colorButton.setCursor(new Cursor(Cursor.HAND_CURSOR));

		colorButton.addActionListener(e -> {
			JDialog dialog = JColorChooser.createDialog(AdjustmentPanel.this,
					Messages2.get(strings[5]), true, colorChooser, okListener, cancelListener);
			dialog.setVisible(true);
		});

		panel.add(colorButton);

		return panel;
	}

	@SuppressWarnings("boxing")
	private JPanel createOptionsPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
				Messages2.get(strings[23]), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		panel.setLayout(new MigLayout("", strings[6],
				strings[11]));

		JLabel lblPreset = new JLabel(Messages2.get(strings[28]));
		lblPreset.setHorizontalAlignment(SwingConstants.LEFT);
		panel.add(lblPreset, strings[3]);
		presetCombo = new JComboBox(new DefaultComboBoxModel(new Vector(presets)));
		panel.add(presetCombo, strings[13]);
		
		Preset defaultPreset = new CustomPreset(settings.getAmount(), (int)(100 * settings.getOffset()), settings.isEnabled()).toPreset();
		
		presetList.register(defaultPreset);

		presetCombo.setSelectedItem(defaultPreset);
		presetCombo.addActionListener(this::onPresetChanged);

		JLabel lblOffset = new JLabel(Messages2.get(strings[24]));
		lblOffset.setToolTipText(Messages2.get(strings[16]));
		lblOffset.setHorizontalAlignment(SwingConstants.LEFT);
		panel.add(lblOffset, strings[25]);
		offsetSlider = new JSlider(-100, 100);
		offsetSlider.setValue(0);
		SliderLabels.installSlider(offsetSlider, v -> String.format(strings[10], v));
		offsetSlider.addChangeListener(e -> setLevel(offsetSlider.getValue(), true));
		panel.add(offsetSlider, strings[9]);

		panel.add(new JLabel(Messages2.get(strings[21])), strings[7]);

		levelSlider = new JSlider(2, MAX_LEVEL);
		SliderLabels.installSlider(levelSlider, v -> String.format(strings[22], v));
		levelSlider.addChangeListener(e -> setAmount((levelSlider.getValue()), true));
		levelSlider.setToolTipText(Messages2.get(strings[20]));

		panel.add(levelSlider, strings[29]);

		enabledBox = new JCheckBox(Messages2.get(strings[1]), settings.isEnabled());
		enabledBox.addActionListener(e -> setEnabledFlag((enabledBox.isSelected()), true));

		panel.add(enabledBox, strings[8]);

		return panel;
	}

	private void onPresetChanged(ActionEvent e) {
		applyPreset(presetCombo.getItemAt(presetCombo.getSelectedIndex()));
	}

	private void applyPreset(Preset p) {
		if (updating) {
			return;
		}

		setLevel(p.getOffset(), true);
		setStrength(p.getStrength(), true);
		setAmount(p.getAmount(), true);
	}

	@SuppressWarnings("boxing")
	private void setLevel(int i, boolean updateUI) {
		if (updating) {
			return;
		}

		updating = true;

		float f = i / 100f;

		presetState.setOffset(i);

		offsetSlider.setValue(i);

		if (updateUI) {
			presetCombo.setSelectedItem(presetState.toPreset());
		}

		settings.setOffset(f, updateUI);

		updating = false;
	}

	@SuppressWarnings("boxing")
	private void setStrength(double d, boolean updateUI) {
		if (updating) {
			return;
		}

		updating = true;
		settings.setStrength(d * LEVEL_SCALE, updateUI);

		updating = false;
	}

	private void setColor(Color c, boolean updateUI) {
		colorButton.setBackground(c);

		if (updating) {
			return;
		}

		updating = true;

		settings.setColor(c, updateUI);

		updating = false;
	}

	public static boolean isAvailable(String[] params) {
		return false;
	}

	@SuppressWarnings("boxing")
	private void setAmount(double d, boolean updateUI) {
		if (updating) {
			return;
		}

		updating = true;

		presetState.setAmount((int) d);

		levelSlider.setValue((int) d);

		if (updateUI) {
			presetCombo.setSelectedItem(presetState.toPreset());
		}

		settings.setAmount(d, updateUI);

		updating = false;
	}

	@SuppressWarnings("boxing")
	private void setEnabledFlag(boolean b, boolean updateUI) {
		if (updating) {
			return;
		}

		updating = true;

		presetState.setEnabled(b);

		enabledBox.setSelected(b);

		if (updateUI) {
			presetCombo.setSelectedItem(presetState.toPreset());
		}

		settings.setEnabled(b?1:0, updateUI);

		updating = false;
	}

	public void load() {
		try {
			double offset = (Double)settings.getViewSettings().get(strings[19]);
			settings.setStrength(offset, false);

			setColor(settings.getColor(), false);
			setAmount(settings.getAmount(), false);
			setEnabledFlag(settings.isEnabled(), false);
		} catch (Exception e) {
			Log.logger.debug(Log.describe(e));
		} finally {
			updating = false;
		}

		updateControls();
	}

	private void updateControls() {
		if (updating) {
			return;
		}

		updating = true;

		try {
			if (offsetSlider == null) {
				return;
			}

			{
				int level = (int) (settings.getOffset() * 100.0);
				offsetSlider.setValue(level);
			}

			{
				Color c = settings.getColor();
				colorButton.setBackground(c);
			}

			{
				int amount = (int) Math.round(settings.getAmount());
				levelSlider.setValue(amount);
			}

			{
				boolean enabled = settings.isEnabled();
				enabledBox.setSelected(enabled);
			}
		} finally {
			updating = false;
		}
	}

	private double computeRatio(int maxValue, int currentValue) {
		if (VolumeSampler.defaultMode() == SamplingMode.LEGACY) {
			double minAlpha = 0.0;
			double ratio = (double) (currentValue - 1) / (double) (maxValue - 1);

			return minAlpha + (ratio * ratio) * (1.0 - minAlpha);
		}
		else {
			double ratio = (double) (currentValue - 1) / (double) (maxValue - 1);
			return ratio;
		}
	}

	private int computeIndex(int maxValue, double ratio) {

		if (VolumeSampler.defaultMode() == SamplingMode.LEGACY) {
			double minAlpha = 0.0;

			int index = 1 + (int) CollectionUtil.clamp(
					Math.sqrt((ratio - minAlpha) / (1.0 - minAlpha)) * maxValue, 0.0, 99.0);

			return index;
		}
		else {
			int index = (int) (ratio * (maxValue - 1) + 1);

			if (index < 1) {
				index = 1;
			}

			if (index > maxValue) {
				index = maxValue;
			}

			return index;
		}
	}

	// decodes the string table
	static {
		String[] parts = new String[30];
		int partIdx = 0;
		String data = "dF\u0005]i{$`L\u001bX{a,i\u000c\u001bGuc=lRAJ{l\"bP\u0000]tkgfM\u0003Go}gjDA\\rjgsK\n_\u0017dF\u0005]i{$`L\u001bX{a,i\u000c\nF{m%`F\u0002^\u007f\u0008fG\u0003D:?i5\u001edF\u0005]i{$`L\u001bX{a,i\u000c\u001bGuc=lRAKuc&pP\u001ddF\u0005]i{$`L\u001bX{a,i\u000c\u000c@u`:`\u000c\u000cGv`<w\r^\u007f4Oh`>)D\u0006DvR\u0008fG\u0003D:?i7\u000cfG\u0003D:?i6\u0002]\u0008+\u000efG\u0003D:>i4\u000e\u0008Zux1\u0005 FO\r?\u0008^\u007f4uAR\u0012X\u0016dF\u0005]i{$`L\u001bX{a,i\u000c\u000cGv`<w\u000efG\u0003D:>i5\u000e\u0008Zux1\u0004^\u007f4u\u0004^\u007f4u";
		int dataLength = "dF\u0005]i{$`L\u001bX{a,i\u000c\u001bGuc=lRAJ{l\"bP\u0000]tkgfM\u0003Go}gjDA\\rjgsK\n_\u0017dF\u0005]i{$`L\u001bX{a,i\u000c\nF{m%`F\u0002^\u007f\u0008fG\u0003D:?i5\u001edF\u0005]i{$`L\u001bX{a,i\u000c\u001bGuc=lRAKuc&pP\u001ddF\u0005]i{$`L\u001bX{a,i\u000c\u000c@u`:`\u000c\u000cGv`<w\r^\u007f4Oh`>)D\u0006DvR\u0008fG\u0003D:?i7\u000cfG\u0003D:?i6\u0002]\u0008+\u000efG\u0003D:>i4\u000e\u0008Zux1\u0005 FO\r?\u0008^\u007f4uAR\u0012X\u0016dF\u0005]i{$`L\u001bX{a,i\u000c\u000cGv`<w\u000efG\u0003D:>i5\u000e\u0008Zux1\u0004^\u007f4u\u0004^\u007f4u".length();
		char chunkSize = '\u0035';
		int dataIndex = -1;
		int key = 120;
		boolean lastData = false;
		while (true) {
			dataIndex++;
			char[] charPart = data.substring(dataIndex, dataIndex + chunkSize).toCharArray();
			int charIdx = 0;
			do {
				int mask;
				switch (charIdx % 7) {
					case 0:
						mask = 125;
						break;
					case 1:
						mask = 90;
						break;
					case 2:
						mask = 23;
						break;
					case 3:
						mask = 80;
						break;
					case 4:
						mask = 98;
						break;
					case 5:
						mask = 119;
						break;
					default:
						mask = 49;
						break;
				}
				charPart[charIdx] = (char) (charPart[charIdx] ^ (key ^ mask));
				charIdx++;
			} while (charIdx < charPart.length);
			parts[partIdx++] = new String(charPart).intern();
			if ((dataIndex += chunkSize) < dataLength) {
				chunkSize = data.charAt(dataIndex);
				continue;
			}
			if (lastData) {
				break;
			}
			data = "eG\u0004\\hz%aM\u001aYz`-h\r\u001aFtb<mS@_~|<m@\u000fE5} mE\u001a\u0008mM\u001dLo}h4\u0017GL\u0002Fn|hgK\u0001@xkhgB\u0000J~b$aG\u0013eG\u0004\\hz%aM\u001a\u0007hz:aM\u0009]s\u001deG\u0004\\hz%aM\u001aYz`-h\r\u001aFtb<mS@E~x-h\u0015eG\u0004\\hz%aM\u001aYz`-h\r\u0002Lmk$\u0002!G\u0017eG\u0004\\hz%aM\u001aYz`-h\r\u0001Yog'jP\u0016eG\u0004\\hz%aM\u001aYz`-h\r\u0001O}}-p\u0008gF\u0002E;>h5\rsQ\u000fY;?d$E\u0007Ewv\u000b_D\u001cFl\".mO\u0002t\u0016eG\u0004\\hz%aM\u001aYz`-h\r\u001e[~}-p\u000egF\u0002E;?h6\u000f\u0009[ty0";
			dataLength = "eG\u0004\\hz%aM\u001aYz`-h\r\u001aFtb<mS@_~|<m@\u000fE5} mE\u001a\u0008mM\u001dLo}h4\u0017GL\u0002Fn|hgK\u0001@xkhgB\u0000J~b$aG\u0013eG\u0004\\hz%aM\u001a\u0007hz:aM\u0009]s\u001deG\u0004\\hz%aM\u001aYz`-h\r\u001aFtb<mS@E~x-h\u0015eG\u0004\\hz%aM\u001aYz`-h\r\u0002Lmk$\u0002!G\u0017eG\u0004\\hz%aM\u001aYz`-h\r\u0001Yog'jP\u0016eG\u0004\\hz%aM\u001aYz`-h\r\u0001O}}-p\u0008gF\u0002E;>h5\rsQ\u000fY;?d$E\u0007Ewv\u000b_D\u001cFl\".mO\u0002t\u0016eG\u0004\\hz%aM\u001aYz`-h\r\u001e[~}-p\u000egF\u0002E;?h6\u000f\u0009[ty0".length();
			chunkSize = '\u0026';
			dataIndex = -1;
			key = 121;
			lastData = true;
		}
		strings = parts;
	}
}
