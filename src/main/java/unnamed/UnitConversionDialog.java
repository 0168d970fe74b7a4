package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import geometry.TargetPoint;
import org.jogamp.vecmath.Tuple3d;
import net.miginfocom.swing.MigLayout;

public class UnitConversionDialog extends JDialog implements KeyHandler {

	private static final long serialVersionUID = -2448291289378697311L;

	private static final String emptyText;
	
	private LiveValueView pointEditor;
	
	private JRadioButton manualRadio;
	private JTextField xValueField;
	private JTextField yValueField;
	private JTextField zValueField;
	private JLabel xLabel;
	private JLabel yLabel;
	private JLabel zLabel;
	
	private JTextField offsetXField;
	private JTextField offsetYField;
	private JTextField offsetZField;
	
	private JRadioButton firstModeRadio;
	private JRadioButton secondModeRadio;
	private JRadioButton thirdModeRadio;
	
	private JTextField resultField;
	private JTextField secondField;
	private JTextField thirdField;
	
	private JLabel primaryLabel;
	private JLabel secondaryLabel;
	private JLabel tertiaryLabel;
	
	private JComboBox<Profile> sourceSystemCombo;
	private JComboBox<Profile> targetSystemCombo;
	private JComboBox<Unit> sourceUnitCombo;
	private JComboBox<Unit> targetUnitCombo;
	
	private int status;
	private JLabel sourceUnitLabel;
	private JLabel targetUnitLabel;
	
	private Element2 document;
	private Settings2 currentSnapshot;
	private Settings2 savedSnapshot;
	private Config sourceModel;
	private DialogMode dialogMode;

	ActionListener escapeListener = event -> okAndClose();
	
	private JButton copyButton;
	private JButton okButton;

