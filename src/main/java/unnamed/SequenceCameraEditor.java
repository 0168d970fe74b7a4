package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;

public class SequenceCameraEditor extends SequenceEditorBase {

	JTable table;
	TrackPanel trackPanel = null;
	DefaultTableModel tableModel;
	Folder sequence;
	
	private ArrayList<Listener> newTracks = new ArrayList<Listener>();
	
	private JTextField xDisplay = new JTextField();
	private JTextField yDisplay = new JTextField();
	private JTextField zDisplay = new JTextField();
  
  private JTextField zField = new JTextField();
  private JTextField yField = new JTextField();
  private JTextField xField = new JTextField();
  private JTextField nameField = new JTextField();
  private Point3d cameraPosition = new Point3d();
  
  private final EventListenerList listenerList = new EventListenerList();
  
  private ButtonGroup modeGroup = null;
  
	public ArrayList<Folder> getSequences() {
	    return project.getSequences();
	}
	
	public JRadioButton getSelectedRadio(){
	  Enumeration r = modeGroup.getElements();
	  for (;r.hasMoreElements();){
	    AbstractButton b = (AbstractButton)r.nextElement();
	    if (b.isSelected())
	      return (JRadioButton)b;
	  }
	  return null;
	}
	
	/**
	 * add a new listener
	 * @param listener
	 */
	public void addEditListener(EditListener listener)
	{
	  EditListener[] eventListeners = listenerList.getListeners(EditListener.class);
	  for (int i = 0; i < eventListeners.length; i++) {
	    if (eventListeners[i] == listener)
	    {
	      return;
	    }
	  }
		 
	  listenerList.add(EditListener.class, listener);
	}

  /**
   * remove a listener
   * @param listener
   */	
	public void removeEditListener(EditListener listener)
	{
	  listenerList.remove(EditListener.class, listener);
	}
	
	public EditListener[] getEditListeners()
	{
	  return listenerList.getListeners(EditListener.class);
	}
	
  /**
   * Create the dialog.
   */
  public SequenceCameraEditor(String title, MainWindow parent, Folder seq) {
    super(title, parent, (byte)6);
		sequence = seq;
		
		if (sequence == null) {
		    Matrix4d zeroMatrix = new Matrix4d();
				zeroMatrix.setIdentity();
			sequence = new Folder(project, String.valueOf((getSequences() != null ? getSequences().size() : 0) + 1), "", 0, zeroMatrix);
		    Matrix4d sequenceZero = new Matrix4d();
			sequenceZero.setIdentity();
			sequence.setTransform(sequenceZero);
		}
		
    initialize();
	}

