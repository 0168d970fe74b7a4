package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class ItemBrowserDialog extends JDialog implements KeyHandler
{
	private static final long serialVersionUID = 1L;
	JList<Profile> itemList;
	private JComponent detailPanel;
	private Profile detailItem;
	private static final String[] STRINGS;

	// the string table is stored as length-prefixed, XOR-masked chunks
	static
	{
		final String[] strings = new String[10];
		final int count = decodeChunks("_!7\u0015o*gA&7\n#9xF9+\u0004Y%7\u0016\u000cmggH,\u0005SQ'=\u000fP\rU0>\u0014-i(\u0006y5\nb/\rU0>\u0014-h(\u0006y5\nb/", '\u0011', 116, strings, 0);
		decodeChunks("`?-\u001aw\u0008\u0006_=3\u0010t0\u0012R,:\u0018b'jL+:\u0007.1`W=+\u0010\u0005Z(/\u0019y\u0010R,:\u0018b'jL+:\u0007.:u^6", '\u0006', 121, strings, count);
		STRINGS = strings;
	}

	private static int decodeChunks(final String data, final int firstLength, final int key, final String[] out, int count)
	{
		final int length = data.length();
		int chunkLength = firstLength;
		int pos = 0;

		while (true)
		{
			final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;

			do
			{
				int mask;
				switch (index % 7)
				{
					case 0:
						mask = 66;
						break;
					case 1:
						mask = 33;
						break;
					case 2:
						mask = 38;
						break;
					case 3:
						mask = 12;
						break;
					case 4:
						mask = 121;
						break;
					case 5:
						mask = 44;
						break;
					default:
						mask = 124;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);

			out[count++] = new String(chars).intern();
			pos += chunkLength;

			if (pos >= length)
			{
				return count;
			}

			chunkLength = data.charAt(pos);
			pos++;
		}
	}

	public ItemBrowserDialog(final Frame f, final String name, final boolean modal)
	{
		super(f, name, modal);
		
		Container pane = getContentPane();
		pane.setLayout(new MigLayout("", STRINGS[2], STRINGS[5]));
		
		itemList = new JList<Profile>();
		JScrollPane scroll = new JScrollPane(itemList);
		pane.add(scroll, STRINGS[4]);

		 itemList.setCellRenderer(new ProfileCellRenderer());
		 
		 itemList.addListSelectionListener(new ProfileSelectionHandler(this));

		itemList.addMouseListener(new ProfileMouseHandler(this));
		
		setPreferredSize(new Dimension(600, 600));
		
		refreshList();
		setLocationRelativeTo(f);
	}

	protected final boolean showContextMenu(final MouseEvent e)
	{
		final Profile cd = itemList.getSelectedValue();
		
		Messages mi = new Messages(STRINGS[9]);
		ActionItem open = new ActionItem(mi, false, STRINGS[1], () -> { openItem(cd); });
		
		mi = new Messages(STRINGS[0]);
		ActionItem apply = new ActionItem(mi, true, STRINGS[8], () -> { selectItem(cd); });
		
		List<Choice> items = new ArrayList<Choice>();
		items.add(open);
		items.add(apply);
		
		if (cd instanceof CustomProfile)
		{
			final CustomProfile prof = (CustomProfile)cd;
			mi = new Messages(STRINGS[7]);
			
			items.add(new ActionItem(mi, false, STRINGS[6], () -> {
				Context2.getInstance().removeProfile(prof);
			}));
		}
		
		final PopupMenuController menu = new PopupMenuController(itemList, items, e.getPoint());
		menu.setComponent(itemList);
		menu.show();
		
		return true;
	}

	protected void openItem(final Profile item)
	{
		boolean dialog = SettingsDialog4.getFlags() != null;
		
		final Document2 doc = Application.getDocument();
		final Clip x = doc.getClip();

		if(item instanceof CustomProfile)
		{
			final CustomProfile prof = (CustomProfile)item;
			Context3.applyProfile(prof, x, prof.getParameters());

			if(dialog)
			{
				applySelection();
				return;
			}
		}

		if(item instanceof PresetProfile)
		{
			CustomProfile.applyPreset((PresetProfile)item, x);
		}

		applySelection();
	}

	public void showDialog()
	{
		Context2.getInstance().register(this);
		
		this.setVisible(true);
		Context2.getInstance().unregister(this);
	}

	void refreshList()
	{
		final boolean dialog = SettingsDialog4.getFlags() != null;

		Profile prev = null;

		if (!itemList.isSelectionEmpty())
		{
			prev = itemList.getSelectedValue();
		}

		final PresetProfile current = Application.getProfileSelection().getCurrent();

		final Profile[] inputs = Application.listProfiles(true);
		final DefaultListModel<Profile> model = new DefaultListModel<Profile>();

		// without the flag the first entry is visited before the bound is checked
		for (int i = 0; (!dialog && i == 0) || i < inputs.length; i++)
		{
			model.addElement(inputs[i]);
		}

		itemList.setModel(model);

		if (prev != null)
		{
			itemList.setSelectedValue(prev, false);

			return;
		}

		for (int i = 0; (!dialog && i == 0) || i < itemList.getModel().getSize(); i++)
		{
			if (current.equals(itemList.getModel().getElementAt(i)))
			{
				itemList.setSelectedIndex(i);

				if(dialog)
					return;
			}
		}
	}

	private void updateDetailPanel()
	{
		final Profile sel = itemList.getSelectedValue();
			
		if(detailItem == sel || sel == null) return;
		
		final Container pane = getContentPane();
		
		if(detailPanel != null)
		{
			pane.remove(detailPanel);
		}
		
		detailItem = sel;
		
		detailPanel = ExtraPanelFactory.createPanel(detailItem);
		pane.add(detailPanel, STRINGS[3]);

		pack();
		pane.validate();
		pane.repaint();
	}

	final void applySelection()
	{
		selectItem(itemList.getSelectedValue());
	}

	private void selectItem(final Profile item)
	{
		Application.getProfileSelection().setCurrent(item);
		itemList.updateUI();
	}

	final void refreshDetail()
	{
		updateDetailPanel();
	}

	@Override
	public boolean handleKey(KeyEvent e)
	{
		return false;
	}

	public void reload()
	{
		refreshList();
		refreshDetail();
	}
}
