package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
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

public class EntryDialog extends JFrame implements KeyHandler, MouseListener{ 

	private JPanel mainPanel;
	DefaultTableModel tableModel= null;
	JTable table= null;
	ProjectModel host= null;
	private ItemNode currentUnit= null;
	DocumentNode currentFolder= null;
	ArrayList<ItemNode> rows= new ArrayList<ItemNode>();
	private HashMap<String, ItemNode> unitsByName= new HashMap<String, ItemNode>();
	
	private JTextField nameField;
	private JComboBox comboBox;

	public ArrayList<ItemNode> getRows(){
		return rows;
	}

	public EntryDialog(String title, ProjectModel host, ItemNode currentUnit) {
		super();
		
		this.host= host;
		this.currentUnit= currentUnit;
		currentFolder = (DocumentNode) this.currentUnit.getParent();
		
		setTitle(title);
		setAlwaysOnTop( true );
		setBounds( 100, 100, 450, 300 );
		this.setPreferredSize(new Dimension(700, 700));
		
		mainPanel = new JPanel();
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(mainPanel);
		mainPanel.setLayout(new MigLayout("", s[5], s[12]));

		JPanel selectionPanel = new JPanel();
		mainPanel.add(selectionPanel, s[28]);
		selectionPanel.setLayout(new MigLayout("", s[5], s[34]));
		this.addWindowFocusListener(new WindowFocusHandler(this));
		buildSelectionPanel(selectionPanel);
		
		JPanel tablePanel = new JPanel();
		JScrollPane scrollPane = new JScrollPane();
		tablePanel.setLayout(new MigLayout("", s[5], s[34]));
		tablePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), s[2], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		tablePanel.add(scrollPane, s[28]);
		mainPanel.add(tablePanel, s[25]);
		
		Object[] columns= {s[40], s[65], s[47], s[1], s[38], s[27], s[67], s[59], };
		tableModel= new RowModel(this, null, columns);
		
		if( currentUnit.getLinkedItems().size() > 0){
			for( ItemBase item: this.currentUnit.getLinkedItems() ) {
				ItemNode unit = (ItemNode) item;		
				rows.add(unit);
				Object[] rowData= { unit.getId(), unit.getName(), 
						unit.getCategory().getLabel(), unit.getState().getTitle(), unit.getSummary(), unit.getStatus(), unit.getValue(s[36]), unit.getDisplayValue(s[30]), };
				tableModel.addRow(rowData);
			}
		}
		
		table= new Grid(this, tableModel);
		scrollPane.setViewportView(table);
	    table.addMouseListener(new TableMouseHandler(this));

		JPanel buttonPanel = new JPanel();
		mainPanel.add(buttonPanel, s[23]);

		JButton btnSave = new JButton(s[37]);
		btnSave.addActionListener(e -> {
			String scrollBarCenter= (String) comboBox.getSelectedItem();
			ItemNode selectedUnit= (ItemNode) unitsByName.get(scrollBarCenter);
			
			if( null != selectedUnit ){
				this.currentUnit.linkTo( selectedUnit );
				selectedUnit.getLinkedFrom().add( this.currentUnit );
			}
			this.setVisible( false );
		});

		buttonPanel.setLayout(new MigLayout("", s[35], s[9]));
		buttonPanel.add(btnSave, s[57]);

		JButton cancelButton = new JButton(s[54]);
		cancelButton.addActionListener(e -> {
			this.setVisible( false );
		});
		buttonPanel.add(cancelButton, s[6]);
		
