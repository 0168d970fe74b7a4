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
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0019';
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
			packed = "";
			packedLength = "".length();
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
		
		this.addWindowFocusListener(new RouteFocusListener(this, this.project));
		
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

		
		JComboBox modeComboBox = new JComboBox(new String[]{"", "", ""});		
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
			Env.TargetPoint p = Normalizer.toMachineCoordinates(x, y, z);
			double angle = Double.parseDouble(angleField.getText()) ;
			float angleInRad = (float) (angle * Math.PI / 180);
			String mode = (String) modeComboBox.getSelectedItem();
			double itemDuration = Double.parseDouble(durationField.getText());
			TimeUnit2 itemDurationTimeUnit = (TimeUnit2) timeComboBox.getSelectedItem();
			
			long itemDurationInNanoS = (long) TimeUnit2.toNanos(
					itemDuration, itemDurationTimeUnit);
			
			
			
			String note = noteField.getText();
			
			
			Sample liveSample = new Sample(sampleUIID, route, (float) p.x, (float) p.y, (float) p.z, angleInRad, mode, itemDurationInNanoS, note);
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

		
		tableModel = new RouteTableModel(this, null, tableColumns);
		
		if (this.route.getSamples().size() > 0 ) {
			for (Sample s : this.route.getSamples()) {
				Env.TargetPoint p = Normalizer.toUiCoordinates(s.getPosition().x, s.getPosition().y, s.getPosition().z);
				String mode = s.getMode();
				double angle = s.getAngle();
				double angleInDeg =  angle * 180 / Math.PI;
				Object[] row = new Object[]{ s.getId() , p.x, p.y, p.z, 
						angleInDeg, mode, FormUtils.formatDuration(s.getDuration()), s.getNote()};
			
				tableModel.addRow(row);
			}
					
		}

		table =  new RouteTable(this, tableModel);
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
			Messages helpMessages = new Messages(null, buildDescription());
			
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
	public boolean handleKeyEvent(KeyEvent keyEvent) {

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
