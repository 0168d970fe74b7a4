package unnamed;

import annotations.NotNull;
import geometry.Bounds;
import geometry.Point3;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class UnitSelectionPanel extends JPanel {

	@NotNull
	private final Option[] options;
	@NotNull
	private final ComboBoxModel<Option> optionModel;
	private JLabel pointLabel;
	private JLabel valueLabel;
	private JLabel nameLabel;
	private JLabel descriptionLabel;
	private JLabel unitLabel;
	private JComboBox<Option> optionCombo;
	private JCheckBox enabledCheck;
	private JLabel unitCaptionLabel;
	private JComboBox unitCombo;
	private boolean editing = false;
	private ResultsDialog owner;
	private static final String[] strings;
	
	private int indexOfValue(long multiplier) {
		for (int result = 0; result < options.length; result++) {
			if (multiplier == options[result].getValue()) {
				return result;
			}
		}
		return 0;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	public boolean isEditing() {
		return editing;
	}

	public boolean isEnabledChecked() {
		return enabledCheck.isSelected();
	}

	public UnitSelectionPanel(@NotNull ResultsDialog owner) {
		this.owner = owner;
		
		setLayout(new MigLayout("", strings[10], strings[4]));
		this.pointLabel = new JLabel(strings[8]);

		add(pointLabel, strings[11]);
		this.valueLabel = new JLabel(strings[15]);
		add(valueLabel, strings[7]);
		this.nameLabel = new JLabel(strings[9]);

		add(nameLabel, strings[2]);
		this.descriptionLabel = new JLabel(strings[0]);

		add(descriptionLabel, strings[5]);
		this.unitLabel = new JLabel(strings[3]);

		add(unitLabel, strings[13]);

		this.options = new Option[] {
			Option.defaultOption(),
			Option.forPoint(new Point3()),
			Option.forBounds(new Bounds())
		};
		
		this.optionModel = new DefaultComboBoxModel<>(this.options);
		this.optionCombo = new JComboBox<>(optionModel);
		this.optionCombo.addActionListener((event) -> {
			if (isEditing()) 
			{
				return;
			}
			owner.applyChanges();			
		});
		add(optionCombo, strings[1]);
		this.enabledCheck = new JCheckBox(strings[14]);

		enabledCheck.addActionListener((event) -> {
			if (isEditing()) 
			{
				return;
			}
			owner.applyChanges();			
		});
		
		add(enabledCheck, strings[12]);
		this.unitCaptionLabel = new JLabel(strings[17]);

		add(unitCaptionLabel, strings[6]);
		this.unitCombo = new JComboBox();
		this.unitCombo.setModel(new DefaultComboBoxModel(Unit.values()));
		this.unitCombo.setSelectedItem(Unit.METRE);
		this.unitCombo.addActionListener((event) -> {
			if (isEditing()) 
			{
				return;
			}
			owner.applyChanges();			
		});
		add(this.unitCombo, strings[16]);
		
		updateFrom(null);
	}

	public long getSelectedValue() {
		int selectedIndex = optionCombo.getSelectedIndex();
		if (selectedIndex == -1) 
		{
			selectedIndex = 0;
		}
		return options[selectedIndex].getValue();
	}
	
	public Unit getSelectedUnit() {
		return (Unit) unitCombo.getSelectedItem();
	}
	
	public void updateFrom(ProjectNode node) {
		if (isEditing()) 
		{
			return;
		}
		
		if (node == null) 
		{
			pointLabel.setVisible(false);
			valueLabel.setVisible(false);
			nameLabel.setVisible(false);
			descriptionLabel.setVisible(false);
			unitLabel.setVisible(false);
			optionCombo.setVisible(false);
			enabledCheck.setVisible(false);			
			unitCaptionLabel.setVisible(false);
			unitCombo.setVisible(false);
			return;
		}
		
		String newTitle = node.buildTitle(false);
		pointLabel.setVisible(true);
		valueLabel.setVisible(true);
		valueLabel.setText(newTitle != null ? newTitle : "");
		nameLabel.setVisible(true);
		descriptionLabel.setVisible(true);
		descriptionLabel.setText(node.getTitle() != null ? node.getTitle() : "");
		Document2 model = node.getModel();
		unitLabel.setVisible(model != null);
		optionCombo.setVisible(model != null);
		setEditing(true);
		optionCombo.setSelectedIndex(indexOfValue(node.getMultiplier()));
		setEditing(false);
		enabledCheck.setVisible(model != null);
		enabledCheck.setEnabled(true);
		setEditing(true);
		enabledCheck.setSelected(node.isEnabled());
		setEditing(false);
		unitCaptionLabel.setVisible(model != null);
		unitCombo.setVisible(model != null);
		enabledCheck.setEnabled(true);
		setEditing(true);
		unitCombo.setSelectedItem(node.getUnit());
		setEditing(false);
	}
	
	// Decodes the string table used by this panel.
	static {
		String[] decoded = new String[18];
		int count = 0;
		String blob = "";
		int blobLength = "".length();
		char chunkLength = '\t';
		int position = -1;
		int key = 12;
		boolean secondBlob = false;
		while (true) {
			position++;
			char[] chars = blob.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 12;
						break;
					case 1:
						mask = 61;
						break;
					case 2:
						mask = 93;
						break;
					case 3:
						mask = 107;
						break;
					case 4:
						mask = 34;
						break;
					case 5:
						mask = 80;
						break;
					default:
						mask = 12;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < blobLength) {
				chunkLength = blob.charAt(position);
				continue;
			}
			if (secondBlob) {
				break;
			}
			blob = "";
			blobLength = "".length();
			chunkLength = '\b';
			position = -1;
			key = 113;
			secondBlob = true;
		}
		strings = decoded;
	}
}
