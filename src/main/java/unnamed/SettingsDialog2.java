package unnamed;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class SettingsDialog2 extends JDialog {

	private final JPanel contentPanel = new JPanel();
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			SettingsDialog2 dialog = new SettingsDialog2();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			Log.logger.debug(Log.describe(e));
		}
	}

	/**
	 * Create the dialog.
	 */
	public SettingsDialog2() {
		setBounds(100, 100, 450, 300);
		getContentPane().setLayout(new MigLayout("", strings[5], strings[10]));
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, strings[7]);
		contentPanel.setLayout(new MigLayout("", strings[4], strings[9]));
		
		JLabel label = new JLabel(strings[1]);
		contentPanel.add(label, strings[11]);
		
		JPanel panel = new JPanel();
		getContentPane().add(panel, strings[3]);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JCheckBox checkBox = new JCheckBox(strings[8]);
		panel.add(checkBox);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, strings[6]);
		
		JButton okButton = new JButton(strings[12]);
		okButton.setActionCommand(strings[2]);
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);
		
		JButton cancelButton = new JButton(strings[13]);
		cancelButton.setActionCommand(strings[0]);
		buttonPane.add(cancelButton);
	}
	private static final String[] strings;

	// Decodes the string table from two encoded blocks, each chunk prefixed by its length.
	static {
		String[] decoded = new String[14];
		int count = 0;
		String encoded = "\u0004\u0018U\u001d.P\u001d\u0004\u0011T\u00118Y\n3\u0011^^8Y^3\u0010U\u00198\u001c^(YZ\u000e;PS}\u0002\u00082\r$\u001cW\u0012k\u000c\nvU\\\u000c$K\u0006\u001c\u001eI\u0011<a\u0006\u001c\u001eI\u0011<a\u000e$\u001cW\u0012k\u000c\nuU\\\u000c$KR";
		int encodedLength = encoded.length();
		char step = 6;
		int pos = -1;
		int mask = 110;
		boolean lastBlock = false;

		while (true) {
			pos++;
			char[] value = encoded.substring(pos, pos + step).toCharArray();
			int i = 0;
			do {
				int key;
				switch (i % 7) {
				case 0:
					key = 41;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 85;
					break;
				case 3:
					key = 16;
					break;
				case 4:
					key = 37;
					break;
				case 5:
					key = 82;
					break;
				default:
					key = 68;
					break;
				}
				value[i] = (char) (value[i] ^ (mask ^ key));
				i++;
			} while (i < value.length);

			String decodedChunk = new String(value).intern();

			decoded[count++] = decodedChunk;

			pos += step;
			if (pos < encodedLength) {
				step = encoded.charAt(pos);
			} else if (!lastBlock) {
				lastBlock = true;
				encoded = "\u0019!j/V17Jha1\u0019vo\u0012;4v/\u000f!c\u0015dg/\u001a!a\u0013!q0\u0002!\u0019\n!\u0019]$\u0004n`'\u001f[\u0008\u0019!j/V17J\u00025\u000f\u00069%h \u0013m";
				encodedLength = encoded.length();
				step = 14;
				pos = -1;
				mask = 83;
			} else {
				break;
			}
		}

		strings = decoded;
	}
}