	private static final String[] strings;
	static {
		String[] decoded = new String[92];
		int count = 0;
		String data = "]e\u007ffZ\u000elWe\u007f>\\\u0013oG\u0019]e\u007ffZ\u000elWe\u007f>I\u001dsKo?tP\u001fjSo\u007fd\u0008]o}|\u001fL?\n\u000e]o}|\u001fM?\n&vbP\u000bg\u000e]o}|\u001fM?\u000c&vbP\u000bg\u000e]o}|\u001fM?\u000b&vbP\u000bg\u000e]o}|\u001fL?\u000e&vbP\u000bg\u0008]o}|\u001fH?\u000e\u0008]o}|\u001fL?\r\u0002eW\u0008]o}|\u001fL?\u000c\u0011]e\u007ffZ\u000elWe\u007f>Y\u001d|Jec\u0011]e\u007ffZ\u000elWe\u007f>P\u001ayMoe\u000cWi~~LS|Qg|\u007fQ\u000e]o}|\u001fM?\u000f&vbP\u000bg\u0010]e\u007ffZ\u000elWe\u007f>I\u001dsKo\u0005meddW\u000eemc\u007fH!DcQLKb'B\u0008eWJwM\u0013hc\u0008]o}|\u001fL?\r\u0006}o\u007fdZ\u000e\u0018]e\u007ffZ\u000elWe\u007f>L\u0005lJo|>L\u0013jLit\u0008eWJwM\u0013hc\u000c]o}|\u001fL?\u000e*#0\u000e\u0008eWJwM\u0013hc\u0006emc\u007fH!\u000c]o}|\u001fL?\u000e*#0\u000e\u0008]o}|\u001fO?\u000e\u000e]o}|\u001fM?\r&vbP\u000bg\u0008]o}|\u001fL?\u000f\u0012}e~b[\u0015q_~t0L\u0005lJo|c\u0008]o}|\u001fL?\u000f\u0011]e\u007ffZ\u000elWe\u007f>M\u0019lKfe\u000e]o}|\u001fM?\u000c&vbP\u000bg\u0018]e\u007ffZ\u000elWe\u007f>L\u0005lJo|>K\u001dmYoe\u0008]o}|\u001fL?\u000b\u0002eW\u000e]o}|\u001fM?\r&vbP\u000bg\u0008]o}|\u001fL?\u000c\u000ceWJMd!DcQLKb\u0016]e\u007ffZ\u000elWe\u007f>J\u0012vJ$b\u007fJ\u000e|[\u0004Qzt~\u000c]o}|\u001fL?\u000e*#0\u000e\u000cWi~~LS|Qg|\u007fQ\u0005_za|F\u000f]e\u007ffZ\u000elWe\u007f>R\u0013{[";
		int dataLength = "]e\u007ffZ\u000elWe\u007f>\\\u0013oG\u0019]e\u007ffZ\u000elWe\u007f>I\u001dsKo?tP\u001fjSo\u007fd\u0008]o}|\u001fL?\n\u000e]o}|\u001fM?\n&vbP\u000bg\u000e]o}|\u001fM?\u000c&vbP\u000bg\u000e]o}|\u001fM?\u000b&vbP\u000bg\u000e]o}|\u001fL?\u000e&vbP\u000bg\u0008]o}|\u001fH?\u000e\u0008]o}|\u001fL?\r\u0002eW\u0008]o}|\u001fL?\u000c\u0011]e\u007ffZ\u000elWe\u007f>Y\u001d|Jec\u0011]e\u007ffZ\u000elWe\u007f>P\u001ayMoe\u000cWi~~LS|Qg|\u007fQ\u000e]o}|\u001fM?\u000f&vbP\u000bg\u0010]e\u007ffZ\u000elWe\u007f>I\u001dsKo\u0005meddW\u000eemc\u007fH!DcQLKb'B\u0008eWJwM\u0013hc\u0008]o}|\u001fL?\r\u0006}o\u007fdZ\u000e\u0018]e\u007ffZ\u000elWe\u007f>L\u0005lJo|>L\u0013jLit\u0008eWJwM\u0013hc\u000c]o}|\u001fL?\u000e*#0\u000e\u0008eWJwM\u0013hc\u0006emc\u007fH!\u000c]o}|\u001fL?\u000e*#0\u000e\u0008]o}|\u001fO?\u000e\u000e]o}|\u001fM?\r&vbP\u000bg\u0008]o}|\u001fL?\u000f\u0012}e~b[\u0015q_~t0L\u0005lJo|c\u0008]o}|\u001fL?\u000f\u0011]e\u007ffZ\u000elWe\u007f>M\u0019lKfe\u000e]o}|\u001fM?\u000c&vbP\u000bg\u0018]e\u007ffZ\u000elWe\u007f>L\u0005lJo|>K\u001dmYoe\u0008]o}|\u001fL?\u000b\u0002eW\u000e]o}|\u001fM?\r&vbP\u000bg\u0008]o}|\u001fL?\u000c\u000ceWJMd!DcQLKb\u0016]e\u007ffZ\u000elWe\u007f>J\u0012vJ$b\u007fJ\u000e|[\u0004Qzt~\u000c]o}|\u001fL?\u000e*#0\u000e\u000cWi~~LS|Qg|\u007fQ\u0005_za|F\u000f]e\u007ffZ\u000elWe\u007f>R\u0013{[".length();
		char partLength = '\u000f';
		int position = -1;
		outer: while (true) {
			int key = 51;
			position++;
			String part = data.substring(position, position + partLength);
			int stage = -1;
			while (true) {
				char[] input = part.toCharArray();
				int index = 0;
				// a part of one character is decoded without checking the length first
				do {
					int mix;
					switch (index % 7) {
					default:
						mix = 44;
						break;
					case 0:
						mix = 13;
						break;
					case 1:
						mix = 57;
						break;
					case 2:
						mix = 34;
						break;
					case 3:
						mix = 35;
						break;
					case 4:
						mix = 12;
						break;
					case 5:
						mix = 79;
						break;
					}
					input[index] = (char) (input[index] ^ (key ^ mix));
					index++;
				} while (index < input.length);
				String value = new String(input).intern();
				switch (stage) {
				case 0:
					decoded[count++] = value;
					if ((position += partLength) < dataLength) {
						partLength = data.charAt(position);
						break;
					}
					strings = decoded;
					emptyText = strings[11];
					break outer;
				default:
					decoded[count++] = value;
					if ((position += partLength) < dataLength) {
						partLength = data.charAt(position);
						continue outer;
					}
					data = "cQCB!s\u00010\u0015c[AXd0Ri[A\u0000l-Ee\u001aZ@h6R\u0010c[AXd0Ri[A\u0000b.NsQ\n[itsZ\u001fz]or\u0008cQCB!p\u00010\u0010c[AXd0Ri[A\u0000`2QlM\u0010c[AXd0Ri[A\u0000q-Hn@\u000ccQCB!r\u00010\u0014\u001d\u000e0\u0008cQCB!r\u00010\u0003 \u0019\u000f\u000ecQCB!r\u00011\u0018H\\n5Y\u0010c[AXd0Ri[A\u0000u+UlQ\u000ecQCB!r\u00012\u0018H\\n5Y\u0008[itsZ\u001fz]\rc[AXd0Ri[A\u0000n)\u00030\u001a\u001f\u0002o_\u0016c[AXd0Ri[A\u0000l-Ee\u001aIGd.Es\u0008cQCB!r\u00011\u0008cQCB!r\u00012\u0005gF@Yy\u00031\u001a\u001f\u000ecQCB!r\u00014\u0018H\\n5Y\u0008iZ\\Ku1\u00010\u0016c[AXd0Ri[A\u0000l-Ee\u001aIOb6Nr\u0006[S]Av\u001f\u000ecQCB!s\u00013\u0018H\\n5Y\n[itIs-V]or\u0012c[AXd0Ri[A\u0000q0Dv]JY\u0016c[AXd0Ri[A\u0000t,Ht\u001a[Os%Dt\u0008cQCB!s\u00010\u000ecQCB!r\u00013\u0018H\\n5Y\u0006eL_As6\u000ecQCB!s\u00012\u0018H\\n5Y\u0008cQCB!p\u00010\u0008.@@Am6Hp\u000ecQCB!s\u00011\u0018H\\n5Y\u0017c[AXd0Ri[A\u0000n$GsQ[\u0000w#MuQ\u0004[its\u000ecQCB!s\u00010\u0018H\\n5Y\u000ecQCB!s\u00011\u0018H\\n5Y\u0015c[AXd0Ri[A\u0000`2QlM\u0001Hs'D\u0017c[AXd0Ri[A\u0000w#MuQ\u0001C`,TaX\u000ecQCB!s\u00011\u0018H\\n5Y\u0003(Y\u0006\u0008cQCB!r\u00013";
					dataLength = "cQCB!s\u00010\u0015c[AXd0Ri[A\u0000l-Ee\u001aZ@h6R\u0010c[AXd0Ri[A\u0000b.NsQ\n[itsZ\u001fz]or\u0008cQCB!p\u00010\u0010c[AXd0Ri[A\u0000`2QlM\u0010c[AXd0Ri[A\u0000q-Hn@\u000ccQCB!r\u00010\u0014\u001d\u000e0\u0008cQCB!r\u00010\u0003 \u0019\u000f\u000ecQCB!r\u00011\u0018H\\n5Y\u0010c[AXd0Ri[A\u0000u+UlQ\u000ecQCB!r\u00012\u0018H\\n5Y\u0008[itsZ\u001fz]\rc[AXd0Ri[A\u0000n)\u00030\u001a\u001f\u0002o_\u0016c[AXd0Ri[A\u0000l-Ee\u001aIGd.Es\u0008cQCB!r\u00011\u0008cQCB!r\u00012\u0005gF@Yy\u00031\u001a\u001f\u000ecQCB!r\u00014\u0018H\\n5Y\u0008iZ\\Ku1\u00010\u0016c[AXd0Ri[A\u0000l-Ee\u001aIOb6Nr\u0006[S]Av\u001f\u000ecQCB!s\u00013\u0018H\\n5Y\n[itIs-V]or\u0012c[AXd0Ri[A\u0000q0Dv]JY\u0016c[AXd0Ri[A\u0000t,Ht\u001a[Os%Dt\u0008cQCB!s\u00010\u000ecQCB!r\u00013\u0018H\\n5Y\u0006eL_As6\u000ecQCB!s\u00012\u0018H\\n5Y\u0008cQCB!p\u00010\u0008.@@Am6Hp\u000ecQCB!s\u00011\u0018H\\n5Y\u0017c[AXd0Ri[A\u0000n$GsQ[\u0000w#MuQ\u0004[its\u000ecQCB!s\u00010\u0018H\\n5Y\u000ecQCB!s\u00011\u0018H\\n5Y\u0015c[AXd0Ri[A\u0000`2QlM\u0001Hs'D\u0017c[AXd0Ri[A\u0000w#MuQ\u0001C`,TaX\u000ecQCB!s\u00011\u0018H\\n5Y\u0003(Y\u0006\u0008cQCB!r\u00013".length();
					partLength = '\b';
					position = -1;
					break;
				}
				key = 13;
				position++;
				part = data.substring(position, position + partLength);
				stage = 0;
			}
		}
	}

