package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;
import geometry.TargetPoint;

/**
 * Window for editing a route and its samples.
 */
public class RoutePointFrame extends JFrame implements KeyHandler, MouseListener {

	private JPanel contentPanel;
	private JTextField inputField;
	JTable table;
	
	private Project3 project = null;
	DefaultTableModel tableModel;
	
	
	Cluster route = null;
	
	HashMap<String, Integer> columnIndexes = new HashMap<String, Integer>();
	
	private static final String[] TEXTS;

	// decodes the packed UI texts
	static {
		String[] decoded = new String[91];
		int count = 0;
		String packed = "\u00093Lq0\u0010\u007fZ\u0004V4R#\u000e\u00093Lq0\u0011\u007f[zGo\u007fV'M+vRreU:J?S=q\u0001,\u000f'Ux~B:J9F=c@2\u001a:En0U7\u000fvVtuV\u007f\u00079Vxc\u0001+\u0002$OhwIsJ9Nx0@9\u001e3R=dI:J9TuuSq\u0004\u00197Vx\u00010\u000e\u00093Lq0\u0012\u007fZzGo\u007fV'\u0008\u00093Lq0\u0011\u007fY\u000797Mm|D,\u000689Uiu\u0001\u0008\u00093Lq0\u0013\u007fZ\u0008\u00093Lq0\u0012\u007fZ08?Gud\u000c<\u0006?Cv0U7\u000fvIy0N9J7\u0000nqL/\u00063\u0000i\u007f\u0001;\u000f:Eiu\u00016\u001ex\u001c\u007fb\u001f\u0003$3W\u00021\u000b\u0004\u00023Lm\u000cVyI#,C-TjBo.\u000497Vx)>>E=bN*\u001e3\u0000uqR\u007f\u00049\u0000nqL/\u00063S30e0J/Oh0V>\u0004\"\u0000i\u007f\u0001\u000e\u00093Lq0\u0010\u007fXzGo\u007fV'\u00161\u000b{zbN(7\rGo\u007fV\u000211Rrg|\u00047\r\u00093Lq0\u0011\u007fXzGo\u007fVE>>E=sN0\u00182IsqU:\u0019vAou\u0001+\u001f$Nxt\u00016\u0004\"O=dI:J;A~xH1\u000fqS=8{\u007f\u001f&\u0009=gI:\u0004vSi\u007fS:\u000ex\u001c\u007fb\u001f\u000e\u00093Lq0\u0011\u007fZzGo\u007fV'\u0004$7Mx%V4\u001e^bD>\u001e3\u000020r>\u001c3\u001c2r\u001f\u007f\u0019\"OouR\u007f\u001e>E=bN*\u001e3\u001cV4\u001eUuM/VyB#0R7\u0005!S=dI6\u0019vTxhUq\"V4\u001eSqL:VyB#*\u0001+\u00023\u0000o\u007fT+\u000fqS=~@2\u000fx\u001c\u007fb\u001f\u0008\u00093Lq0\u0011\u007fZ\u0012\u00093Lq0\u0010\u007fZv\u0014=!\r8\u00189We\u0006)7N~uM\u0006J$OhdDFV4\u001eYeS>\u001e?Os,\u000e=Tl\u0000u\u007fV\u007f\u00069Nz0U7\u000fvS|}Q3\u000fvL|cU,FvIs0U7\u000fvUsyU\u007f\u00083SttD\u007f\u0003\"\u000e!rSa\u0008\u00093Lq0\u0011\u007f[\u0006J$OhdD\u0011\u00093Lq0\u0011\u007fZv\u0015=&\r8\u00189W\u0004/2Ii\u000e\u00093Lq0\u0010\u007f[zGo\u007fV'\u0010V4\u001eIqC3\u000fj\u000f\u007f.\u001d=\u0018h\u0015J?N=dI:J%CuuE*\u00063\u000e!rSa\u0004\"3Lm\u0004V4R#\n$3W=c@2\u001a:E\u0004V4R#\u000e\u00093Lq0\u0013\u007f[zGo\u007fV'.V4\u001eM\u007fR6\u001e?Os,\u000e=Tl\u0000e<\u0001&J7Ny0[\u007f\u00050\u0000ixD\u007f\u00197Mm|DqV4R#1V4\u001e\\tE\u007f\u001a9Isd\u001dp\u0008h\u0000|`Q:\u00042S=dI:J%Ap`M:J\"O=dI:J\"A\u007f|Dq\u0008\u00093Lq0\u0011\u007fX\u0004$9Tx\u0012\u00093Lq0\u0010\u007fYv\u0013=!\r8\u00189We:8?Gud\u000c<\u0006?Cv0H+\u0019vDhb@+\u00039N=dN\u007f\u00193T10@;\u000evOo0R*\u0008\"R|sU\u007f\u001e?Mx>\u001d=\u0018h\u000bJ?T=qO&\u001d7Y\"\u0008.#R|dH0\u0004\u0008:9StdH0\u0004\u000e\u00093Lq0\u0010\u007fZzGo\u007fV'\u0012\u00093Lq0\u0011\u007f^v\u0015=!\r8\u00189We\u000c11Rrg|\u00047\r}FM\u0012V4\u001e^\u007fN-\u000e?N|dD,VyB#\u000e\u00093Lq0\u0011\u007fYzGo\u007fV'\u0009+2D=`N6\u0004\"\u0004$9Tx\u00021\u000b\u000c1\u000b{@K|\u00047\r}FM\u0006V>Tp|\u001f\u000c1\u000b{@KF-\u0005!}FM\u000589Uiu\u000e\u00093Lq0\u0013\u007fZzGo\u007fV'\u0004'9Dx\u0006\u0009$E|dD\u0005+8Gqu\u000611Rrg|\u0006)$E|dDJV4\u001e^qO<\u000f:\u001c2r\u001f\u007f\u0009:OnuR\u007f\u001e>E=gH1\u000e9W&0U7\u000fvRreU:J=Ex`R\u007f\u0003\"S=|@,\u001evS|fD;J%T|dDqV4R#\u0006)$E|dD0V4\u001eS\u007fU:VyB#*\u0001>J5Op}D1\u001evKx`U\u007f\u001d?Tu0U7\u000fvS|}Q3\u000fx\u001c\u007fb\u001f\u0017V4\u001eO\u007fT+\u000fvPryO+\u0019j\u000f\u007f.\u001d=\u0018h\u0012\u00093Lq0\u0011\u007f_v\u0015=!\r8\u00189We\u0003V?\u001e\"&3Fi=B3\u00035K=q\u0001-\u0005!\u0000i\u007f\u0001,\u000f:E~d\u00016\u001ex\u001c\u007fb\u001f\u0005+8Gqu\u00013FV4\u001e\\~F3\u000fj\u000f\u007f.\u001b\u007f\u001e>E=dT-\u0004vIs0E:\r$Exc\u0001>\u00089Ui0U7\u000fvAeyR\u007f\u0009>OnuO\u007f\u00083SttD\u007f\u0003\"\u000e!rSa\u0008\u00093Lq0\u0015\u007fY\u000e\u00093Lq0\u0013\u007fXzGo\u007fV'\u00012\u0007VyHi}Ma\u0008.#R|dH0\u0004\u0012V4\u001e_eU+\u00058S!?CaV4R#9:9StdH0\u0004%\u0000|bD\u007f\u001e/Pxt\u00016\u0004vTuu\u0001)\u00033W:c\u0001<\u00059RyyO>\u001e3S=8x\u007f\u001f&\u00093,C-T";
		int packedLength = "\u00093Lq0\u0010\u007fZ\u0004V4R#\u000e\u00093Lq0\u0011\u007f[zGo\u007fV'M+vRreU:J?S=q\u0001,\u000f'Ux~B:J9F=c@2\u001a:En0U7\u000fvVtuV\u007f\u00079Vxc\u0001+\u0002$OhwIsJ9Nx0@9\u001e3R=dI:J9TuuSq\u0004\u00197Vx\u00010\u000e\u00093Lq0\u0012\u007fZzGo\u007fV'\u0008\u00093Lq0\u0011\u007fY\u000797Mm|D,\u000689Uiu\u0001\u0008\u00093Lq0\u0013\u007fZ\u0008\u00093Lq0\u0012\u007fZ08?Gud\u000c<\u0006?Cv0U7\u000fvIy0N9J7\u0000nqL/\u00063\u0000i\u007f\u0001;\u000f:Eiu\u00016\u001ex\u001c\u007fb\u001f\u0003$3W\u00021\u000b\u0004\u00023Lm\u000cVyI#,C-TjBo.\u000497Vx)>>E=bN*\u001e3\u0000uqR\u007f\u00049\u0000nqL/\u00063S30e0J/Oh0V>\u0004\"\u0000i\u007f\u0001\u000e\u00093Lq0\u0010\u007fXzGo\u007fV'\u00161\u000b{zbN(7\rGo\u007fV\u000211Rrg|\u00047\r\u00093Lq0\u0011\u007fXzGo\u007fVE>>E=sN0\u00182IsqU:\u0019vAou\u0001+\u001f$Nxt\u00016\u0004\"O=dI:J;A~xH1\u000fqS=8{\u007f\u001f&\u0009=gI:\u0004vSi\u007fS:\u000ex\u001c\u007fb\u001f\u000e\u00093Lq0\u0011\u007fZzGo\u007fV'\u0004$7Mx%V4\u001e^bD>\u001e3\u000020r>\u001c3\u001c2r\u001f\u007f\u0019\"OouR\u007f\u001e>E=bN*\u001e3\u001cV4\u001eUuM/VyB#0R7\u0005!S=dI6\u0019vTxhUq\"V4\u001eSqL:VyB#*\u0001+\u00023\u0000o\u007fT+\u000fqS=~@2\u000fx\u001c\u007fb\u001f\u0008\u00093Lq0\u0011\u007fZ\u0012\u00093Lq0\u0010\u007fZv\u0014=!\r8\u00189We\u0006)7N~uM\u0006J$OhdDFV4\u001eYeS>\u001e?Os,\u000e=Tl\u0000u\u007fV\u007f\u00069Nz0U7\u000fvS|}Q3\u000fvL|cU,FvIs0U7\u000fvUsyU\u007f\u00083SttD\u007f\u0003\"\u000e!rSa\u0008\u00093Lq0\u0011\u007f[\u0006J$OhdD\u0011\u00093Lq0\u0011\u007fZv\u0015=&\r8\u00189W\u0004/2Ii\u000e\u00093Lq0\u0010\u007f[zGo\u007fV'\u0010V4\u001eIqC3\u000fj\u000f\u007f.\u001d=\u0018h\u0015J?N=dI:J%CuuE*\u00063\u000e!rSa\u0004\"3Lm\u0004V4R#\n$3W=c@2\u001a:E\u0004V4R#\u000e\u00093Lq0\u0013\u007f[zGo\u007fV'.V4\u001eM\u007fR6\u001e?Os,\u000e=Tl\u0000e<\u0001&J7Ny0[\u007f\u00050\u0000ixD\u007f\u00197Mm|DqV4R#1V4\u001e\\tE\u007f\u001a9Isd\u001dp\u0008h\u0000|`Q:\u00042S=dI:J%Ap`M:J\"O=dI:J\"A\u007f|Dq\u0008\u00093Lq0\u0011\u007fX\u0004$9Tx\u0012\u00093Lq0\u0010\u007fYv\u0013=!\r8\u00189We:8?Gud\u000c<\u0006?Cv0H+\u0019vDhb@+\u00039N=dN\u007f\u00193T10@;\u000evOo0R*\u0008\"R|sU\u007f\u001e?Mx>\u001d=\u0018h\u000bJ?T=qO&\u001d7Y\"\u0008.#R|dH0\u0004\u0008:9StdH0\u0004\u000e\u00093Lq0\u0010\u007fZzGo\u007fV'\u0012\u00093Lq0\u0011\u007f^v\u0015=!\r8\u00189We\u000c11Rrg|\u00047\r}FM\u0012V4\u001e^\u007fN-\u000e?N|dD,VyB#\u000e\u00093Lq0\u0011\u007fYzGo\u007fV'\u0009+2D=`N6\u0004\"\u0004$9Tx\u00021\u000b\u000c1\u000b{@K|\u00047\r}FM\u0006V>Tp|\u001f\u000c1\u000b{@KF-\u0005!}FM\u000589Uiu\u000e\u00093Lq0\u0013\u007fZzGo\u007fV'\u0004'9Dx\u0006\u0009$E|dD\u0005+8Gqu\u000611Rrg|\u0006)$E|dDJV4\u001e^qO<\u000f:\u001c2r\u001f\u007f\u0009:OnuR\u007f\u001e>E=gH1\u000e9W&0U7\u000fvRreU:J=Ex`R\u007f\u0003\"S=|@,\u001evS|fD;J%T|dDqV4R#\u0006)$E|dD0V4\u001eS\u007fU:VyB#*\u0001>J5Op}D1\u001evKx`U\u007f\u001d?Tu0U7\u000fvS|}Q3\u000fx\u001c\u007fb\u001f\u0017V4\u001eO\u007fT+\u000fvPryO+\u0019j\u000f\u007f.\u001d=\u0018h\u0012\u00093Lq0\u0011\u007f_v\u0015=!\r8\u00189We\u0003V?\u001e\"&3Fi=B3\u00035K=q\u0001-\u0005!\u0000i\u007f\u0001,\u000f:E~d\u00016\u001ex\u001c\u007fb\u001f\u0005+8Gqu\u00013FV4\u001e\\~F3\u000fj\u000f\u007f.\u001b\u007f\u001e>E=dT-\u0004vIs0E:\r$Exc\u0001>\u00089Ui0U7\u000fvAeyR\u007f\u0009>OnuO\u007f\u00083SttD\u007f\u0003\"\u000e!rSa\u0008\u00093Lq0\u0015\u007fY\u000e\u00093Lq0\u0013\u007fXzGo\u007fV'\u00012\u0007VyHi}Ma\u0008.#R|dH0\u0004\u0012V4\u001e_eU+\u00058S!?CaV4R#9:9StdH0\u0004%\u0000|bD\u007f\u001e/Pxt\u00016\u0004vTuu\u0001)\u00033W:c\u0001<\u00059RyyO>\u001e3S=8x\u007f\u001f&\u00093,C-T".length();
		char chunkLength = '\u0008';
		int position = -1;
		int key = 48;
		boolean lastPack = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 90;
						break;
					case 1:
						mask = 102;
						break;
					case 2:
						mask = 16;
						break;
					case 3:
						mask = 45;
						break;
					case 4:
						mask = 32;
						break;
					case 5:
						mask = 17;
						break;
					default:
						mask = 111;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPack) {
				TEXTS = decoded;
				break;
			}
			packed = "Q@\u0004KE$\n";
			packedLength = "Q@\u0004KE$\n".length();
			chunkLength = '\u0002';
			position = -1;
			key = 66;
			lastPack = true;
		}
	}
	
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new RoutePointFrameLauncher());
	}

	
	
	public Project3 getProject() {
		return project;
	}

	public void setProject(Project3 project) {
		this.project = project;
	}

	public ArrayList<Cluster> getRoutes() {
		return project.getClusters();
	}



	/**
	 * Create the frame.
	 */
	public RoutePointFrame(Project3 project, Cluster route) {
		super();
		int state = RecordsFrame.getRunState();

		this.project = project;
		this.route = route;
		
		setAlwaysOnTop(true);
		
	
		String name = "";
		
		if (this.route == null ) {
			name = TEXTS[9] + ((getRoutes() != null ?   getRoutes().size() : 0) + 1); 
			this.route = new Cluster(this.project, (getRoutes() != null ? getRoutes().size() : 0 ) + 1, name);
		}
		

		setTitle((route == null ?  TEXTS[13] : TEXTS[36]) + TEXTS[31]);
		
		setBounds(100, 100, 450, 300);
		setPreferredSize(new Dimension(500, 700));
		
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", TEXTS[70], TEXTS[64]));
		
		this.addWindowFocusListener(new FocusSyncListener(this, this.project));
		
		if (this.project != null) {
			this.project.refresh();
		}

		JPanel namePanel = new JPanel();
		namePanel.setLayout(new MigLayout("", TEXTS[20], TEXTS[14]));
		namePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), TEXTS[65], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		
		
		JPanel samplePanel = new JPanel();
		samplePanel.setLayout(new MigLayout("", TEXTS[20], TEXTS[62]));
		samplePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), TEXTS[42], TitledBorder.CENTER, TitledBorder.TOP, null, null));

		
		contentPanel.add(namePanel, TEXTS[23]);
		
		contentPanel.add(samplePanel, TEXTS[2]);

		
		
		namePanel.add(new JLabel(TEXTS[24]), TEXTS[28]);
		
		JTextField nameField = new JTextField();
			nameField.setText(this.route.getName());
			nameField.setColumns(10);
		namePanel.add(nameField, TEXTS[29]);

		
		samplePanel.add(new JLabel(TEXTS[53]), TEXTS[28]);
		JTextField xField = new JTextField();
		xField.setText("");
		xField.setColumns(10);
		samplePanel.add(xField, TEXTS[54]);
		
		JTextField yField = new JTextField();
		yField.setText("");
		yField.setColumns(10);
		samplePanel.add(yField, TEXTS[66]);
		
		JTextField zField = new JTextField();
		zField.setText("");
		zField.setColumns(10);
		samplePanel.add(zField, TEXTS[6]);
		
		
		samplePanel.add(new JLabel(TEXTS[69]), TEXTS[33]);
		JTextField angleField = new JTextField();
		angleField.setText("");
		angleField.setColumns(10);
		samplePanel.add(angleField, TEXTS[37]);

		
		JComboBox modeComboBox = new JComboBox(new String[]{"X", "Y", "Z"});		
		samplePanel.add(modeComboBox, TEXTS[44]);		
		

		samplePanel.add(new JLabel(TEXTS[52]), TEXTS[47]);
		JTextField durationField = new JTextField();
		durationField.setText("");
		durationField.setColumns(10);
		samplePanel.add(durationField, TEXTS[19]);
		
		JComboBox timeComboBox = new JComboBox(TimeUnit2.values());
		timeComboBox.setSelectedItem(TimeUnit2.SECONDS);

		samplePanel.add(timeComboBox, TEXTS[83]);
		
		samplePanel.add(new JLabel(TEXTS[48]), TEXTS[7]);
		JTextField noteField = new JTextField();
		noteField.setText("");
		noteField.setColumns(10);
		samplePanel.add(noteField, TEXTS[49]);
		
		
		JButton addPointButton = new JButton(TEXTS[59]);
		addPointButton.addActionListener(l -> {
			// the new sample's id is the number of rows + 1
			int sampleUIID = tableModel.getRowCount() + 1;
			
			double x = Double.parseDouble(xField.getText());
			double y = Double.parseDouble(yField.getText());
			double z = Double.parseDouble(zField.getText());
			
			// Conversion from UI coordinate system into
			// machine coordinate 
			TargetPoint p = Normalizer.toMachineCoordinates(x, y, z);
			double angle = Double.parseDouble(angleField.getText()) ;
			float angleInRad = (float) (angle * Math.PI / 180);
			String mode = (String) modeComboBox.getSelectedItem();
			double itemDuration = Double.parseDouble(durationField.getText());
			TimeUnit2 itemDurationTimeUnit = (TimeUnit2) timeComboBox.getSelectedItem();
			
			long itemDurationInNanoS = (long) TimeUnit2.convert(
					itemDuration, itemDurationTimeUnit);
			
			
			
			String note = noteField.getText();
			
			
			Sample liveSample = new Sample(sampleUIID, this.route, (float) p.x, (float) p.y, (float) p.z, angleInRad, mode, itemDurationInNanoS, note);
			this.route.addSample(liveSample);
			
			Object[] rowData = new Object[]{ sampleUIID, x, y, z,
					angle , mode, 
					FormUtils.formatDuration(itemDurationInNanoS)
					,note};
			
			tableModel.addRow(rowData);
			
			
			// clean the fields again
			xField.setText("");
			yField.setText("");
			zField.setText("");
			angleField.setText("");
			modeComboBox.setSelectedItem("");
			durationField.setText("");
			timeComboBox.setSelectedItem(TimeUnit2.SECONDS);
			noteField .setText("");
			
		});

		samplePanel.add(addPointButton, TEXTS[82]);

		samplePanel.add(new JSeparator(), TEXTS[55]);
		samplePanel.add(new JSeparator(), TEXTS[76]);

		
		JPanel tablePanel = new JPanel();
		JScrollPane scrollPane = new JScrollPane();
	
		tablePanel.setLayout(new MigLayout("", TEXTS[20], TEXTS[62]));
		tablePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), TEXTS[8], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		tablePanel.add(scrollPane, TEXTS[35]);
		
		contentPanel.add(tablePanel, TEXTS[21]);
		

		// initial column indices
		String[] tableColumns = 
				new String[] {TEXTS[89], TEXTS[84],  TEXTS[80],  TEXTS[5], TEXTS[79], TEXTS[67], TEXTS[86],  TEXTS[60]};
		
		
		if (state == 0) {
			Marker.mark(new Marker[3]);
		}
		for(int i = 0; i < tableColumns.length; i++) {
			columnIndexes.put(tableColumns[i].toString(), i);
		}

		
		tableModel = new RowTableModel(this, null, tableColumns);
		
		if (this.route.getSamples().size() > 0 ) {
			for (Sample s : this.route.getSamples()) {
				TargetPoint p = Normalizer.toUiCoordinates(s.getPosition().x, s.getPosition().y, s.getPosition().z);
				String mode = s.getMode();
				double angle = s.getAngle();
				double angleInDeg =  angle * 180 / Math.PI;
				Object[] row = new Object[]{ s.getId() , p.x, p.y, p.z, 
						angleInDeg, mode, FormUtils.formatDuration(s.getDuration()), s.getNote()};
			
				tableModel.addRow(row);
			}
					
		}

		table =  new RecordTable(this, tableModel);
		scrollPane.setViewportView(table);
		table.addMouseListener(new TableEditMouseListener(this));
		
		
		/**
		 *  Save button for entire route.
		 */
		
		JPanel buttonPanel = new JPanel();
		contentPanel.add(buttonPanel, TEXTS[58]);
			JButton optionsButton = new JButton(route == null ? TEXTS[71] : TEXTS[17]);
			optionsButton.addActionListener(l -> {
				boolean isStartable = RecordsFrame.getStateCode() != 0;
				
				
				if( this.route.getSamples().size() == 0 ) {
					int returnVal = JOptionPane.showConfirmDialog(
							this, 
							TEXTS[18] + (route == null ? TEXTS[68]:  TEXTS[4] )+ TEXTS[51], 
							(route == null ? TEXTS[73] : TEXTS[90] ) + TEXTS[34], JOptionPane.YES_NO_OPTION);
				
					if(returnVal == 1) {
						return ;
					}
				}
						
				String newName = nameField.getText();
				this.route.setName(newName);
						
				// save
				this.route.save();
					
				if(route == null) {
					if(getRoutes() != null ) {
						project.addCluster(this.route);
						
						if(isStartable) {
							this.project.activateCluster(this.route);
						}
					}
				} else {
					this.project.activateCluster(this.route);
				}
				
				setVisible(false);
				
			});

		buttonPanel.setLayout(new MigLayout("", TEXTS[56], TEXTS[61]));
			buttonPanel.add(optionsButton, TEXTS[0]);
			
			JButton button_1 = new JButton(TEXTS[30]);
			button_1.addActionListener(l -> {
				setVisible(false);
			});

			buttonPanel.add(button_1, TEXTS[10]);
			
			
			
			String helpButtonTT = TEXTS[40];
			Messages helpMessages = new Messages(buildDescription());
			
			String iconPath = null;
			int pixels = 32;
			
			String prefix = TEXTS[15], helpButtonn = prefix, hb_hover = prefix, hb_press = prefix, hb_toggled = prefix;

			
			JButton helpButton = ButtonFactory.createButton(iconPath, helpButtonn, hb_hover, hb_press, hb_toggled, helpButtonTT, null, new HelpAction(this, "") , helpMessages, pixels);
			helpButton.setSelected(false);
			
			buttonPanel.add(helpButton, TEXTS[11]);
	
	}
	
	
	public String buildDescription() {
		String intro = TEXTS[3], text = TEXTS[63];
		
		text +=  TEXTS[75];
		if(intro != null) {
			text += TEXTS[77] + intro + TEXTS[16];
		}
		
		text += TEXTS[27];
		text += TEXTS[45];
		text += TEXTS[81];
		text += TEXTS[32];
		text += TEXTS[74];
		text += TEXTS[88];
		text += TEXTS[46];
		text += TEXTS[43];
		text += TEXTS[38];
		text += TEXTS[12];
		
		text += TEXTS[78];
		text += TEXTS[50];
		text += TEXTS[43];
		text += TEXTS[87];
		text += TEXTS[25];
		text += TEXTS[39];
		text += TEXTS[72];
		text += TEXTS[26];
		text += TEXTS[41];
		text += TEXTS[1];
	
		text +=TEXTS[57];
		text +=TEXTS[43];
		text +=TEXTS[22];
		
		
		text +=TEXTS[85];

		return text;
	}
	

	
	@Override
	public boolean handleKey(KeyEvent keyEvent) {

		switch(keyEvent.getKeyCode()) {
			case KeyEvent.VK_CONTROL:
				return true;
			
		}
		return true;
	}



	public void mouseClicked(MouseEvent e) {

	}



	public void mousePressed(MouseEvent e) {

	}



	public void mouseReleased(MouseEvent e) {

	}



	public void mouseEntered(MouseEvent e) {

	}



	public void mouseExited(MouseEvent e) {

	}
}
