package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class RecordsFrame extends JFrame implements KeyHandler, MouseListener {

	private JPanel contentPanel;
	private JTextField searchField;
	private JTable table;

	private ProjectModel project = null;
	private Cluster cluster = null;

	private DefaultTableModel model;

	private HashMap<String, Ref> slots = new HashMap<String, Ref>();
	private HashMap<String, Cluster> clusters = new HashMap<String, Cluster>();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new FramesLauncher());
	}

	public ProjectModel getProject() {
		return project;
	}

	public void setProject(ProjectModel project) {
		this.project = project;
	}

	public HashMap<String, Ref> getSlots() {
		return slots;
	}

	public HashMap<String, Cluster> getClusters() {
		return clusters;
	}

	public ArrayList<Folder> getHosts() {
		return project.getFolders();
	}

	/**
	 * Create the frame.
	 */
	public RecordsFrame(ProjectModel project, Cluster cluster) {
		setTitle(strings[3]);

		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", strings[11], strings[12]));

		addWindowFocusListener(new FocusSyncListener(this, project));

		JPanel navPanel = new JPanel();
		contentPanel.add(navPanel, strings[20]);
		navPanel.setLayout(new MigLayout("", strings[10], strings[2]));

		this.project = project;
		this.cluster = cluster;

		navPanel.add(new JLabel(this.cluster.getName()), strings[21]);

		JScrollPane scrollPane = new JScrollPane();
		contentPanel.add(scrollPane, strings[9]);

		contentPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), "", TitledBorder.CENTER, TitledBorder.TOP, null, null));

		Object columnNames[] = new Object[] { strings[4], strings[16], strings[15], strings[13], strings[1], strings[17], strings[8], strings[18]};

		model = new RowTableModel(this, null, columnNames);
		table = new RecordTable(this, model);

		Object row[] = null;
		for (Sample sample : cluster.getSamples()) {
			int count = sample.getId();
			double x = sample.getPosition().x;
			double y = sample.getPosition().y;
			double z = sample.getPosition().z;
			double fi = sample.getAngle() *180.0 /Math.PI;
			String name = sample.getMode();
			long durationTime = sample.getDuration();
			String comment = sample.getNote();

			row = new Object[] { count, x, y, z, fi, name, FormUtils.formatDuration(durationTime), comment};
			model.addRow(row);
		}

		scrollPane.setViewportView(table);
		table.addMouseListener(new IdleMouseListener(this));

		JPanel buttonPane = new JPanel();
		contentPanel.add(buttonPane, strings[5]);

		JButton okButton = new JButton(strings[6]);
		okButton.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				setVisible(false);
			}
		});

		buttonPane.setLayout(new MigLayout("", strings[7], strings[14]));
		buttonPane.add(okButton, strings[0]);
		{
			JButton cancelButton = new JButton(strings[19]);
			cancelButton.addActionListener( new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					setVisible(false);
				}
			});
			buttonPane.add(cancelButton, strings[22]);
		}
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

	private static int state;
	private static final String[] strings;
	// decodes the string table from two packed blocks of length-prefixed chunks
	static {String[] strings_ = new String[23];
	int count = 0;
	String data = "\u0007`i~E\u0004=T\u0005%kb~\u0000\u0002?X\u000f'ipa\u0011PoDvd\u007f\u0015Yx\u0017\u0002-a\u000e\u0007`i~E\u0005=V)b`\nBe\u0002+N\n?bw}\u0012hF9^X\u0008 pws\u0011\\r\n\r\u0007`i~E\u0005=U)b`\nB\u0006?bw}\u0012h\u0006?bw}\u0012h";
	int dataLength = data.length();
	setRunState(35);
	int chunkLength = 8;
	int key = 45;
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
					mask = 73;
					break;
				case 1:
					mask = 40;
					break;
				case 2:
					mask = 40;
					break;
				case 3:
					mask = 63;
					break;
				case 4:
					mask = 72;
					break;
				case 5:
					mask = 24;
					break;
				default:
					mask = 48;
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
		data = "\u001ey\u007fT6{K\u0018\u007fy\u0001\u001f\u0002\u001ey\u0001\u001c\u0001\u001d\u0004\u000bEIV\u0007\u0006KI^!zH\u0006\u0006EJP!x\u000e&AH_d$\u001cu\u0008CA+cD\u0008&AH_d$\u001cu\u0008&AH_d&\u001cu";
		dataLength = data.length();
		chunkLength = 10;
		pos = -1;
		key = 12;
		lastBlock = true;
	}
	strings = strings_;
	}

	public static void setRunState(int state) {
		RecordsFrame.state = state;
	}
	public static int getRunState() {
		return state;
	}
	public static int getStateCode() {
		if (getRunState() == 0) {
			return 65;
		}
		return 0;
	}

}
