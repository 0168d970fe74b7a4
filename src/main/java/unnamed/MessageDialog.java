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
		String source = "";
		int length = source.length();
		char partLength = '\f';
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
			source = "";
			length = source.length();
			partLength = '\r';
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
		lb.setFont(new Font(labels[22], 1, 12));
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
	public boolean handlesKey(KeyEvent aEvent) {
		return isActive();
	}
	
	private void closeDialog(ActionEvent ae) {
		dispose();
	}
	
	private void hideDialog(ActionEvent ae) {
		setVisible(false);
	}
}
