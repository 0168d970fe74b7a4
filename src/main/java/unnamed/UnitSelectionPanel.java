package unnamed;

import annotations.NotNull;
import geometry.Bounds;
import org.jogamp.vecmath.Point3f;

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
			if (multiplier == options[result].getMultiplier()) {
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
			Option.forPoint(new Point3f()),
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
		return options[selectedIndex].getMultiplier();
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
		String blob = "DT\"\u0004\\5ptX>\u0009\u000ecT=\u000b\u000em 2\u001d6\u0015A+x\u0008cT=\u000b\u000el 1\u0006SR0\u000bKf\n[l\n:u\u0001[]j\u000c\u000ecT=\u000b\u000em 1\u001d6\u0015A+x\u0008cT=\u000b\u000el 4\u000ecT=\u000b\u000em 0\u001d6\u0015A+x\u0007RT\"\u0012B(:";
		int blobLength = "DT\"\u0004\\5ptX>\u0009\u000ecT=\u000b\u000em 2\u001d6\u0015A+x\u0008cT=\u000b\u000el 1\u0006SR0\u000bKf\n[l\n:u\u0001[]j\u000c\u000ecT=\u000b\u000em 1\u001d6\u0015A+x\u0008cT=\u000b\u000el 4\u000ecT=\u000b\u000em 0\u001d6\u0015A+x\u0007RT\"\u0012B(:".length();
		char chunkLength = '\u000b';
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
			blob = ")%Xv6\u001b\u0008&\u0011w}!N\n \u0008\u001e)@vs\u0011]M\u0008\u001e)@vs\u0010]N\u0008\u001e)@vs\u0011]O\u00078\"Mx?D\u0019\u00043#B\u007f\u000e\u001e)@vs\u0010]I`Kh<V\u0005\u0005(\"Eni";
			blobLength = ")%Xv6\u001b\u0008&\u0011w}!N\n \u0008\u001e)@vs\u0011]M\u0008\u001e)@vs\u0010]N\u0008\u001e)@vs\u0011]O\u00078\"Mx?D\u0019\u00043#B\u007f\u000e\u001e)@vs\u0010]I`Kh<V\u0005\u0005(\"Eni".length();
			chunkLength = '\u0006';
			position = -1;
			key = 113;
			secondBlob = true;
		}
		strings = decoded;
	}
}
