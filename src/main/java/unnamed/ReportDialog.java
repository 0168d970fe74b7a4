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
import javax.swing.WindowConstants;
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
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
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
		okButton.setIcon(IconLoader.loadIconFromParts(strings[4], strings[35], 16));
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
		builder.append(" ");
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
			return URLEncoder.encode(value, strings[27]).replace("+", strings[31]);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static final String[] strings;

	// Decodes the string table: length-prefixed chunks, each XORed with a key and a 7-value mask.
	static {
		final String[] strings_1 = new String[61];
		int i = 0;
		String string_1 = "]DhfSRHqHsbPAAT\u0003hlP CH{lOEIXLglZ\u001fITLhwTGLEDdm\u0013CHBXgw\u001eCH{lOEIXLglZ\u001fLRYbu\\ED^C%qXBX]Y\u0017CH{lOEIXLglZ\u001fH\\Lbo\u0013XCWB\u000cXNdmN\u001eN^@flS\u001eCH{lOEIXLglZ\u001fITLhwTGLEDdm\u0013SBUT\u0012CH{lOEIXLglZ\u001fYXYgf\u0012CH{lOEIXLglZ\u001fN]Bxf\u001fCH{lOEIXLglZ\u001fITLhwTGLEDdm\u0013ALBYn\u0009a_dgHRY\u000b\r\u0009RHgo\u001d\u0000\r\u0000\u001c\u0008RHgo\u001d\u0000\r\u0005\u001dCH{lOEIXLglZ\u001fLRYbu\\ED^C%s\\BYT\u001dCH{lOEIXLglZ\u001fLRYbu\\ED^C%jSE_^\u0009RHgo\u001d\u0000\r\u0000\u001f\u0014CH{lOEIXLglZ\u001fBAYblSB\u0018xC}bQXI\u0011H&n\\XA\u0011LogOT^B\u0017+\u001ajpP^flvlvVX`jpjpP^flvlvVX`\u000cRHgo\u001d\u0001\r\u0000\r9#\u000c\u0002jp\u000cRHgo\u001d\u0001\r\u0003\r9#\u000c\u001crB~oY\u0011C^Y+lMTC\u0011Ycf\u001dS_^ZxfO\u000b\r\u0013CH{lOEIXLglZ\u001f@PC~bQ!CH{lOEIXLglZ\u001fITLhwTGLEDdm\u0013BXSGn`I\u0008RHgo\u001d\u0000\r\u0007#rB~oY\u0011C^Y+lMTC\u0011Ycf\u001dT\u0000\\Lbo\u001dA_^JybP\u000b\r\u000b\r\u0002i=\u0001\u001eEE@g=\u0005dyM.\u0005\u0002;'\u0009RHgo\u001d\u0000\r\u0000\u001d\u0008RHgo\u001d\u0000\r\u0001";
		int dataLength = "]DhfSRHqHsbPAAT\u0003hlP CH{lOEIXLglZ\u001fITLhwTGLEDdm\u0013CHBXgw\u001eCH{lOEIXLglZ\u001fLRYbu\\ED^C%qXBX]Y\u0017CH{lOEIXLglZ\u001fH\\Lbo\u0013XCWB\u000cXNdmN\u001eN^@flS\u001eCH{lOEIXLglZ\u001fITLhwTGLEDdm\u0013SBUT\u0012CH{lOEIXLglZ\u001fYXYgf\u0012CH{lOEIXLglZ\u001fN]Bxf\u001fCH{lOEIXLglZ\u001fITLhwTGLEDdm\u0013ALBYn\u0009a_dgHRY\u000b\r\u0009RHgo\u001d\u0000\r\u0000\u001c\u0008RHgo\u001d\u0000\r\u0005\u001dCH{lOEIXLglZ\u001fLRYbu\\ED^C%s\\BYT\u001dCH{lOEIXLglZ\u001fLRYbu\\ED^C%jSE_^\u0009RHgo\u001d\u0000\r\u0000\u001f\u0014CH{lOEIXLglZ\u001fBAYblSB\u0018xC}bQXI\u0011H&n\\XA\u0011LogOT^B\u0017+\u001ajpP^flvlvVX`jpjpP^flvlvVX`\u000cRHgo\u001d\u0001\r\u0000\r9#\u000c\u0002jp\u000cRHgo\u001d\u0001\r\u0003\r9#\u000c\u001crB~oY\u0011C^Y+lMTC\u0011Ycf\u001dS_^ZxfO\u000b\r\u0013CH{lOEIXLglZ\u001f@PC~bQ!CH{lOEIXLglZ\u001fITLhwTGLEDdm\u0013BXSGn`I\u0008RHgo\u001d\u0000\r\u0007#rB~oY\u0011C^Y+lMTC\u0011Ycf\u001dT\u0000\\Lbo\u001dA_^JybP\u000b\r\u000b\r\u0002i=\u0001\u001eEE@g=\u0005dyM.\u0005\u0002;'\u0009RHgo\u001d\u0000\r\u0000\u001d\u0008RHgo\u001d\u0000\r\u0001".length();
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
			string_1 = "\u0000\u000b/\u0004\u0005\u0005})\u0002jr\u0013W\\ox[Q]LXsxN\u000bZJIvrZ\u0002JR\u001cW\\ox[Q]LXsxN\u000bXFMvaHQPJW1uFA@\u001cHXv{]J\u0003\u0000J d\\GS@Zk*\u000cV\u001fGV{n\u0014\u0000J\rmXms^DK@\u0019VS\u0013\u0005\u0008F\\s{\u0009\u0014\u0019\u0012\u0008~^mx^xbx\u001eW\\ox[Q]LXsxN\u000b]@X|c@SXQPpy\u0007V\\K]\u0005vVjcA\u001fW\\ox[Q]LXsxN\u000bXFMvaHQPJW1d\\GS@Zk\u0001/\u000cF\\s{\u0009\u0015\u0019\u001c\u0019-7\u0018\u0014W\\ox[Q]LXsxN\u000b[WVhdLW\u0008F\\s{\u0009\u0014\u0019\u001d\u0009s\\md@JW\u001f\u0019\u0006\u0019QkzE\u001b\u000cF\\s{\u0009\u0015\u0019\u0015\u0019-7\u0018\u001cW\\ox[Q]LXsxN\u000bXFMvaHQPJW1dLK]\u0006f\\qcLW\u001fW\\ox[Q]LXsxN\u000b]@X|c@SXQPpy\u0007LWQKp\u0008F\\s{\u0009\u0014\u0019\u0010\u0012W\\ox[Q]LXsxN\u000bIDJkr\u0012W\\ox[Q]LXsxN\u000b\\HXv{\u0015W\\ox[Q]LXsxN\u000bZJIfxY@W\u000eF\\s{\u0009\u0014\u0019\u0016\u0015xeFRA\u000c~\u000b/gQxbBKp`t\u0017W\\ox[Q]LXsxN\u000b\\HXv{\u0007KVQ\\";
			dataLength = "\u0000\u000b/\u0004\u0005\u0005})\u0002jr\u0013W\\ox[Q]LXsxN\u000bZJIvrZ\u0002JR\u001cW\\ox[Q]LXsxN\u000bXFMvaHQPJW1uFA@\u001cHXv{]J\u0003\u0000J d\\GS@Zk*\u000cV\u001fGV{n\u0014\u0000J\rmXms^DK@\u0019VS\u0013\u0005\u0008F\\s{\u0009\u0014\u0019\u0012\u0008~^mx^xbx\u001eW\\ox[Q]LXsxN\u000b]@X|c@SXQPpy\u0007V\\K]\u0005vVjcA\u001fW\\ox[Q]LXsxN\u000bXFMvaHQPJW1d\\GS@Zk\u0001/\u000cF\\s{\u0009\u0015\u0019\u001c\u0019-7\u0018\u0014W\\ox[Q]LXsxN\u000b[WVhdLW\u0008F\\s{\u0009\u0014\u0019\u001d\u0009s\\md@JW\u001f\u0019\u0006\u0019QkzE\u001b\u000cF\\s{\u0009\u0015\u0019\u0015\u0019-7\u0018\u001cW\\ox[Q]LXsxN\u000bXFMvaHQPJW1dLK]\u0006f\\qcLW\u001fW\\ox[Q]LXsxN\u000b]@X|c@SXQPpy\u0007LWQKp\u0008F\\s{\u0009\u0014\u0019\u0010\u0012W\\ox[Q]LXsxN\u000bIDJkr\u0012W\\ox[Q]LXsxN\u000b\\HXv{\u0015W\\ox[Q]LXsxN\u000bZJIfxY@W\u000eF\\s{\u0009\u0014\u0019\u0016\u0015xeFRA\u000c~\u000b/gQxbBKp`t\u0017W\\ox[Q]LXsxN\u000b\\HXv{\u0007KVQ\\".length();
			chunkLength = '\u0003';
			position = -1;
			key = 67;
			lastBlock = true;
		}
		strings = strings_1;
	}

}
