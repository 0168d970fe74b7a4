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
				if (picker != null) {
					entry.getStartTime().setTime(picker.getDate());
					entry.getEndTime().setTime(picker.getDate());
				}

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

			HelpAction actionObserver = new HelpAction(this, "");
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
	String data = "\u000fUn)\u0002<m\u0008<mY>\u0011AM:\u0006<Wp6\u0014s\r\u0004Un5C\u001e\u001aW\u001ce+\u000cY%\u0010Xg7CZR\u0002\u0010g7\u0017\\CGCv8\u0011ZIG\u0018c7\u0007\u000e_\u0009TqpM\u0012X\u0015\u000e\u001c[R<\u0011\u0006BJ[\u001f`gC]R\u0008Gqy\u0017FS\u0014\u0010v<\u001bZ\u0014\u0004/Un)\u000e\u0004Un5C\u001e\u001aV\u001ce+\u000cYB\u000e[R<\r\nZV\u0002\u000c-;]\u0014\u001a\u000e\u0004Un5C\u001f\u001aW\u001ce+\u000cYB\u000c[\u001fkg_LHY\u000c`+]\u0006[Xv4\u000f\u0010\r[R<\r\nC_[\u001f`gY\u000e\u0008\u0004Un5C\u001e\u001aW\u0008\u0004Un5C\u001e\u001aV\u0007[\u001fj-\u000eB\u0004\u0006$Ql:\u0006B\u0008\u0004Un5C\u001c\u001aW\u0002({\u0008\u0004Un5C\u001d\u001aW\u0008\u0004Un5C\u001f\u001aW\u0004<mY\u0004\u0008<Wp6\u0014sa:\u00053Yv5\u0006\u00043Yo<\u0015\u0013Xgy\u0006@N\u0015I%*CZ_\u001fD,e\u0001\\\u0004\u0009$Xm6\u0010K\u0014I\u001e5&^\"<\rZH\u001e\u0010o8\u0011EIGQ\"4\u000cC_\u0009D\"6\u0005\u000eN\u000fU\"*\u0000F_\u0003En<CYS\u0013X\"8CZS\u0013\\gw\u0008\u0004Un5C\u001f\u001aV";
	int dataLength = data.length();
	int chunkLength = 4;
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
		data = "\u001d\u0014z\\D\u0006\u001fD\u001ax0GV\\B\u001a+l@\u001b\\U\u001e!?R\u0001\u0012E\u001931\u0019\n\u000e\u001f\u0005d\u00180m\\\u0010\u001d\u0014zZK\u001c\u000eXJk}\u001bT\u001eSH\u0003\u001d\u001fz\u0005d\u00180m\\*\u001d\u0014zPnTSCHdlQ\u0007\u000eD\u0005dkM\r\\D\u00180m\\H\u0015OV-kVH\u001aN\u001a zWF\\\u000cz\u00116pR5'|-\u0019Dx";
		dataLength = data.length();
		chunkLength = 36;
		pos = -1;
		key = 26;
		lastBlock = true;
	}
	strings = strings_;
	}

}
