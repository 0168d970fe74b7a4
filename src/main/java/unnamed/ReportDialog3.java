package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * Dialog with support for displaying details.
 */
public class ReportDialog3 extends JDialog {
	public static final Dimension DEFAULT_SIZE = new Dimension(350, 100);
	public static final Dimension EXPANDED_SIZE = new Dimension(350, 250);
	public static final Dimension COLLAPSED_SIZE = new Dimension(350, 100);
	public static final Dimension MAX_SIZE = new Dimension(800, 600);
	public static final Dimension PREFERRED_SIZE = new Dimension(350, 80);

	private JScrollPane detailPane;
	private JTextArea detailArea;

	ActionListener closeListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
		}
	};

	public ReportDialog3(String title, String message, String details, Window parent) {

		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		int[] flags = ChoiceUtils.getFlags();


		if (parent != null) {
			setLocationRelativeTo(parent);
		}

		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(closeListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		setMinimumSize(DEFAULT_SIZE);
		setTitle(title);

		JTextArea messageArea = new JTextArea();
		messageArea.setEditable(false);

		if (message != null) {
			messageArea.setText(message);
			if (flags == null) {
				messageArea.setText("");
			}
		} else {
			messageArea.setText("");
		}

		JButton okButton = new JButton(strings[10]);
		JButton detailsButton = new JButton(strings[6]);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(detailsButton);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(messageArea, strings[1]);
		centerPanel.add(buttonPanel, strings[7]);

		getContentPane().add(centerPanel, strings[3]);

		detailPane = new JScrollPane();
		getContentPane().add(detailPane, strings[8]);
		detailArea = new JTextArea();
		detailArea.setEditable(false);

		if (details != null) {
			detailArea.setText(details);
			if (flags == null) {
				detailArea.setText("");
			}
		} else {
			detailArea.setText("");
		}
		detailPane.setViewportView(detailArea);
		detailPane.setVisible(false);

		okButton.addActionListener(e -> setVisible(false));

		detailsButton.addActionListener(e -> {
			int[] flags2 = ChoiceUtils.getFlags();
			toggle: {
				if (detailPane.isVisible()) {
					detailPane.setVisible(false);
					detailsButton.setText(strings[12]);
					setMinimumSize(COLLAPSED_SIZE);
					if (flags2 != null) {
						break toggle;
					}
				}
				detailPane.setVisible(true);
				detailsButton.setText(strings[2]);
				setMinimumSize(EXPANDED_SIZE);
				setMaximumSize(MAX_SIZE);
			}
			setPreferredSize(PREFERRED_SIZE);
			revalidate();
			repaint();
			pack();
		});

		scrollToTop();
	}

	public void scrollToTop() {
		detailArea.setCaretPosition(0);
	}

	public void saveToFile(String userdata) {
		Path dirPath = FileSource.getInstance().getPath().getParent();

		int[] flags = ChoiceUtils.getFlags();

		SimpleDateFormat dateFormat = new SimpleDateFormat(strings[9]);
		Date currentDate = new Date();
		String dateString = dateFormat.format(currentDate);

		dateString = dateString.replace("/", "-")
				.replace(" ", "_");

		String filename = userdata + "_" + dateString + UnitFormatter.resolverW.getExtension();

		try (PrintWriter printer = new PrintWriter(new FileWriter(dirPath.resolve(filename).toFile(), true))) {
			printer.println(detailArea.getText());
			printer.flush();
		} catch (IOException ex) {
			Log.logger.error(strings[5] + ex.getMessage());
			Log.logger.error(Log.stackTraceOf(ex));
		}
	}

	public static void main(String[] args) {
		String message = strings[11];
		String details = strings[4];
		ReportDialog3 rd = new ReportDialog3(strings[0], message, details, null);
		rd.setVisible(true);
	}
	private static final String[] strings;

	static {
		String[] decoded = new String[13];
		int decodedIndex = 0;
		String out = "\u0013\u001b>\u0008\u0006\u0019\u00106\u0013\u001eu\u000c\u0012\u001c<\u0002[cD.\u00141\u000b\u0008\u0005\u0014\u001a*\u0013\u0013A\u0016\u001c6\u0002[6\u00015\u0013x\u0013\u0013b\u0001>\u0010,\u0006\u0012kRP91\u0009\u001e'\u0013z\u001a>G\u000foDz\u0011=\u0013\u001anM)\u007f\u0014\u000e\u0015b\u0001iU7\u0001[sI?U<\u0002\u000ffH6\u0006\u001c\u0019\u001a-\u000b\u001f'O5\u0001x\u0014\u001aqDz\u00010\u0002[cD.\u00141\u000b\u0008=\u0001\u000c\u0009\u001d7\u0010[cD.\u00141\u000b\u0008\u0005\u0009\u001a-\u0013\u0013\u0006\u0019\u00106\u0013\u001eu\n#\u000c!\u001eTJlu\u0011<\u0002\u0015>";
		int length = out.length();
		char key = '\u0004';
		int index = -1;
		int expected = 69;
		int mode = -1;
		while (true) {
			index++;
			String slice = out.substring(index, index + key);
			char[] chars = slice.toCharArray();
			int i = 0;
			do {
				int shifted = switch (i % 7) {
					case 0 -> 31;
					case 1 -> 48;
					case 2 -> 29;
					case 3 -> 34;
					case 4 -> 62;
					case 5 -> 66;
					default -> 100;
				};
				int xor = expected ^ shifted;
				chars[i] = (char) (chars[i] ^ xor);
				i++;
			} while (i < chars.length);
			slice = new String(chars).intern();

			decoded[decodedIndex++] = slice;
			index += key;
			if (index < length) {
				key = out.charAt(index);
				continue;
			}
			if (mode == 0) {
				break;
			}
			// switch over to the second encoded block
			out = "\r\u00158\u001a\u001bf\u0013.\u0008?\u001b\r;\u000c\u001b\u000f%\u0002IqV<\u0006#\u0019\u001a";
			length = out.length();
			key = '\r';
			index = -1;
			expected = 87;
			mode = 0;
		}
		strings = decoded;
	}
}
