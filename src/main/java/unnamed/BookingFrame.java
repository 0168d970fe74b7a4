package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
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

/**
 * Frame for viewing and adding the bookings of a task.
 */
public class BookingFrame extends JFrame implements	KeyHandler, MouseListener{

	private JPanel contentPanel ;
	private JTextField nameField;
	
	protected JTable table;
	protected ProjectModel schedule=null;
	protected AppContext3 view=null;
	protected DefaultTableModel tableModel;
	protected MainWindow workspace;
	protected  DocumentNode resource;
	protected ItemNode task;

	
	protected HashMap<String, ItemNode> tasksByName = new HashMap<>();
	protected JComboBox typeBox;
	protected JTextField titleField;
	protected DateTimeDialog startPicker;
	protected DateTimeDialog endPicker;
	/** Text field for the booking description. */
	protected JTextField descriptionField;
	/** Panel holding the bottom buttons. */
	protected JPanel buttonPanel = new JPanel();
	/** Section panels. */
	protected JPanel upperPanel;
	protected JPanel lowerPanel;
	protected JPanel listPanel;
	protected JScrollPane scrollPane;

	protected JPanel dataPanel;
	private JScrollPane rootScroll;
	protected JCheckBox flagBox;

	
	public HashMap<String, ? extends ItemNode> getTasksByName() {
		return tasksByName;
	}

	public ArrayList<DocumentNode> getResourceList(){
		return schedule.getResources();
	}
	
	public BookingFrame(String docRef, MainWindow workspace, ItemNode task) {
		this.workspace=workspace;
		schedule=this.workspace.getWorkspace();
		view=schedule.getView();
		this.task=task;
		if(task!=null) {
			resource=task.getParentNode();
		}
		setTitle(docRef);
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		rootScroll = new JScrollPane(contentPanel);
		setContentPane(rootScroll);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new MigLayout("", strings[18], strings[48]));

		if(resource==null) {
			startPicker = new DateTimeDialog(2,false);
	    	 endPicker = new DateTimeDialog(2,false);
		}else {
			startPicker = new DateTimeDialog(2,resource.getStartCalendar().getTime(), false);
	    	 endPicker = new DateTimeDialog(2,resource.getStartCalendar().getTime(), false);
		}
		
			
		dataPanel = new JPanel();
		contentPanel.add(dataPanel, strings[58]);
		dataPanel.setLayout(new MigLayout("", strings[5], strings[54]));
		
