package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public class ListDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private List<String> items;

	/**
	 * Dialog to display a list of entries, each one looked up by its key.
	 * 
	 * @param frame
	 *            parent frame
	 * @param p
	 *            source the entries are looked up in
	 * @param items
	 *            keys of the entries
	 */
	public ListDialog(JFrame frame, IntegrityCheck p, String... items) {
		this(frame, p, Arrays.asList(items));
	}

	/**
	 * Dialog to display a list of entries, each one looked up by its key.
	 * 
	 * @param frame
	 *            parent frame
	 * @param p
	 *            source the entries are looked up in
	 * @param items
	 *            list of keys of the entries
	 */
	public ListDialog(JFrame frame, IntegrityCheck p, List<String> items) {
		super(frame, Dialog.ModalityType.APPLICATION_MODAL);
		this.items = items;

		buildLayout(p);
	}

	private void buildLayout(IntegrityCheck p) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		setTitle(strings[4]);
		getContentPane().setLayout(new MigLayout("", strings[2], strings[8]));

		setResizable(false);
		if (getParent() != null) {
			setBounds(getParent().getX(), getParent().getY(), 356, 356);
			setMaximumSize(new Dimension(getParent().getWidth() / 2, getParent().getHeight() / 2));
		} else {
			setBounds(100, 100, 356, 356);
			setMaximumSize(new Dimension(512, 512));
		}

		JScrollPane scrollPane = buildItemsPane(p);
		getContentPane().add(scrollPane, strings[3]);

		JButton btnCancel = new JButton(strings[9]);
		btnCancel.addActionListener(e -> {
			dispose();
		});
		getContentPane().add(btnCancel, strings[0]);

		pack();
	}

	private JScrollPane buildItemsPane(IntegrityCheck p) {
		// Build layout containing each entry
		JPanel pane = new JPanel();
		StringBuilder s = new StringBuilder();

		// declare all rows
		s.append(strings[10]);
		for (int i = 0; i < items.size(); i++) {
			s.append(strings[7]);
		}

		pane.setLayout(new MigLayout("", strings[5], s.toString()));

		int count = 0;
		for (String string : items) {
			// Description
			LocalizedLabel description = new LocalizedLabel(p.lookup(string));
			pane.add(description, String.format(strings[6], count++));
			// Separator
			pane.add(new JSeparator(), String.format(strings[1], count++));
		}

		JScrollPane scrollPane = new JScrollPane(pane);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		if (getParent() != null) {
			scrollPane.setMaximumSize(new Dimension(getParent().getWidth(), getParent().getHeight() / 2));
		} else {
			scrollPane.setMaximumSize(new Dimension(356, 356));
		}
		return scrollPane;
	}

	private static final String[] strings;

	// decodes the string table; each chunk is preceded by its length, the two blocks use different keys
	static {
		String[] decoded = new String[11];
		int count = 0;
		String data = "Y\u0009?g\u0005C?\u000b@2gL\u0014qBL!bB\u001bk\u000fY\u0009?g\u0005C?\u001f\u0008\u007flW\u001chB\u0006a\u000b!dR.\rY\u0009?g\u0005C?\n@4yJ\u0004\u000fv\u00050nK\u0010z\u001a(6\u007fD\u001asI\u000ba\u000b!dR_yS\u0000?V";
		int dataLength = "Y\u0009?g\u0005C?\u000b@2gL\u0014qBL!bB\u001bk\u000fY\u0009?g\u0005C?\u001f\u0008\u007flW\u001chB\u0006a\u000b!dR.\rY\u0009?g\u0005C?\n@4yJ\u0004\u000fv\u00050nK\u0010z\u001a(6\u007fD\u001asI\u000ba\u000b!dR_yS\u0000?V".length();
		int chunkLength = 21;
		int pos = -1;
		int key = 3;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 57;
					break;
				case 1:
					mask = 111;
					break;
				case 2:
					mask = 80;
					break;
				case 3:
					mask = 8;
					break;
				case 4:
					mask = 38;
					break;
				case 5:
					mask = 112;
					break;
				default:
					mask = 28;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = "r\"\u0014L.h\u00144#TG|7Ci\u0004J\u001a#}\u0008J \nOy\u0005oL\u0005R+\u0017Sk\u0002J\u001a";
			dataLength = "r\"\u0014L.h\u00144#TG|7Ci\u0004J\u001a#}\u0008J \nOy\u0005oL\u0005R+\u0017Sk\u0002J\u001a".length();
			chunkLength = 15;
			pos = -1;
			key = 40;
			lastPart = true;
		}
		strings = decoded;
	}
}
