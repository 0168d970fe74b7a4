package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3f;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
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
import geometry.TargetPoint;

/**
 * Frame for recording and editing the sample entries of a group.
 */
public class MainFrame extends JFrame implements KeyHandler, MouseListener {

	/** Decoded UI strings. */
	private static final String[] STRINGS;

	static {
		String[] table = new String[60];
		int count = 0;
		String[] packed = { "Ia\u0016\u0019Zj+\u0019(\u001d\u0007\u0015,s\u000eIa\u0016\u0019Zh+\u001b(\u001d\u0007\u0015,s\u0008Ia\u0016\u0019Zk+\u001b\u000eIa\u0016\u0019Zk+\u001a(\u001d\u0007\u0015,s\u0008Ia\u0016\u0019Zj+\u001a\u000eIa\u0016\u0019Zi+\u001a(\u001d\u0007\u0015,s\u000eIa\u0016\u0019Zj+\u001b(\u001d\u0007\u0015,s\u0008xk\u000e\u0014\u000e2dD\u000eIa\u0016\u0019Zj+\u0018(\u001d\u0007\u0015,s\u0008Ia\u0016\u0019Zi+\u0019\u0008Ia\u0016\u0019Zk+\u001b\u0004de\u0017\u0010\u0001s\u0006ye\u0017\u0005\u0016>\u0008Ia\u0016\u0019Zk+\u0019\u0004k|\u0013\u0006\u0001r\u0004qY!(\u0008Ia\u0016\u0019Zi+\u001a\u0008zk\u0009\u001c\u000e2dD\nqc\u0008\u001a\r\u0006Pw_'\nqY!(!\u0006Pw_'\u0004dk\u000e\u0010\u0006mv\u0015\u0000\n{\u0004~m\u0017\u0010\rmv\u0015\u0000\n{xKi\n\u0019\u001f(\u0008Ia\u0016\u0019Zk+\u001e\u000eIa\u0016\u0019Zh+\u001a(\u001d\u0007\u0015,s\u0006kw\u0009\u001c\u001d5\u0014qY!\u0012\u00084|w_\u001d\u0007\u0015,Vqc\u0008\u001a\r\u0006\u0007oh\u001f\u0018\u001f5\u007f\u000eIa\u0016\u0019Zk+\u0018(\u001d\u0007\u0015,s\u0002qY\u000cqY!\u0012\u00084|w_'.'\u0006ie\u0014\u0016\u001f7\u0007Oh\u001f\u0018\u001f5\u007f\rIa\u0016\u0019Zk+\u001b(\u001d\u0007\u0015,", "\r%R]\u001e.o^lYCQh7\u0008\r%R]\u001e-o_\u00014\u0005/.Y][\u0008*5LPJv \u0000\u000e\r%R]\u001e.o_lYCQh7\u00065'L^IB\u0012\r%R]\u001e.oZ`\u000c\u0011\u000f3(\u001c/II\u000b>/MXJv \u0000n\u0010\u001f\u0015>/MXJv \u0000`__Z?=\u00014_EWp!\u000e\r%R]\u001e-o_lYCQh7\u0012\r%R]\u001e.o^`\r\u0011\u000f3(\u001c/II\u0008\r%R]\u001e/o^\u0004=!HT\u0012</JPJv \u0000`\u0016U[x=\u000b%M\u0018\n5\u001deVLp83\u001bc\u0004 /JT\u0008\r%R]\u001e/o^\u0002'$\u0008\r%R]\u001e,oZ\u00065'L^IB\u0008\r%R]\u001e/o\\\u0008\r%R]\u001e,o_" };
		int[] keys = { 67, 7 };
		int[] mask = { 105, 71, 57, 54, 57, 24, 72 };
		for (int part = 0; part < packed.length; part++) {
			String data = packed[part];
			int length = data.length();
			int segmentLength = 14;
			int index = 0;
			while (true) {
				char[] chars = data.substring(index, index + segmentLength).toCharArray();
				int pos = 0;
				do {
					chars[pos] = (char) (chars[pos] ^ (keys[part] ^ mask[pos % 7]));
					pos++;
				} while (pos < chars.length);
				table[count++] = new String(chars).intern();
				index += segmentLength;
				if (index >= length) {
					break;
				}
				// the next char holds the length of the following segment
				segmentLength = data.charAt(index);
				index++;
			}
		}
		STRINGS = table;
	}

