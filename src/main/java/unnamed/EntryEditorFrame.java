package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class EntryEditorFrame extends JFrame implements KeyHandler, MouseListener {

	private JPanel contentPanel;
	private ProjectModel project = null;

	private DateTimeDialog picker;

	Folder host = null;
	private Entry entry = null;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new AppLauncher5());
	}

	public EntryEditorFrame(ProjectModel project, Folder host) {

		setTitle(strings[31]);

		contentPanel = new JPanel();
		this.project = project;
		this.host = host;
		if (this.host == null)
			return;

		JPanel panel = new JPanel();
		contentPanel.setLayout(new MigLayout("", strings[3], strings[23]));
		contentPanel.add(panel, strings[4]);
		setContentPane(contentPanel);

		addWindowFocusListener(new FocusSyncListener(this, project));

		// edit the entry the folder already holds
		if (this.host.getKind() == 1) {
			entry = (Entry)this.host.getPayload();
		}

		panel.setLayout(new MigLayout("", strings[2], strings[22]));
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[34], TitledBorder.CENTER, TitledBorder.TOP, null, null));

		panel.add(new JLabel(strings[24]), strings[14]);

		JTextField textNote = new JTextField();
		textNote.setText(entry == null ? "" : entry.getTitle());
		textNote.setColumns(10);
		panel.add(textNote, strings[10]);

		panel.add(new JLabel(strings[25]), strings[15]);

		JButton btnH = new JButton(strings[27]);
		btnH.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Date date = entry != null ? entry.getStartTime().getTime() : new Date(); //null --> now
				picker = new DateTimeDialog(2, date);
			}
		});
		panel.add(btnH, strings[29]);

		JPanel buttonPane = new JPanel();
		contentPanel.add(buttonPane, strings[8]);

		JButton btnOk = new JButton(strings[19]);
		btnOk.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String newName = textNote.getText();

				if (entry == null) {
					entry = new Entry();
				}
				entry.setTitle(newName);
				entry.getStartTime().setTime(picker.getDate());
				entry.getEndTime().setTime(picker.getDate());

				host.addEntry(entry);

				setVisible(false);
			}
		});
		buttonPane.setLayout(new MigLayout("", strings[36], strings[1]));
		buttonPane.add(btnOk, strings[21]);

		JButton btnCancel = new JButton(strings[17]);
		btnCancel.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		buttonPane.add(btnCancel, strings[18]);
		{

			Messages messages = new Messages(buildSummary());

			ActionCallback actionObserver = new ActionCallback(this, "");
			JButton button = ButtonFactory.createButton(null, 
					strings[0], strings[0], strings[0], strings[0], strings[7], null, actionObserver, messages, 
					32);
			button.setSelected(false);
			buttonPane.add(button, strings[20]);
		}

		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);

		setPreferredSize(new Dimension(400, 200));
		setLocationRelativeTo(null);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);  
		setVisible(true);
		pack();
	}

	public String buildSummary() {
		String date = null;
		date = strings[28];

		String message = strings[12] + strings[32];
		if (date != null)
			message += strings[33] + date + strings[11];
		message += strings[9] + strings[26];
		message += strings[13] + strings[5];
		message += strings[35] + strings[30];
		message += strings[6] + strings[16];

		return message;
	}

	/* (non-Javadoc)
	 * @see unnamed.KeyHandler#handleKey(java.awt.event.KeyEvent)
	 */
	@Override
	public boolean handleKey(KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_CONTROL:
				
				break;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent arg0) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent arg0) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent arg0) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent arg0) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent arg0) {
		
	}

	private static final String[] strings;
	// decodes the string table from two packed blocks of length-prefixed chunks
	static {String[] strings_ = new String[37];
	int count = 0;
	String data = "";
	int dataLength = data.length();
	int chunkLength = 9;
	int key = 92;
	boolean lastBlock = false;
	int pos = -1;
	while (true) {
		pos++;
		char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 59;
					break;
				case 1:
					mask = 108;
					break;
				case 2:
					mask = 94;
					break;
				case 3:
					mask = 5;
					break;
				case 4:
					mask = 63;
					break;
				case 5:
					mask = 114;
					break;
				default:
					mask = 102;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
			i++;
		} while (i < chars.length);
		strings_[count++] = new String(chars).intern();
		pos += chunkLength;
		if (pos < dataLength) {
			chunkLength = data.charAt(pos);
			continue;
		}
		if (lastBlock)
			break;
		data = "";
		dataLength = data.length();
		chunkLength = '=';
		pos = -1;
		key = 26;
		lastBlock = true;
	}
	strings = strings_;
	}

}
