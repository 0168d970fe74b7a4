package unnamed;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class MainPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private HeaderPanel headerPanel;
	private  TripleTogglePanel bodyPanel;
	private  FooterPanel footerPanel;
	private ActiveProject controller;

	public HeaderPanel getHeaderPanel() {
		return headerPanel;
	}

	public TripleTogglePanel getBodyPanel() {
		return bodyPanel;
	}

	public FooterPanel getFooterPanel() {
		return footerPanel;
	}

	public void setController(ActiveProject controller) {
		this.controller = controller;
		getHeaderPanel().setController(this.controller);
 		getBodyPanel().setListener(this.controller);
		getFooterPanel().setController(this.controller);
	}
	private static final String strings[];
	static {
		// Decodes the string table from two encoded blobs of length-prefixed chunks.
		String[] decoded = new String[7];
		int count = 0;
		String blob = "\u001aA#Z\u0004t\u000e\"C=YS\u0019sq\n6G\u001c^+\r\"C=YS\u0019sp\n6G\u001c^\u000e\"C=YS\u0019sr\n6G\u001c^+";
		int blobLength = "\u001aA#Z\u0004t\u000e\"C=YS\u0019sq\n6G\u001c^+\r\"C=YS\u0019sp\n6G\u001c^\u000e\"C=YS\u0019sr\n6G\u001c^+".length();
		int chunkLength = '\u0006';
		int pos = -1;
		int seed = 3;
		boolean lastBlob = false;
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int charIndex = 0;
			do {
				int mask;
				switch (charIndex % 7) {
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 37;
					break;
				case 2:
					mask = 82;
					break;
				case 3:
					mask = 54;
					break;
				case 4:
					mask = 112;
					break;
				case 5:
					mask = 42;
					break;
				default:
					mask = 80;
					break;
				}
				chars[charIndex] = (char) (chars[charIndex] ^ (seed ^ mask));
				charIndex++;
			} while (charIndex < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < blobLength) {
				chunkLength = blob.charAt(pos);
				continue;
			}
			if (lastBlob) {
				break;
			}
			blob = "\u000fg\u0015qwh\u0015\u001ak\rn{1\u000e\nk\u0015q{1[[\"\u001eo4v\u0003\u000c2S\"z)n\u000c4U$F\u0006";
			blobLength = "\u000fg\u0015qwh\u0015\u001ak\rn{1\u000e\nk\u0015q{1[[\"\u001eo4v\u0003\u000c2S\"z)n\u000c4U$F\u0006".length();
			chunkLength = '\r';
			pos = -1;
			seed = 43;
			lastBlob = true;
		}
		strings = decoded;
	}

	public MainPanel(ActiveProject controller) {
		TripleTogglePanel.getFlags();
		this.controller = controller;
		setLayout(new MigLayout(strings[4],
				strings[0],
				strings[6]));
		this.headerPanel = new HeaderPanel(this.controller);
		add(headerPanel, strings[1]);
		
		this.bodyPanel = new TripleTogglePanel(this.controller);
		add(bodyPanel, strings[2]);
		
		this.footerPanel = new FooterPanel(this.controller);
		footerPanel.setBorder(null);
		add(footerPanel, strings[5]);
		StatusBar statusBar = StatusBar.create();
		statusBar.setPanel(this);
		statusBar.setController(this.controller);
		add(statusBar.getComponent(), strings[3]);
		if (Guard.current() != null)
			TripleTogglePanel.setFlags(new int[2]);
	}

}