		String toolText= buildText();
		Messages messages= new Messages( null, toolText );
		String tag= "";
		String size= "";
		int scale= 32;
		String label= s[39];
		String urlPrefix= null;
		JButton helpButton= ButtonFactory.createButton( null, label, 
				label, label, label, s[50], urlPrefix, 
				new SearchAction( this, "" ), messages, scale );
		helpButton.setSelected(false);
		buttonPanel.add(helpButton, s[32]);
	}
		
	public String buildText(){
		String text= s[11];
		
		String toolText=  s[66];
		toolText += s[19];
		if( null != text ){
			toolText += s[60] + text + s[46];
		}
		
		toolText += s[48];
		toolText += s[33];
		toolText += s[53];
		toolText += s[24];
		toolText += s[55];
		toolText += s[29];
		toolText += s[31];
		toolText += s[16];
		toolText += s[42];
		toolText += s[0];
		toolText += s[7];
		toolText += s[16];
		toolText += s[51];
		toolText += s[20];
		toolText += s[10];
		toolText += s[16];
		toolText += s[61];
		toolText += s[49];
		toolText += s[16];
		toolText += s[43];
		toolText += s[44];
		toolText += s[16];
		toolText += s[18];
		toolText += s[52];
		
		return toolText;
	}

	private void buildSelectionPanel(JPanel panel) {
		List<ItemBase> units= currentFolder.getItems();
		
		String[] itemStrings = null;
		int temp1= units.size() -1;
		itemStrings = new String[temp1];
		
		int i= 0;
		for( ItemBase bunit: units ){
			ItemNode unit= (ItemNode)bunit;
			if( unit == this.currentUnit ){ continue; }
			itemStrings[i]= unit.getName();
			unitsByName.put(unit.getName(), unit);
			i++;
		}
		
		JPanel namePanel = new JPanel();
		namePanel.setLayout(new MigLayout("", s[3], s[26]));
		namePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), s[58], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		panel.add(namePanel, s[13]);
		JLabel lblName=  new JLabel(s[45]);
		
		namePanel.add(lblName, s[14]);
		nameField = new JTextField();
		 
		nameField.setText( this.currentUnit.getName());
		namePanel.add( nameField, s[62]);
		nameField.setColumns(10);
		
		
		JPanel listPanel = new JPanel();
		listPanel.setLayout(new MigLayout("", s[5], s[34]));
		listPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), s[15], 
				TitledBorder.CENTER, TitledBorder.TOP, null, null));
		panel.add(listPanel, s[8]);
		JLabel lblList= new JLabel(s[4]); 
		listPanel.add(lblList, s[17]);

		if( null == itemStrings || itemStrings.length < 1 ){
			comboBox = new JComboBox();
		}  else {
			comboBox = new JComboBox(itemStrings);
		}
		    
		comboBox.addActionListener(e -> {
		});

		listPanel.add(comboBox, s[21]);

		JButton btnRowUp = new JButton(s[41]);
		btnRowUp.addActionListener(e -> {
		});
		
		listPanel.add(btnRowUp, s[63]);

		JButton btnAdd= new JButton(s[56]);
		btnAdd.addActionListener(e -> {
			String scrollBarCenter= (String) comboBox.getSelectedItem();
			ItemNode unit= (ItemNode) unitsByName.get( scrollBarCenter );		
			if( null == unit ){
				return;
			}
			rows.add( unit );		
			Object[] rowData= { unit.getId(), unit.getName(), 
					unit.getCategory().getLabel(), unit.getState().getTitle(), unit.getSummary(), unit.getStatus(), unit.getValue(s[30]), unit.getDisplayValue(s[30]), };
			tableModel.addRow(rowData);		

		});
		listPanel.add(btnAdd, s[22]);
		
		JSeparator separator_1 = new JSeparator();
		listPanel.add(separator_1, s[64]);

		JSeparator separator_2 = new JSeparator();
		listPanel.add(separator_2, s[68]);

	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}
	
	@Override
	public boolean handleKeyPress(KeyEvent e) {
		return false;
	}
	
	private static final String[] s;

	// Decodes the string table from two XOR-masked blocks of length-prefixed segments.
	static {
		String[] decoded = new String[69];
		int count = 0;
		String data = "";
		int length = data.length();
		char segment = 'L';
		int pos = -1;
		int key = 60;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + segment).toCharArray();
			int n = 0;
			do {
				int mask;
				switch (n % 7) {
				case 0:
					mask = 75;
					break;
				case 1:
					mask = 125;
					break;
				case 2:
					mask = 113;
					break;
				case 3:
					mask = 108;
					break;
				case 4:
					mask = 24;
					break;
				case 5:
					mask = 108;
					break;
				default:
					mask = 50;
					break;
				}
				chars[n] = (char) (chars[n] ^ (key ^ mask));
				n++;
			} while (n < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += segment) < length) {
				segment = data.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "";
			length = data.length();
			segment = '\r';
			pos = -1;
			key = 5;
			lastBlock = true;
		}
		s = decoded;
	}

}
