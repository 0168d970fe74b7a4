package unnamed;

import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.Style;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingx.JXTable;

public class Kl extends JFrame {
	private static final long serialVersionUID = -1385175209613859822L;
	public Style regularStyle;
	public Style emphasisStyle;
	public Style highlightStyle;
	private InfoPanel infoPanel;
	private JPanel optionsPanel;
	private JPanel checkBoxPanel;
	private JButton exportButton;
	public int dialogResult = JOptionPane.CANCEL_OPTION;
	public String statusText = "";
	ActionListener escapeAction = event -> dismiss();

	private JXTable table;
	private JScrollPane tableScrollPane;
	private Kl mainFrame;
	private JCheckBox[] columnCheckBoxes;
	private final int closeOperation = DISPOSE_ON_CLOSE;
	private static final String[] texts;

	// Decodes the string table: two blocks, each a run of length-prefixed chunks
	static {
		String[] decoded = new String[60];
		int count = 0;
		String encoded = "U\u0015y&W8=~Z:=Z/<uZ?=Dz8u\u001e<*\u0016\u0008r\u0014*7B)q+\u0001C\rx\u001f5>\u0016jq)V> Y-\u00076\u0008<\"Y(%\u0011y\u001b:9Q(>n\u0014=\u0002W.%~\u00087\u00144\u001343Q?\"4\u001b)\"i32t\u0014w\"X=\u0018U\u0015y1^?2pZ;=Nz7t\u0008y1Y6$v\u0014y\u0006_\u00138>Y=\u000ex\u001f5>\u0016jq(V> Y-)\u000ex\u001f5>\u0016jq+V> Y-)\u001bX\u001b7<Y.ql\u00080&Sz%s\u001fy S*>i\u000ey&Yz-N\u000985S`qP\u0016y\u007fD?!t\u0008-r\n5$o\n,&\u0016<8w\u001fgrm?5r\u000e0=Xz\u007f5T\u0004\u000fx\u00157&D5=O\u001f!&p5?o\u0008x\u001f5>\u0016jq+\u0008x\u001f5>\u0016kq+\u0006@\u001d+=A\u0007\u000eh\u0003*&S7\u0005~\u0002-\u0014Y4%\u0006~\u0002)=D.'x\u0009/h\u00163%;\u00178+\u001684;\u0015)7Xz8uZ8<Y.9~\u0008y\"D56i\u001b4|\r^\u0002)=D.q}\u001b0>S>\u0012I\u001f)=D.ql\u00080&B??;\u000e6r\u0002t\u0014\u0008r\u0014*7B)q+\u0006@\u001d+=A\u0007$O\u0012<rP3=~Z8>D?0\u007f\u0003y7N3\"o\u0009wrd?!w\u001b:7\u00163%$\u0009^\u0002)=D.\u007f5T\u000cn\u0009< b?)o<6<B\u0006x\u001b71S6\u0015x\u001f5>\u0016jq+V8>_=?cZ+;Q2%";
		int encodedLength = "U\u0015y&W8=~Z:=Z/<uZ?=Dz8u\u001e<*\u0016\u0008r\u0014*7B)q+\u0001C\rx\u001f5>\u0016jq)V> Y-\u00076\u0008<\"Y(%\u0011y\u001b:9Q(>n\u0014=\u0002W.%~\u00087\u00144\u001343Q?\"4\u001b)\"i32t\u0014w\"X=\u0018U\u0015y1^?2pZ;=Nz7t\u0008y1Y6$v\u0014y\u0006_\u00138>Y=\u000ex\u001f5>\u0016jq(V> Y-)\u000ex\u001f5>\u0016jq+V> Y-)\u001bX\u001b7<Y.ql\u00080&Sz%s\u001fy S*>i\u000ey&Yz-N\u000985S`qP\u0016y\u007fD?!t\u0008-r\n5$o\n,&\u0016<8w\u001fgrm?5r\u000e0=Xz\u007f5T\u0004\u000fx\u00157&D5=O\u001f!&p5?o\u0008x\u001f5>\u0016jq+\u0008x\u001f5>\u0016kq+\u0006@\u001d+=A\u0007\u000eh\u0003*&S7\u0005~\u0002-\u0014Y4%\u0006~\u0002)=D.'x\u0009/h\u00163%;\u00178+\u001684;\u0015)7Xz8uZ8<Y.9~\u0008y\"D56i\u001b4|\r^\u0002)=D.q}\u001b0>S>\u0012I\u001f)=D.ql\u00080&B??;\u000e6r\u0002t\u0014\u0008r\u0014*7B)q+\u0006@\u001d+=A\u0007$O\u0012<rP3=~Z8>D?0\u007f\u0003y7N3\"o\u0009wrd?!w\u001b:7\u00163%$\u0009^\u0002)=D.\u007f5T\u000cn\u0009< b?)o<6<B\u0006x\u001b71S6\u0015x\u001f5>\u0016jq+V8>_=?cZ+;Q2%".length();
		char chunkLength = '\u001a';
		int position = -1;
		int key = 52;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 47;
					break;
				case 1:
					mask = 78;
					break;
				case 2:
					mask = 109;
					break;
				case 3:
					mask = 102;
					break;
				case 4:
					mask = 2;
					break;
				case 5:
					mask = 110;
					break;
				default:
					mask = 101;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			encoded = "IaX\u0000*GWIi\u000bK*GT\u0007(ND-\\J\u0006f\u0007/mJT1ZF\u00022U\u00011\u0013/mJT1ZFRLNS'ZJ\u0019|BO*\u000b-mXC6AS\u001daDN\u0010\u001dmST\u0005FW\u0000IGI%[J\u0007o\u0006,p[O6\\$*g^L \u0008M\u0006|\u000bR!XO\u0008kN\u00000@FImSI7\\J\u0007o\u000bF-DFI\u0005*dDS!\u000c\u0000kDN7\u0007@\u0006eFO*\u0014/mJT1ZF\u001a([E6\u0008F\ra_I+F\u000c;m[L%KFInBL!\u000f-aJL+O\u000e9Dji\n\u0005\u0012[\u000e\nmGLd\u0018\u0003X$LR+_[\u000c2Up}\u001fOQ\u0006\u007fv{\u0019\u0003\n{]\u00022U\u000c\u0000kDN7\u0007@\u0006eFO*\u0009\u001c{NRj@L\u0004m\n\u0005gLO\u0017\\Q\u0000fL\u000f\u0002d\u0005E<XL\u001b|\u0005T-\\O\u000c\u0010\u001eaED+_g\u000ckDR%\\J\u0006f\u0009\u000fmJT1ZF\u001a&\u00042Up}\u000e-aJL+O\u000e+Ggdi\u0019\u0011\u000f-aJL+O\u000e9Dji\n\u0005\u0012[/\ngF\u000e.\\B\u001d|DOjXO\u0008n\u0005A(]N\u0000fBU)\u0006b\u0005}FI*AV\u0004DDO/iM\rNNE(\u0006*iEC!D\u0003\u0006nM";
			encodedLength = "IaX\u0000*GWIi\u000bK*GT\u0007(ND-\\J\u0006f\u0007/mJT1ZF\u00022U\u00011\u0013/mJT1ZFRLNS'ZJ\u0019|BO*\u000b-mXC6AS\u001daDN\u0010\u001dmST\u0005FW\u0000IGI%[J\u0007o\u0006,p[O6\\$*g^L \u0008M\u0006|\u000bR!XO\u0008kN\u00000@FImSI7\\J\u0007o\u000bF-DFI\u0005*dDS!\u000c\u0000kDN7\u0007@\u0006eFO*\u0014/mJT1ZF\u001a([E6\u0008F\ra_I+F\u000c;m[L%KFInBL!\u000f-aJL+O\u000e9Dji\n\u0005\u0012[\u000e\nmGLd\u0018\u0003X$LR+_[\u000c2Up}\u001fOQ\u0006\u007fv{\u0019\u0003\n{]\u00022U\u000c\u0000kDN7\u0007@\u0006eFO*\u0009\u001c{NRj@L\u0004m\n\u0005gLO\u0017\\Q\u0000fL\u000f\u0002d\u0005E<XL\u001b|\u0005T-\\O\u000c\u0010\u001eaED+_g\u000ckDR%\\J\u0006f\u0009\u000fmJT1ZF\u001a&\u00042Up}\u000e-aJL+O\u000e+Ggdi\u0019\u0011\u000f-aJL+O\u000e9Dji\n\u0005\u0012[/\ngF\u000e.\\B\u001d|DOjXO\u0008n\u0005A(]N\u0000fBU)\u0006b\u0005}FI*AV\u0004DDO/iM\rNNE(\u0006*iEC!D\u0003\u0006nM".length();
			chunkLength = '\u0017';
			position = -1;
			key = 70;
			lastBlock = true;
		}
		texts = decoded;
	}

	public Kl() {
		setDefaultCloseOperation(closeOperation);
		mainFrame = this;
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(escapeAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		Toolkit kit = Toolkit.getDefaultToolkit();
		setIconImage(kit.getImage(Kl.class.getResource(texts[6])));
		addWindowListener(new MainWindowListener(this));

		setTitle(texts[41]);
		setSize(888, 795);
		getContentPane().setLayout(new MigLayout("", // Layout Constraints
				texts[16], // Column constraints
				texts[45])); // Row constraints

		infoPanel = new InfoPanel();
		getContentPane().add(infoPanel, texts[10]);

		checkBoxPanel = new JPanel();
		checkBoxPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		getContentPane().add(checkBoxPanel, texts[44]);
		checkBoxPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		tableScrollPane = new JScrollPane();
		getContentPane().add(tableScrollPane, texts[3]);

		table = new JXTable();
		tableScrollPane.setViewportView(table);
		optionsPanel = new JPanel();
		optionsPanel.setBorder(null);

		getContentPane().add(optionsPanel, texts[9]);
		optionsPanel.setLayout(new MigLayout(texts[1], texts[24], texts[47]));

		JPanel buttonPane = new JPanel();
		optionsPanel.add(buttonPane, texts[29]);
		buttonPane.setLayout(new MigLayout(texts[23], texts[54], texts[32]));

		JButton cancelButton = new JButton(texts[39]);
		cancelButton.setActionCommand(texts[58]);
		cancelButton.setIcon(
				IconLoader.loadIconFromParts(texts[40], texts[28], 16));
		cancelButton.addActionListener(event -> dismiss());
		buttonPane.add(cancelButton, texts[14]);

		exportButton = new JButton(texts[26]);
		exportButton.setFont(new Font(texts[8], Font.BOLD, 11));
		exportButton.setActionCommand(texts[37]);
		exportButton.setIcon(IconLoader.loadIconFromParts(texts[48],
				texts[18], 16));
		exportButton.addActionListener(event -> onExportClicked());
		getRootPane().setDefaultButton(exportButton);
		buttonPane.add(exportButton, texts[15]);
	}

	/****
	 * Build the DefaultTableModel and filter table columns by feature category
	 ***/
	final void buildTableModel() {
		DefaultTableModel dtm = new DefaultTableModel(0, 0);
		columnCheckBoxes = new JCheckBox[(2 + EntryCategory.values().length)];

		int idx = 0;
		dtm.addColumn(texts[31]);
		idx++;
		dtm.addColumn(texts[35]);

		// Categories whose columns are shown initially
		EntryCategory[] defaultCategories = new EntryCategory[]{
				EntryCategory.DISCOVERPLUS,
				EntryCategory.STANDARD, EntryCategory.EXPERT, EntryCategory.EDFAVANCEE};
		for (EntryCategory currentCategory : EntryCategory.values()) {
			idx++;

			boolean boolIdx = false;
			for (EntryCategory checkedCategory : defaultCategories) {
				if (currentCategory.equals(checkedCategory))
					boolIdx = true;
			}

			columnCheckBoxes[idx] = new JCheckBox(currentCategory.getLabel());
			columnCheckBoxes[idx].setSelected(boolIdx);
			columnCheckBoxes[idx].addActionListener(new ColumnToggleListener(this, idx));
			checkBoxPanel.add(columnCheckBoxes[idx]);

			dtm.addColumn(currentCategory.getLabel());
		}

		for (Feature currentFeature : Feature.values()) {
			String[] newRow = new String[2 + EntryCategory.values().length];

			int rowIdx = 0;
			newRow[rowIdx] = currentFeature.getName();

			rowIdx++;
			newRow[rowIdx] = currentFeature.getDescription();

			for (EntryCategory checkedCategory : EntryCategory.values()) {
				DomainRestriction.setCategory(checkedCategory);
				if (checkedCategory.equals(EntryCategory.EXPERT) &&
						currentFeature == Feature.ExportFormat_STEP) {
					System.out.println(true);
				}
				rowIdx++;
				newRow[rowIdx] = currentFeature.isIn(checkedCategory) ?
						texts[2] : "";
			}
			dtm.addRow(newRow);
		}

		table.setModel(dtm);
		TableColumn columnFeatureName = table.getColumnModel().getColumn(0);
		columnFeatureName.setMinWidth(100);
		columnFeatureName.setMaxWidth(200);
		columnFeatureName.setPreferredWidth(150);

		TableColumn columnFeatureDescription = table.getColumnModel().getColumn(1);
		columnFeatureDescription.setMinWidth(150);
		columnFeatureDescription.setMaxWidth(250);
		columnFeatureDescription.setPreferredWidth(200);

		for (int i = 2; i < EntryCategory.values().length + 2; i++) {
			setColumnWidths(i, 70, 100);
		}

		exportButton.setEnabled(true);
		mainFrame.validate();
		mainFrame.toFront();
	}

	/***
	 * Hide or show a feature category column as per checkbox state
	 ***/
	void setColumnWidths(int columnIndex,
								 int minWidth, int maxWidth) {
		JCheckBox box = columnCheckBoxes[columnIndex];
		if (box == null) {
			System.err.println(texts[7]
					+ columnIndex);
			return;
		}
		if (columnIndex > table.getColumnModel().getColumnCount()) {
			System.err.println(texts[0]
					+ columnIndex);
			return;
		}
		TableColumn column = table.getColumnModel().getColumn(
				columnIndex);

		if (!columnCheckBoxes[columnIndex].isSelected()) {
			minWidth = 0;
			maxWidth = 0;
		}
		column.setMinWidth(minWidth);
		column.setMaxWidth(maxWidth);
		column.setPreferredWidth(minWidth);

		mainFrame.validate();
	}

	void refreshColumn(int columnIndex, boolean selected) {
		table.getColumnModel().getColumn(columnIndex);
		columnCheckBoxes[columnIndex].isSelected();

		mainFrame.validate();
	}

	private void onExportClicked() {
		exportTable();
	}

	/***
	 * Hides the window
	 ***/

	final void dismiss() {
		dialogResult = JOptionPane.CANCEL_OPTION;
		setVisible(false);
	}

	/***
	 * Writing the feature table to a characters file. This method is used by
	 * the command-line mode.
	 * 
	 * @param outputPath
	 *            Output file path
	 * @param excludedCategories
	 *            Optional list of filtered categories
	 ***/
	public static void writeReport(String outputPath,
			ArrayList<String> excludedCategories)
			throws FileNotFoundException, IllegalArgumentException {
		File outputFile = new File(outputPath);
		try (PrintWriter w = new PrintWriter(outputFile)) {
			EntryCategory[] activeCategories = EntryCategory.values();
			if (!excludedCategories.isEmpty()) {
				activeCategories = new EntryCategory[EntryCategory.values().length];

				int idx = 0;
				int excludedItemsChecked = 0;
				for (String exclusion : excludedCategories) {
					for (EntryCategory category : EntryCategory.values()) {
						if (exclusion.equals(category.getLabel())) {
							activeCategories[idx] = category;
							idx++;
							break;
						}
					}
					excludedItemsChecked++;
					if (excludedItemsChecked != idx) {
						throw new IllegalArgumentException(exclusion
								+ Kl.texts[30]);
					}
				}
			}

			StringBuilder featureLine = new StringBuilder(
					Kl.texts[34]);
			String divider = ";";
			for (EntryCategory category : activeCategories) {
				if (category == null) {
					break;
				}
				featureLine.append(divider + category.getLabel());
			}
			featureLine.append(divider);
			w.println(featureLine.toString());

			for (Feature feature : Feature.values()) {
				StringBuilder builder = new StringBuilder("");
				builder.append(feature.getName() + divider + feature.getDescription());
				for (EntryCategory category : activeCategories) {
					if (category == null) {
						break;
					}
					String dsc = "";
					DomainRestriction.setCategory(category);
					if (feature.isIn(category)) {
						dsc = Kl.texts[33];
					}
					builder.append(divider + dsc);
				}
				builder.append(divider);
				w.println(builder.toString());
			}
		}
	}

	public static void main(String[] args) {
		if (args.length > 0 && (args[0].equals(Kl.texts[4]))) {

			if (args.length < 2) {
				throw new IllegalArgumentException(
						Kl.texts[12]);
			}
			String fullPath = args[1];
			ArrayList<String> exclusions = new ArrayList<>();
			for (int i = 0; i + 2 < args.length; i++) {
				if (!exclusions.contains(args[i + 2])) {
					exclusions.add(args[i + 2].toUpperCase());
				}
			}
			try {
				writeReport(fullPath, exclusions);
				System.out.println(Kl.texts[21] + fullPath);
			} catch (FileNotFoundException e) {
				System.err.println(Kl.texts[11] + fullPath);
			} catch (IllegalArgumentException e) {
				System.err.println(e.getMessage());
			}

			return;
		}
		Properties properties = new Properties();
		properties.put(texts[50],
				"");
		properties.put(texts[36], texts[22]);
		properties.put(texts[5], texts[59]);
		properties.put(texts[52], texts[59]);
		properties.put(texts[13], texts[56]);
		properties.put(texts[17], texts[55]);
		properties.put(texts[27], texts[43]);

		try {
			AluminiumLookAndFeel.setTheme(properties);
			UIManager.setLookAndFeel(texts[57]);
		} catch (Exception e) {
			Log.logger.debug(Log.stackTrace(e));
		}

		EventQueue.invokeLater(new MainLauncher());
	}

	private File chooseExportFile(Path sourcePath, String fileNameRoot,
			String fileNameExtension) {
		File selectedFile = sourcePath.resolve(fileNameRoot
				+ fileNameExtension).toFile();
		ChooserDialog fc = new ChooserDialog(sourcePath.toFile());
		fc.setDialogTitle(Translator.translate(Kl.texts[51]));
		fc.setMultiSelectionEnabled(false);
		fc.setAcceptAllFileFilterUsed(false);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setDialogType(JFileChooser.SAVE_DIALOG);
		fc.setSelectedFile(selectedFile);

		File targetFile = null;
		int returnVal = fc.showOpenDialog(this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			targetFile = fc.getSelectedFile();
			if (!FilenameUtils.getExtension(targetFile.getName()).equalsIgnoreCase(
					fileNameExtension)) {
				targetFile = new File(targetFile + fileNameExtension);
			}
		}
		return targetFile;
	}

	/***
	 * Exporting table method
	 ***/
	private boolean exportTable() {
		String fileName = Kl.texts[53];
		Path sourcePath = Paths.get(System
				.getProperty(Kl.texts[49]));
		File targetFile = chooseExportFile(sourcePath, fileName,
				Kl.texts[46]);
		boolean deletedOk = true;

		if (targetFile == null) {
			return false;
		}

		if ((targetFile).exists()) {
			int responseVal = JOptionPane.showConfirmDialog(this,
					Kl.texts[25],
					Kl.texts[42],
					JOptionPane.OK_CANCEL_OPTION);

			if (responseVal == JOptionPane.CANCEL_OPTION) {
				return false;
			}

			try {
				deletedOk = targetFile.delete();
			} catch (Exception e) {
				deletedOk = false;
			}
		}
		if (!deletedOk) {
			JOptionPane.showMessageDialog(this,
					Kl.texts[38]
							+ fileName
							+ Kl.texts[19],
					Kl.texts[20],
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		FileWriter csvWriter;
		try {
			csvWriter = new FileWriter(targetFile, false);
			PrintWriter writer = new PrintWriter(csvWriter);
			String delimiter = ";";
			int numberOfRows = table.getRowCount();
			int numberOfColumns = table.getColumnCount();
			Object[] firstRow = new Object[table.getColumnCount()];
			Object[] firstColumn = new Object[table.getRowCount()];
			StringBuilder builder = new StringBuilder();
			for (int ci = 0; ci < numberOfColumns; ci++) {
				String cName = table.getColumnName(ci);
				builder.append(cName + delimiter);
			}
			writer.println(builder);
			for (int ri = 0; ri < table.getRowCount(); ri++) {
				builder = new StringBuilder();
				for (int ci = 0; ci < numberOfColumns; ci++) {
					String value = (String) table.getValueAt(ri, ci);
					builder.append(value + delimiter);
				}
				writer.println(builder);
			}
			writer.close();
			csvWriter.close();

		} catch (IOException e) {
			Log.logger.debug(Log.stackTrace(e));
			return false;
		}
		return true;
	}
}
