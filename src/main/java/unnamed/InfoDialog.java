package unnamed;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

public class InfoDialog extends JDialog implements KeyHandler {

	private ActiveProject controller = null;
	
	private static final long serialVersionUID = -1544412928926339905L;

	private Settings currentProject;
	
	Window parentWindow = null;
	
	ActionListener escapeAction = this::closeDialog; 
	
	private static final String[] STRINGS;
	
	// Decodes the length-prefixed string table from its two encoded blocks.
	static {
		final String[] decoded = new String[22];
		final int[] mask = {67, 19, 102, 12, 66, 17, 24};
		int count = 0;
		String data = "\u001ec\u001ey4o\u00142~\u000be(2.uo\u0007t6xm?$\u001cz6'\u000f3d\u0019z?a`6e\u0018;+iu2\u00123d\u0019z?a`6e\u0018;,mc)c\u000bp\u001b2~\u000be(2.uo\u0007t6xm?$\u001cz6'r/z\u000fz)|\u0006\u001ec\u001ey4o\u0006\u001ec\u001ey4o\u000f3d\u0019z?a`6e\u0018;)gn.\u0003\u007f8O\u00103d\u0019z?a`6e\u0018;/au6o\u0010\nk\u0011p7&c;i\u0014r)gt4n";
		int dataLength = "\u001ec\u001ey4o\u00142~\u000be(2.uo\u0007t6xm?$\u001cz6'\u000f3d\u0019z?a`6e\u0018;+iu2\u00123d\u0019z?a`6e\u0018;,mc)c\u000bp\u001b2~\u000be(2.uo\u0007t6xm?$\u001cz6'r/z\u000fz)|\u0006\u001ec\u001ey4o\u0006\u001ec\u001ey4o\u000f3d\u0019z?a`6e\u0018;)gn.\u0003\u007f8O\u00103d\u0019z?a`6e\u0018;/au6o\u0010\nk\u0011p7&c;i\u0014r)gt4n"
				.length();
		int chunkLength = 6;
		int key = 25;
		int pos = -1;
		boolean secondBlock = false;
		while (true) {
			pos++;
			final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "\u0008_\"A\u0004Z[\r^#\u0000\u0010AU\u000bT'Z\u0010\u0008_\"A\u0004Z[\r^#\u0000\u0002FS\rU\u0012\u0008_\"A\u0004Z[\r^#\u0000\u0013FJ\u0011^6Z\u0012\u0008_\"A\u0004Z[\r^#\u0000\u0010AU\u0007X(K\u0006%X%B\u000fT\u00054e\u0002\u0003X\u0015DB{]\u0015QP\u0004R0\u0013E@\u001c\u0003^ W]\u0016I\u0002[\u0011,/^dO\u0003GS\u0017Td^\u0012\\P\u0004R0\u0014@ZN\u0012\u0011 K\u0014RS\rBdO\u0012V\u001a\u000f^0\u000e\u0013[U\u0016_\u0016\u0008_\"A\u0004Z[\r^#\u0000\u0004VI\u0002C-^\u0014ZU\u000f\u000f\u0008_\"A\u0004Z[\r^#\u0000\u0015@_\u0013";
			dataLength = "\u0008_\"A\u0004Z[\r^#\u0000\u0010AU\u000bT'Z\u0010\u0008_\"A\u0004Z[\r^#\u0000\u0002FS\rU\u0012\u0008_\"A\u0004Z[\r^#\u0000\u0013FJ\u0011^6Z\u0012\u0008_\"A\u0004Z[\r^#\u0000\u0010AU\u0007X(K\u0006%X%B\u000fT\u00054e\u0002\u0003X\u0015DB{]\u0015QP\u0004R0\u0013E@\u001c\u0003^ W]\u0016I\u0002[\u0011,/^dO\u0003GS\u0017Td^\u0012\\P\u0004R0\u0014@ZN\u0012\u0011 K\u0014RS\rBdO\u0012V\u001a\u000f^0\u000e\u0013[U\u0016_\u0016\u0008_\"A\u0004Z[\r^#\u0000\u0004VI\u0002C-^\u0014ZU\u000f\u000f\u0008_\"A\u0004Z[\r^#\u0000\u0015@_\u0013"
					.length();
			chunkLength = 18;
			key = 34;
			pos = -1;
			secondBlock = true;
		}
		STRINGS = decoded;
	}
		
