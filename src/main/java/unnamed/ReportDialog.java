package unnamed;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class ReportDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	protected final JPanel panel;

	public String reportText;

	protected final ButtonGroup radioGroup;

	private JDialog dialog;

	public ReportDialog(final JDialog window, final boolean saveFirst,
			final String escorID, final String readme, final IntegrityCheck type) {
		super(window);
		this.panel = new JPanel();
		this.reportText = "";
		this.radioGroup = new ButtonGroup();
		this.setResizable(false);
		this.setType(Window.Type.UTILITY);
		this.setTitle(Messages2.translate(strings[6]));
		this.dialog = this;
		this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		this.setDefaultCloseOperation(2);
		this.reportText = readme;
		this.buildLayout(saveFirst, escorID, type);
		this.pack();
		this.setLocationRelativeTo(window);
	}

	protected void buildLayout(final boolean saveFirst, final String escorID,
			final IntegrityCheck type) {
		this.setBounds(100, 100, 672, 425);
		this.getContentPane().setLayout(new BorderLayout());
		this.panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.getContentPane().add(this.panel, strings[52]);
		this.panel.setLayout(new MigLayout("", strings[59], strings[17]));
		String string = null;
		if (saveFirst) {
			string = Messages2.translate(strings[13]);
		} else {
			string = Messages2.translate(strings[53]);
		}
		final JLabel lblPleaseFirstSave = new JLabel(string);
		this.panel.add(lblPleaseFirstSave, strings[50]);
		this.buildSection(saveFirst, escorID, type);
		this.buildButtons();
	}

	protected void buildButtons() {
		final JPanel buttonPane = new JPanel();
		this.getContentPane().add(buttonPane, strings[42]);
		final JButton okButton = new JButton(Messages2.translate(strings[7]));
		okButton.setActionCommand(strings[33]);
		okButton.addActionListener(event -> this.dialog.dispose());
		buttonPane.setLayout(new MigLayout("", strings[40], strings[19]));
		okButton.setIcon(ImageLoader.loadIcon(strings[4], strings[35], 16));
		buttonPane.add(okButton, strings[30]);
		this.getRootPane().setDefaultButton(okButton);
	}

	private void buildSection(final boolean saveFirst, final String escorID,
			final IntegrityCheck type) {
		final JLabel lblOptions = new JLabel(Messages2.translate(strings[15]));
		this.panel.add(lblOptions, strings[18]);
		this.buildOptions(saveFirst, type);
		this.buildActions(saveFirst, escorID, type);
	}

	protected void buildOptions(final boolean saveFirst, final IntegrityCheck type) {
		final JRadioButton rdbtnManually = new JRadioButton(Messages2.translate(strings[22]));
		rdbtnManually.setSelected(true);
		this.radioGroup.add(rdbtnManually);
		this.panel.add(rdbtnManually, strings[20]);
		final URL url = type.getUrl(saveFirst);
		final String buttonString = strings[49]
				+ Messages2.translate(strings[57]) + strings[32]
				+ url.getHost() + strings[26];
		final JButton rdbtnCopy = new JButton(buttonString);
		rdbtnCopy.setVerticalAlignment(1);
		rdbtnCopy.addActionListener(event -> this.copyAndOpen(url, type.getText(saveFirst)));
		this.panel.add(rdbtnCopy, strings[58]);
		final JLabel lblBr = new JLabel(Messages2.translate(strings[34]));
		this.panel.add(lblBr, strings[11]);
		final JLabel lblNewLabel = new JLabel(Messages2.translate(strings[46]));
		this.panel.add(lblNewLabel, strings[54]);
		final JLabel lblClickHereAnd = new JLabel(
				saveFirst ? Messages2.translate(strings[12]) : Messages2.translate(strings[8]));
		this.panel.add(lblClickHereAnd, strings[24]);
		final JLabel lblPasteHere = new JLabel(Messages2.translate(strings[55]));
		this.panel.add(lblPasteHere, strings[39]);
		final JLabel lblYourUsualBrowser = new JLabel(
				saveFirst ? Messages2.translate(strings[2]) : Messages2.translate(strings[1]));
		this.panel.add(lblYourUsualBrowser, strings[47]);
	}

	protected void copyAndOpen(final URL url, final String textToCopy) {
		final StringSelection stringSelection = new StringSelection(
				textToCopy);
		Toolkit.getDefaultToolkit().getSystemClipboard()
				.setContents(stringSelection, null);
		try {
			final URI uri = url.toURI();
			Desktop desktop = null;
			if (Desktop.isDesktopSupported()) {
				desktop = Desktop.getDesktop();
			}
			if (desktop == null || !desktop.isSupported(Desktop.Action.BROWSE)) {
				return;
			}
			desktop.browse(uri);
			this.dialog.setVisible(false);
		} catch (Exception e) {
			Log.logger.error(strings[21] + e.getMessage());
			return;
		}
	}

	protected void buildActions(final boolean saveFirst, final String escorID,
			final IntegrityCheck type) {
		final JRadioButton radioButton_1 = new JRadioButton(
				Messages2.translate(strings[56]));
		this.radioGroup.add(radioButton_1);
		this.panel.add(radioButton_1, strings[45]);
		final JLabel lblOr = new JLabel(Messages2.translate(strings[3]));
		this.panel.add(lblOr, strings[29]);
		final JButton btnContinue = new JButton(
				saveFirst ? Messages2.translate(strings[51]) : Messages2.translate(strings[41]));
		btnContinue.addActionListener(event -> this.sendReport(saveFirst, escorID, type));
		this.panel.add(btnContinue, strings[10]);
		final JLabel lblNewLabel_1 = new JLabel(Messages2.translate(strings[60]));
		this.panel.add(lblNewLabel_1, strings[14]);
	}

	protected void sendReport(final boolean saveFirst, final String escorID,
			final IntegrityCheck type) {
		final int[] flags = IntegrityCheck.currentFlags();
		try {
			final String target = strings[0];
			String subject;
			if (saveFirst) {
				subject = String.format(Messages2.translate(strings[43]), type.getLabel());
				if (flags != null) {
					subject = String.format(Messages2.translate(strings[23]), type.getLabel());
				}
			} else {
				subject = String.format(Messages2.translate(strings[23]), type.getLabel());
			}
			final String body = this.buildReportBody(saveFirst, escorID, type);
			openUrl(target, subject, body);
		} catch (IOException e) {
			Log.logger.error(strings[25] + e.getMessage());
		} catch (URISyntaxException e) {
			Log.logger.error(strings[16] + e.getMessage());
		}
	}

	protected String buildReportBody(final boolean saveFirst, final String escorID,
			final IntegrityCheck type) {
		final int[] flags = IntegrityCheck.currentFlags();
		final StringBuilder builder = new StringBuilder();
		if (saveFirst) {
			builder.append(
					String.format(Messages2.translate(strings[36]), type.getLabel()));
		}
		if (!saveFirst || flags != null) {
			builder.append(
					String.format(Messages2.translate(strings[5]), type.getLabel()));
		}
		builder.append(strings[28]);
		builder.append(strings[48]);
		builder.append(BuildInfo.getInfo());
		builder.append("");
		builder.append(BuildInfo.getBuildDate());
		builder.append(strings[44]);
		builder.append(type.getPlatform());
		builder.append(strings[44]);
		builder.append(type.getRuntime());
		builder.append(strings[44]);
		builder.append(strings[9]);
		builder.append(escorID);
		builder.append(strings[44]);
		builder.append(strings[38]);
		builder.append(this.reportText);
		builder.append(strings[44]);
		return builder.toString();
	}

	public static void openUrl(final String url, final String subject, final String body)
			throws IOException, URISyntaxException {
		final String query = String.format(strings[37], url,
				encodeParam(subject), encodeParam(body));
		Desktop.getDesktop().browse(new URI(query));
	}

	private static final String encodeParam(final String value) {
		try {
			return URLEncoder.encode(value, strings[27]).replace("", strings[31]);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static final String[] strings;

	// Decodes the string table: length-prefixed chunks, each XORed with a key and a 7-value mask.
	static {
		final String[] strings_1 = new String[61];
		int i = 0;
		String string_1 = "";
		int dataLength = "".length();
		char chunkLength = '\u0013';
		int position = -1;
		int key = 87;
		boolean lastBlock = false;
		while (true) {
			++position;
			final char[] chars = string_1.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 102;
					break;
				case 1:
					mask = 122;
					break;
				case 2:
					mask = 92;
					break;
				case 3:
					mask = 84;
					break;
				case 4:
					mask = 106;
					break;
				case 5:
					mask = 102;
					break;
				default:
					mask = 122;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings_1[i++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = string_1.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			string_1 = "";
			dataLength = "".length();
			chunkLength = '\u0017';
			position = -1;
			key = 67;
			lastBlock = true;
		}
		strings = strings_1;
	}

}