  @Override
  protected void buildTabs() {
    settings = new ScenePanel(this, (byte)7);
    tabs.add(settings, decodedStrings[41]);
    refreshTabs();
  }
  
  
	@Override
	protected void onOk() {
	  String[] prefix = getStrings();
	    
    okButton.setName(decodedStrings[56]);
    if (sequence.getTracks().size() == 0
        && newTracks.size() == 0
        && JOptionPane.showConfirmDialog(this, decodedStrings[51],
                                        decodedStrings[44],
                                        JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
      return;
    }

    applyValues();
    sequence.addTracks(newTracks);

    if (!project.getSequences().contains(sequence)) {
      if (getSequences() != null) {
        project.addSequence(sequence);
        if (prefix != null)
          project.updateSequence(sequence);
      }
    } else {
      project.updateSequence(sequence);
    }
    setVisible(false);
    
  }
	
	@Override
	protected void onCancel() {
	  if (JOptionPane.showConfirmDialog(this, decodedStrings[5],
        decodedStrings[23],
        JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {
	    setVisible(false);
	  }
	}
	
	private void applyValues() {
	  sequence.setName(nameField.getText());
    String[] prefix = getStrings();
	  float newX = Float.parseFloat(xField.getText());
	  float newY = Float.parseFloat(yField.getText());
	  float newZ = Float.parseFloat(zField.getText());
	  Point3d newPoint = Application.activeProject().toWorld(newX, newY, newZ, true);
	  Point3f tempBox = new Point3f(newPoint);
		Matrix4d newMatrix = new Matrix4d();
		newMatrix.setIdentity();
		newMatrix.m03 = tempBox.x;
		newMatrix.m13 = tempBox.y;
		newMatrix.m23 = tempBox.z;
	  sequence.setTransform(newMatrix);

    for (ScheduleNode baseEntry : sequence.getTracks()) {
      Listener entry = (Listener) baseEntry;
      entry.getTransform();
      entry.refresh();
    }
    
    if (getSelectedRadio().getText() == decodedStrings[59]){
      sequence.setSequenceType(SequenceType.valueOf(decodedStrings[37]));
      if (prefix == null)
        return;
    }
    
    sequence.setSequenceType(SequenceType.valueOf(decodedStrings[42]));
	}
	
	public void buildTrackTable(final JPanel mainRef, JPanel modified) {
	  
		mainRef.add(modified, decodedStrings[8]);
		modified.setLayout(new MigLayout("", decodedStrings[68], decodedStrings[31]));
	  modified.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), decodedStrings[50], TitledBorder.CENTER, TitledBorder.TOP, null, null));
    JScrollPane trackScrollPanel = new JScrollPane();
    modified.add(trackScrollPanel, decodedStrings[69]);
    Object[] columnNames = new Object[8];
    
    columnNames[0] = decodedStrings[3];
    columnNames[1] = decodedStrings[26];
    columnNames[2] = decodedStrings[14];
    columnNames[3] = decodedStrings[29];
    columnNames[4] = decodedStrings[63];
    columnNames[5] = decodedStrings[10];
    columnNames[6] = decodedStrings[70];
    columnNames[7] = decodedStrings[64];

    tableModel = new RowTableModel(this, null, columnNames);
    if (sequence.getTracks().size() > 0) {
      for (ScheduleNode basetrack : sequence.getTracks()) {
        try {
          addTrackRow((Listener)basetrack);
        } catch (Throwable t) {
          System.out.println(t.toString());
        }
      }
    }
    table = new RecordTable(this, tableModel);

    trackScrollPanel.setViewportView(table);
    
    table.addMouseListener(new ItemTableMouseListener(this));
	}

