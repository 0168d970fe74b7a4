package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class PasswordDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel panel = new JPanel();
	JPasswordField passwordField;
	private Component owner;
	private int maxLength = 8;
	private final char echoChar = (char) 8226;

	public PasswordDialog(Window parent) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		setTitle(strings[20]);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		owner = parent;
		setType(Type.UTILITY);
		setResizable(false);

		KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		ActionListener escapeAction = cancelAction;
		getRootPane().registerKeyboardAction(escapeAction, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);

		this.addWindowListener(new DialogWindowListener4(this));

		getContentPane().setLayout(new BorderLayout());
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));

		getContentPane().add(panel, strings[18]);
		panel.setLayout(new MigLayout("", strings[12], strings[23]));

		JLabel lblIcon = new JLabel("");
		lblIcon.setIcon(IconLoader.loadIconFromParts(strings[3], strings[29], 24));
		panel.add(lblIcon, strings[28]);

		JLabel lblPassword = new JLabel(strings[7]);
		lblPassword.setFont(new Font(strings[15], Font.BOLD, 16));
		panel.add(lblPassword, strings[13]);

		JButton btnHelp = new JButton("");
		btnHelp.addMouseListener(new ButtonMouseListener(this));
		panel.add(btnHelp, strings[14]);
		btnHelp.setContentAreaFilled(false);
		btnHelp.setBorder(null);
		btnHelp.setIcon(IconLoader.loadIconFromParts(strings[6], strings[17], 24));
		btnHelp.setPressedIcon(IconLoader.loadIconFromParts(strings[6], strings[26], 24));

		JPanel panel_2 = new JPanel();
		panel.add(panel_2, strings[1]);
		panel_2.setLayout(new MigLayout(strings[33], strings[10], strings[19]));

		passwordField = new JPasswordField();
		passwordField.setEchoChar(echoChar);
		passwordField.setText("");

		passwordField.addActionListener(e -> close());
		passwordField.setHorizontalAlignment(SwingConstants.CENTER);
		passwordField.setFont(new Font(strings[2], Font.BOLD, 40));

		passwordField.setText("");
		ComponentBinder.addChangeListener(passwordField, this::enforceMaxLength);

		panel_2.add(passwordField, strings[31]);
		passwordField.setColumns(10);

		JPanel buttonPane = new JPanel();
		getContentPane().add(buttonPane, strings[5]);
		buttonPane.setLayout(new MigLayout("", strings[11], strings[27]));

		JButton cancelButton = new JButton(strings[22]);
		cancelButton.addActionListener(e -> {
			passwordField.setText("");
			close();
		});

		cancelButton.setActionCommand(strings[0]);
		cancelButton.setIcon(IconLoader.loadIconFromParts(strings[6], strings[32], 16));
		buttonPane.add(cancelButton, strings[16]);

		JButton okButton = new JButton(strings[24]);
		okButton.addActionListener(e -> {
			close();
		});

		okButton.setFont(new Font(strings[30], Font.BOLD, 14));
		okButton.setActionCommand(strings[4]);
		okButton.setIcon(IconLoader.loadIconFromParts(strings[6], strings[21], 16));
		buttonPane.add(okButton, strings[9]);
		getRootPane().setDefaultButton(okButton);

		passwordField.setText("");

		pack();
	}

	ActionListener cancelAction = e -> {
		passwordField.setText("");
		close();
	};

	// limit edit text to max length
	private void enforceMaxLength(ChangeEvent event) {
		JTextField tf = (JTextField) event.getSource();
		if (tf != null) {
			String content = tf.getText();
			if (content.length() > maxLength)
				tf.setText(content.substring(0, maxLength));
		}
	}

	public String getPassword() {
		return String.valueOf(passwordField.getPassword());
	}

	public static void main(String[] args) {
		try {
			PasswordDialog dialog = new PasswordDialog(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			String pass = dialog.showDialog();
			JOptionPane.showMessageDialog(null, strings[25] + pass, strings[8], JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			Log.logger.debug(Log.getStackTrace(e));
		}
	}

	public String showDialog() {
		setLocationRelativeTo(owner);
		setVisible(true);
		return getPassword();
	}

	final void close() {
		setVisible(false);
		dispose();
	}

	private static final String[] strings;

	// decodes the string table; each chunk is preceded by its length, the two blocks use different keys
	static {
		String[] decoded = new String[34];
		int count = 0;
		String data = "~2@\u000c`\u0007\u0011^6B\u0003%[=\u000cs\u001dO4GzO<Y\u0006y:O\u0003j\u000c\rT0A\u0001vDyT2B\u0000b\u0018\u0002r\u0018\u0005n<[\u001bm\u000cT0A\u0001vD~R>C\u0000k\u0008m2]\u001cr\u0004oY\u0008m2]\u001cr\u0004oY\u0008^6B\u0003%Z=\r\u0006f4\\\u0000r6\nf4\\\u0000r6F`\u0008s\nf\u000eu\u0008w\u0004j`\u0008s\u0016^6B\u0003%Z=\r\u007fO\u0003l\u000csEsM\nk\u001fxO\u0008^6B\u0003%Y=\r\u0006y:O\u0003j\u000c\u0008^6B\u0003%Y=\r";
		int dataLength = "~2@\u000c`\u0007\u0011^6B\u0003%[=\u000cs\u001dO4GzO<Y\u0006y:O\u0003j\u000c\rT0A\u0001vDyT2B\u0000b\u0018\u0002r\u0018\u0005n<[\u001bm\u000cT0A\u0001vD~R>C\u0000k\u0008m2]\u001cr\u0004oY\u0008m2]\u001cr\u0004oY\u0008^6B\u0003%Z=\r\u0006f4\\\u0000r6\nf4\\\u0000r6F`\u0008s\nf\u000eu\u0008w\u0004j`\u0008s\u0016^6B\u0003%Z=\r\u007fO\u0003l\u000csEsM\nk\u001fxO\u0008^6B\u0003%Y=\r\u0006y:O\u0003j\u000c\u0008^6B\u0003%Y=\r".length();
		int chunkLength = 6;
		int pos = -1;
		int key = 44;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 17;
					break;
				case 1:
					mask = 127;
					break;
				case 2:
					mask = 2;
					break;
				case 3:
					mask = 67;
					break;
				case 4:
					mask = 41;
					break;
				case 5:
					mask = 71;
					break;
				default:
					mask = 49;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = " C7j\u0006\u000bC5n\u0015l\u0002\u0013{\u000e\rH/\u007f\u0002>8)U(m\u001fl\u000c\u0002'M\u0006\u000bG5y\u0015r\u0008\u0013{\u0000}\u0002q\u001f\u0015\u0002\u0007m\r\u0011I.:\u0015p\u001c-T>~J>\u000c C7j/n\u001a-U(\u007f\u0014\u0002\u0013{\u0008+C7vP.Hx\u0004$I8q\u0006\u000cO:v\u001fy\u000e+C7vP.Hx\n<h\u001fi\u0010\u0006+G5y\u0015r\u0008!H(\u007f\u0004mHx";
			dataLength = " C7j\u0006\u000bC5n\u0015l\u0002\u0013{\u000e\rH/\u007f\u0002>8)U(m\u001fl\u000c\u0002'M\u0006\u000bG5y\u0015r\u0008\u0013{\u0000}\u0002q\u001f\u0015\u0002\u0007m\r\u0011I.:\u0015p\u001c-T>~J>\u000c C7j/n\u001a-U(\u007f\u0014\u0002\u0013{\u0008+C7vP.Hx\u0004$I8q\u0006\u000cO:v\u001fy\u000e+C7vP.Hx\n<h\u001fi\u0010\u0006+G5y\u0015r\u0008!H(\u007f\u0004mHx".length();
			chunkLength = 4;
			pos = -1;
			key = 89;
			lastPart = true;
		}
		strings = decoded;
	}
}
