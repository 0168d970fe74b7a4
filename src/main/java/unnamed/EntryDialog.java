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
		currentFolder = this.currentUnit.getParentNode();
		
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
		this.addWindowFocusListener(new FocusSyncListener(this, host));
		buildSelectionPanel(selectionPanel);
		
		JPanel tablePanel = new JPanel();
		JScrollPane scrollPane = new JScrollPane();
		tablePanel.setLayout(new MigLayout("", s[5], s[34]));
		tablePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), s[2], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		tablePanel.add(scrollPane, s[28]);
		mainPanel.add(tablePanel, s[25]);
		
		Object[] columns= {s[40], s[65], s[47], s[1], s[38], s[27], s[67], s[59], };
		tableModel= new RowTableModel(this, null, columns);
		
		if( currentUnit.getLinkedItems().size() > 0){
			for( ItemNode item: this.currentUnit.getLinkedItems() ) {
				ItemNode unit = item;		
				rows.add(unit);
				Object[] rowData= { unit.getId(), unit.getName(), 
						unit.getCategory().getLabel(), unit.getState().getTitle(), unit.getSummary(), unit.getStatus(), unit.getValue(s[36]), unit.getDisplayValue(s[30]), };
				tableModel.addRow(rowData);
			}
		}
		
		table= new RecordTable(this, tableModel);
		scrollPane.setViewportView(table);
	    table.addMouseListener(new TableMouseHandler(this));

		JPanel buttonPanel = new JPanel();
		mainPanel.add(buttonPanel, s[23]);

		JButton btnSave = new JButton(s[37]);
		btnSave.addActionListener(e -> {
			String scrollBarCenter= (String) comboBox.getSelectedItem();
			ItemNode selectedUnit= unitsByName.get(scrollBarCenter);
			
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
		Messages messages= new Messages( toolText );
		String tag= "";
		String size= "";
		int scale= 32;
		String label= s[39];
		String urlPrefix= null;
		JButton helpButton= ButtonFactory.createButton( null, label, 
				label, label, label, s[50], urlPrefix, 
				new HelpAction( this, "" ), messages, scale );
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
		List<ItemNode> units= currentFolder.getItems();
		
		String[] itemStrings = null;
		int temp1= units.size() -1;
		itemStrings = new String[temp1];
		
		int i= 0;
		for( ItemNode bunit: units ){
			ItemNode unit= bunit;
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
			ItemNode unit= unitsByName.get( scrollBarCenter );		
			if( null == unit ){
				return;
			}
			rows.add( unit );		
			Object[] rowData= { unit.getId(), unit.getName(), 
					unit.getCategory().getLabel(), unit.getState().getTitle(), unit.getSummary(), unit.getStatus(), unit.getValue(s[36]), unit.getDisplayValue(s[30]), };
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
	public boolean handleKey(KeyEvent e) {
		return false;
	}
	
	private static final String[] s;

	// Decodes the string table from two XOR-masked blocks of length-prefixed segments.
	static {
		String[] decoded = new String[69];
		int count = 0;
		String data = "W5\"pP8kW\"%?W5`W.#5\u0005$5,$A\u000c;(#;A4.\u001e5(=W\u0008,\u001c\u00167V?y*\u0004>5(=\u0006,&??S\r\u0008\u0014$!<\u0004b.G\u0017W #4\u00043b\u00182(#\u0004$f\u0012a:9J4a\u0000o\u000e\u0014$!<\u0004`.Fm*\"K'v\u0002,\u001c\u0001Y-;(#;Wpz\u001f$m9P5cW5\"pE>a\u0003)(\"\u00049z\u0012,m?Bpg\u00032m6K<j\u00123c\n,\u001c\u00167V?y*\u001a\u0010\u000e\u0014$!<\u0004`.Gm*\"K'v\u0008\u0014$!<\u0004`.G\u0007;(#;\u0004$a\u0004K#?n\u0008\u0014$!<\u0004`.G\u0010#( 5Wpo\u0005$m<K3o\u001bo\u0015K#s\u001cM>eW(95I#2X#slF\"0\u0010W6$$L?{\u0003a!9J;g\u0019&\u000e\u0014$!<\u0004a.Gm*\"K'v\u0008\u0014$!<\u0004c.G\u000e\u0014$!<\u0004`.Em*\"K'v\u0017W}/nq 2X#spI?x\u00122m9Pp{\u0007o\r\u0014$!<\u0004`.Fm*\"K'\u0002,\u001c\u0006$5,$Q#\r\u0014$!<\u0004`.Gm*\"K'\u001cW6$$Lpz\u001f$$\"\u00043o\u0003$*?V)\"W291P5\"\u0005\u0001 !%A\u001cW28=I1|\u000emm#P1z\u00022m1J4.\u0001 !%A# \u0008\u0014$!<\u0004c.G!K#s\u001cM>eW5\"l\u000b20Ma98Apg\u0003$ pP?.\u001b(#;\u001f\u0002,\u001c";
		int length = data.length();
		char segment = '\u0012';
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
			data = "\u0015\u001f\u0006\u0006j4l\u0013#)2@\u00058\u0019\u0018\u001cx\u0002\u00013\u0007\u001d\r\u0019\u0004|\u001bN\u0004\u0006\u001d\u0018\u0019\u0002\u0007\u001c\u0002\u001b\u0008\u0018r\u001aJ&VU\u0018,FT\u0005t\u0007\\=X\u0000\u0001xI^:\u001d\u0019\u000e\u0002\u0011\u001a\u0002nIV<\u001dT\u0002x\u0019C\u0011n\u000f\u001d\u001duIC&\u001dT\u000fr\u0005S+\nZ\u0004\u0000\u0019\u0019\u000c\u000crW\u001dW!\u000bEpD\u0016\u001b#\u0008\r\u0019\u0000\u000cz\u0006E7!r\u001aJ'|\u0004RrW\u0016W'IC&\u001dT\u0000i\u000cZi\u000bT\u0007|\u0004R`D\u0016\u001b#\u000bn\u000c\u001c\u0000nIC+\u0000\u0000G\r\u001d\u0010\u001b\u001e=\u001d_+X\u001c\u000cq\u0019\u001fr\u001aJ*|\u0007T+\u0014HF\u007fW\u0017-\u0014\u001b\u001ax\u001a\u0017:\u0010\u0011Ij\u0000Y*\u0017\u0003\u0007rW\u001c\u001dp\u0005\u0009\"nD\u0016W\\\rSrW\u0016W=\u0005^=\u000c\u0007It\u001d\u0017'\u0016T\u001du\u000c\u0017:\u0019\u0016\u0005xG\u0006\r\u0019\u001a\nx\u0005*r\u001a\u0006W!\u000b\u0009\u0002\u0011\u001a\u0002x\r\u0017'\u000c\u0011\u0004nU\u0018,FNIi\u0001Rn\u0011\u0000\u000cp\u001a\u0017\"\u0011\u001a\u0002x\r\u001b\u0003\u000f\u001c\u0010\u0008-\u001d\u0018\u0005=X\u0017~\u0004\u0007\u000c\u0011\u0004\u0007\n\u0011\u0007\u0019q\u0008N\u0003r\u0011J\u0011r\u001aJ!x\u0005GrW\u0016W=\u001a_!\u000f\u0007\u000e-\u001d\u0018\u0005=X\u0017~T\u0013\u001br\u001eO\u0008-\u001d\u0018\u0005=[\u0017~\u0012-\u001d\u0018\u0005=Y\u0017\u007fX@I,EP<\u0017\u0003\u0011\u0004\u0000\u0019\u0019\u000c\u0006r\u0010\u0000\u0004qW\u0005\u0018\u0019\u0018\u001cx\u0012-\u001d\u0018\u0005=Y\u0017|X@I,EP<\u0017\u0003\u0011";
			length = data.length();
			segment = '\u000c';
			pos = -1;
			key = 5;
			lastBlock = true;
		}
		s = decoded;
	}

}
