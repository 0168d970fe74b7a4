package unnamed;

import unnamed.PointSink;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Color;
import java.util.Objects;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/** Panel with a mode selection and four option check boxes for a settings object. */
public class SettingsPanel extends JPanel {

	private static final long serialVersionUID = -6351478280801270029L;

	// last numbered entry of the mode box
	private static final int maxRows = 6;

	private JLabel label;
	protected final PointSink sink;
	protected JCheckBox boxOne, boxTwo, boxThree, boxFour;
	protected JComboBox<String> modeBox;
	/** callback */
	protected @NotNull final Runnable onChange;

	/** settings object shown in this panel */
	public @NotNull PointSink getSink() { return sink; }

	SettingsPanel(@NotNull PointSink sl, @NotNull String title, 
			@Nullable2 Runnable onChange) {
		super(new MigLayout(
		texts[13], texts[1], texts[4]));
		this.sink = Objects.requireNonNull(sl);
		this.onChange = onChange;
		buildUi(title);
	}

	protected final void buildUi(String title) {
		label = new JLabel(title);
		add(label, texts[5]);
		add(createModeBox());
		boxOne = new JCheckBox(texts[6]);
		boxOne.addActionListener(event -> notifyChanged() );
		add(boxOne);
		boxTwo = new JCheckBox(texts[0]);
		boxTwo.addActionListener(event -> notifyChanged() );
		add(boxTwo);
		boxThree = new JCheckBox(texts[12]);
		boxThree.addActionListener(event -> notifyChanged() );
		add(boxThree);
		boxFour = new JCheckBox(texts[8]);
		boxFour.addActionListener(event -> notifyChanged() );
		add(boxFour);
		loadSettings();
	}

	/** Loads the control states from the settings object. */
	public final boolean loadSettings() {
		modeBox.setSelectedIndex(sink.getMode());
		boxOne.setSelected(sink.isOptionOne());
		boxTwo.setSelected(sink.isOptionTwo());
		boxThree.setSelected(sink.isOptionThree());
		boxFour.setSelected(sink.isOptionFour());
		return true;
	}

	/** Writes the control states back to the settings object. */
	public final boolean saveSettings() {
		sink.setMode(modeBox.getSelectedIndex(), true, true);
		sink.setOptionOne(boxOne.isSelected());
		sink.setOptionTwo(boxTwo.isSelected());
		sink.setOptionThree(boxThree.isSelected());
		sink.setOptionFour(boxFour.isSelected());
		return true;
	}

	protected void notifyChanged() {
		if(onChange != null) {
			onChange.run();
		}
	}

	/** Store an array model as ComboBox member */
	private JComboBox<String> createModeBox() {
		modeBox = new JComboBox<String>();
		Guard[] old = SettingsDialog4.getFlags();
		modeBox.addItem(Messages.get(texts[10]));
		modeBox.addItem(Messages.get(texts[2]));
		modeBox.addItem(Messages.get(texts[9]));
		modeBox.addItem(Messages.get(texts[3]));
		String formatLabel = Messages.get(texts[11]);
		for(int k = 4; k <= maxRows; k++) {
			modeBox.addItem(String.format(texts[7], formatLabel, k)); 
		}
		modeBox.addActionListener(event -> notifyChanged());
		return modeBox;
	}

	/** Compares the control states of two panels. */
	boolean sameAs(@Nullable2 SettingsPanel la) {
		if(Objects.equals(this, la)) {
			return true;
		}
		if(la == null) {
			return false;
		}

		if(modeBox.getSelectedIndex() == la.modeBox.getSelectedIndex() && 
				boxOne.isSelected() == la.boxOne.isSelected() && 
				boxTwo.isSelected() == la.boxTwo.isSelected() && 
				boxThree.isSelected() == la.boxThree.isSelected() && 
				boxFour.isSelected() == la.boxFour.isSelected()
				) {
			return true;
		}
		return false;
	}

	
	public void setHighlighted(boolean enabled) {
		if(enabled) {
			label.setForeground(Color.RED);
		}
		else {
			label.setForeground(getForeground());
		}
	}

	private static final String[] texts;
	// decode the string table: chunks prefixed by their length, in two encoded blocks
	static {
		String[] tmp = new String[14];
		int ofs = 0;

		String data = "b\u0005d4r\u0010\u007f]$a7R)y7A\nKT/\u007f1\u0019W\u0009h%\u007fa\u0015W\u001c}?sc\\I\u0003x48c\u001bJ\u0009}#\u0018W\u0009h%\u007fa\u0015W\u001c}?sc\\I\u0003x48l\u0007F\u0005\u007f\u0002\u007f1\u0006SL-i&.\u0006e\u000fh8`j\u0005\u0001\u001f<tr\u0008i\u0005n#y}\u0017@\u001cW\u0009h%\u007fa\u0015W\u001c}?sc\\I\u0003x48~\u0007E\u0008n0bf\u0011\u0016W\u0009h%\u007fa\u0015W\u001c}?sc\\I\u0003x48`\u0014B\u0018W\u0009h%\u007fa\u0015W\u001c}?sc\\I\u0003x48`\u0000@\u0009n";
		int dataLength = data.length();
		int chunkLength = 5;
		int key = 76;
		boolean lastPart = false;
		int pos = -1;
		while(true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch(k % 7) {
				case 0:
					mask = 104;
					break;
				case 1:
					mask = 32;
					break;
				case 2:
					mask = 80;
					break;
				case 3:
					mask = 29;
					break;
				case 4:
					mask = 90;
					break;
				case 5:
					mask = 67;
					break;
				default:
					mask = 62;
					break;
				}
				chars[k] = (char)(chars[k] ^ (key ^ mask));
				k++;
			} while(k < chars.length);
			tmp[ofs++] = new String(chars).intern();
			pos += chunkLength;
			if(pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if(lastPart) {
				break;
			}
			lastPart = true;
			data = "C(P\u0008f)D\u001fIWy?";
			dataLength = data.length();
			chunkLength = 3;
			key = 103;
			pos = -1;
		}
		texts = tmp;
	}
}