	public UnitConversionDialog(Window parent, Element2 document, Config document2, DialogMode dialogMode) {
		super(parent, dialogMode == DialogMode.FREE ? Dialog.ModalityType.MODELESS : Dialog.ModalityType.APPLICATION_MODAL);
		
		this.status = JOptionPane.CANCEL_OPTION;
		this.dialogMode = dialogMode;
		if (this.dialogMode == DialogMode.FREE)
			setType(Type.UTILITY);
		sourceModel = document2;
		if (document != null) {
			this.document = document;
			this.currentSnapshot = this.document.createSnapshot();
			this.savedSnapshot = this.document.createSnapshot();
		}
		
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escapeListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		String documentName = "";
		if (this.document != null && this.document.getName() != null)
			documentName = this.document.getName() + strings[55];
		setTitle(documentName + Messages.get(strings[57]));
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new DialogWindowListener(this));
		
		JPanel rootPanel = new JPanel();
		getContentPane().setLayout(new BorderLayout());
		rootPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(rootPanel, strings[20]);
		rootPanel.setLayout(new MigLayout("", strings[71], strings[49]));
		rootPanel.add(createPointPanel(), strings[6]);
		rootPanel.add(createValuePanel(), strings[56]);
		rootPanel.add(createOffsetPanel(), strings[58]);
		rootPanel.add(createModePanel(), strings[77]);
		rootPanel.add(createSystemPanel(), strings[68]);
		
