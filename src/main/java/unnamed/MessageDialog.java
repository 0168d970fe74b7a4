package unnamed;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

public class MessageDialog extends JDialog implements KeyHandler {
	private static final String defaultLabel;
	private static final long serialVersionUID = 1L;
	private JScrollPane scrollPane;
	private JTextArea textArea;
	private ActionListener escapeAction = this::closeDialog;
	private static final String[] labels;

	// decode the label table, first from a source with key 20, then from a second one with key 39
	static {
		String[] decoded = new String[28];
		int count = 0;
		String source = "\u0011/~\u0004+0<)\u0016%\u007f\u0009&|!:>*\u0006-,6u>b\u0000b(*->*\u0011-|;=/*\u0006.5?7%k\u0017&r\u000e6/f\u0009bloefm\u0017-+7\u000e6/f\u0009blogfm\u0017-+7\u000c\u000e\u0017Q8\u0019\u0001? 9b>\u001f\u0002\u000e\u0017\u001b8/y\u0016#;*1#k\u0009-;a::o\u000b&5=0)~\n0%\u0006\u0013#f\u0000x|\u00086/f\u0009bloe\u0008<$y\u00006/oe\u00086/f\u0009bnoe\u0006\u000e-x\n5\u0001\u00168/y\u0016#;*1#k\u0009-;a::o\u000b$5#0\u00128/y\u0016#;*1#k\u0009-;a6%z\u001c";
		int length = source.length();
		char partLength = '\u0007';
		int index = -1;
		int key = 20;
		boolean lastSource = false;
		while (true) {
			index++;
			decoded[count++] = decode(source.substring(index, index + partLength), key);
			if ((index += partLength) < length) {
				partLength = source.charAt(index);
				continue;
			}
			if (lastSource) {
				break;
			}
			source = "=$\u0008\u000f\u0017J3\u0005\u001c\\S\n=$b1\u0003\u0000\u000b;\"d\u0008\u0005\u001cU:Q^\\V\u0008\u0005\u001cU:Q_\\V\u0006=\u001eK9\u00062\u0014I\u0010T7\u0016\n\u000fI\u0018I&.\u0006\u001f\u0009\u0017\u0017&\u001f\u0008\u0004 \u0010U3\u0006\"\u0010X:\u001e\u0008\u0013\u000b\u001cJ%\u0010\u0008\u0019\u0002\u0010X:\u001e\u0008R\u0005\u0015V%\u0014\u0007+\u001cJ%\u0010\u0008\u0019\u0008\u0005\u001cU:Q\\\\V\r\u0005\u001cU:Q_\\WU^$\u001e\u0018\u001e%\u0016I/Q\u001b\u0014\u0003YM3\u0009\u001b\\\u0012\u0016\u0019\"\u0019\n\\\u0005\u0015P&\u0013\u0000\u001d\u0014\u001d";
			length = source.length();
			partLength = '\u0002';
			index = -1;
			key = 39;
			lastSource = true;
		}
		labels = decoded;
		defaultLabel = labels[0];
	}

	private static String decode(String part, int key) {
		char[] chars = part.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 65;
					break;
				case 1:
					mask = 94;
					break;
				case 2:
					mask = 30;
					break;
				case 3:
					mask = 113;
					break;
				case 4:
					mask = 86;
					break;
				case 5:
					mask = 72;
					break;
				default:
					mask = 91;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	public MessageDialog(Window parent, String title, String filename, String text) {
		super(parent, ModalityType.MODELESS);
		
		Guard[] guards = GuardState.get();
		
		setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		if (CollectionUtil.isBlank(title)) {
			title = labels[24];
		}
		setTitle(title);
		
		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(this.escapeAction, escapeKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
		setIconImage(Toolkit.getDefaultToolkit().getImage(IconResources.class.getResource(labels[20])));
		getContentPane().setLayout(new MigLayout(labels[15], labels[11], labels[16]));
		
		JPanel panel = new JPanel();
		getContentPane().add(panel, labels[2]);
		panel.setLayout(new MigLayout("", labels[19], labels[14]));
		JLabel lb = new JLabel(labels[21]);
		lb.setFont(new Font(labels[22], Font.BOLD, 12));
		lb.setText(new StringBuilder(labels[7]).append(filename).toString());
		panel.add(lb, labels[18]);
		
		this.scrollPane = new JScrollPane();
		getContentPane().add(this.scrollPane, labels[26]);
		this.textArea = new JTextArea();
		this.textArea.setLineWrap(true);
		this.textArea.setEditable(false);
		this.textArea.setText(text);
		this.scrollPane.setViewportView(this.textArea);
		
		addButtons(text);
		scrollToTop();
		
		setMinimumSize(new Dimension(800, 600));
		
		setPreferredSize(new Dimension(100, 800));
		setLocationRelativeTo(parent);
		
		if (Guard.peek() != null) {
			GuardState.set(new Guard[1]);
		}
	}

	private void addButtons(String text) {
		JPanel panel = new JPanel();
		Container contentPane = getContentPane();
		contentPane.add(panel, labels[3]);
		panel.setLayout(new MigLayout(labels[9], labels[4], labels[5]));
		JButton copy = new JButton(Messages.get(labels[13], new Object[0]));
		Guard[] guards = GuardState.get();
		panel.add(copy, labels[8]);
		copy.setToolTipText(labels[27]);
		copy.addActionListener((ActionEvent e) -> {
			try {
				StringSelection ss = new StringSelection(text);
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
			}
			catch (Exception e3)
			{
				Log.logger.error(labels[1]);
			}
		});
		JButton openFile = new JButton(Messages.get(labels[12], new Object[0]));
		panel.add(openFile, labels[17]);
		JButton openDirectory = new JButton(Messages.get(labels[6], new Object[0]));
		panel.add(openDirectory, labels[10]);
		File[] files = Log.getLatestFiles(Log.logDirectory, 1);

		boolean addListeners = true;
		if (files.length == 0) {
			openFile.setEnabled(false);
			openDirectory.setEnabled(false);
			addListeners = (guards == null);
		}
		if (addListeners) {
			openFile.addActionListener(e -> FileOpener.open(files[0]));
			openDirectory.addActionListener(e -> FileOpener.open(files[0].getParentFile()));
		}

		JButton closeButton = new JButton(Messages.get(labels[23], new Object[0]));
		panel.add(closeButton, labels[25]);
		closeButton.addActionListener(this::hideDialog);
	}
	
	public void scrollToTop() {
		this.textArea.setCaretPosition(0);
	}
	
	@Override
	public void dispose() {
		ActiveProject app = ActiveProject.current();
		if (app != null) {
			app.removeWindow(this);
		}
		super.dispose();
	}
	
	@Override
	public void setVisible(boolean aFlag) {
		ActiveProject app = ActiveProject.current();
		if (app != null) {
			app.addWindow(this);
		}
		super.setVisible(aFlag);
	}
	
	@Override
	public boolean handleKey(KeyEvent aEvent) {
		return isActive();
	}
	
	private void closeDialog(ActionEvent ae) {
		dispose();
	}
	
	private void hideDialog(ActionEvent ae) {
		setVisible(false);
	}
}
