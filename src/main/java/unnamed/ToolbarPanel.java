package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import org.jogamp.vecmath.Vector3d;

public class ToolbarPanel {

	private JToolBar toolBar;

	public JToolBar getToolBar() {
		return toolBar;
	}

	ModeProvider modeProvider;

	public ToolbarPanel(ModeProvider modeProvider) {
		this.modeProvider = modeProvider;
		toolBar = buildToolBar();
	}

	private JRadioButton firstModeButton = null;

	private JRadioButton secondModeButton = null;

	private JRadioButton thirdModeButton = null;

	private JRadioButton fourthModeButton = null;

	private JRadioButton fifthModeButton = null;

	private JRadioButton sixthModeButton = null;

	private JRadioButton seventhModeButton = null;

	private JRadioButton eighthModeButton = null;

	private JRadioButton ninthModeButton = null;

	private JRadioButton tenthModeButton = null;

	private JButton firstActionButton = null;

	private JButton secondActionButton = null;

	private JButton thirdActionButton = null;

	private JButton fourthActionButton = null;

	private JButton fifthActionButton = null;

	private JLabel statusLabel = null;

	private Cancellation helper = new Cancellation();

	private boolean initialized = false;

	private Clipboard clipboard = null;

	private static Flag flagCache[];
	private static final String strings[];
	static {
		// Decodes the string table of this class.
		String decoded[] = new String[81];
		int count = 0;

		setFlagCache(new Flag[1]);

		String encoded = "k^\u0018!c8e1R\u0018=x\u0004hP\u001b&\u0010Q^W$u<z?B\u0012!d:czU\u000c~I\u0018`u6g2^\u0001(s\u0019k^\u0018!c8e1G\u001e(vwcpAY;d+cvR\u0016!\u000cmT\u0011?d*\u007f2^\u0001(s\u0013k^\u0018!c8e1C\u0012>u6ez\u001f\u0003$q\u0001<\u0006xC\u00188q*\u000fvR\u0018#rv`pC\u001c/d7tw\u001bk^\u0018!c8e1G\u001e(vwqm^\u00199//rmE\u001e.`5\u000cJ_\u0019,l<s?X\u0003(l\u0007mT\u0011?d*\u007f\u0012~I\u0018`g+xqEZ>d5r|E\u0012)\u0010k^\u0018!c8e1P\u000f(rwcvA\u0006yD\u001b!2=\u0016k^\u0018!c8e1G\u001e(vwqm^\u00199/-~o\u000e~I\u0018`g+xqEZ\"w<e\u0012k^\u0018!c8e1D\u0007)`-r1E\u001e=\u0010mT\u0011?d*\u007f2B\u0012!d:czU\u0008xC\u001e),6qy\u0004lY\u0018:\u0006sX\u0010%u*\rlX\u001a=m<${\u001c\u0018;d+\u000ey^\u00148rtdz]\u0012.u<s\u0010mT\u00049n+r2U\u001e>`;{zU\u0011k^\u0018!c8e1_\u00189q5v|T\u0013\ry^\u00148rtgmT\u0004>d=\u000eyC\u0016 dtdz]\u0012.u<s\u0011k^\u0018!c8e1W\u0018.t*9kX\u0007\u0005yC\u0016 d\u0019k^\u0018!c8e1C\u0012>u6ez\u001f\u0019\"u){~R\u0012)\u0002%\u0011\u0005oP\u00059r\u0005y^\u00148r\u0012k^\u0018!c8e1W\u0002!mjs1E\u001e=\u0011lX\u001a=m<${\u001c\u0004(m<tkT\u0013\nyC\u0016 dtxiT\u0005\u0007mT\u00049n+r\u00060\\\u0018)d*";
		int encodedLength = encoded.length();
		int chunkLength = 12;
		int offset = -1;
		int key = 20;
		boolean secondTable = false;

		while (true) {
			offset++;
			char chars[] = encoded.substring(offset, offset + chunkLength)
					.toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 11;
					break;
				case 1:
					mask = 37;
					break;
				case 2:
					mask = 99;
					break;
				case 3:
					mask = 89;
					break;
				case 4:
					mask = 21;
					break;
				case 5:
					mask = 77;
					break;
				default:
					mask = 3;
					break;
				}
				chars[index] ^= key ^ mask;
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();

			offset += chunkLength;
			if (offset < encodedLength) {
				chunkLength = encoded.charAt(offset);
				continue;
			}
			if (secondTable) {
				break;
			}
			encoded = "Po:\u0006M\u0006Sz)\u0006K\u0015\u0010Ta'\u001e\\\u0007Z\u000e} \u001dIH\\I~\u0007Av'_J\u0009X\nFa+\u0007MKGVk:\u0010Ta'\u001e\\\u0007Z\u000ey)\u001eUH\\I~\u0014Ta'\u001e\\\u0007Z\u000ex!\u0017IH\\O~f\u0006W\u0016\u0006U~,\u0013J\u0003\u0004Av-\u0001\u0006G|'\u0007N\u0015\u0006dg)\u001eQ\u0001\u000fU~,\u0013J\u0003\u0005Dg;\u0013\\\nMD\u0012Ta'\u001e\\\u0007Z\u000eb-\u0015[\u0008L\u000ez!\u0002\u0014Ta'\u001e\\\u0007Z\u000e}!\u001fN\nM\u0013jf\u0006W\u0016\u0011Ta'\u001e\\\u0007Z\u000eh'\u0011K\u0015\u0006Tg8\u000eFa+\u0007MKLI})\u0010R\u0003L\u0004G|!\u0016\u0009Av'_X\u0014GNz\u0012Ta'\u001e\\\u0007Z\u000e{8\u0016_\u0012M\u000ez!\u0002\u0010Rk.\u0000[\u0015@\rj!\u0001_\u0004DEj\u0006Mo:\u0019[\u0014\u0001\u001a\u0010Av'_J\u0009X\r}-\u001e[\u0005\\Ej\u0010Ta'\u001e\\\u0007Z\u000ex!\u0017IH\\O~\u0006Lk/\u0017P\u0002\u000fF{$\u001e\r\u0002\u0005Dg;\u0013\\\nMD\rF|)\u001f[KXRk;\u0001[\u0002\u0009so&\u0001m\u0003ZIh\u0018Ta'\u001e\\\u0007Z\u000e{8\u0016_\u0012M\u000e`'\u0006N\nICk,\u000fRk.\u0000[\u0015@\r~:\u0017M\u0015MD\u000fF{$\u001e\r\u0002\u0005Sk$\u0017]\u0012MD\u0012Ta'\u001e\\\u0007Z\u000ex!\u0017IHNRa&\u0006\u0006Mo:\u0019[\u0014\u0013Ta'\u001e\\\u0007Z\u000e|-\u0014L\u0003[H <\u001bN\u0012Ta'\u001e\\\u0007Z\u000e}<\u0013J\u0013[\u000ez!\u0002\u0006Lg/\u001aJ\u0015\u0013Ta'\u001e\\\u0007Z\u000e|-\u0001J\u0009ZE <\u001bN\u0008Sg%\u0002R\u0003\u001bD\u0010Ta'\u001e\\\u0007Z\u000ei:\u001bZH\\I~\u0011Ta'\u001e\\\u0007Z\u000eh:\u0013S\u0003\u0006Tg8\u000bF{$\u001e\r\u0002\u0005Ox-\u0000";
			encodedLength = encoded.length();
			chunkLength = 5;
			offset = -1;
			key = 43;
			secondTable = true;
		}
		strings = decoded;
	}

	private JToolBar buildToolBar() {
		JToolBar bar = new JToolBar(SwingConstants.HORIZONTAL);
		bar.setFloatable(false);
		String prefix = strings[9];
		int size = 26;

		/**
		 * First group of toggl buttons
		 */

		JToolBar firstModeBar = new JToolBar();
		firstModeBar.setBorder(BorderFactory.createCompoundBorder(
				new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));
		Messages messages = Messages.DEFAULT;

		String base = prefix + strings[39];
		JRadioButton btn = ButtonFactory.createRadioButton(messages, ButtonFactory.createIconSet(
				strings[77], strings[36], strings[23]), base, null, null,
				new Messages(strings[53]), size);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applySettings(1, 1, modeProvider.getAxonometric());
			}
		});
		firstModeBar.add(btn);
		firstModeButton = btn;

		btn = ButtonFactory.createRadioButton(
				messages,
				ButtonFactory.createIconSet(
						strings[15], strings[70], strings[80]), base, null,
				null, new Messages(strings[35]), size);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applySettings(1, 2, modeProvider.getAxonometric());
			}
		});
		btn.setDisabledIcon(IconLoader.loadIconFromParts(base, strings[65], size));
		firstModeBar.add(btn);
		secondModeButton = btn;

		btn = ButtonFactory.createRadioButton(messages, ButtonFactory.createIconSet(
				strings[43], strings[62], strings[3]), base, null, null,
				new Messages(strings[46]), size);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applySettings(2, modeProvider.getSimple3d(), 2);
			}
		});
		firstModeBar.add(btn);
		thirdModeButton = btn;

		btn = ButtonFactory.createRadioButton(messages, ButtonFactory.createIconSet(
				strings[57], strings[13], strings[17]), base, null, null,
				new Messages(strings[16]), size);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applySettings(2, modeProvider.getSimple3d(), 1);
			}
		});
		firstModeBar.add(btn);
		fourthModeButton = btn;

		String iconName = strings[48];
		JRadioButton button = ButtonFactory.createToggleButton(messages, iconName, iconName,
				iconName, iconName, prefix, null, new FifthModeAction(this,""), new Messages(
						strings[14]), size);
		firstModeBar.add(button);
		fifthModeButton = button;
		fifthModeButton.setSelected(true);

		iconName = strings[56];
		String iconName2 = strings[20];
		button = ButtonFactory.createToggleButton(messages, iconName, iconName2, iconName2,
				iconName2, prefix, null, new SixthModeAction(this,""), new Messages(
						strings[78]), size);
		firstModeBar.add(button);
		sixthModeButton = button;
		sixthModeButton.setSelected(true);

		iconName = strings[64];
		button = ButtonFactory.createToggleButton(messages, iconName, iconName, iconName,
				iconName, prefix, null, new SeventhModeAction(this,""), new Messages(
						strings[52]), size);
		firstModeBar.add(button);
		seventhModeButton = button;
		seventhModeButton.setSelected(true);

		iconName = strings[30];
		iconName2 = strings[37];
		String iconName3 = strings[66];
		String iconName4 = strings[28];

		button = ButtonFactory.createToggleButton(messages, iconName, iconName2, iconName3,
				iconName4, prefix, null, new EighthModeAction(this,""), new Messages(
						strings[79]), size);
		firstModeBar.add(button);
		eighthModeButton = button;
		eighthModeButton.setSelected(modeProvider.isEighthModeSelected());

		iconName = strings[1];
		button = ButtonFactory.createToggleButton(messages, iconName, iconName, iconName,
				iconName, prefix, null, new NinthModeAction(this,""), new Messages(
						strings[45]), size);
		firstModeBar.add(button);
		ninthModeButton = button;

		iconName = strings[41];
		button = ButtonFactory.createToggleButton(messages, iconName, iconName, iconName,
				iconName, prefix, null, new TenthModeAction(this,""), new Messages(
						strings[74]), size);
		firstModeBar.add(button);
		tenthModeButton = button;

		bar.add(firstModeBar);

		bar.addSeparator();

		JToolBar secondModeBar = new JToolBar();
		secondModeBar.setBorder(BorderFactory.createCompoundBorder(
				new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

		secondModeBar.addSeparator();
		modeProvider.getCurrentItem();

		iconName = strings[47];
		JButton actionButton = ButtonFactory.createButton(messages, iconName, iconName, iconName,
				iconName, prefix, null, new FirstAction(this,""), new Messages(
						strings[58]), size);
		actionButton.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
		secondModeBar.add(actionButton);
		secondModeBar.addSeparator();
		firstActionButton = actionButton;
		firstActionButton.setDisabledIcon(IconLoader.loadIconFromParts(prefix,
				strings[51], size));

		/** 2nd action **/
		iconName = strings[38];
		actionButton = ButtonFactory.createButton(messages, iconName, iconName, iconName,
				iconName, prefix, null, new SecondAction(this,""), new Messages(
						strings[6]), size);
		actionButton.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
		secondModeBar.add(actionButton);
		secondModeBar.addSeparator();
		secondActionButton = actionButton;
		secondActionButton.setDisabledIcon(IconLoader.loadIconFromParts(prefix,
				strings[25], size));

		iconName = strings[34];
		iconName2 = strings[44];
		iconName3 = strings[27];
		iconName4 = strings[24];

		String iconName5 = strings[54];
		actionButton = ButtonFactory.createButton(messages, iconName, iconName2, iconName3,
				iconName4, prefix, null, new ThirdAction(this,""), new Messages(
						iconName5), size);
		actionButton.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
		secondModeBar.add(actionButton);
		secondModeBar.addSeparator();
		thirdActionButton = actionButton;
		thirdActionButton.setDisabledIcon(IconLoader.loadIconFromParts(prefix,
				strings[55], size));

		iconName3 = strings[12];
		iconName4 = strings[5];
		iconName2 = strings[69];
		iconName5 = strings[19];
		String iconName6 = strings[73];
		actionButton = ButtonFactory.createButton(messages, iconName3, iconName4, iconName2,
				iconName5, prefix, null, new FourthAction(this,""), new Messages(
						iconName6), size);
		actionButton.setEnabled(Feature.PLATINE_DETECTION.isEnabled());
		secondModeBar.add(actionButton);
		secondModeBar.addSeparator();
		fourthActionButton = actionButton;
		fourthActionButton.setDisabledIcon(IconLoader.loadIconFromParts(prefix,
				strings[59], size));

		bar.add(secondModeBar);

		iconName = strings[21];
		actionButton = ButtonFactory.createButton(messages, iconName, iconName, iconName,
				iconName, prefix, null, new FifthAction(this,""), new Messages(
						strings[42]), size);
		bar.add(Box.createHorizontalGlue());
		bar.add(actionButton);
		fifthActionButton = actionButton;

		statusLabel = new JLabel(strings[2]);
		statusLabel.setFont(new Font(strings[50], Font.BOLD, 14));
		statusLabel.setBorder(new EmptyBorder(5, 20, 5, 10));

		Object[] values = new Object[0];
		addCopyMenu(statusLabel, Messages.format(strings[0], values), true);
		bar.add(statusLabel);

		initialized = true;

		bar.invalidate();

		return bar;
	}

	/**
	 * Add copy to clipboard menu to selection status label.
	 * 
	 * @param statusLabel
	 *            The status label to add the copy popup menu.
	 */
	private void addCopyMenu(final JLabel statusLabel, String copyText,
			final boolean originalOnly) {
		JPopupMenu menuForStatus = new JPopupMenu();
		addPopupMenu(statusLabel, menuForStatus);
		JMenuItem copyItem = new JMenuItem(copyText);
		copyItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String selectionStatus = statusLabel.getText();
				if (originalOnly) {
					if (selectionStatus
							.contains(strings[61])) {
						selectionStatus = selectionStatus
								.substring(selectionStatus.indexOf(strings[32]) + 1);
					}
					if (selectionStatus.contains(" (")) {
						selectionStatus = selectionStatus
								.substring(
										0,
										selectionStatus
												.indexOf(" ("));
					}
				}
				selectionStatus = selectionStatus.trim();
				StringSelection stringSelection = new StringSelection(
						selectionStatus);
				clipboard = Toolkit.getDefaultToolkit()
						.getSystemClipboard();
				clipboard.setContents(stringSelection, null);
			}
		});

		menuForStatus.add(copyItem);
	}

	private static void addPopupMenu(final Component component,
			final JPopupMenu jpopupmenu) {
		component.addMouseListener(new PopupMouseListener(jpopupmenu));
	}

	public void refresh() {

		Flag fns[] = getFlagCache();

		if (!initialized)
			return;

		boolean visibleButtons = true;

		Item itm = modeProvider.getCurrentItem();

		firstModeButton.setVisible(visibleButtons);
		secondModeButton.setVisible(visibleButtons);
		thirdModeButton.setVisible(visibleButtons);
		fourthModeButton.setVisible(visibleButtons);
		fifthModeButton.setVisible(visibleButtons);
		sixthModeButton.setVisible(visibleButtons);
		seventhModeButton.setVisible(visibleButtons);
		eighthModeButton.setVisible(visibleButtons);
		ninthModeButton.setVisible(visibleButtons);
		tenthModeButton.setVisible(visibleButtons);

		firstActionButton.setVisible(visibleButtons);
		secondActionButton.setVisible(visibleButtons);
		thirdActionButton.setVisible(visibleButtons);
		fifthActionButton.setVisible(visibleButtons);
		statusLabel.setVisible(visibleButtons);

		if (itm == null)
			return;

		Vector3d front = itm.getFront();

		boolean vertical = false;

		if (Math.abs(front.y) == 1) {
			vertical = true;
		}

		block6: {
			if (vertical) {
				thirdModeButton.setToolTipText(Messages.format(strings[4], new Object[0]));
				fourthModeButton.setToolTipText(Messages.format(strings[10], new Object[0]));
				if (fns != null)
					break block6;
			}
			thirdModeButton.setToolTipText(Messages.format(strings[63], new Object[0]));
			fourthModeButton.setToolTipText(Messages.format(strings[71], new Object[0]));
		}

		if (modeProvider.getMode() == 1) {
			String id = itm.getType();
			if (id.equals(strings[22])
					|| id.equals(strings[72])
					|| id.equals(strings[40])
					|| id.equals(strings[8])) {
				secondModeButton.setEnabled(false);
				if (fns == null)
					secondModeButton.setEnabled(true);
			} else {
				secondModeButton.setEnabled(true);
			}

			firstModeButton.setSelected(modeProvider.getSimple3d() == 1);
			secondModeButton.setSelected(modeProvider.getSimple3d() != 1);

			if (fns == null) {

				thirdModeButton.setSelected(modeProvider.getAxonometric() == 2);
				fourthModeButton.setSelected(modeProvider.getAxonometric() == 1);
			}

		} else {
			thirdModeButton.setSelected(modeProvider.getAxonometric() == 2);
			fourthModeButton.setSelected(modeProvider.getAxonometric() == 1);
		}

		boolean enableRotation = itm.isRotationEnabled();

		fifthModeButton.setVisible(enableRotation);
		sixthModeButton.setVisible(enableRotation);
		seventhModeButton.setVisible(enableRotation);
		eighthModeButton.setVisible(enableRotation);
		ninthModeButton.setVisible(enableRotation);
		tenthModeButton.setVisible(enableRotation);
		secondActionButton.setVisible(enableRotation);
		thirdActionButton.setVisible(enableRotation);
		fifthActionButton.setVisible(enableRotation);

		String itemName = itm.getName();
		String pref = itm.getName();
		if (pref.startsWith(strings[7])) {
			itemName = strings[11];
		}

		secondActionButton.setMinimumSize(new Dimension(50, 40));
		block7: {
			if (!itm.hasState((byte) 2)) {
				firstActionButton.setEnabled(false);
				firstActionButton.setToolTipText(Messages.format(strings[68], new Object[0]));
				secondActionButton.setEnabled(false);
				secondActionButton.setToolTipText(Messages.format(strings[31], new Object[0]));
				statusLabel.setText(itemName + strings[32]
						+ itm.getDescription() + Messages.format(strings[26], new Object[0]));
				statusLabel.setToolTipText(statusLabel.getText());
				statusLabel.setFont(new Font(strings[67], Font.ITALIC, 14));
				statusLabel.setForeground(Color.GRAY);

				if (fns != null)
					break block7;
			}

			firstActionButton.setEnabled(true);
			firstActionButton.setToolTipText(Messages.format(strings[18], new Object[0]));
			secondActionButton.setEnabled(true);
			secondActionButton.setToolTipText(Messages.format(strings[76], new Object[0]));
			statusLabel.setText(itemName + strings[32] + itm.getDescription());
			statusLabel.setToolTipText(statusLabel.getText());
			statusLabel.setFont(new Font(strings[67], Font.BOLD, 14));
			statusLabel.setForeground(Color.BLACK);

			secondActionButton.setMinimumSize(new Dimension(100, 40));
		}

		thirdActionButton.setMinimumSize(new Dimension(50, 40));

		String pn = itm.getType();
		if (itm.hasState((byte) 2)
				&& itm.isEditable()) {
			if (pn.equals(strings[22])) {
				thirdActionButton.setEnabled(true);
				thirdActionButton.setToolTipText(
						Messages.format(strings[29],
						new Object[] {}));
				thirdActionButton
						.setMinimumSize(new Dimension(100, 40));
			}
		}
	}

	public void applySettings(int type, int simple3d, int axonometric) {
		Item itm = modeProvider.getCurrentItem();
		if (itm != null) {
			if (type == 1) {
				String pn = itm.getType();
				if (pn.equals(strings[75])
						|| pn.equals(strings[60])
						|| pn.equals(strings[33])
						|| pn.equals(strings[49]))
					simple3d = 1;
			}
		}
		modeProvider.setType(type);
		modeProvider.setSimple3d(simple3d);
		modeProvider.setAxonometric(axonometric);
		modeProvider.applyViewSettings();
		refresh();
	}

	public static void setFlagCache(Flag flagCache[]) {
		ToolbarPanel.flagCache = flagCache;
	}

	public static Flag[] getFlagCache() {
		return flagCache;
	}

	/** The flag holders under the name the workbench reads them by: present while the cache is. */
	public static Guard[] getGuards() {
		return flagCache == null ? null : new Guard[flagCache.length];
	}
}