	public InfoDialog(final ActiveProject controller, final Window parent, final Settings p) {
		
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		
		this.controller = controller;
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		this.controller.register(this);
		
		final KeyStroke closeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.rootPane.registerKeyboardAction(escapeAction, closeKey,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		addComponentListener(new ResizeListener(this));
		
		parentWindow = parent;
		
		setResizable(false);
		setTitle(Messages.translate(STRINGS[9]));
		
		currentProject = p;
		
		final Container contentPane = getContentPane();
		
		final Guard[] flags = SettingsDialog.getFlags();
		
		contentPane.setLayout(null);
		
		final JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel.setBackground(UIManager.getColor(STRINGS[10]));
		panel.setBounds(10, 102, 528, 256);
		panel.setLayout(null);
		contentPane.add(panel);
		
		final Project project = AppContext.getContext().getActiveProject();
		
		if(project != null) {
		
			addInfoLabels(panel, project);
			
			if (flags == null) {
				Guard.setFlags(new Guard[1]);
				Log.LOGGER.warn(STRINGS[19]);
			}			
		} else {
			Log.LOGGER.warn(STRINGS[19]);
		}
		
		final Project proj = AppContext.getContext().getActiveProject();
		
		final Path path = currentProject.resolvePath(proj, false);
		
		final JLabel filePathLabel = new JLabel(path.toString());
		filePathLabel.setToolTipText(path.toString());
		ComponentBinder.bindPath(this, filePathLabel, path);
		
		filePathLabel.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		filePathLabel.setBounds(62, 205, 342, 14);
		panel.add(filePathLabel);
		
		final JLabel lblEmptyValue = new JLabel(Messages.translate(STRINGS[21]));
		lblEmptyValue.setBounds(10, 116, 56, 14);
		panel.add(lblEmptyValue);
		lblEmptyValue.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		
		final JLabel emptyValueLabel = new JLabel((String) null);
		emptyValueLabel.setBounds(62, 116, 342, 14);
		panel.add(emptyValueLabel);
		emptyValueLabel.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		
		final JLabel label_2 = new JLabel(Messages.translate(STRINGS[14]));
		label_2.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		label_2.setBounds(10, 133, 56, 14);
		panel.add(label_2);
		
		final JLabel lblFirstLink = new JLabel(Messages.translate(STRINGS[3]));
		lblFirstLink.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		lblFirstLink.setBounds(10, 150, 95, 14);
		panel.add(lblFirstLink);
		
		final String firstLinkText = STRINGS[1];
		
		final JLabel firstLink = new JLabel(firstLinkText);
		firstLink.addMouseListener(new FirstLinkListener(this, firstLinkText));
		firstLink.setForeground(ComponentBinder.getLinkColor());
		firstLink.setFont(new Font(STRINGS[5], Font.ITALIC, 10));
		firstLink.setBounds(98, 150, 112, 14);
		panel.add(firstLink);
		
		final JLabel lblSecondLink = new JLabel(Messages.translate(STRINGS[13]));
		lblSecondLink.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		lblSecondLink.setBounds(10, 223, 95, 14);
		panel.add(lblSecondLink);
		
		final String secondLinkText = STRINGS[4];
		
		final JLabel secondLink = new JLabel(secondLinkText);
		secondLink.addMouseListener(new SecondLinkListener(this, secondLinkText));
		secondLink.setForeground(ComponentBinder.getLinkColor());
		secondLink.setFont(new Font(STRINGS[5], Font.ITALIC, 10));
		secondLink.setBounds(98, 223, 112, 14);
		panel.add(secondLink);
		
		final JLabel currentProfileLabel = new JLabel(currentProject.getCurrentSettings().getInfo().getName());
		currentProfileLabel.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		currentProfileLabel.setBounds(62, 133, 342, 14);
		panel.add(currentProfileLabel);
		
		final JPanel titlePanel = new JPanel();
		titlePanel.setBorder(null);
		titlePanel.setBounds(10, 11, 528, 92);
		getContentPane().add(titlePanel);
		titlePanel.setLayout(null);
		
		final JLabel buildInfoLabel = new JLabel();
		buildInfoLabel.setText(Messages.translate(STRINGS[12]) + BuildInfo.getInfo()
							+ " " + BuildInfo.getBuildDate());
		buildInfoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		buildInfoLabel.setFont(new Font(STRINGS[6], Font.PLAIN, 10));
		buildInfoLabel.setBounds(32, 68, 486, 24);
		titlePanel.add(buildInfoLabel);
		
		final JLabel bannerLabel = new JLabel("");
		bannerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		bannerLabel.setIcon(ResourceLocator.getThemedIcon(false));
		bannerLabel.setBounds(0, 0, 528, 72);
		titlePanel.add(bannerLabel);
		
		setSize(552, 395);
		
		setLocationRelativeTo(parentWindow);
	}

	private void addInfoLabels(final JPanel panel, final Project project) {
		final JLabel titleLabel = new JLabel(project.getTitle());
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setFont(new Font(STRINGS[15], Font.BOLD, 14));
		titleLabel.setBounds(10, 8, 528, 18);
		panel.add(titleLabel);
		
		final JLabel subTitleLabel = new JLabel(project.getSubtitle());
		subTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		subTitleLabel.setFont(new Font(STRINGS[6], Font.BOLD, 14));
		subTitleLabel.setBounds(10, 28, 528, 18);
		panel.add(subTitleLabel);
		
		final JLabel authorLabel = new JLabel(project.getAuthor());
		authorLabel.setHorizontalAlignment(SwingConstants.CENTER);
		authorLabel.setFont(new Font(STRINGS[6], Font.BOLD, 14));
		authorLabel.setBounds(10, 48, 528, 18);
		panel.add(authorLabel);
		
		final JLabel projectDescLabel = new JLabel(Messages.translate(STRINGS[20]) + STRINGS[18] + project.getDescription());
		projectDescLabel.setHorizontalAlignment(SwingConstants.CENTER);
		projectDescLabel.setFont(new Font(STRINGS[6], Font.BOLD, 14));
		projectDescLabel.setBounds(10, 68, 528, 18);
		panel.add(projectDescLabel);
		
		final JLabel lblRootDirectory = new JLabel(Messages.translate(STRINGS[7]));
		lblRootDirectory.setFont(new Font(STRINGS[0], Font.PLAIN, 10));
		lblRootDirectory.setBounds(10, 178, 56, 14);
		panel.add(lblRootDirectory);
		
		final JLabel lblProjectPath = new JLabel(Messages.translate(STRINGS[11]));
		lblProjectPath.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		lblProjectPath.setBounds(10, 191, 56, 14);
		panel.add(lblProjectPath);
		
		final JLabel lblResolvedPath = new JLabel(Messages.translate(STRINGS[2]));
		lblResolvedPath.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		lblResolvedPath.setBounds(10, 205, 56, 14);
		panel.add(lblResolvedPath);
		
		final JLabel directoryLabel = new JLabel(currentProject.getRootDirectory());
		directoryLabel.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		directoryLabel.setBounds(62, 178, 276, 14);
		panel.add(directoryLabel);
		
		final Path path = project.getPath();
		
		final JLabel filePathLabel = new JLabel(path.toString());
		filePathLabel.setToolTipText(path.toString());
		ComponentBinder.bindPath(this, filePathLabel, path);
		
		filePathLabel.setFont(new Font(STRINGS[5], Font.PLAIN, 10));
		filePathLabel.setBounds(62, 191, 342, 14);
		panel.add(filePathLabel);
	}
	
	public static void openBrowserUrl(final String base, final String firstParam, final String secondParam) throws IOException, URISyntaxException {
		final String fullURL = String.format(STRINGS[17], base, urlEncode(firstParam), urlEncode(secondParam));
		Desktop desktop = null;
		if (Desktop.isDesktopSupported()) {
			desktop = Desktop.getDesktop();
		}
		if (desktop == null) {
			return;
		}
		if (desktop.isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(new URI(fullURL));
		}		
	}
	
	private static final String urlEncode(final String str) {
		try {
			return URLEncoder.encode (str, STRINGS[16]).replace("+", STRINGS[8]);
		} catch (final UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void dispose() {
		controller.unregister(this);
		super.dispose();
	}
	
	private void closeDialog(final ActionEvent e) {
		dispose();
	}

	@Override
	public boolean handleKey(final KeyEvent keyEvent) {
		return true;
	}
	
}
