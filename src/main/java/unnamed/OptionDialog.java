package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class OptionDialog extends JDialog {

	private final JPanel mainPanel = new JPanel();
	private JCheckBox firstCheckBox;
	private JCheckBox secondCheckBox;
	private JCheckBox thirdCheckBox;
	private JRadioButton firstRadioButton;
	private JRadioButton secondRadioButton;
	private int result = JOptionPane.CANCEL_OPTION;

	/**
	 * Create the dialog.
	 */
	public OptionDialog(Window parent) {
		super(parent, ModalityType.APPLICATION_MODAL);
		setLocationRelativeTo(parent);
		setTitle(Messages.get(labels[19]));
		getContentPane().setLayout(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mainPanel, labels[4]);
		mainPanel.setLayout(new MigLayout("", labels[16], labels[7]));

		JPanel checkPanel = new JPanel();
		checkPanel.setBorder(new TitledBorder(null, new Messages(labels[18]).toString(), TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(checkPanel, labels[21]);
		checkPanel.setLayout(new MigLayout("", labels[14], labels[6]));
		
		firstCheckBox = new JCheckBox(new Messages(labels[13]).toString());
		TokenStore.load();
		checkPanel.add(firstCheckBox, labels[3]);
		
		secondCheckBox = new JCheckBox(new Messages(labels[10]).toString());
		checkPanel.add(secondCheckBox, labels[1]);
		
		thirdCheckBox = new JCheckBox(new Messages(labels[22]).toString());
		checkPanel.add(thirdCheckBox, labels[5]);
		
		JPanel radioPanel = new JPanel();
		mainPanel.add(radioPanel, labels[23]);
		radioPanel.setLayout(new MigLayout("", labels[27], labels[0]));
		
		firstRadioButton = new JRadioButton(new Messages(labels[20]).toString());
		radioGroup.add(firstRadioButton);
		radioPanel.add(firstRadioButton, labels[28]);
		
		secondRadioButton = new JRadioButton(new Messages(labels[2]).toString());
		radioGroup.add(secondRadioButton);
		radioPanel.add(secondRadioButton, labels[24]);
		firstRadioButton.setSelected(true);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, labels[25]);
		
		JButton okButton = new JButton(labels[26]);
		okButton.addActionListener(event -> confirm());
		okButton.setActionCommand(labels[8]);
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);
		
		JButton cancelButton = new JButton(labels[11]);
		cancelButton.addActionListener(event -> cancel());
		cancelButton.setActionCommand(labels[17]);
		buttonPane.add(cancelButton);
		pack();
		
		if (Guard.current() != null)
			TokenStore.save(new Guard[4]);
	}

	public int showDialog(Component parent) {
		setLocationRelativeTo(parent);
		setVisible(true);
		return result;
	}

	public void confirm() {
		result = JOptionPane.OK_OPTION;
		setVisible(false);
	}

	public void cancel() {
		result = JOptionPane.CANCEL_OPTION;
		setVisible(false);
	}

	public boolean isOptionSelected(String key) {
		if (key.equals(labels[9]))
			return firstCheckBox.isSelected();

		if (key.equals(labels[15]))
			return secondCheckBox.isSelected();

		if (key.equals(labels[12]))
			return thirdCheckBox.isSelected();

		return false;
	}

	public boolean isFirstRadioSelected() {
		return firstRadioButton.isSelected();
	}
	private final ButtonGroup radioGroup = new ButtonGroup();
	public static void main(String[] args) {
		try {
			OptionDialog dialog = new OptionDialog(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(Log.format(e));
		}
	}

	private static final String[] labels;

	// Decodes the encrypted string table when the class is loaded.
	static {
		int[] mask = {98, 21, 32, 116, 63, 17, 26};
		String[] decoded = new String[29];
		int count = 0;
		String data = "A0\u0008y\u00084`gYB+\u0015u\u001d,e(\u0007\u0006s\u000c4c G\u0011\u007f\u001d9~&\u001d\u0007\u0008y\u00084`gYB*\u0006Y\u00086x\"\u001b\u0008y\u00084`gYB(\u0006A0\u0003Q\u001c4\u0004A0\u0003Q\u0002U&\u0007u\u000f2i$\u001d\u0011\u0013u\u001d,e(\u0007\u0006s\u000c4c G\u0005h\u0002-|4\u0006Y\u000c6o\"\u0005\u0007w\u000c*g\"\u001b\u0011\u0014u\u001d,e(\u0007\u0006s\u000c4c G\rx\u0007=o3\u001a";
		int length = data.length();
		int chunkLength = 2;
		int key = 120;
		boolean secondPart = false;
		int position = -1;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < length) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondPart)
				break;
			data = "P\u001b;r!%\u0006l\u000e&h&\u000b\u0006P\u001b;r!%\u0006H\u001d'~3\u0014\u0014d\u000c=t9\u0016\u0017b\u001d%r1V\u001ae\u001f%h2\u001d\u0012d\u000c=t9\u0016\u0017b\u001d%r1V\u0007b\u0008%x\u0015d\u000c=t9\u0016\u0017b\u001d%r1V\u0010d\u0011+t8\u001d\u0017\rh\u0019%qvHS;P.o9\u000f\u0014d\u000c=t9\u0016\u0017b\u001d%r1V\u001ej\u000e\"x$\u000b\u000eh\u0019%qvHS:P.o9\u000f\u000b\u0008h\u0019%qvIS;\u0005X\u0013<i>\u0002D7\u0004P!\u0012@\u0008h\u0019%qvHS;";
			length = data.length();
			chunkLength = 6;
			key = 105;
			position = -1;
			secondPart = true;
		}
		labels = decoded;
	}
}