		JPanel buttonPanel = createButtonPanel();
		getContentPane().add(buttonPanel, strings[16]);
		updateVisibility();
		pack();
	}

	private JPanel createSystemPanel() {

		JPanel panel = new JPanel();
		JLabel body = new JLabel(strings[30]);
		body.setOpaque(true);
		panel.setBorder(new LabeledBorder(body, panel, BorderFactory.createEtchedBorder()));
		panel.setLayout(new MigLayout("", strings[24], strings[84]));

		panel.add(new JLabel(Messages.get(strings[21])), strings[54]);
		boolean sourceSystemVisible = dialogMode != DialogMode.EXPORT;
		boolean importMode = dialogMode == DialogMode.IMPORT;
		sourceSystemCombo = FileImportDialog.createDefaultFormatBox();
		sourceSystemCombo.setEnabled(sourceSystemVisible);
		panel.add(sourceSystemCombo, strings[85]);

		panel.add(new JLabel(Messages.get(strings[34])), strings[31]);
		targetSystemCombo = FileImportDialog.createDefaultFormatBox();
		targetSystemCombo.setEnabled(!importMode);
		panel.add(targetSystemCombo, strings[82]);

		Profile profile = sourceModel.getProfile();
		if (profile != null) {
			setSourceSystem(profile);
			setTargetSystem(profile);
		} else {
			sourceSystemCombo.setEnabled(false);
			targetSystemCombo.setEnabled(false);
		}
		
		return panel;
	}

	private JPanel createButtonPanel() {

		JPanel panel = new JPanel();
		String panelText = strings[17];
		String rowText = strings[36];
		panel.setLayout(new MigLayout("", panelText, rowText));
		
		JButton applyButton = new JButton(Messages.get(dialogMode == DialogMode.FREE ? strings[87] : strings[51]));
		if (dialogMode != DialogMode.FREE)
			applyButton.setIcon(IconLoader.loadIconFromParts(strings[13], strings[44], 16));
		applyButton.addActionListener(event -> okAndClose());
		panel.add(applyButton, strings[76]);
		
		copyButton = new JButton(Messages.get(strings[0]));
		copyButton.setIcon(IconLoader.loadIconFromParts(strings[43], strings[78], 16));
		copyButton.addActionListener(event -> commit());
		copyButton.setVisible(dialogMode == DialogMode.FREE);
		panel.add(copyButton, strings[80]);
		
		JButton previewButton = new JButton(Messages.get(strings[74]));
		previewButton.setIcon(IconLoader.loadIconFromParts(strings[43], strings[41], 24));
		previewButton.addActionListener(event -> apply());
		panel.add(previewButton, strings[27]);
		previewButton.setVisible(dialogMode == DialogMode.FREE);
		
		okButton = new JButton(Messages.get(dialogMode == DialogMode.FREE ? strings[48] : strings[60]));
		okButton.setIcon(IconLoader.loadIconFromParts(strings[43], strings[62], 16));
		okButton.addActionListener(event -> {
			try {
				status = JOptionPane.OK_OPTION;
				if (dialogMode == DialogMode.FREE && document != null)
					document.applyTransform(Transforms.defaultTransform(), currentSnapshot, true, false, true, false);
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
			dispose();
		});
		panel.add(okButton, strings[7]);

		getRootPane().setDefaultButton(okButton);
		setButtonsEnabled(false);
		
		return panel;
	}

	private JPanel createPointPanel() {

		JPanel panel = new JPanel();
		String unitText = strings[52];

		JLabel body = new JLabel(Messages.get(unitText));
		body.setOpaque(true);
		panel.setToolTipText(Messages.get(unitText + strings[81]));
		panel.setLayout(new MigLayout(strings[69], strings[25], strings[9]));

		Access access = dialogMode == DialogMode.FREE ? Access.ENABLED : Access.READ_ONLY;
		pointEditor = new LiveValueView(new Messages(unitText), true, Position2.POSITION3, access, null);
		loadPoint();
		panel.add(pointEditor, strings[66]);
		
		return panel;
	}
	
	private void loadPoint() {
		
		boolean free = dialogMode == DialogMode.FREE;
		if (!free) {
			pointEditor.setValue((Tuple3d) new Point3d());
			return;
		}
		
		Point3d face = document == null ? new Point3d() : document.getPlacement().getOrigin();
		face = sourceModel.toViewPoint(face.x, face.y, face.z, Application.getInstance().getViewSettings());
		pointEditor.setValue((Tuple3d) face);
	}

	private JPanel createValuePanel() {
		
		JPanel panel = new JPanel();
		JLabel valueLabel = new JLabel(Messages.get(strings[15]));
		valueLabel.setOpaque(true);
		panel.setBorder(new LabeledBorder(valueLabel, panel, BorderFactory.createEtchedBorder()));
		panel.setLayout(new MigLayout("", strings[22], strings[59]));
		
		JRadioButton documentRadio = new JRadioButton(Messages.get(strings[1]));
		documentRadio.addActionListener(event -> updateVisibility());
		ButtonGroup group = new ButtonGroup();
		group.add(documentRadio);

		documentRadio.setSelected(true);
		panel.add(documentRadio, strings[26]);
		
		manualRadio = new JRadioButton(Messages.get(strings[88]));
		manualRadio.addActionListener(event -> updateVisibility());
		manualRadio.setEnabled(dialogMode == DialogMode.FREE);
		group.add(manualRadio);
		manualRadio.setSelected(false);
		panel.add(manualRadio, strings[23]);

		xLabel = new JLabel("");
		panel.add(xLabel, strings[29]);
		xValueField = new JTextField("");
		panel.add(xValueField, strings[89]);
		yLabel = new JLabel("");
		panel.add(yLabel, strings[10]);
		yValueField = new JTextField("");
		panel.add(yValueField, strings[33]);
		zLabel = new JLabel("");
		panel.add(zLabel, strings[8]);
		zValueField = new JTextField("");
		panel.add(zValueField, strings[37]);
		
		return panel;
	}

	private JPanel createOffsetPanel() {
		
		JPanel panel = new JPanel();

		JLabel sourceLabel = new JLabel(Messages.get(strings[12]));
		sourceLabel.setOpaque(true);
		panel.setBorder(new LabeledBorder(sourceLabel, panel, BorderFactory.createEtchedBorder()));
		String bodyText = strings[73];
		String rowText = strings[39];
		panel.setLayout(new MigLayout("", bodyText, rowText));

		JLabel firstLabel = new JLabel(Messages.get(strings[83]));
		firstLabel.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(firstLabel, strings[46]);
		JLabel secondLabel = new JLabel(strings[90]);
		secondLabel.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(secondLabel, strings[50]);
		
		panel.add(new JLabel("X:"), strings[64]);
		offsetXField = new JTextField();
		offsetXField.setText("");
		panel.add(offsetXField, strings[14]);
		panel.add(new JLabel("Y:"), strings[38]);
		offsetYField = new JTextField();
		offsetYField.setText("");
		panel.add(offsetYField, strings[4]);
		panel.add(new JLabel("Z:"), strings[91]);
		offsetZField = new JTextField();
		offsetZField.setText("");
		panel.add(offsetZField, strings[28]);
		
		if (dialogMode == DialogMode.EXPORT) {
			sourceLabel.setEnabled(false);
			ComponentBinder.setEnabledRecursively(panel, false);
		}
		
		return panel;
	}

	private JPanel createModePanel() {
		
		JPanel panel = new JPanel();
		JLabel modeLabel = new JLabel(Messages.get(strings[45]));
		modeLabel.setOpaque(true);
		panel.setBorder(new LabeledBorder(modeLabel, panel, BorderFactory.createEtchedBorder()));
		panel.setLayout(new MigLayout("", strings[18], strings[39]));

		ButtonGroup  group = new ButtonGroup();
		firstModeRadio = new JRadioButton(Messages.get(strings[70]));
		firstModeRadio.addActionListener(event -> updateVisibility());
		firstModeRadio.setSelected(true);
		panel.add(firstModeRadio, strings[53]);
		group.add(firstModeRadio);
		secondModeRadio = new JRadioButton(Messages.get(strings[63]));
		secondModeRadio.addActionListener(event -> updateVisibility());
		panel.add(secondModeRadio, strings[42]);
		group.add(secondModeRadio);
		thirdModeRadio = new JRadioButton(Messages.get(strings[47]));
		thirdModeRadio.addActionListener(event -> updateVisibility());
		panel.add(thirdModeRadio, strings[42]);
		group.add(thirdModeRadio);
		primaryLabel = new JLabel(Messages.get(strings[11], ""));
		panel.add(primaryLabel, strings[31]);
		resultField = new JTextField(strings[67]);
		panel.add(resultField, strings[86]);
		secondaryLabel = new JLabel(Messages.get(strings[11], ""));
		panel.add(secondaryLabel, strings[65]);
		secondField = new JTextField(strings[61]);
		panel.add(secondField, strings[79]);
		tertiaryLabel = new JLabel(Messages.get(strings[11], ""));
		panel.add(tertiaryLabel, strings[19]);
		thirdField = new JTextField(strings[61]);
		panel.add(thirdField, strings[72]);
		
		sourceUnitLabel = new JLabel(Messages.get(strings[40]));
		panel.add(sourceUnitLabel, strings[2]);
		sourceUnitCombo = new JComboBox<>();
		sourceUnitCombo.setModel(new DefaultComboBoxModel<>(Unit.values()));
		sourceUnitCombo.setSelectedItem(Unit.METRE);
		sourceUnitCombo.addActionListener(event -> updateResult());
		panel.add(sourceUnitCombo, strings[3]);
		
		targetUnitLabel = new JLabel(Messages.get(strings[75]));
		panel.add(targetUnitLabel, strings[35]);
		targetUnitCombo = new JComboBox<>();
		targetUnitCombo.setModel(new DefaultComboBoxModel<>(Unit.values()));
		targetUnitCombo.setSelectedItem(Unit.METRE);
		targetUnitCombo.addActionListener(event -> updateResult());
		
		boolean exportMode = dialogMode == DialogMode.EXPORT;
		sourceUnitLabel.setEnabled(!exportMode);
		sourceUnitCombo.setEnabled(!exportMode);
		boolean importMode = dialogMode == DialogMode.IMPORT;
		targetUnitLabel.setEnabled(!importMode);
		targetUnitCombo.setEnabled(!importMode);
		
		panel.add(targetUnitCombo, strings[5]);
		
		if (dialogMode != DialogMode.FREE) {
			firstModeRadio.setEnabled(false);
			secondModeRadio.setEnabled(false);
			thirdModeRadio.setSelected(true);
			updateVisibility();
		}
		
		return panel;
	}

	private void updateResult() {
		
		Unit sourceUnit = (Unit) sourceUnitCombo.getSelectedItem();
		Unit targetUnit = (Unit) targetUnitCombo.getSelectedItem();
		Quantity value = new Quantity<>(sourceUnit, 1.);
		value = value.convertTo(targetUnit);
		resultField.setText(Double.toString(value.doubleValue()));
	}

	private void updateVisibility() {

		String text = manualRadio.isSelected() ? "Manual " : "Document ";
		xLabel.setText(text + "X:");
		yLabel.setText(text + "Y:");
		zLabel.setText(text + "Z:");
		
		boolean showFields = secondModeRadio.isSelected();
		boolean showUnits = thirdModeRadio.isSelected();
		resultField.setEnabled(!showUnits);
		primaryLabel.setEnabled(!showUnits);
		secondField.setVisible(showFields);
		secondaryLabel.setVisible(showFields);
		thirdField.setVisible(showFields);
		tertiaryLabel.setVisible(showFields);
		
		sourceUnitLabel.setVisible(showUnits);
		sourceUnitCombo.setVisible(showUnits);
		targetUnitLabel.setVisible(showUnits);
		targetUnitCombo.setVisible(showUnits);
		if (showUnits)
			updateResult();
		
		if (!showFields)
			primaryLabel.setText(Messages.get(strings[32], new Object[] { "" }));
		else
			primaryLabel.setText(Messages.get(strings[11], ""));
	}

	@Override
	public void setVisible(boolean visible) {
		
		if (visible) {
			Context2.getInstance().register(this);
			setLocationRelativeTo(Context2.getInstance().getFrame());
		} else {
			Context2.getInstance().unregister(this);
		}

		super.setVisible(visible);
	}

	public int getStatus() {
		return status;
	}

	protected void apply() {
		writeDocument(true);
	}

	protected void commit() {
		try {

			Matrix4d identity = new Matrix4d();
			identity.setIdentity();
			if (document != null) {
				document.applyTransform(identity, savedSnapshot, true, false, true, true);
				currentSnapshot = savedSnapshot;
			}
			setButtonsEnabled(false);
			
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}

	private void setButtonsEnabled(boolean enabled) {
		
		copyButton.setEnabled(enabled);
		if (dialogMode == DialogMode.FREE)
			okButton.setEnabled(enabled);
	}

	protected void okAndClose() {
		commit();
		dispose();
	}

	protected void cancelAndClose() {
		writeDocument(false);
		dispose();
	}

	private void writeDocument(boolean willCommit) {
		try {
			
			status = JOptionPane.OK_OPTION;
			if (document == null)
				return;
			Matrix4d transform = buildSnapshot();
			document.applyTransform(transform, currentSnapshot, true, false, true, willCommit);
			currentSnapshot = document.createSnapshot();
			setButtonsEnabled(willCommit);
			if (!willCommit)
				resetSnapshot();
			
			if (manualRadio.isSelected()) // update point display
				loadPoint();
			
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}

	protected void resetSnapshot() {
		savedSnapshot = currentSnapshot;
		status = JOptionPane.OK_OPTION;
		setButtonsEnabled(false);
	}

	/**
	 * @return the transform
	 */
	protected Matrix4d buildSnapshot() {
		
		return Normalizer.createTransform(
				manualRadio.isSelected(),
				getPoint(),
				readValues(),
				readOffsets(),
				computeScale(),
				sourceModel,
				getTargetSystem(),
				getSourceSystem());
	}

	protected Point3d getPoint() {
		return pointEditor.getValue();
	}

	public void setValues(TargetPoint values) {
		xValueField.setText(Double.toString(values.x));
		yValueField.setText(Double.toString(values.y));
		zValueField.setText(Double.toString(values.z));
	}

	public TargetPoint readValues() {
		
		TargetPoint values = new TargetPoint();
		Double value = Unit.parse(xValueField.getText());
		values.x = value == null ? 0. : value;
		value = Unit.parse(yValueField.getText());
		values.y = value == null ? 0. : value;
		value = Unit.parse(zValueField.getText());
		values.z = value == null ? 0. : value;
		
		return values;
	}

	public void setOffsets(TargetPoint values) {
		offsetXField.setText(Double.toString(values.x));
		offsetYField.setText(Double.toString(values.y));
		offsetZField.setText(Double.toString(values.z));
	}

	public TargetPoint readOffsets() {
		
		TargetPoint values = new TargetPoint();
		Double value = Unit.parse(offsetXField.getText());
		values.x = value == null ? 0. : value;
		value = Unit.parse(offsetYField.getText());
		values.y = value == null ? 0. : value;
		value = Unit.parse(offsetZField.getText());
		values.z = value == null ? 0. : value;
		
		return values;
	}
	
	public Profile getSourceSystem() {
		return (Profile) sourceSystemCombo.getSelectedItem();
	}
	
	public Profile getTargetSystem() {
		return (Profile) targetSystemCombo.getSelectedItem();
	}
	
	public void setSourceSystem(Profile system) {
		sourceSystemCombo.setSelectedItem(system);
	}
	
	public void setTargetSystem(Profile system) {
		targetSystemCombo.setSelectedItem(system);
	}
	
	public Unit getSourceUnit() {
		return (Unit) sourceUnitCombo.getSelectedItem();
	}
	
	public Unit getTargetUnit() {
		return (Unit) targetUnitCombo.getSelectedItem();
	}
	
	public void setSourceUnit(Unit unit) {
		sourceUnitCombo.setSelectedItem(unit);
	}

	public void setTargetUnit(Unit unit) {
		targetUnitCombo.setSelectedItem(unit);
	}
	
	private TargetPoint computeScale() {
		
		Double value = Unit.parse(resultField.getText());
		double xValue = value == null ? 1. : value;
		
		double x = xValue;
		double y = x;
		double z = x;
		if (secondModeRadio.isSelected()) {
			value = Unit.parse(secondField.getText());
			y = value == null ? 1. : value;
			value = Unit.parse(thirdField.getText());
			z = value == null ? 1. : value;
		}
		ViewSettings settings = Application.getInstance().getViewSettings();
		TargetPoint result = new TargetPoint(x, y, z);
		result = Project2.convert(result, settings, sourceModel);
		result.x = Math.abs(result.x);
		result.y = Math.abs(result.y);
		result.z = Math.abs(result.z);
		
		return result;
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		
		return isActive();
	}
}