		upperPanel = new JPanel();
		upperPanel.setLayout(new MigLayout("", strings[5], strings[49]));
		upperPanel.setBorder(new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[27], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		dataPanel.add(upperPanel, strings[56]);
		
		lowerPanel = new JPanel();
		lowerPanel.setLayout(new MigLayout("", strings[5], strings[49]));
		lowerPanel.setBorder(new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[9], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		dataPanel.add(lowerPanel, strings[60]);
		
		listPanel = new JPanel();
		listPanel.setLayout(new MigLayout("", strings[5], strings[49]));
		listPanel.setBorder(new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[37], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		scrollPane= new JScrollPane();
		listPanel.add(scrollPane, strings[56]);
		dataPanel.add(listPanel, strings[47]);
		
		contentPanel.add(buttonPanel, strings[39]);
		buttonPanel.setLayout(new MigLayout("", strings[34], strings[10]));

		addWindowFocusListener(new FocusSyncListener(this, schedule));

		validate();
		repaint(50);
	}
	// ── hooks for subclasses ──────────────────────────────────────────────

	
	/** Builds the input sections and the button row. */
	public void buildUi() {		
		buildInputs();
		layoutButtons();
	}

	/** Title section, detail section and booking table. */
	protected void buildInputs() {
		buildTitleSection(); 
		buildDetailSection();
		buildTable();
	}

	protected void buildTitleSection(){
		JLabel headerLabel = new JLabel(strings[23]);
		upperPanel.add(headerLabel, strings[29]);
		titleField=new JTextField();
		titleField.setText(task!=null?task.getTitle():"");
		upperPanel.add(titleField, strings[28]);
		titleField.setColumns(10);
	}
	
	
	
	protected void buildDetailSection() {
		JLabel descLabel = new JLabel(strings[51]);
		lowerPanel.add(descLabel, strings[3]);
		descriptionField = new JTextField();
		descriptionField.setText("");
		lowerPanel.add(descriptionField, strings[25]);
		descriptionField.setColumns(10);
		
		JPanel sub = new JPanel();
		sub.setLayout(new MigLayout("", strings[5], strings[49]));
		
		JLabel allDayLabel = new JLabel(strings[0]);
		lowerPanel.add(allDayLabel, strings[1]);
		
		flagBox = new JCheckBox(strings[57], true);
		lowerPanel.add(flagBox, strings[7]);
		
		flagBox.addActionListener(new ToggleListener2(this, sub));

		JButton startButton = new JButton(strings[36]);
		startButton.addActionListener(e -> startPicker.setVisible(true));
		JButton endButton = new JButton(strings[33]);
		endButton.addActionListener(e -> endPicker.setVisible(true));
		sub.add(startButton, strings[40]);
		sub.add(endButton, strings[68]);
		JButton addButton = new JButton(strings[8]);
		addButton.addActionListener(e -> {
			String description=descriptionField.getText();
			boolean flag = flagBox.isSelected();
			Date sd = startPicker.getDate();
			Date ed = endPicker.getDate();
			long duration=ed.getTime()-sd.getTime();
			
			Booking booking=new Booking(""+(task.getBookings().size()+1), description, task.getCalendar().getTimeInMillis(), flag, sd.getTime(),ed.getTime());
			task.getBookings().add(booking);
			Object[] row=new Object[] {
					booking.getId(),
					booking.getDescription(),
					FormUtils.formatDuration(booking.getDuration()),//duration for ui
					DateFormats.formatDateWithPattern(new Date(booking.getStart()), strings[2]),//start date
					DateFormats.formatDateWithPattern(new Date(booking.getEnd()), strings[2]),//end date
			};
			tableModel.addRow(row);
			
		});
		lowerPanel.add(addButton, strings[26]);
		JSeparator sep4 = new JSeparator();
		lowerPanel.add(sep4, strings[55]);
		JSeparator sep5 = new JSeparator();
		lowerPanel.add(sep5, strings[16]);
	}

	protected void buildTable() {
		Object[] columns=columnNames();
		tableModel=new RowTableModel(this, null, columns);
		loadRows();
		table=new RecordTable(this, tableModel);
		scrollPane.setViewportView(table);
		attachMouseListener();	
	}
	protected void attachMouseListener(){
		 MouseListener mouseListener = new  TableMouseListener(this);
		table.addMouseListener(mouseListener);		
	}
	

	
	protected void loadRows() {
		if(task.getBookings().size()>0) {
			for(Booking booking:task.getBookings()) {
				Object[] row=new Object[] {
						booking.getId(),
						booking.getDescription(),
						FormUtils.formatDuration(booking.getDuration()),//duration for ui
						DateFormats.formatDateWithPattern(new Date(booking.getStart()), strings[6]),//start date
						DateFormats.formatDateWithPattern(new Date(booking.getEnd()), strings[2]),//end date
				};
				tableModel.addRow(row);
			}
		}

		
	}

	protected Object[] columnNames() {
		Object[] columnNames=new Object[] {
				strings[43], strings[52], strings[50], strings[69], strings[13],
				};
		return columnNames;
	}
	protected void layoutButtons() {
		contentPanel.add(buttonPanel, strings[38]);
		addButtons();
		addHelpButton();
	}

	protected void addButtons() {
		JButton okButton = new JButton(strings[59]);
		okButton.addActionListener(e -> setVisible(false));
		buttonPanel.add(okButton, strings[67]);
				
		JButton cancelButton = new JButton(strings[24]);
		cancelButton.addActionListener(e -> setVisible(false));
		buttonPanel.add(cancelButton, strings[44]);
	}

	private void addHelpButton() {
		String key = "";
		String title = "";
		String buttonText = strings[12];
		String extraText = strings[61];
		String helpText = buildHelpText();
		Messages messages = new Messages(helpText);
		JButton showButton = ButtonFactory.createButton(null, buttonText, buttonText, buttonText, buttonText, extraText, null, new HelpAction(this, ""), messages, 32);
		showButton.setSelected(false);
		buttonPanel.add(showButton, strings[4]);
	}

	/**
	 * Builds the text shown by the help button.
	 */
	public String buildHelpText() {
		String example = strings[19];
		String helpText = strings[30] + strings[14];
		if(example!=null) {
			helpText += strings[11] + example + strings[53];
		}
		helpText += strings[45];
		helpText += strings[64];
		helpText += strings[35];
		helpText += strings[17];
		helpText += strings[31];
		helpText += strings[65];
		helpText += strings[41];
		helpText += strings[70];
		helpText += strings[15];
		helpText += strings[20];
		helpText += strings[71];
		helpText += strings[70];
		helpText += strings[66];
		helpText += strings[46];
		helpText += strings[62];
		helpText += strings[70];
		helpText += strings[21];
		helpText += strings[42];
		helpText += strings[70];
		helpText += strings[72];
		helpText += strings[32];
		helpText += strings[70];
		helpText += strings[22];
		helpText += strings[63];
		return helpText;
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		int code=event.getKeyCode();
		switch (code) {
			case KeyEvent.VK_CONTROL:
				return true;
			default:
				return true;
			}
	}
	public static void main(String[] args) {
		EventQueue.invokeLater(new AppLauncher4());
	}


	@Override
	public void mouseClicked(MouseEvent e) {
		
	}


	@Override
	public void mousePressed(MouseEvent e) {
		
	}


	@Override
	public void mouseReleased(MouseEvent e) {
		
	}


	@Override
	public void mouseEntered(MouseEvent e) {
		
	}


	@Override
	public void mouseExited(MouseEvent e) {
		
	}
	
	public ProjectModel getSchedule() {
		return schedule;
	}
	public void setSchedule(ProjectModel schedule) {
		this.schedule = schedule;
	}

	
private static Flag[] settings;
public static void setSettings(Flag[] settings) {
	BookingFrame.settings = settings;
}

// Returns the shared flag array.
public static Flag[] getSettings() {
	return settings;
}

	private static final String[] strings; 
	static 
	{ 
	String[] decoded = new String[73];
	int count = 0;
	Flag[] flags = new Flag[5];
	String encoded = "\u0003\n\u001f*kVF\u0008!\u0003\u001ff/\u0007\u001fs\u0010&\u0002]GB\u0019F;\u001f\n*G\u007f\u0005/\u000b\u0008!\u0003\u001ff/\u0007\u001fr\u0008!\u0003\u001ff/\u0004\u001fr\u0006\u0019\u0001\u0001exj\u0010&\u0002]GB\u0019F;\u001f\n*G\u007f\u0005/\u000b\u0008!\u0003\u001ff/\u0006\u001fs\u000b\u0003\u0002\u0017*mXP)\u000f\u001dm\u0007\u0000\u0009\u001cafYX\u0002\u0019;\u0003~\u000fM\u0004*\u0003\u001fz\u0003\u0007\u0008\u0017\u0013~\u0004MH`XT+\u0008\u0014y3\u0018]|Z\u0011x1)\u0007\u0007\u0010b/EP5F\u001ay/XQ'F\u0011e`\\V,\u0001I*fS\u0013b\u0002\u0016ylEV2\u0012\u001aea\u001b\u0012!\u0003\u001ff/\u0007\u001fqF@*>\u001bX0\u0009\u0004r(b\u0009\u0007bjEH+\u0015\u0016*l_P-\u0015\u0016*fCLb\u0015\u0007k}C\u001f#\u0008\u0017*jY[lZ\u0011x1\u0006\u0019\u0001\u0001exj2\u0003F\u0011e`\\V,\u0001SxjDZ0\u0010\u0016y/CW'F\u0007k|\\\u00181F\u0001o|XJ0\u0005\u0016*iXMb\u0007S~fZZl\u0019b\u0002\u0006xnCV-\u0008_*|C^0\u0012SkaS\u001f'\u0008\u0017$ ~\u0004MInY\\'\nO%m\u0009\u001f!\n\u001cyjD\u001f6\u000e\u0016*x^Q&\u0009\u0004$0\u0016\u000f\u001eo|\u0017^0\u0003SygXH,F\u0012y/S^;H\u001eeaCWl\u001f\u0016k}\u0017W-\u0013\u0001y5ZV,\u0013\u0007o|\u0019\u0005\u0016\u000f\u0007fj\u0006\u0001\u0007\u001dij[\u0012!\u0003\u001ff/\u0006\u001frFA*>\u001bX0\u0009\u0004r\u0008!\u0003\u001ff/\u0005\u001fs\u0004\u0016\u0007\u0000a\u000e!\u0003\u001ff/\u0006\u001frJ\u0014x`@G\u0008!\u0003\u001ff/\u0007\u001fr\u0006~\u000e\u0007gc\u0009+~\u0004MKkS\u001f \u0009\u001cafYX~I\u00114/VO2\u0003\u001dn|\u0017V6F\u0007e/CW'F\u0007km[Zl\u0004~\u0004\u00014\u0006\u0007\u0008\u0017$!\u0019\u000c\u0019\u0001\u0001exjd\u001f=.QR-~\u0004MKc[\u001f&\u0007\n6 U\u0001xF\u0007bj\u0017]-\u0009\u0018caP\u001f.\u0007\u0000~|\u0017H*\u0009\u001fo/S^;\u0015H\u0008\u0011\u0012\u0012x{\u0019\u0011l\u0008\u0000\u0009\u001cafYX1\u000e!\u0003\u001ff/\u0007\u001fsJ\u0014x`@G\u000e!\u0003\u001ff/\u0007\u001fsJ\u0014x`@G";
	int encodedLength = "\u0003\n\u001f*kVF\u0008!\u0003\u001ff/\u0007\u001fs\u0010&\u0002]GB\u0019F;\u001f\n*G\u007f\u0005/\u000b\u0008!\u0003\u001ff/\u0007\u001fr\u0008!\u0003\u001ff/\u0004\u001fr\u0006\u0019\u0001\u0001exj\u0010&\u0002]GB\u0019F;\u001f\n*G\u007f\u0005/\u000b\u0008!\u0003\u001ff/\u0006\u001fs\u000b\u0003\u0002\u0017*mXP)\u000f\u001dm\u0007\u0000\u0009\u001cafYX\u0002\u0019;\u0003~\u000fM\u0004*\u0003\u001fz\u0003\u0007\u0008\u0017\u0013~\u0004MH`XT+\u0008\u0014y3\u0018]|Z\u0011x1)\u0007\u0007\u0010b/EP5F\u001ay/XQ'F\u0011e`\\V,\u0001I*fS\u0013b\u0002\u0016ylEV2\u0012\u001aea\u001b\u0012!\u0003\u001ff/\u0007\u001fqF@*>\u001bX0\u0009\u0004r(b\u0009\u0007bjEH+\u0015\u0016*l_P-\u0015\u0016*fCLb\u0015\u0007k}C\u001f#\u0008\u0017*jY[lZ\u0011x1\u0006\u0019\u0001\u0001exj2\u0003F\u0011e`\\V,\u0001SxjDZ0\u0010\u0016y/CW'F\u0007k|\\\u00181F\u0001o|XJ0\u0005\u0016*iXMb\u0007S~fZZl\u0019b\u0002\u0006xnCV-\u0008_*|C^0\u0012SkaS\u001f'\u0008\u0017$ ~\u0004MInY\\'\nO%m\u0009\u001f!\n\u001cyjD\u001f6\u000e\u0016*x^Q&\u0009\u0004$0\u0016\u000f\u001eo|\u0017^0\u0003SygXH,F\u0012y/S^;H\u001eeaCWl\u001f\u0016k}\u0017W-\u0013\u0001y5ZV,\u0013\u0007o|\u0019\u0005\u0016\u000f\u0007fj\u0006\u0001\u0007\u001dij[\u0012!\u0003\u001ff/\u0006\u001frFA*>\u001bX0\u0009\u0004r\u0008!\u0003\u001ff/\u0005\u001fs\u0004\u0016\u0007\u0000a\u000e!\u0003\u001ff/\u0006\u001frJ\u0014x`@G\u0008!\u0003\u001ff/\u0007\u001fr\u0006~\u000e\u0007gc\u0009+~\u0004MKkS\u001f \u0009\u001cafYX~I\u00114/VO2\u0003\u001dn|\u0017V6F\u0007e/CW'F\u0007km[Zl\u0004~\u0004\u00014\u0006\u0007\u0008\u0017$!\u0019\u000c\u0019\u0001\u0001exjd\u001f=.QR-~\u0004MKc[\u001f&\u0007\n6 U\u0001xF\u0007bj\u0017]-\u0009\u0018caP\u001f.\u0007\u0000~|\u0017H*\u0009\u001fo/S^;\u0015H\u0008\u0011\u0012\u0012x{\u0019\u0011l\u0008\u0000\u0009\u001cafYX1\u000e!\u0003\u001ff/\u0007\u001fsJ\u0014x`@G\u000e!\u0003\u001ff/\u0007\u001fsJ\u0014x`@G"
			.length();
	char partLength = '\u0007';
	int pos = -1;
	setSettings(flags);
	outer:
	while (true) {
		int key = 122;
		pos++;
		String part = encoded.substring(pos, pos + partLength);
		int mode = -1;
		while (true) {
			char[] chars = part.toCharArray();
			int charCount = chars.length;
			int index = 0;
			// each character is xored with the segment key and a position-dependent value
			do {
				int salt;
				switch (index % 7) {
					case 0:
						salt = 56;
						break;
					case 1:
						salt = 28;
						break;
					case 2:
						salt = 9;
						break;
					case 3:
						salt = 112;
						break;
					case 4:
						salt = 117;
						break;
					case 5:
						salt = 77;
						break;
					default:
						salt = 69;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ salt));
				index++;
			} while (index < charCount);
			String value = new String(chars).intern();
			switch (mode) {
				case 0:
					decoded[count++] = value;
					if ((pos += partLength) < encodedLength) {
						partLength = encoded.charAt(pos);
						break;
					}
					strings = decoded;
					break outer;
				default:
					decoded[count++] = value;
					if ((pos += partLength) < encodedLength) {
						partLength = encoded.charAt(pos);
						continue outer;
					}
					encoded = "vTH1xPH%\u000c)S\u001a\u00099\u0002\u0004p\r\u000b?f'5eL8x\u0002\u0007zZM3?\u0013HtU@8<@\u001baP]}/\u0009\u001c}\u0011P5=@\u001ctBOs\u0002\\U\u0008vTH1xRH%#)S\u001a\u00091\u0014\u0004p\r\u000b?fZHaYA},\u0001\u001b~\u0016W},\u0009\u001cyT\na:\u0012V\u0004)SVc\rvTH1xPH'\u001dC/7\u0017\u0008NVV2/=3H\u0006NVV2/=\u0008QDV<,\u0009\u0007{\u000bQTW>*\u0009\u0018aXK3\u000bQTW>*\u0009\u0018aXK3\u000c)\u001eMcd\u0002\u001a+\rF/f\nNl\u007f\u0000\u0003\u0007\u001azFy\u0012vTH1xPH'\u0011\u0017}iL\u000fg^S%\rvTH1xPH%\u001dC/7\u0017\u0003lTW\rvTH1xPH%\u001dC/7\u0017\u0002Zz\rvTH1xPH$\u001dC/7\u0017\u0004]TH-3)S\u001a\u0012\u0013\\Gw\u000f\u00046=\u0005\u0018f\u0011P5=@\nz^O46\u0007\u001b5PJ9x\u0003\u0004zBA.x\u0014\u0000p\u0011S46\u0004\u0007b\u001f\u0007)\u001eL)5\u000cV0)S\u001a\u0019=\u0013\u000bgXT)1\u000f\u0006)\u001eFcb@\u001f}PP},\u0008\r5SK23\u0009\u0006r\u0011M.x\u0006\u0007g\u001f\u0018?*^\u0004)SVc\u000e)S\u001a\u001f-\u0014\u001cz_Waw\u0002V\u0008vTH1xQH%\u0008vTH1xQH%\u0005FEE/,\u0004)SVc\u0004)SVc\u001c)S\u001a\u0015=\u000c\u0018)\u001eFcx\u0013\u0000zFW},\u0008\u0001f\u0011P8 \u0014F";
					encodedLength = "vTH1xPH%\u000c)S\u001a\u00099\u0002\u0004p\r\u000b?f'5eL8x\u0002\u0007zZM3?\u0013HtU@8<@\u001baP]}/\u0009\u001c}\u0011P5=@\u001ctBOs\u0002\\U\u0008vTH1xRH%#)S\u001a\u00091\u0014\u0004p\r\u000b?fZHaYA},\u0001\u001b~\u0016W},\u0009\u001cyT\na:\u0012V\u0004)SVc\rvTH1xPH'\u001dC/7\u0017\u0008NVV2/=3H\u0006NVV2/=\u0008QDV<,\u0009\u0007{\u000bQTW>*\u0009\u0018aXK3\u000bQTW>*\u0009\u0018aXK3\u000c)\u001eMcd\u0002\u001a+\rF/f\nNl\u007f\u0000\u0003\u0007\u001azFy\u0012vTH1xPH'\u0011\u0017}iL\u000fg^S%\rvTH1xPH%\u001dC/7\u0017\u0003lTW\rvTH1xPH%\u001dC/7\u0017\u0002Zz\rvTH1xPH$\u001dC/7\u0017\u0004]TH-3)S\u001a\u0012\u0013\\Gw\u000f\u00046=\u0005\u0018f\u0011P5=@\nz^O46\u0007\u001b5PJ9x\u0003\u0004zBA.x\u0014\u0000p\u0011S46\u0004\u0007b\u001f\u0007)\u001eL)5\u000cV0)S\u001a\u0019=\u0013\u000bgXT)1\u000f\u0006)\u001eFcb@\u001f}PP},\u0008\r5SK23\u0009\u0006r\u0011M.x\u0006\u0007g\u001f\u0018?*^\u0004)SVc\u000e)S\u001a\u001f-\u0014\u001cz_Waw\u0002V\u0008vTH1xQH%\u0008vTH1xQH%\u0005FEE/,\u0004)SVc\u0004)SVc\u001c)S\u001a\u0015=\u000c\u0018)\u001eFcx\u0013\u0000zFW},\u0008\u0001f\u0011P8 \u0014F"
							.length();
					partLength = '\u0008';
					pos = -1;
					break;
			}
			key = 45;
			pos++;
			part = encoded.substring(pos, pos + partLength);
			mode = 0;
		}
	}
	}
}
