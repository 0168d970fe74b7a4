package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTable;
import java.util.Date;

public class ItemEditorDialog extends JDialog implements DataChangeListener, KeyHandler {
	private static final long serialVersionUID = 2627537664082565699L;

	private final JPanel contentPanel = new JPanel();
	private JPanel tablePanel;
	private JLabel titleLabel;
	private JButton addButton;
	private JButton removeButton;
	private JLabel countLabel;
	private Option selectedItem;
	private DocumentHandle project;
	private ItemTableModel itemTable;

	ActionListener cancelListener = event -> cancel();

	private JButton okButton;
	private JButton cancelButton;
	private JPanel buttonPanel;

	private boolean confirmed = false;

	public boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new ItemEditorLauncher());
	}

	/**
	 * Create the dialog.
	 */
	public ItemEditorDialog(@NotNull DocumentHandle project, @Nullable2 Window parent) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		boolean isTest = ItemColumns.isTestMode();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle(Translator.translate(strings[33]));
		try {
			this.project = project;
			KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			rootPane.registerKeyboardAction(cancelListener, escapeStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

			setSize(666, 418);
			getContentPane().setLayout(new MigLayout(strings[18], strings[5], strings[30]));
			contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			getContentPane().add(contentPanel, strings[20]);
			contentPanel.setLayout(new MigLayout(strings[7], strings[29], strings[1]));

			titleLabel = new JLabel(Translator.translate(strings[12]));
			titleLabel.setFont(new Font(strings[14], Font.BOLD, 12));
			contentPanel.add(titleLabel, strings[16]);

			removeButton = new JButton(Translator.translate(strings[31]));
			removeButton.addActionListener(event -> {
				int row = itemTable.getTable().getSelectedRow();
				Access edit = this.project.getAccess(row);

				if (edit == Access.ENABLED) {
					itemTable.getEditor().removeRow(row);
				}
				updateCountLabel();
			});
			removeButton.setIcon(IconLoader.loadIconFromParts(strings[26], strings[6], 24));
			contentPanel.add(removeButton, strings[15]);

			addButton = new JButton(new StringBuilder(" ").append(Translator.translate(strings[19])).toString());
			addButton.setIcon(IconLoader.loadIconFromParts(strings[13], strings[3], 16));
			addButton.addActionListener(event -> {
				itemTable.addItem(new Option());
				updateCountLabel();
				JXTable table = itemTable.getTable();
				int row = table.getRowCount() - 1;

				int column = table.convertColumnIndexToView(ItemColumns.nameColumn.index());

				itemTable.getTable().setRowSelectionInterval(row, row);
				editCell(table, row, column);
			});
			contentPanel.add(addButton, strings[22]);

			tablePanel = new JPanel();
			tablePanel.setBounds(0, 115, 584, 326);
			contentPanel.add(tablePanel, strings[17]);
			tablePanel.setLayout(new MigLayout(strings[7], strings[30], strings[4]));

			JScrollPane tableScroll = new JScrollPane();
			tablePanel.add(tableScroll, strings[2]);

			itemTable = new ItemTableModel();
			tableScroll.setViewportView(itemTable.getTable());

			countLabel = new JLabel(strings[25]);
			contentPanel.add(countLabel, strings[24]);

			itemTable.getTable().getSelectionModel().addListSelectionListener(selectionListener());
			itemTable.hideColumn(ItemColumns.idColumn.index());
			itemTable.hideColumn(ItemColumns.editModeColumn.index());

			TableColumnModel columnModel = itemTable.getTable().getColumnModel();
			columnModel.getColumn(ItemColumns.activeColumn.index()).setPreferredWidth(10);
			columnModel.getColumn(ItemColumns.idColumn.index()).setPreferredWidth(20);
			columnModel.getColumn(ItemColumns.nameColumn.index()).setPreferredWidth(100);
			columnModel.getColumn(ItemColumns.XColumn.index()).setPreferredWidth(70);
			columnModel.getColumn(ItemColumns.YColumn.index()).setPreferredWidth(70);
			columnModel.getColumn(ItemColumns.ZColumn.index()).setPreferredWidth(70);
			columnModel.getColumn(ItemColumns.commentColumn.index()).setPreferredWidth(200);

			itemTable.getTable().setAutoCreateRowSorter(true);
			setLocationRelativeTo(parent);

			// Outside test mode the first item is taken without checking hasNext()
			Iterator<Option> iterator = this.project.getItems().iterator();
			boolean checkNext = isTest;
			while (!checkNext || iterator.hasNext()) {
				checkNext = true;
				itemTable.addItem(iterator.next());
			}

			itemTable.loadSettings(this.project.getSettings());
			removeButton.setEnabled(false);

			buttonPanel = new JPanel();
			contentPanel.add(buttonPanel, strings[21]);
			buttonPanel.setLayout(new MigLayout(strings[7], strings[34], strings[30]));

			cancelButton = new JButton(Translator.translate(strings[23]));
			cancelButton.addActionListener(event -> cancel());

			cancelButton.setIcon(IconLoader.loadIconFromParts(strings[13], strings[27], 16));
			buttonPanel.add(cancelButton, strings[11]);

			okButton = new JButton(Translator.translate(strings[32]));
			okButton.addActionListener(event -> save());

			okButton.setIcon(IconLoader.loadIconFromParts(strings[13], strings[10], 16));
			buttonPanel.add(okButton, strings[8]);

			ActiveProject.getInstance().addListener(this);

		} catch (Exception e) {

			Log.logger.error(strings[28], e.getMessage());
		}
	}

	private ListSelectionListener selectionListener() {
		return event -> {
			if (!event.getValueIsAdjusting())
				updateButtons();
		};
	}

	private void editCell(JXTable table, int row, int column) {
		table.scrollRectToVisible(new Rectangle(table.getCellRect(row, column, true)));
		table.changeSelection(row, column, false, false);
		table.editCellAt(row, column);

		Component editor = table.getEditorComponent();
		if (editor instanceof JTextField) {
			editor.requestFocusInWindow();

			JTextField textField = (JTextField) editor;
			textField.setText(new StringBuilder(strings[0]).append(row + 1).toString());
			textField.selectAll();
		}
	}

	protected void updateButtons() {
		int row = itemTable.getTable().getSelectedRow();
		selectedItem = itemTable.getRows().getOption(row);
		boolean isWritable = selectedItem != null && project.isEditable() && selectedItem.isEditable();
		addButton.setEnabled(project.isEditable());
		removeButton.setEnabled(isWritable);

	}

	public void cancel() {
		confirmed = false;
		dispose();
	}

	public void save() {

		List<Option> updatedOptions = itemTable.getOptions();
		int itemsBefore = project.getItemCount();

		boolean hasGuard = ItemColumns.isGuarded();
		int optionsToAdd = updatedOptions.size();
		int userItems = 0;

		int index = 0;
		if (hasGuard) {
			Guard.check(new Guard[3]);
		}
		// With the guard set, the first option is processed before the bounds check
		boolean skipCheck = hasGuard;
		while (skipCheck || index < optionsToAdd) {
			skipCheck = false;
			Option option = updatedOptions.get(index);
			if (index < itemsBefore) {
				Option item = project.getItem(index);
				if (item.isEditable()) {
					item.copyFrom(option);
					if (hasGuard) {
						project.addItem(option.toItem());
					}

				}
			} else {
				project.addItem(option.toItem());
			}

			if (option.getSource() == ItemSource.USER_DEFINED) {
				userItems++;
			}

			index++;
		}

		project.setUserItemCount(userItems);

		project.setColumnState(itemTable.getColumnState(), true);
		project.setModified(new Date(), false);
		confirmed = true;
		dispose();

	}

	@Override
	public void refresh(DataChangeEvent e) {
		itemTable.refresh();
	}

	private void updateCountLabel() {
		countLabel.setText(new StringBuilder(strings[9]).append(itemTable.getTable().getRowCount()).toString());
	}

	@Override
	public boolean handleKey(KeyEvent event) {
		return true;
	}

	@Override
	public void dispose() {
		ActiveProject.getInstance().removeListener(this);
		super.dispose();

	}

	private static final String[] strings;

	// Decodes the string table from two encoded blocks, each chunk prefixed by its length.
	static {
		String[] decoded = new String[35];
		int count = 0;
		String encoded = "@/:e 7^\nT\u0002\u0015k=6\u0009R\u0004\u0013\rl:\"`oi^?s)~ .\u0003n;*\u0006T8<c8\u0004\u0006T8<c8\u0004\u0006k:\"i;<\u0008f1=i;*^?\u0008l:\"`oh^?\u0009@/:e 7\r5\u007f\u0002`4\u0008l:\"`oi^?\u0012f++a*=\u0017{0<\"'<\u001fk6 k\u000cf<!b<v\u001d`2#c!\u0006K6/` >\u0008l:\"`oh^?\u0008l:\"`oi^?\u0011l:\"`oi^>\u007f},~u\u0019}09\u0008f1=i;*^?\u000ef++a*=\u0017{0<\".=\u001a";
		int encodedLength = encoded.length();
		char step = 7;
		int pos = -1;
		int mask = 60;
		boolean lastBlock = false;

		while (true) {
			pos++;
			char[] value = encoded.substring(pos, pos + step).toCharArray();
			int i = 0;
			do {
				int key;
				switch (i % 7) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 99;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 48;
					break;
				case 4:
					key = 115;
					break;
				case 5:
					key = 101;
					break;
				default:
					key = 66;
					break;
				}
				value[i] = (char) (value[i] ^ (mask ^ key));
				i++;
			} while (i < value.length);

			String decodedChunk = new String(value).intern();

			decoded[count++] = decodedChunk;

			pos += step;
			if (pos < encodedLength) {
				step = encoded.charAt(pos);
			} else if (!lastBlock) {
				lastBlock = true;
				encoded = "\u0018NV\u0014\u001b\u001d*K\u0007]\nTZ\u0019\u0018NV\u0014\u001b\u001c*I\u000b\u0008X\n\u0001k\u0017B]\u0016C\rx\u0012LR\u000c\u0008\u0018NV\u0014\u001b\u001f*K\u0011\u0012__\u0015^Ic\u000fDHVXLd\u0018NV\u0008\u0018NV\u0014\u001b\u001d*I\n4[N\u0011TCyA\u000b\n\u000c\u0012HU\u0016H\u0002i\u0014FW\u0017U\u0006\u0018JT\u001b^A!8JT\u0016TY*\u0014[_\u0016\u001bYb\u001e\u000bU\u0008ODe\u0015\u000b_\u001cRYe\u0009\u0011\u001a\u0003F\n LH\u0017LpQ&pg\u0006 LH\u0017Lp\u0011\u0012__\u0015^Ic\u000fDHVIHg\u0014]_\r\u0012__\u0015^Ic\u000fDHVTF\u0010\u0012__\u0015^Ic\u000fDHVOD~\u0017N\u0004 va%";
				encodedLength = encoded.length();
				step = '\r';
				pos = -1;
				mask = 72;
			} else {
				break;
			}
		}

		strings = decoded;
	}
}