	public void buildCameraPanel(JPanel container) {     
	  container.setLayout(new MigLayout("", decodedStrings[36], decodedStrings[19]));
	  container.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), decodedStrings[52], TitledBorder.CENTER, TitledBorder.TOP, null, null));
    namePanel = new JPanel();
    namePanel.setLayout(new MigLayout("", decodedStrings[36], decodedStrings[19]));
    container.add(namePanel, decodedStrings[45]);

    JCheckBox settingsToggle = new JCheckBox(decodedStrings[9]);
    container.add(settingsToggle, decodedStrings[27]);
    settingsToggle.addActionListener(new CheckBoxToggleListener(this, container));
    cameraPanel  = new CameraSettingsPanel(this);
    cameraPanel.setLayout(new MigLayout("", decodedStrings[36], decodedStrings[19]));

    buildNameRow(namePanel);
    buildPositionFields(cameraPanel, true);

  }
	
	private void buildNameRow(JPanel parent) {
    parent.add(new JLabel(decodedStrings[28]), decodedStrings[4]);
    nameField = new JTextField();
    nameField.setText(sequence.getName());
    parent.add(nameField, decodedStrings[32]);
    nameField.setColumns(10);
  }


	private JPanel namePanel;
	JPanel cameraPanel;
	
	private void buildPositionFields(JPanel parent, boolean enabled) {	  
	  JLabel cameraLabel = new JLabel(decodedStrings[60]);
	  String[] prefix = getStrings();
	  cameraLabel.setEnabled(enabled);
	  parent.add(cameraLabel, decodedStrings[4]);
	  Matrix4d cameraMatrix = sequence.getTransform();

	  Point3d cx = new Point3d();
    Project2 dt = Application.activeProject();
    if (cameraMatrix != null)
      cx = dt.toPoint(cameraMatrix.getM03(), cameraMatrix.getM13(), cameraMatrix.getM23(), true);
    cameraPosition = new Point3d(cx.x, cx.y, cx.z);

    xField.setEnabled(enabled);
    parent.add(xField, decodedStrings[33]);
	  xField.setColumns(10);

		xField.setText(String.valueOf(cameraPosition.x));
		
    ChangeListener posXListener = (event) -> {
        cameraPosition.x = Float.parseFloat(xField.getText());
        xDisplay.setText(String.valueOf(FormUtils.format(cameraPosition.x)));
        firePositionChanged();
      };
      
    ComponentBinder.bind(xField, posXListener);

	    
    yField.setEnabled(enabled);
    parent.add(yField, decodedStrings[53]);
    yField.setColumns(10);
       
    yField.setText(String.valueOf(cameraPosition.y));
    ChangeListener posYListener = (event) -> {
        cameraPosition.y = Float.parseFloat(yField.getText());
        yDisplay.setText(String.valueOf(FormUtils.format(cameraPosition.y)));
        firePositionChanged();
      };
    ComponentBinder.bind(yField, posYListener);
	    
    zField.setEnabled(enabled);
    parent.add(zField, decodedStrings[2]);
    zField.setColumns(10);

    zField.setText(String.valueOf(cameraPosition.z));
    ChangeListener posZListener = (event) -> {
        cameraPosition.z = Float.parseFloat(zField.getText());
        zDisplay.setText(String.valueOf(FormUtils.format(cameraPosition.z)));
        firePositionChanged();
      };
    ComponentBinder.bind(zField, posZListener);
    
    JLabel typeLabel = new JLabel(decodedStrings[11]);
    typeLabel.setEnabled(enabled);
    parent.add(typeLabel, decodedStrings[55]);
    JRadioButton standard = new JRadioButton(decodedStrings[34]);
    JRadioButton extended = new JRadioButton(decodedStrings[18]);
    if (sequence.getSequenceType() == SequenceType.Sequenceur_Camera){
      extended.setSelected(true);
      if (prefix != null)
        standard.setSelected(true);
    } else {
      standard.setSelected(true);
    }
    modeGroup = new ButtonGroup();
    modeGroup.add(standard);
    modeGroup.add(extended);
    standard.setEnabled(enabled);
    extended.setEnabled(enabled);
    parent.add(standard, decodedStrings[22]);
    parent.add(extended, decodedStrings[24]);
	}
	
	public void buildTrackEditor(JPanel modified, JPanel toolbox) {
    JPanel ttrackPanel = new JPanel();
    ttrackPanel.setLayout(new MigLayout("", decodedStrings[36], decodedStrings[19]));
    modified.add(ttrackPanel, decodedStrings[46]);
    trackPanel = new TrackPanel(this, new Listener(sequence, project));
    addEditListener(trackPanel);
    addTrackObserver(trackPanel);
    panelManager.register(trackPanel);
    ttrackPanel.add(trackPanel, decodedStrings[1]);
    buildAddButton(ttrackPanel);
	}
	
	private void buildAddButton(JPanel toolbox) {
    JButton addButton = new JButton(decodedStrings[38]);
    addButton.addActionListener((event) -> {
      Listener entry = new Listener(sequence, project);
      trackPanel.applyTo(entry);
      int trackSizetable = tableModel.getRowCount();
      trackSizetable++;
      entry.setNumber(String.valueOf(trackSizetable));
      addTrackRow(entry);
      newTracks.add(entry);
    });
    toolbox.add(addButton, decodedStrings[55]);
	}
	
	 private void addTrackRow(Listener track) {
	    Object[] itemInfo = new Object[8];
	    itemInfo[0] = track.getNumber();
	    itemInfo[1] = track.getName();
	    itemInfo[2] = track.getElement().getName();
	    itemInfo[3] = track.getSettings().getState();
	    itemInfo[4] = (track.getSettings() != null) ? FormUtils.format(track.getSettings().getValue()) : "";
	    itemInfo[5] = track.getSummary();
	    itemInfo[6] = track.getLengthText();
	    itemInfo[7] = (track.getComment() != null) ? track.getComment() : "";
	    tableModel.addRow(itemInfo);
	  }
	 
	 @Override
	  public String getDescription() {
	    String nominativo = decodedStrings[16];
	    String[] prefix = getStrings();
	    String verboseHelp = decodedStrings[21];
	    verboseHelp += decodedStrings[39];
	    if (nominativo != null)
	      verboseHelp += decodedStrings[65] + nominativo + decodedStrings[25];
	    verboseHelp += decodedStrings[66];
	    verboseHelp += decodedStrings[30];
	    verboseHelp += decodedStrings[61];
	    verboseHelp += decodedStrings[12];
      verboseHelp += decodedStrings[35];
      verboseHelp += decodedStrings[57];
      verboseHelp += decodedStrings[15];
      verboseHelp += decodedStrings[40];
      verboseHelp += decodedStrings[13];
      verboseHelp += decodedStrings[67];
      verboseHelp += decodedStrings[48];
      verboseHelp += decodedStrings[40];
      verboseHelp += decodedStrings[43];
      verboseHelp += decodedStrings[17];
      verboseHelp += decodedStrings[54];
      verboseHelp += decodedStrings[40];
      verboseHelp += decodedStrings[47];
      verboseHelp += decodedStrings[62];
      verboseHelp += decodedStrings[40];
      verboseHelp += decodedStrings[49];
      verboseHelp += decodedStrings[58];
      verboseHelp += decodedStrings[40];
      verboseHelp += decodedStrings[0];
      verboseHelp += decodedStrings[6];
	    if (prefix != null)
        Guard.setFlags(new Guard[5]);
	    return verboseHelp;
	  }

   /**
    * fires a position change event to listeners
    */ 
   private void firePositionChanged() {
     EditEvent event = new EditEvent();
     event.put(decodedStrings[20], cameraPosition);
     for (EditListener p : getEditListeners())
       p.onEdit(event);
   }
   
   /**
    * fires a change event to listeners when there is a selection
    */ 
   private void fireSequenceChanged() {
     if (getSelection() != null && getSelection().length > 0) {
       EditEvent event = new EditEvent();
       event.put(decodedStrings[7], cameraPosition);
       for (EditListener p : getEditListeners())
         p.onEdit(event);
     }
   }

    private static String[] overrideStrings;
    public static void setStrings(String[] strg){
        overrideStrings = strg;
    }
    
    public static String[] getStrings(){
        return overrideStrings;
    }

    private static final String[] decodedStrings;

    // unpacks the length-prefixed string table in two blocks, each XORed with its own key
    static {
        String[] result = new String[71];
        int stringIndex = 0;
        String codeString = "\u007f(Z\u001e]Z\u0016\r b^\u0006\u0010\u0006\u0008s+U\u0018_A\u000e b^\u0006\u0010\u0005\u0008s+U\u0018_AP\u0003\rh\u001c\u0008 b^\u0006\u0010\u0006\u0008s\u0014\u0007nA\u0009QDLcsZ\u000f\u0010U@\"iU\u000fC\u0009\u0001c\u00080bC\u001fUXK&\r b^\u0006\u0010\u0006\u0008r+U\u0018_A\u000f\u0000f_\u000fBW\u00080bF\u001eYXO0\u0007\u0000kG\u0019DSZ\u0009\u0010bC\u001fUXK&u\u000f\u007fe\u000c>BWK(t\u000eER\u0008\u0012c=\u007fe\u000c>BWK(;\u001d\u0008\u000e\u000c\u00087oWJUZM.b\\\u001e\u001c\u0016K/rA\u001eUD\u0004chB\u001eYYFo'F\u0003]S\u0008\"iVJ@Y[*s[\u0005^\u0007\u0006kW\u0007UX\\-cF\u0012\u0018YQ@7'Q\u0006YUCch\\JQ\u0016F6jP\u000fB\u0016L&kW\u001eUE\u00087oWJDDI l\u001cL\u0002'Q\u000b]SZ\"'A\u000fACM-dWJ]Y^&t\u0012\u001eXS\u0008 f_\u000fBW\u0008\"iVJD^Mcb^\u000f]SF7t\u0012\u0005V\u0016A7t\u0012\u001eBWK(t\u0012\u0005FSZcs[\u0007U\u0018\u0014cp[\u001eX\u0016A7t\u0012\u0004UA\u00087uS\u0009[E\u0006\u0000f_\u000fBW\u0002\u0018Z\u0006,u[\rYX\u0006\u007foF\u0007\\\u0008\u0008 b^\u0006\u0010\u0007\u0008r\u0006\u0000f\\\u0009UZ\u0008 b^\u0006\u0010\u0004\u0008r\u000c\u007f([T\u000cTZ};P\u0018\u000e\u0004\rf_\u000f\u0008 b^\u0006\u0010\u0006\u0008r\u0004\rf_\u000f\u0005\u0010sS\u001eU0\u007fe\u000c)Q[M1f\u000eER\u0008\u0012cpZ\u000fBS\u00087oWJSWE&uSJCBI-cAJ\u0018n\u0004c^\u001eJj\u001f\u0008\u0018`@\u0005Gks\u001e\u0012 b^\u0006\u0010\u0007\u0008s'\u0001J\u0001\u001aO1hE\u0012\u000e b^\u0006\u0010\u0007\u0008s+U\u0018_AP\u0008\u0010sS\u0004TWZ'2&fQ\u0002\u0010DG4'[\u0019\u0010W\u00087uS\u0009[\u000c\u0008-r_\u0008UD\u0004ciS\u0007U\u001a\u0008&kW\u0007UX\\o'A\u001eQBMo";
        int endIndex = "\u007f(Z\u001e]Z\u0016\r b^\u0006\u0010\u0006\u0008s+U\u0018_A\u000e b^\u0006\u0010\u0005\u0008s+U\u0018_AP\u0003\rh\u001c\u0008 b^\u0006\u0010\u0006\u0008s\u0014\u0007nA\u0009QDLcsZ\u000f\u0010U@\"iU\u000fC\u0009\u0001c\u00080bC\u001fUXK&\r b^\u0006\u0010\u0006\u0008r+U\u0018_A\u000f\u0000f_\u000fBW\u00080bF\u001eYXO0\u0007\u0000kG\u0019DSZ\u0009\u0010bC\u001fUXK&u\u000f\u007fe\u000c>BWK(t\u000eER\u0008\u0012c=\u007fe\u000c>BWK(;\u001d\u0008\u000e\u000c\u00087oWJUZM.b\\\u001e\u001c\u0016K/rA\u001eUD\u0004chB\u001eYYFo'F\u0003]S\u0008\"iVJ@Y[*s[\u0005^\u0007\u0006kW\u0007UX\\-cF\u0012\u0018YQ@7'Q\u0006YUCch\\JQ\u0016F6jP\u000fB\u0016L&kW\u001eUE\u00087oWJDDI l\u001cL\u0002'Q\u000b]SZ\"'A\u000fACM-dWJ]Y^&t\u0012\u001eXS\u0008 f_\u000fBW\u0008\"iVJD^Mcb^\u000f]SF7t\u0012\u0005V\u0016A7t\u0012\u001eBWK(t\u0012\u0005FSZcs[\u0007U\u0018\u0014cp[\u001eX\u0016A7t\u0012\u0004UA\u00087uS\u0009[E\u0006\u0000f_\u000fBW\u0002\u0018Z\u0006,u[\rYX\u0006\u007foF\u0007\\\u0008\u0008 b^\u0006\u0010\u0007\u0008r\u0006\u0000f\\\u0009UZ\u0008 b^\u0006\u0010\u0004\u0008r\u000c\u007f([T\u000cTZ};P\u0018\u000e\u0004\rf_\u000f\u0008 b^\u0006\u0010\u0006\u0008r\u0004\rf_\u000f\u0005\u0010sS\u001eU0\u007fe\u000c)Q[M1f\u000eER\u0008\u0012cpZ\u000fBS\u00087oWJSWE&uSJCBI-cAJ\u0018n\u0004c^\u001eJj\u001f\u0008\u0018`@\u0005Gks\u001e\u0012 b^\u0006\u0010\u0007\u0008s'\u0001J\u0001\u001aO1hE\u0012\u000e b^\u0006\u0010\u0007\u0008s+U\u0018_AP\u0008\u0010sS\u0004TWZ'2&fQ\u0002\u0010DG4'[\u0019\u0010W\u00087uS\u0009[\u000c\u0008-r_\u0008UD\u0004ciS\u0007U\u001a\u0008&kW\u0007UX\\o'A\u001eQBMo".length();
        setStrings(null);
        char tail = '\u0007';
        int index = -1;
        int key = 57;
        boolean lastBlock = false;
        while (true) {
            index++;
            final String str = codeString.substring(index, index + tail);
            final char[] chars = str.toCharArray();
            final int length1 = chars.length;
            int count = 0;
            do {
                int state;
                switch (count % 7) {
                    case 0: {
                        state = 122;
                        break;
                    }
                    case 1: {
                        state = 62;
                        break;
                    }
                    case 2: {
                        state = 11;
                        break;
                    }
                    case 3: {
                        state = 83;
                        break;
                    }
                    case 4: {
                        state = 9;
                        break;
                    }
                    case 5: {
                        state = 15;
                        break;
                    }
                    default: {
                        state = 17;
                        break;
                    }
                }
                chars[count] = (char)(chars[count] ^ (key ^ state));
                count++;
            } while (count < length1);
            result[stringIndex++] = new String(chars).intern();
            index += tail;
            if (index < endIndex) {
                tail = codeString.charAt(index);
                continue;
            }
            if (lastBlock) {
                break;
            }
            codeString = "q\u0009)l.\u0002\u0011y\u000b*v<1\"O\u001b)\\\u001a>,O\u001c:\u0009k\n?#-- I\u0005\u001a\u0016\u000ce@82$X\u000f{p<.4O\u00008fep#\u0014R9qg\u0004\u0016\u000c)=\u0008y\u000b*v<1\"O\u0013y\u000b*v<1\"O\u001b)\\\n+ D\n:q=\u001c\u0016\u000ceL\u0012cnHP{h<:1YN/k<\u007f2O\u001f.f7<$\u0008d\u0001{w+>\"A\u000eI\u000b7oyoa\u001aB<q6(9\rI\u000b7oyoa\u001bB<q6(\u001f\u0016\u000ce@81\"O\u0002g,;aaI\u00024p<,a^\u0006>#.6/N\u0001,-\nR9=\u0018;%\n\u001a)b:4}\u0005\u000ce#8/1O\u0000?py65\n\u001a4#-7$\n\u001d>r,:/I\u000bu\u001c\u0016\u000ceK<31\u0016A9=y,)E\u0019(#-7(YN/f!+o\u0006~\u001c:`2,*~\u0006>#*:0_\u000b5`<\u007f)K\u001d{m6\u007f5X\u000f8hw\u007f\nO\u000b+#0+aK\u0000\"t8&~\u0006i\u000f6f+>\u000eI\u000b7oyma\u001aB<q6(9\u0017\n\u000f5gy<-E\u001d>py+)ON,j7;.]@\u0008I\u000b7oyoa\u001b\u0002E\u0005$\n\u0018:o,:m\n\r7v*+$XB{o<1&^\u0006{b7;aI\u00016n<15\u0004\u001f\n:2n<,aK\u001c>#01a^\u0006>#,1(^\u001d{`102O\u0000u\u0006i\u000f6f+>\u0006i\u000f6f+>\"\n\u000f5gy()C\r3#*:0_\u000b5`<-aZ\u0002:z*\u007f(^@ga+a\u001d\n\u00192w104^N0f</(D\u0009{w1:aI\u0006:m>:2\u0004\u0005|\u000f7v<\u0007i\u00016n<15\u0003\u0016\u0007e%\u0016\u000ceM82$\u0016A9=c\u007f5B\u000b{p<.4O\u00008f~,aD\u000f6fwc#XP\u0015\n\u0001=#-7$\n\u001a)b:4a^\u0001{b=;o\u0006q\u0009)l.\u0002\rI\u000b7oyoa\u001aB<q6(\u0006f\u000b5d-7";
            endIndex = "q\u0009)l.\u0002\u0011y\u000b*v<1\"O\u001b)\\\u001a>,O\u001c:\u0009k\n?#-- I\u0005\u001a\u0016\u000ce@82$X\u000f{p<.4O\u00008fep#\u0014R9qg\u0004\u0016\u000c)=\u0008y\u000b*v<1\"O\u0013y\u000b*v<1\"O\u001b)\\\n+ D\n:q=\u001c\u0016\u000ceL\u0012cnHP{h<:1YN/k<\u007f2O\u001f.f7<$\u0008d\u0001{w+>\"A\u000eI\u000b7oyoa\u001aB<q6(9\rI\u000b7oyoa\u001bB<q6(\u001f\u0016\u000ce@81\"O\u0002g,;aaI\u00024p<,a^\u0006>#.6/N\u0001,-\nR9=\u0018;%\n\u001a)b:4}\u0005\u000ce#8/1O\u0000?py65\n\u001a4#-7$\n\u001d>r,:/I\u000bu\u001c\u0016\u000ceK<31\u0016A9=y,)E\u0019(#-7(YN/f!+o\u0006~\u001c:`2,*~\u0006>#*:0_\u000b5`<\u007f)K\u001d{m6\u007f5X\u000f8hw\u007f\nO\u000b+#0+aK\u0000\"t8&~\u0006i\u000f6f+>\u000eI\u000b7oyma\u001aB<q6(9\u0017\n\u000f5gy<-E\u001d>py+)ON,j7;.]@\u0008I\u000b7oyoa\u001b\u0002E\u0005$\n\u0018:o,:m\n\r7v*+$XB{o<1&^\u0006{b7;aI\u00016n<15\u0004\u001f\n:2n<,aK\u001c>#01a^\u0006>#,1(^\u001d{`102O\u0000u\u0006i\u000f6f+>\u0006i\u000f6f+>\"\n\u000f5gy()C\r3#*:0_\u000b5`<-aZ\u0002:z*\u007f(^@ga+a\u001d\n\u00192w104^N0f</(D\u0009{w1:aI\u0006:m>:2\u0004\u0005|\u000f7v<\u0007i\u00016n<15\u0003\u0016\u0007e%\u0016\u000ceM82$\u0016A9=c\u007f5B\u000b{p<.4O\u00008f~,aD\u000f6fwc#XP\u0015\n\u0001=#-7$\n\u001a)b:4a^\u0001{b=;o\u0006q\u0009)l.\u0002\rI\u000b7oyoa\u001aB<q6(\u0006f\u000b5d-7".length();
            tail = '\u0006';
            index = -1;
            key = 80;
            lastBlock = true;
        }
        decodedStrings = result;
    }
}