	Project3 project = null;
	private JPanel panel;
	private JTextField nameField;
	JTable table;
	private ArrayList<Element2> items;
	private DefaultTableModel tableModel;
	Folder layerList = new Folder();

	public static void main(String[] args) {
		EventQueue.invokeLater(new LauncherTask());
	}
	public Project3 getProject() {
		return project ; 
	}
	public void setProject(Project3 project) {
		this.project = project ; 
	}
	public HashMap<String, Element2> getItemsByName() {
		return itemsByName;
	}
	public HashMap<String, Cluster> getGroupsByName() {
		return groupsByName;
	}
	private Vector3f basePosition = new Vector3f();
	private double[] lastAngles = new double[3];
	HashMap<String, Element2> itemsByName = new HashMap<String, Element2>();
	private HashMap<String, Settings2> transformsByName = new HashMap<String, Settings2>();
	HashMap<String, Cluster> groupsByName = new HashMap<String, Cluster>();
	private JTextField valueField;
	Cluster currentGroup = null;
    public ArrayList<Cluster> getEntries() {
		return  project.getClusters();
    }
    public ArrayList<Cluster> getEntryList() {
		return  project.getClusters();
    }
	/**
	 * Constructor.
	 * 
	 * @param document project
	 * @param group group to edit, or null to create a new one
	 */
    public MainFrame(Project3 document, Cluster group) {
	

		setTitle(STRINGS[25]);
		project = document ;
    	currentGroup = group;
		if (currentGroup == null) {
			currentGroup = new Cluster(document, ((getEntryList() != null) ? getEntryList().size() : 0) + 1,
					STRINGS[23] + ((getEntryList() != null) ? getEntryList().size() : 0) + "" + 1);
		}

		setAlwaysOnTop(true);

		setBounds(100, 100, 450, 300);
		panel = new JPanel();
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(panel);

		panel.setLayout(
				new MigLayout("", STRINGS[57], STRINGS[52]));

		addWindowFocusListener(new FocusSyncListener(this, document));

		JPanel buttonPanel = new JPanel();
		JPanel formPanel = new JPanel();

		/** Net element combobox. */
		items = null;

		if (project != null) {

			items = project.getElements();
		}

		panel.add(formPanel, STRINGS[3]);

		formPanel.setLayout(new MigLayout("", STRINGS[33],
				STRINGS[21]));

		final JLabel label = new JLabel(STRINGS[11]);
		formPanel.add(label, STRINGS[49]);

		JTextField textField = new JTextField();
		textField.setText(currentGroup.getName());

		final JTextField textField1 = textField;

		formPanel.add(textField, STRINGS[48]);
		textField.setColumns(10);

		String[] namesArray = null;

		if (items != null) {
			namesArray = new String[items.size()];
			int loopIndex = 0;
			loop1: for (;;) {
				if (loopIndex >= items.size()) {
					break loop1;
				}

				Element2 element = items.get(loopIndex);
				namesArray[loopIndex] = element.getName();
				itemsByName.put(element.getName(), element);
				transformsByName.put(element.getName(), element.createSnapshot());
				loopIndex++;
			}
		}

		
		final JComboBox comboBox;
		
		if (namesArray != null && namesArray.length > 0) {
			comboBox = new JComboBox(namesArray);
		} else {
			comboBox = new JComboBox();
		}

		

		/* Listener when a net element is selected. */
		final JComboBox netElementCB = comboBox;
		comboBox.addActionListener(event -> {

			/** Currently selected net element. */
			final String selectedElementName = (String) netElementCB.getSelectedItem();
			final Element2 element = itemsByName.get(selectedElementName);

			if (element instanceof Document2) {

				lastAngles = computeAngles(element, basePosition);

			} else {

				Matrix4f matrix = new Matrix4f(element.getPlacement().getMatrix());

				basePosition.set(matrix.m03, matrix.m13, matrix.m23);

				lastAngles = PointMath.toAngles(matrix);
			}
		});

		JLabel label1 = new JLabel(STRINGS[30]);
		formPanel.add(label1, STRINGS[2]);

		formPanel.add(comboBox, STRINGS[6]);

		/* Button to assign the position to the net element. */
		JButton button = new JButton(STRINGS[28]);
		final JComboBox netElementCB1 = comboBox;
		button.addActionListener(event -> {

			final String selectedName = (String) netElementCB1.getSelectedItem();
			final Element2 selectedElement = itemsByName.get(selectedName);

			Settings2 old = new Settings2();

			if (selectedElement instanceof DocumentHandle) {

				project.getSession().remove((Node2) selectedElement);

				if (project.getSession().getSelection() == null) {
					return;
				}
				project.getSession().insert((DocumentHandle) selectedElement,
						project.getSession().getSelection(), null);

			}

			if (selectedElement instanceof Document2) {

				old.put(STRINGS[35], selectedElement);

				if (project.getSession().getSelection() != null) {
					project.getSession().attach((Document2) selectedElement,
							project.getSession().getSelection());
				}

			}

		});

		
		formPanel.add(button, STRINGS[38]);

		// Button for position dialog
		JButton button2 = new JButton(STRINGS[45]);
		final JComboBox comboBox_1 = comboBox;
		button2.addActionListener(event -> { showPositionDialog(comboBox_1); });
		
		
		formPanel.add(button2, STRINGS[59]);
		JLabel label2 = new JLabel(STRINGS[7]);
		formPanel.add(label2, STRINGS[58]);

		String[] comboboxStrings = new String[] { "X", "Y", "Z" };

		final JComboBox rotationComboBox = new JComboBox(comboboxStrings);
		formPanel.add(rotationComboBox, STRINGS[8]);

		JLabel nameLabel = new JLabel(STRINGS[24]);
		formPanel.add(nameLabel, STRINGS[14]);

		nameField = new JTextField();
		formPanel.add(nameField, STRINGS[0]);
		nameField.setColumns(10);
		nameField.setText("");

		final JComboBox timeUnitComboBox = new JComboBox(TimeUnit2.values());
		formPanel.add(timeUnitComboBox, STRINGS[9]);

		JLabel valueLabel = new JLabel(STRINGS[22]);
		formPanel.add(valueLabel, STRINGS[26]);

		valueField = new JTextField();
		formPanel.add(valueField, STRINGS[44]);
		valueField.setColumns(10);
		
		/** Sample button. */
		JButton sampleButton = new JButton(STRINGS[13]);

		final JComboBox comboBox_2 = comboBox;
		final JComboBox comboBox_4 = rotationComboBox;

		/* Listener for sample action. */
		sampleButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				int currentEntryNumber = tableModel.getRowCount();

				final String selectedName = (String) comboBox_2.getSelectedItem();

				Element2 comp = itemsByName.get(selectedName);

				double[] angles = new double[3];

				Vector3f pos = new Vector3f();

				if (comp instanceof Document2) {

					angles = computeAngles(comp, pos);
				} else {

					Matrix4f matrix = new Matrix4f(comp.getPlacement().getMatrix());

					pos.set(matrix.m03, matrix.m13, matrix.m23);

					angles = PointMath.toAngles(matrix);
				}

				double time = Double.parseDouble(nameField.getText());

				TimeUnit2 timeUnit = (TimeUnit2) timeUnitComboBox.getSelectedItem();

				long timeMilliSeconds = (long) TimeUnit2.convert(time, timeUnit);

				String analyteType = valueField.getText();

				String movementType = (String) comboBox_4.getSelectedItem();

				float angle = 0;

				if (movementType.equalsIgnoreCase("X")) {
					angle = (float) ((float) angles[0] - lastAngles[0]);
				} else if (movementType.equalsIgnoreCase("Y")) {
					angle = (float) ((float) angles[1] - lastAngles[1]);
				} else if (movementType.equalsIgnoreCase("Z")) {
					angle = (float) ((float) angles[2] - lastAngles[2]);
				}
				Vector3f mo = new Vector3f();
				mo.set(pos.x - basePosition.x, pos.y - basePosition.y, pos.z - basePosition.z);

				Sample entry = new Sample(currentEntryNumber, currentGroup, mo.x, mo.y, mo.z,
						angle, movementType, timeMilliSeconds, analyteType);

				currentGroup.addSample(entry);
				double x = entry.getPosition().x;
				double y = entry.getPosition().y;
				double z = entry.getPosition().z;

				double angleDegrees = angle * 180.0f / Math.PI;
				Object[] values = new Object[] { currentEntryNumber, x, y, z, angleDegrees,
						movementType, FormUtils.formatDuration(timeMilliSeconds), analyteType };

				tableModel.addRow(values);
				basePosition.set(pos);
				lastAngles = angles;
			}
		});
		formPanel.add(sampleButton, STRINGS[56]);

		JScrollPane scrollPane = new JScrollPane();
		panel.add(scrollPane, STRINGS[36]);

		String[] columNames = new String[] { STRINGS[55], STRINGS[16], STRINGS[12],
				STRINGS[39], STRINGS[40], STRINGS[15], STRINGS[41],
				STRINGS[53] };

		tableModel = new RowTableModel(this, null, columNames);

		if (currentGroup.getSamples().size() > 0) {

			Iterator<Sample> it = currentGroup.getSamples().iterator();

			for (;;) {
				if (!it.hasNext()) {
					break;
				}

				Sample entry = it.next();

				double x = entry.getPosition().x;
				double y = entry.getPosition().y;
				double z = entry.getPosition().z;

				double v = entry.getAngle();

				String mode = entry.getMode();

				entry.getDuration();
				entry.getNote();

				Object[] values = new Object[] { entry.getId(), x, y, z,
						v, mode, FormUtils.formatDuration(entry.getDuration()), entry.getNote() };
				tableModel.addRow(values);
			}
		}

		table = new RecordTable(this, tableModel);
		scrollPane.setViewportView(table);

		table.addMouseListener(new CellDetailMouseListener(this));

		panel.add(buttonPanel, STRINGS[31]);

		JButton closeButton = new JButton(STRINGS[50]);
		closeButton.addActionListener(event -> {
			currentGroup.setName(textField1.getText());
			currentGroup.save();
			if (group == null) {
				if (getEntryList() != null) {
					document.addCluster(currentGroup);
				}
			} else {
				project.activateCluster(currentGroup);
			}

			applyTransforms();
			setVisible(false);
		});

		buttonPanel.setLayout(new MigLayout("", STRINGS[20],
				STRINGS[32]));
		buttonPanel.add(closeButton, STRINGS[4]);

		JButton button_1 = new JButton(STRINGS[34]);

		button_1.addActionListener(event -> {

			applyTransforms();
			setVisible(false);
		});

		buttonPanel.add(button_1, STRINGS[18]);
	}

	/**
	 * Compute the angles of a composite and store its current position.
	 * 
	 * @param element composite
	 * @param pos position 
	 * @return angles angles in x, y and z direction
	 */
	private double[] computeAngles(Element2 element,
			Vector3f pos) {
		Matrix4f matrix = new Matrix4f(((Document2) element).getConfig().getTransform(false));

		Matrix4f m4 = new Matrix4f(element.getPlacement().getMatrix());

		pos.set(m4.m03, m4.m13, m4.m23);

		return PointMath.toAngles(matrix);

	}

	/**
	 * Show the dialog with the coordinates and rotation angles.
	 * 
	 * @param comboBox
	 *            JComboBox
	 */
	private void showPositionDialog(final JComboBox comboBox) {
		final String tstActive = (String) comboBox.getSelectedItem();
		final Element2 active = itemsByName.get(tstActive);
		active.setPosition(new Point3d());

		double[] laa = new double[3];
		Vector3f pos2 = new Vector3f();
		
		if (active instanceof Document2) {
			laa = computeAngles(active, pos2);
		} else {
			Matrix4f matrix = new Matrix4f(active.getPlacement().getMatrix());
			pos2.set(matrix.m03, matrix.m13, matrix.m23);
			laa = PointMath.toAngles(matrix);
		}

		
		TargetPoint posd = Normalizer.toUiCoordinates(pos2.x, pos2.y, pos2.z);

		JFrame frame1 = new JFrame(STRINGS[46]);
		frame1.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame1.getContentPane().setLayout(new MigLayout("", STRINGS[29],
				STRINGS[43]));

		JPanel panel = new JPanel();
		panel.setLayout(new MigLayout("", STRINGS[29],
				STRINGS[17]));
		panel.setBorder(new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null),
				STRINGS[46], TitledBorder.CENTER, TitledBorder.TOP, null,
				null));
		frame1.getContentPane().add(panel, STRINGS[54]);

		JLabel lblN = new JLabel(STRINGS[19]);
		panel.add(lblN, STRINGS[54]);

		JTextField xTextField = new JTextField();
		xTextField.setText("" + FormUtils.truncateThousandths(posd.x));
		xTextField.setColumns(10);
		panel.add(xTextField, STRINGS[37]);

		JTextField yTextField = new JTextField();
		yTextField.setText("" + FormUtils.truncateThousandths(posd.y));
		yTextField.setColumns(10);
		panel.add(yTextField, STRINGS[5]);

		JTextField zTextField = new JTextField();
		zTextField.setText("" + FormUtils.truncateThousandths(posd.z));
		zTextField.setColumns(10);
		panel.add(zTextField, STRINGS[27]);

		JLabel lblM = new JLabel(STRINGS[51]);
		panel.add(lblM, STRINGS[10]);

		JTextField xRotField = new JTextField();
		xRotField.setText("" + FormUtils.truncateThousandths(laa[0] * 180.0/Math.PI ));
		xRotField.setColumns(10);
		panel.add(xRotField, STRINGS[42]);

		JTextField yRotField = new JTextField();
		yRotField.setText("" + FormUtils.truncateThousandths(laa[1] * 180.0/Math.PI));
		yRotField.setColumns(10);
		panel.add(yRotField, STRINGS[47]);

		JTextField zRotField = new JTextField();
		zRotField.setText("" + FormUtils.truncateThousandths(laa[2] * 180.0/Math.PI));
		zRotField.setColumns(10);
		panel.add(zRotField, STRINGS[1]);

		frame1.pack();
		frame1.setVisible(true);
	}

	/**
	 * Apply the stored settings of every element with an identity transform.
	 */
	private void applyTransforms() {
		int max = items.size();

		for (int loopIndex = 0; loopIndex < max; loopIndex++) {
			Element2 element = items.get(loopIndex);
			Settings2 transform = null;

			transform = transformsByName.get(element.getName());

			Matrix4d m = new Matrix4d();
			m.setIdentity();

			element.applyTransform(m, transform, true, true, true,
					true);
		}
	}

	@Override
	public boolean handleKey(KeyEvent event) {

		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.VK_CONTROL:
			return true ; 
		default:
			return true ; 
		}
	}


	@Override
	public void mouseClicked(MouseEvent event) {
		
	}




	@Override
	public void mouseEntered(MouseEvent event) {
		
	}




	@Override
	public void mouseExited(MouseEvent event) {
		
	}




	@Override
	public void mousePressed(MouseEvent event) {
		
	}




	@Override
	public void mouseReleased(MouseEvent event) {
		
	}

}
