package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;
import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;

public class TrackPanel extends JPanel implements ClockListener, 
		EditListener, KeyEventHandler {

	protected SequenceEditorBase editor = null;
	protected MainWindow window = null;
	protected Project3 projectModel = null;
	protected Context2 context = null;
	protected Folder folder = null;
	protected Listener listener = null;	

	private EntryDialog entryDialog = null;
	private HashMap<String, Element2> elementsByName = 
			new HashMap<String, Element2>();
	private HashMap<String, Option> optionsByName = 
			new HashMap<String, Option>();
	private HashMap<Long, Settings2> settingsById =
			new HashMap<Long, Settings2>();
	private HashMap<String, Cluster> clustersByName = 
			new HashMap<String, Cluster>();
	private JTextField xField, yField, zField;
	private ArrayList<Element2> elements = null;
	private Element2 element = null;
	private Cluster cluster = null;
	private JComboBox elementCombo = null;
	private JComboBox clusterCombo = null;
	JComboBox optionCombo = null;
	private JComboBox unitCombo = null;
	private JTextField labelField;
	private JTextField timeField;
	private Point3d origin = new Point3d();
	private JLabel xLabel, yLabel, zLabel;
	private Point3d position = new Point3d();
	private Point3d delta = new Point3d();
	private JCheckBox addTracksBox = null;
	private JPanel topPanel = null;
	JPanel fieldPanel = null;
	private JCheckBox toggleBox = null;
	private static final String[] STRINGS;

	//Decode the String Table used for the GUI Resources
	static {
		String[] decoded = new String[83];
		int count = 0;
		String data = "\u000c\u00162\u001fUr\u000e4.\u0005..\u001e!eg\u000e0aXy\u0005w/3x.\u0007'9\u0006(kLu\n\u000c\u00162\u001fUrZ\n\u00104'k)W\u0012a\\h#\"\u0006,2\u0000ciqI5fJs2k\u001d*k\u000fd;.\u0004'`[!0$\u000c1\u0017w8\u0001-y\u000fc2'\u00065.[i2k\u000f+kCe$e\u0006\u0018;\u001d+aA\u000689\u0000%gA\u0007\u0014'\u001c1zJs\u0005\u0005.\u001a'z\u0004k)\u001b|\u0005w/1x.\u0001|\u00084.\u0005..\u001f!g3k)W\r~[h8%Uml\u0011;w?\u0001'.Jm2&\u000c,z\u0008rw$\u00196g@ow?\u0001'.[s6(\u0002b{\\d$p*\u0016k\u001d0oLjw&\u00064k\\!8%\u000cbkCd:.\u00076.@gw?\u0001'.\\d&>\u000c,mJ/\u00084.\u0005..\u001f!g\"ww\u000b|]Nl''\u000c1 \u0001/kd\u000b|.\\i8<\u001abzGd:eU |\u0011\u000e\u001e%\n.{Kdw?\u001b#mDr\u00084.\u0005..\u001f!f\u00084.\u0005..\u001c!d\u0009%.\u000f'|Jo4.\u0006k#\u001d/b\u0011#k)W\u0016|Nb<8Gl \u0013.5uI!f@n$.\u001abzGdw?\u001b#mDr\u0005w/3x.\"k)W\u000coBdkd\u000b|4\u000fu?.I6|Nb<l\u001ab`Nl2eU |\u0011\u0009\u00039\u0008!e\\/ye\u0007kd\u00016cC?\u00084.\u0005..\u001f!c'k)W\u0001bZr#.\u001b~!M?mk\u001d*k\u000fr6&\u0019.k\\!>?I$aCm8<\u001ay%\u0001*\u00057k\\!69\u000cbeJq#k\u001e*kA!##\u000cb}Jp\".\u0007!k\u000fh$e\u0005w/3x.\u00084.\u0005..\u001f!e\u00084.\u0005..\u001d!d\u00084.\u0005..\u001b!e4k)W\u0016gBdkd\u000b|4\u000fv?.\u0007bg[!$?\u00080z\\-w\"\u0007bzGdw>\u0007+z\u000fb?$\u001a'`\u0001=59W\u00084.\u0005..\u001d!e\u0003k\"W\u0004\u0019*\u0004'\u000e4.\u0005..\u001e!fg\u000e0aXy\u0006\u000c,\u001b-yr";
		int dataLength = data.length();
		char segmentLength = '\u0006';
		int index = -1;
		outer: while (true) {
			int key = 17;
			index++;
			String segment = data.substring(index, index + segmentLength);
			int stage = -1;
			while (true) {
				char[] chars = segment.toCharArray();
				int position = 0;
				do {
					int mask;
					switch (position % 7) {
						case 0:
							mask = 70;
							break;
						case 1:
							mask = 90;
							break;
						case 2:
							mask = 120;
							break;
						case 3:
							mask = 83;
							break;
						case 4:
							mask = 31;
							break;
						case 5:
							mask = 62;
							break;
						default:
							mask = 16;
							break;
					}
					chars[position] = (char) (chars[position] ^ (key ^ mask));
					position++;
				} while (position < chars.length);
				String value = new String(chars).intern();
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((index += segmentLength) < dataLength) {
							segmentLength = data.charAt(index);
							break;
						}
						STRINGS = decoded;
						break outer;
					default:
						decoded[count++] = value;
						if ((index += segmentLength) < dataLength) {
							segmentLength = data.charAt(index);
							continue outer;
						}
						data = "\n\nv\u00012!\u000fCQz\u0003\\0B\n^uQ\u0017!\\^^q\u001f\u0016>\u0019GSzKS&\u0013\nB|ZS7\u0018CB{M]\u0008zYgV\u0007;\u0013D\u0006kEgV\u0014< \u0016T*o\u001f3\u001fO\n;]Mr\u0011E@qLS;\u0008\nB|Z\u00017\\DYc\u0011\"\nw4K\u00013\u001fA\u0016w^\u001dr\u0015DUxJ\u00177\\EB|Z\u0001r\u0008XWwT\u0000|\u0008ISxSSb\\\u001b\u0001\u0001\u0008ISxSS`\\\u001e\u000eISxSSa\\\u0018\u001asM\u001c%\u0004,\u0016T*z\u001f7\u0011OX`\u0003\\0B\u0010\u0016`W\u0016r\u0019FSyZ\u001d&\\^^q\u001f\u0007 \u001dI]4R\u001c$\u0019Y\r\u0010\u0016T*k\u00013\u001fA\n;]Mn\u001eX\u0008\u0014\nB|ZS&\u000eKU\u007f\u001f\u001a<\u001fFCpZ\u0000|\u0008ISxSSc\\\u001b\u000eISxSSc\\\u001e\u001asM\u001c%\u0004\u000eISxSSc\\\u0018\u001asM\u001c%\u0004\nqkOX\u0001=\u000bwmI)\nb|ZS6\u0015LPqM\u0016<\u001fOE4K\u001cr\u0008BS4\\\u0012?\u0019XW3LS\"\u0013Y_`V\u001c<\u001f\n\nv\u0001!7\u000fOB(\u0010\u0011l\\ZC`LS;\u0008\nTu\\\u0018|@HD*\u0005\nRL\u0005S\u0007oZqR\u0016<\u0008\nyWyO\u001f7\u000f\u0004\u0018:\u0006qkOb(\u000f\u0005\nRM\u0005S\u0012ISxSSc\\\u001a\u0016&\u001fB~\u001bXYcG\u0008ISxSS`\\\u001a\u0008ISxSSb\\\u0018\u0004~_yZ\u0008ISxSSc\\\u0019\u0006~Du\\\u0018!\u0008ISxSSb\\\u001b\u000eISxSSc\\\u001a\u001asM\u001c%\u0004\u0005\nRL\u0005S\u0005~Du\\\u0018\u0005\nRM\u0005S\u000eISxSS`\\\u0018\u001asM\u001c%\u0004\u0005zZu\\\u0016\u0005\nRM\u0005S\u000c\u0016\u0019}\u0001O0\u000e\u0014\nvMM\u0008ISxSS`\\\u001b\u000eISxSSb\\\u001a\u001asM\u001c%\u0004\u000e~Du\\\u0018r\u000fOB`V\u001d5\u000f";
						dataLength = data.length();
						segmentLength = '/';
						index = -1;
						break;
				}
				key = 108;
				index++;
				segment = data.substring(index, index + segmentLength);
				stage = 0;
			}
		}
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new TrackPanelLauncher());
	}

	public Listener getListener() {
		return listener;
	}

	public HashMap<String, Element2> getElementsByName() {
		return elementsByName;
	}

	public HashMap<String, Cluster> getClustersByName() {
		return clustersByName;
	}

	public TrackPanel( SequenceEditorBase editor, Listener listener ) {

		if ( (this.editor = editor) == null ) return;
		window = editor.getWindow();
		projectModel = editor.getProjectModel();
		context = editor.getContext();		
		this.listener = listener;
		folder = listener.getFolder();

		if ( this.listener == null || window == null || projectModel == null ){ 
			return;
		}

		setBounds(100, 100, 450, 300);

		setLayout(new MigLayout("", 
				STRINGS[41], 
				STRINGS[63]));
		setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), STRINGS[74], TitledBorder.CENTER, TitledBorder.TOP, null, null));			

		if ( !this.listener.getChildren().isEmpty() ) {

			//Creation of passed DialogBox with title, Project and Listener
			this.entryDialog = new EntryDialog(STRINGS[70], 
					projectModel, this.listener );

		}
		
		//Get Transform from Folder to Subtract from Offset
		Matrix4d folderMatrix = folder.getTransform();
		Project2 localProject = Application.getCurrent();
		if( folderMatrix != null ) {
			
			this.origin = localProject.toPoint( folderMatrix.m03, folderMatrix.m13,
					folderMatrix.m23, true );
			
		} //End if
		
		buildLayout();
		populateFields();
		
	} //End JPanel Constructor
	
	private void populateFields() {
		
		//Check for selected Listener
		if( listener != null ) {
			
			//SET JTextFields with Listener Attributes
			if( listener.getElement() != null ) {
				
				//SET Element from JComboBox
				this.elementCombo.setSelectedItem(listener.getElement().getName());
				
			} //End if
			
			//Check if Element is NOT null
			if( listener.getElement() != null ) {
				
				//SET local Element to Listener Attribute
				this.element = listener.getElement();
				
			} //End if
			
			//Check if Cluster is NOT null
			if( listener.getCluster() != null ) {				
				
				//SET Cluster from JComboBox
				this.clusterCombo.setSelectedItem(listener.getCluster().getName());
				
			}
			
			//Check if Listener Cluster is NOT null
			Cluster cluster = listener.getCluster();
			if( cluster != null ) {
				
				//SET local Cluster to Listener Attribute
				this.cluster = cluster;				
				
			} //End if
			
			//Obtain Time from Listener
			long listenerTime = listener.getTime();
								
			//SET Time Unit to largest from Listener Time
			TimeUnit2 timeUnit = FormUtils.largestUnit( listenerTime );
			
			//SET TimeField from converted Time via TimeUnit2
			double time = ( listenerTime / TimeUnit2.convert( 1, timeUnit ) );
			this.timeField.setText(String.valueOf(time));			
			
			//SET UnitCombo to largest time unit from Listener
			this.unitCombo.setSelectedItem( timeUnit );			
			
			//SET Local Position of Listener
			Matrix4d listenerTransform = listener.getMatrix();
			Point3d listenerOffset = listener.getOffset();
			
			//Check if Position is NOT null
			Project2 localProject = Application.getCurrent();
			if( listenerTransform != null ) {
				
				//SET Position from Position Matrix Data
				this.position = localProject.toPoint( listenerTransform.getM03(), 
						listenerTransform.getM13(), listenerTransform.getM23(), true );				
				
			} //End if
			//SET Offset as delta from Offset Matrix Data
			Point3d offset = new Point3d();
			if( listenerOffset != null ) {
			
				offset = localProject.toPoint( listenerOffset.x, 
					listenerOffset.y, listenerOffset.z, true );

			} //End if
			this.delta = offset;
			
			//SET Text for Fields from local Position
			this.xField.setText( listenerTransform != null ? 
					String.valueOf( FormUtils.truncateThousandths( position.x )) : 
						"" );
			this.yField.setText( listenerTransform != null ? 
					String.valueOf( FormUtils.truncateThousandths( position.y )) : 
						"" );
			this.zField.setText( listenerTransform != null ? 
					String.valueOf( FormUtils.truncateThousandths( position.z )) : 
						"" );			
			this.xLabel.setText(STRINGS[12] + ( delta.x >= 0.0 ? STRINGS[13] : "" ) + 
					String.valueOf( FormUtils.truncateThousandths( delta.x )) + "" );
			this.zLabel.setText(STRINGS[78] + ( delta.y >= 0.0 ? STRINGS[13] : "" ) + 
					String.valueOf( FormUtils.truncateThousandths( delta.y )) + "" );
			this.yLabel.setText(STRINGS[32] + ( delta.z >= 0.0 ? STRINGS[13] : "" ) + 
					String.valueOf( FormUtils.truncateThousandths( delta.z )) + "" );
			
			//SET Option from Listener Option
			if( listener.getOption() != null ) {			
					
				this.optionCombo.setSelectedItem( listener.getOption().getName() ); 
			
			} //End if			
			
		} //End if		
		
	} //End populateFields()

	/**
	 * Create the panel.
	 */
	protected void buildLayout() {
		
		topPanel = new JPanel();
		topPanel.setLayout(new MigLayout("", STRINGS[57], STRINGS[0]));
		add(topPanel, STRINGS[81]);		
		
		toggleBox = new JCheckBox(STRINGS[82]);
		add(toggleBox, STRINGS[20]);
		toggleBox.addActionListener( new ToggleVisibilityListener( this ) );
		
		fieldPanel = new TrackFieldPanel( this );		
		fieldPanel.setLayout(new MigLayout("", STRINGS[41], STRINGS[4]));	

		//STEP Populate Model
		buildRows();
		setControlsEnabled( true );
		validate();
		repaint( 50 );		
		
	} //End buildLayout()
	
	private void buildNameRow() {
		
		//Label Record within MigLayout Grid for Form		
    	JLabel nameLabel = new JLabel( STRINGS[39] );
    	topPanel.add( nameLabel, STRINGS[14] );
    	
    	//Display Name for Timeline Listener
    	labelField = new JTextField();
    	labelField.setText( this.listener != null ? this.listener.getLabel() : 
    		"" );
    	labelField.setColumns( 10 );
    	topPanel.add(labelField, STRINGS[65] );		

	} //End buildNameRow() 

	private void buildRows() {
		
		buildNameRow();
		buildElementRow();
		buildClusterRow();

	} //End buildRows()

	private void setControlsEnabled( final boolean b ) {		
		
		buildTimeRow(b);
		buildTrackRow(b);		
		buildCoordinateRow(b);
		buildActionRow(b);		
		
	} //End setControlsEnabled()

	/**
	 * @param b Indicates if Fields are Enabled or Not
	 */
	private void buildActionRow(final boolean b) {
		
		//Label Record within MigLayout Grid for Form
		JLabel optionLabel = new JLabel( STRINGS[7] );
		optionLabel.setEnabled(b);
		fieldPanel.add( optionLabel, STRINGS[29] );
		
		//Build Option JComboBox
		buildOptionCombo(b);
		JButton actionButton = new JButton( STRINGS[44] );
		actionButton.setEnabled(true);
		actionButton.addActionListener( action -> {
		
			//OBTAIN Selected Element from JComboBox
			String elementName = (String)elementCombo.getSelectedItem();
			Element2 element = elementsByName.get( elementName );			
		
			Option actionOption = null;
			DocumentHandle group = FormUtils.asPolyline( element );
			projectModel.getSession().assignTo( group, editor );
		
		} ); //End Lambda Expression		
		actionButton.setEnabled(b);
		fieldPanel.add( actionButton, STRINGS[49] );
		
	} //End buildActionRow()		
	
	private void buildTimeRow( final boolean b ) {
		
    	//Label Record within MigLayout Grid for Form
    	JLabel timeLabel = new JLabel( STRINGS[68] );    	    	
    	timeLabel.setEnabled(b);
    	fieldPanel.add( timeLabel, STRINGS[17] );
    	
    	timeField = new JTextField();
    	timeField.setEnabled(b);
    	fieldPanel.add( timeField, STRINGS[72] );
    	timeField.setColumns( 10 );
    	timeField.setText( "" );    		
    	
    	unitCombo = new JComboBox( TimeUnit2.values() );
    	unitCombo.setEnabled(b);
    	fieldPanel.add( unitCombo, STRINGS[66] );    	
		
	} //End buildTimeRow()
	
	private void buildClusterRow() {
		
		//Label Record within MigLayout Grid for Form
		JLabel clusterLabel = new JLabel( STRINGS[9] );
		topPanel.add(clusterLabel, STRINGS[67] );
		
		buildClusterCombo();		
		
		//Build Event which opens RecordsFrame for the selected Cluster
		JButton dataButton = new JButton( STRINGS[62] );
		dataButton.addActionListener( action -> {			
			
			RecordsFrame recordsFrame = new RecordsFrame( projectModel, cluster );
			recordsFrame.setVisible(true);				
		}); //End Lambda Expression
		
		topPanel.add( dataButton, STRINGS[37] );
		
	} //End buildClusterRow()	
	
	private void buildTrackRow( final boolean b ) {
		
		if( this.listener.getChildren().size() == 0 ) return;
    	this.addTracksBox = new JCheckBox( STRINGS[19] );    		
    	
    	JButton tracksButton = new JButton( STRINGS[27] );
    	tracksButton.setEnabled(false);
    	if( !this.listener.getChildren().isEmpty() ){ 
    		tracksButton.setEnabled(true);
    		addTracksBox.setSelected(true);
    	} //End if
    	
    	//Add ActionListener for JCheckBox
    	addTracksBox.addActionListener( action -> {
    		
    		//Cast Source as JCheckBox
    		JCheckBox check = (JCheckBox)action.getSource();
    		tracksButton.setEnabled( check.isSelected() );
    		
    	} ); //End Lambda Expression    	
    	
    	addTracksBox.setEnabled(b);
    	this.fieldPanel.add( addTracksBox, STRINGS[47] );
    	
    	//Build Event which shows the EntryDialog
    	tracksButton.addActionListener( action -> {			
    		
    		this.entryDialog.setVisible(true);
    		this.entryDialog.pack();
    		
    	}); //End Lambda Expression
		
		this.fieldPanel.add( tracksButton, STRINGS[54] );		

	} //End buildTrackRow()
	
	private void buildCoordinateRow( final boolean b ) {
		
		//Label Record within MigLayout Grid for Form
		JLabel coordinateLabel = new JLabel( STRINGS[43] );
		coordinateLabel.setEnabled(b);
		this.fieldPanel.add( coordinateLabel, STRINGS[33] );
		
		buildCoordinateFields(b);		
		
		JButton resetButton = new JButton( STRINGS[77] );
		resetButton.addActionListener( action -> {
			
			//OBTAIN World Point from local Position
			Point3d point = Application.getCurrent().toWorld( this.position.x, this.position.y, this.position.z, true );
			//Compute World Matrix of Element
			Matrix4d worldMatrix = new Matrix4d();
			worldMatrix.setIdentity();
			worldMatrix.m03 = (float)point.x;
			worldMatrix.m13 = (float)point.y;
			worldMatrix.m23 = (float)point.z;
			Settings2 settings = element.createSnapshot();			
			Matrix4d transform = FormUtils.resolveTransform( settings, element );
			Matrix3d rotation = new Matrix3d();
			transform.getRotationScale( rotation );
			worldMatrix.setRotation( rotation );
			element.applyTransform( new Matrix4d( worldMatrix ), settings, false, true, true, true );			
			 
			if( element instanceof DocumentHandle ) {
			
				projectModel.getSession().remove( (Node2)element );
				if( projectModel.getSession().getSelection() == null ) return;
				projectModel.getSession().insert( (DocumentHandle)element, projectModel.getSession().getSelection(), null );
				
			} else if( element instanceof Document2 && projectModel.getSession().getSelection() != null ) {
			
				projectModel.getSession().attach( (Document2)element, projectModel.getSession().getSelection() );
		
			} //End if
			
		} ); //End Lambda Expression

		resetButton.setEnabled(b);
		this.fieldPanel.add( resetButton, STRINGS[35] );								

	} //End buildCoordinateRow()	
	
	private void buildElementRow() {
		
    	//Label Record within MigLayout Grid for Form
    	JLabel elementLabel = new JLabel( STRINGS[61] );
    	topPanel.add( elementLabel, STRINGS[71] );
    	
    	buildElementCombo();
    	
    	JButton realignButton = new JButton( STRINGS[10] );
    	realignButton.addActionListener( action -> {
    		
    		//Reset Element Transform to the Identity Matrix
    		Settings2 settings = settingsById.get( element.getId() );
			Matrix4d matrix = new Matrix4d();
    		matrix.setIdentity(); 
			element.applyTransform( matrix, settings, 
    				true, true, true, true );
    		//Update Layer Node
			if( element instanceof DocumentHandle ) {
		    	
				projectModel.getSession().remove( (Node2)element );
				if( projectModel.getSession().getSelection() == null ) return;
				projectModel.getSession().insert( (DocumentHandle)element, projectModel.getSession().getSelection(), null );
		    	
			} else if( element instanceof Document2 && projectModel.getSession().getSelection() != null ) {
    		
	    		projectModel.getSession().attach( (Document2)element, projectModel.getSession().getSelection() );
		
    		} //End if    		
    	
    	}); //End Lambda Expression
    	
    	topPanel.add( realignButton, STRINGS[80] );		
      	
	} //End buildElementRow()
	
	
	public void apply(){
		
		applyTo( this.listener );

	} //End apply() Wrapper Method		
	
	public void applyTo( Listener listener ){

		//Obtain scaled Time from Current Time units
		double time = Double.parseDouble( timeField.getText() );
		TimeUnit2 timeUnit = (TimeUnit2)unitCombo.getSelectedItem(); 
		long scaledTime = (long)TimeUnit2.convert( time, timeUnit );		
		float x = Float.parseFloat( xField.getText() );
		float y = Float.parseFloat( yField.getText() );
		float z = Float.parseFloat( zField.getText() );		
		
		Point3d point = Application.getCurrent().toWorld(
			( x - origin.x ), ( y - origin.y ), ( z - origin.z ), true );				

		Matrix4d localTransform = new Matrix4d();
		localTransform.setIdentity();
		localTransform.m03 = (float)point.x;
		localTransform.m13 = (float)point.y;
		localTransform.m23 = (float)point.z;
		String option = (String)this.optionCombo.getSelectedItem();
		Option interpolation = optionsByName.get( option );

		listener.setLabel( this.labelField.getText() );		
		listener.setElement( this.element );		
		listener.setCluster(this.cluster);
		listener.setTime( scaledTime );		
		listener.setMatrix( localTransform );		
		Point3f bounds = new Point3f();
		if( interpolation != null ) bounds = new Point3f( interpolation.getValue() );
		listener.setOffset( new Point3d( bounds.x, bounds.y, bounds.z ) );
		listener.setOption( interpolation );
		listener.setSettings( settingsById.get( element.getId() ) );
		listener.setPath( element.getPath( this.listener.getFilePath() ) );	
		
		//CHECK if Include Tracks CheckBox is Selected
		if( this.addTracksBox != null && this.addTracksBox.isSelected() ) {			
			
			//OBTAIN Listeners selected in the EntryDialog
			ArrayList selected = this.entryDialog.getRows();
			
			//REMOVE Children which are no longer selected
			Iterator iterator = listener.getChildren().iterator();
			while( iterator.hasNext() ) {
				
				ScheduleNode child = (ScheduleNode)iterator.next();
				if( !selected.contains( child ) ) {	
					
					child.detachFrom( listener );
					iterator.remove();	
					
				} //End if
				
			} //End while
			
			//ADD selected Listeners not yet among the Children
			for( Object obj : selected ) {
				
				Listener l = (Listener)obj;
				if( !listener.getChildren().contains( l ) ) {			
					
					listener.addChild( (ScheduleNode)l );
					l.setParent( listener );
					
				} //End if
				
			} //End for
			
			listener.refresh();		
			
		} //End if
		
		//Check if Listener is NOT null
		if( listener != null ) {			
					
			//SET Current Folder from Listener Folder
			projectModel.setCurrentFolder( listener.getFolder() );
		
		} //End if
				
	} //End applyTo( Listener listener ) Method	
	
	private void buildOptionCombo( final boolean b ) {
		
		//POPULATE JComboBox with Options of the Element Group
		List<Option> options = null;
		DocumentHandle group = FormUtils.asPolyline( element );
		options = ( group != null ) ? group.getItems() : 
			null;
		
		//Declare local Array of Option Names
		String[] optionStrings = null;
		if( options != null ) {
		
			optionStrings = new String[options.size()];
			for(int i = 0; i < options.size(); i++) {
		
				Option option = options.get(i);
				optionStrings[i] = option.getName();
				optionsByName.put( option.getName(), option );
			
			} //End for
			
		} //End if
		
		//Create Option Combo Box
		if ( optionStrings != null && optionStrings.length > 0 ) {
		
			optionCombo = new JComboBox( optionStrings );
		
		} else {
		
			optionCombo = new JComboBox();
		
		} //End if
		
		optionCombo.setEnabled(b);
		this.fieldPanel.add( this.optionCombo, STRINGS[55] );
		
	} //End buildOptionCombo() 	
	
	private void buildCoordinateFields( final boolean b ) {
		
		//Add JTextField for x-axis
		xField = new JTextField();
		xField.setEnabled(b);
		this.fieldPanel.add( this.xField, STRINGS[1] );
		xField.setColumns( 10 );
		xField.setText( element != null ? String.valueOf( 
				FormUtils.truncateThousandths( position.x )) : "" );
		ComponentBinder.bind( this.xField, action -> {	
			
			//SET X Position from Field Input
			this.position.x = Float.parseFloat( this.xField.getText() );
			this.delta.x = position.x - origin.x;
			
			xLabel.setText( STRINGS[60] + ( this.delta.x >= 0.0 ? 
					STRINGS[13] : "" ) + 
					String.valueOf( FormUtils.truncateThousandths( 
							this.delta.x ) ) + "" );			
			
		}); //End Lambda Expression
		
		//Add JLabel (x-component of Position Delta)
		xLabel = new JLabel( STRINGS[73] + ( this.delta.x >= 0.0 ? STRINGS[48] : "" ) + 
				String.valueOf( FormUtils.truncateThousandths( 
						this.delta.x ) ) + "" );
		xLabel.setEnabled(b);
		this.fieldPanel.add( xLabel, STRINGS[69] );
		
		//Add JTextField for y-axis
		yField = new JTextField();
		yField.setEnabled(b);
		this.fieldPanel.add( yField, STRINGS[76] );
		yField.setColumns( 10 );
		yField.setText( element != null ? String.valueOf( 
				FormUtils.truncateThousandths( position.y )) : "" );
		ComponentBinder.bind( yField, action -> {	
			
			//SET Y Position from Field Input
			this.position.y = Float.parseFloat( this.yField.getText() );
			this.delta.y = position.y - origin.y;
			
			zLabel.setText( STRINGS[75] + ( this.delta.y >= 0.0 ? 
					STRINGS[13] : "" ) + 
					String.valueOf( FormUtils.truncateThousandths( 
							this.delta.y ) ) + "" );			
			
		}); //End Lambda Expression

		//Add JLabel (y-component of Position Delta)
		zLabel = new JLabel( STRINGS[64] + ( this.delta.y >= 0.0 ? STRINGS[13] : "" ) + 
				String.valueOf( FormUtils.truncateThousandths( 
						this.delta.y ) ) + "" );
		zLabel.setEnabled(b);
		this.fieldPanel.add( zLabel, STRINGS[34] );		
		
		//Add JTextField for z-axis
		zField = new JTextField();
		zField.setEnabled(b);
		this.fieldPanel.add( zField, STRINGS[50] );
		zField.setColumns( 10 );
		zField.setText( element != null ? String.valueOf( 
				FormUtils.truncateThousandths( position.z )) : "" );
		ComponentBinder.bind( zField, action -> {	
			
			//SET Z Position from Field Input
			this.position.z = Float.parseFloat( zField.getText() );
			this.delta.z = position.z - origin.z;
			
			yLabel.setText( STRINGS[2] + ( this.delta.z >= 0.0 ? 
					STRINGS[13] : "" ) + 
					String.valueOf( FormUtils.truncateThousandths( 
							this.delta.z ) ) + "" );			
			
		}); //End Lambda Expression				

		//Add JLabel (z-component of Position Delta)
		yLabel = new JLabel( STRINGS[25] + ( this.delta.z >= 0.0 ? STRINGS[13] : "" ) + 
				String.valueOf( FormUtils.truncateThousandths( this.delta.z ) ) +
				"" );
		yLabel.setEnabled(b);
		this.fieldPanel.add( yLabel, STRINGS[21] );		
				
	}//End buildCoordinateFields()
	
	private void buildClusterCombo() {
		
		ArrayList<Cluster> clusters = this.projectModel.getClusters();		
		
		String[] clusterStrings = null;
		if( clusters != null ) {

			clusterStrings = new String[clusters.size()];
			for( int i = 0; i < clusters.size(); ++i ) {
			
				Cluster cluster = clusters.get(i);
				clusterStrings[i] = cluster.getName();					
				clustersByName.put( cluster.getName(), cluster );				
			
			} //End for
		
		} //End if	
		
		if( clusterStrings == null || clusterStrings.length <= 0 ) {	
        	
			this.clusterCombo = new JComboBox();        
        	
		} else {
			
			this.clusterCombo = new JComboBox( clusterStrings );
			
		} //End if
		
		String selection = (String)this.clusterCombo.getSelectedItem();
		cluster = clustersByName.get( selection );
		
		//add cluster combo change listener to update the selected Cluster
		clusterCombo.addActionListener( action -> {
			  
			  //LOAD Selected Cluster
			  String name = (String)this.clusterCombo.getSelectedItem();
			  cluster = this.clustersByName.get( name );			  
			  
		}); //End Lambda Expression

		topPanel.add( this.clusterCombo, STRINGS[56] );		
		
	} //buildClusterCombo()	
	
	private void buildElementCombo() {
		
		elements = projectModel.getElements();		
		
		String[] elementStrings = null;
		if( elements != null ) {

			elementStrings = new String[elements.size()];
			for( int i = 0; i < elements.size(); ++i ) {
			
				Element2 element = elements.get(i);
				elementStrings[i] = element.getName();					
				elementsByName.put( element.getName(), element );
				settingsById.put( element.getId(), element.createSnapshot() );
			
			} //End for
		
		} //End if
		
		// Create the combo box, select item at index 0
		if ( elementStrings == null || elementStrings.length <= 0 ) {	
        	
			elementCombo = new JComboBox();        
        	
		} else {
			
			elementCombo = new JComboBox( elementStrings );
			
		} //End if
		
		// Add combo box to content pane
		topPanel.add( elementCombo, STRINGS[40] );		
		
		String selection = (String)elementCombo.getSelectedItem();
		this.element = elementsByName.get( selection );
		
		//add element combo change listener to perform additional action on selection...
		elementCombo.addActionListener( action -> {
			  
			  //LOAD Selected Element
			  String name = (String)this.elementCombo.getSelectedItem();
			  this.element = this.elementsByName.get( name );
			  
			  //Update JTextField value from changed Selection
			  this.labelField.setText(element != null ? 
						  element.getName() : "");
			  
			  //GET Transform of the Element
			  Matrix4d transform = this.element.getPlacement().getMatrix();										
				
			  //Check if Transform is NOT null
			  Project2 localProject = Application.getCurrent();
			  if( transform != null ) {
				  
				  //SET Position from Position Matrix Data
				  position = localProject.toPoint( transform.getM03(), 
							transform.getM13(), transform.getM23(), true );				
					
			  } //End if
			  
			  //SET TextFields with Element Values
			  this.xField.setText( element != null ? String.valueOf( 
					  FormUtils.truncateThousandths( position.x )) : "" );
			  this.yField.setText( element != null ? String.valueOf( 
					  FormUtils.truncateThousandths( position.y )) : "" );
			  this.zField.setText( element != null ? String.valueOf( 
					  FormUtils.truncateThousandths( position.z )) : "" );
			  
			  //UPDATE Option Items from Selected Element in ComboBox			  
			  DocumentHandle group = FormUtils.asPolyline( element );
			  List<Option> options = ( group != null ) ? group.getItems() 
					  : null;
			  
			  //Declare local Array of Option Names
			  String[] optionStrings = new String[0];
			  optionsByName.clear();
			  if( options != null ) {
			  
				  optionStrings = new String[options.size()];
					  for( int i = 0; i < options.size(); i++) {
					  
						  //GET Name of Option from List
						  Option option = options.get(i);
						  optionStrings[i] = option.getName();
						  optionsByName.put( option.getName(), option );			   
			  
					  } //End for
					  
			  } //End if
			  
			  //RELOAD JComboBox with the Options of the assigned Element
			  optionCombo.setModel( new DefaultComboBoxModel( optionStrings ) );
						
			
		}); //End Lambda Expression
		
	} //buildElementCombo();
	
	public String buildTooltip() {
		
		String typeTooltip = STRINGS[16];
		String tooltip = STRINGS[23];				
		tooltip += STRINGS[52];
		if( typeTooltip != null )
			tooltip += STRINGS[38] + typeTooltip + 
			STRINGS[79];
		tooltip += STRINGS[26];
		tooltip += STRINGS[51];
		tooltip += STRINGS[59];
		tooltip += STRINGS[30];
		tooltip += STRINGS[18];
		tooltip += STRINGS[36];
		tooltip += STRINGS[5];
		tooltip += STRINGS[11];
		tooltip += STRINGS[45];
		tooltip += STRINGS[58];
		tooltip += STRINGS[6];
		tooltip += STRINGS[11];
		tooltip += STRINGS[15];
		tooltip += STRINGS[42];
		tooltip += STRINGS[46];
		tooltip += STRINGS[11];
		tooltip += STRINGS[24];
		tooltip += STRINGS[53];
		tooltip += STRINGS[11];
		tooltip += STRINGS[31];
		tooltip += STRINGS[28];
		
		return tooltip;		
		
	} //buildTooltip()

	@Override
	public void onEditBegin( EditEvent event ) { }

	@Override
	public void onEditEnd(EditEvent event) { }

	@Override
	public void onEditRemoved(EditEvent event) { }

	@Override
	public void onEditSelected(EditEvent event) { }

	@Override
	public void onEditCleared(EditEvent event) { }

	@Override
	public void onEditMoved(EditEvent event) { 
		
		this.origin = (Point3d)event.get( STRINGS[8] );
		this.xField.setText( String.valueOf( FormUtils.truncateThousandths( 
				this.origin.x + this.delta.x )) );
		this.yField.setText( String.valueOf( FormUtils.truncateThousandths( 
				this.origin.y + this.delta.y )) );
		this.zField.setText( String.valueOf( FormUtils.truncateThousandths( 
				this.origin.z + this.delta.z )) );		
		
	}

	@Override
	public void onModelChanged(ModelEvent event) {
		
		switch( event.getChangeType() ) {
			
			case SPECIFIC_DATA_MODIFIED: {
			
				//UPDATE Option Names Parameter
				DocumentHandle handle = (DocumentHandle) event.getItem();				
				List children = null;
				  
				//GET Children of the selected Element directly or via its Document
				if( this.element instanceof DocumentHandle ) { DocumentHandle ele = (DocumentHandle)this.element;					
				
					children = handle != null ? 
					   ele.getItems() : null;	
		  					  
				} else if( this.element instanceof Document2 ) { 					           
				
					DocumentHandle h = ( (Document2)this.element ).handle();
					children = handle != null ? 
					   h.getItems() : null;		  				
					
				} //End if				
				  
				//Declare local Array of Option Names
				String[] childStrings = new String[0];
				optionsByName.clear();
				if( children != null ) {
				  
					childStrings = new String[children.size()];
					for( int i = 0; i < children.size(); i++) {
					  
						Option option = (Option)children.get(i);
						childStrings[i] = option.getName();
						optionsByName.put( option.getName(), option );			   
			  
					} //End for
	
				} //End if				
				  
				//RELOAD JComboBox with the Options of the assigned Element
				optionCombo.setModel( new DefaultComboBoxModel( childStrings ) );				
				break;
				
			} //End case
			
			default: {
			
				break; 
			
			} //End case
			
		} //End switch
		
	} //End onModelChanged()

	@Override
	public void onBegin(ClockEvent event) {
		
		//UPDATE Element Coordinates on Play
		Project3 localProject = (Project3)event.get( STRINGS[3] );
		DocumentHandle reference = (DocumentHandle)event.get( STRINGS[22] ); 
		
		//Confirm that Clock Event refers to the selected Element
		if( element == reference ) {	
			
			//OBTAIN local Matrix from World Transform of Element				
			Matrix4d matrix4 = element.getPlacement().getMatrix();
			
			//PREPARE local Position for JTextField values
			position = Application.getCurrent().toPoint( matrix4.getM03(), matrix4.getM13(), matrix4.getM23(), true );
			
			//UPDATE X Axis Parameter
			this.xField.setText( String.valueOf( FormUtils.truncateThousandths(
					position.x )) );

			//UPDATE Y Axis Parameter
			this.yField.setText( String.valueOf( FormUtils.truncateThousandths(
					position.y )) );			

			//UPDATE Z Axis Parameter
			this.zField.setText( String.valueOf( FormUtils.truncateThousandths(
					position.z )) );		
			
		} //End if
		
	} //End onBegin()

	/**
	 * 	Reset the transformation of every Element to the identity matrix
	 * 
	 */
	public void refreshTransforms() {
		
		for( int i = 0; i < this.elements.size(); i++ ) {
			
			Element2 element = this.elements.get(i);
		    //SET identity Matrix using Element Settings
			Settings2 settings = settingsById.get( element.getId() );
			Matrix4d matrix = new Matrix4d();
			matrix.setIdentity();
			element.applyTransform( matrix, settings, true, true, 
					true, true );
			
		} //End for
		
	} //End refreshTransforms()	

	/**
	 * Helper Method reloads Element Combo Box Model Data into Form JPanel
	 */
	private void reloadElements() {	
		
		elements = projectModel.getElements();
		
		String[] elementStrings = null;
		elementsByName.clear();
		settingsById.clear();
		if( elements != null ) {

			elementStrings = new String[elements.size()];
			for( int i = 0; i < elements.size(); ++i ) {
			
				Element2 e = elements.get(i);
				elementStrings[i] = e.getName();					
				elementsByName.put( e.getName(), e );
				settingsById.put( e.getId(), e.createSnapshot() );
			
			} //End for
		
		} //End if	
		
		//COMMIT Current Selected String from ComboBox Model
		String term = (String)elementCombo.getSelectedItem();
		
		elementCombo.setModel( new DefaultComboBoxModel( elementStrings ) );
		elementCombo.setSelectedItem( term );
		
	} //End reloadElements

	private void reloadClusters() {
		
		String[] clusterStrings = null;
		ArrayList<Cluster> clusters = this.projectModel.getClusters();
		clustersByName.clear();
		if( clusters != null ) {

			clusterStrings = new String[clusters.size()];
			for( int i = 0; i < clusters.size(); ++i ) {
			
				Cluster cluster = clusters.get(i);
				clusterStrings[i] = cluster.getName();					
				clustersByName.put( cluster.getName(), cluster );				
			
			} //End for
		
		} //End if		
		
		//COMMIT Current Selected String from ComboBox Model
		String term = (String)this.clusterCombo.getSelectedItem();		
		
		//Reset Updated Values for Cluster Combo Box
		clusterCombo.setModel( new DefaultComboBoxModel( clusterStrings ) );
		clusterCombo.setSelectedItem( term );
		
	} //End reloadClusters()

	/////////// Unused but required Implementations of ClockListener
	@Override
	public void onTimeUpdated(ClockEvent event) { }

	@Override
	public void onStart(ClockEvent event) { }

	@Override
	public void onStop(ClockEvent event) { }

	@Override
	public void onClose(ClockEvent event) { }

	@Override
	public void onPause(ClockEvent event) { }

	@Override
	public void onResume(ClockEvent event) { }
	///////////
	
	@Override
	public void onSave(ClockEvent event) { 
		
		reloadClusters();
		
	} //End onSave() Method
	
	@Override
	public void onError(ClockEvent event) { 
		
		reloadClusters();
		
	} //End onError() Method	
	
	@Override
	public void onRetry(ClockEvent event) { 
		
		//Rebuild Element Combo Box Model Data
		reloadElements();
		
	} //End onRetry() Method	
	
	@Override
	public void onHide(ClockEvent event) { 
		
		reloadElements();
		
	} //End onHide() Method	
	
	@Override
	public void onDateChanged(ClockEvent event) { }

	@Override
	public void onSync(ClockEvent event) { }

	@Override
	public void onReset(ClockEvent event) { }

	@Override
	public void onOpen(ClockEvent event) { }

	@Override
	public void onLoad(ClockEvent event) { }

	@Override
	public void onFinish(ClockEvent event) { }

	@Override
	public void onClear(ClockEvent event) { }

	@Override
	public void onShow(ClockEvent event) { }

	@Override
	public void onMove(ClockEvent event) { }

	@Override
	public void onResize(ClockEvent event) { }

	@Override
	public void onSeek(ClockEvent event) { }

	@Override
	public void onSkip(ClockEvent event) { }	

} //End TrackPanel Class
